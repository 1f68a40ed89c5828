/*
 * Plain holder for one bean property's settings, read directly through package-private fields by
 * COrgChartBeanInfo. The shorter constructors delegate down the chain, defaulting expert, bound
 * and constrained to false and the editor class to null. A null editor means no editor class is
 * set on the descriptor.
 */
package com.zenvemex.orbet.orgchart;

public class OrgChartPropertyDescriptor {
  String propertyName;
  String getterName;
  String setterName;
  Class propertyEditor;
  boolean expert;
  boolean bound;
  boolean constrained;
  public OrgChartPropertyDescriptor(String name, String getter, String setter) {
    this(name, getter, setter, false);
  }
  public OrgChartPropertyDescriptor(String name, String getter, String setter, boolean expert) {
    this(name, getter, setter, expert, null);
  }
  public OrgChartPropertyDescriptor(String name, String getter, String setter, boolean expert, Class editor) {
    this(name, getter, setter, expert, editor, false, false);
  }
  public OrgChartPropertyDescriptor(String name, String getter, String setter, boolean expert, Class editor, boolean bound, boolean constrained) {
    propertyName = name;
    getterName = getter;
    setterName = setter;
    propertyEditor = editor;
    this.expert = expert;
    this.bound = bound;
    this.constrained = constrained;
  }
}
