/*
 * Supplies JavaBeans introspection data for the org chart bean: color icons in two sizes loaded
 * from classpath resources, and property descriptors built from a fixed table of property, getter
 * and setter names. getPropertyDescriptors turns each table entry into a java.beans
 * PropertyDescriptor against the bean class. That class is looked up by name once and kept in a
 * static field.
 */
package com.zenvemex.orbet.orgchart;

import java.awt.Image;
import java.awt.Toolkit;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class COrgChartBeanInfo extends SimpleBeanInfo {


  /**
   * Only the 16x16 and 32x32 color kinds have images; the monochrome kinds return null, which the
   * beans API reads as no icon.
   */
  public Image getIcon(int iconKind) {
    if (iconKind == SimpleBeanInfo.ICON_COLOR_16x16)
      return getIconFromDirectory("/images/16a.gif");
    else if (iconKind == SimpleBeanInfo.ICON_COLOR_32x32)
      return getIconFromDirectory("/images/32a.gif");
    return null;
  }

  private Image getIconFromDirectory(String resource) {
    return Toolkit.getDefaultToolkit().getImage(getClass().getResource(resource));
  }


  public PropertyDescriptor[] getPropertyDescriptors() {
    OrgChartPropertyDescriptor[] pDescInits = getPropertyDescriptionInits();
    // The name lookup runs only while orgChartClass is still null; later calls reuse the cached
    // class.
    Class beanClass = (
      orgChartClass != null ? orgChartClass : 
      (orgChartClass = loadClass("com.zenvemex.orbet.orgchart.COrgChart")));
    PropertyDescriptor[] ret = new PropertyDescriptor[pDescInits.length];
    for (int i=0;i<pDescInits.length;i++) {
      try {
        ret[i] = new PropertyDescriptor(pDescInits[i].propertyName, beanClass, pDescInits[i].getterName,
          pDescInits[i].setterName);
      }
      catch(IntrospectionException e) {
        // An introspection failure, such as a getter or setter name with no matching method,
        // prints the exception and ends the JVM with status 10 instead of returning a partial
        // array.
        System.err.println(e);
        System.exit(10);
      }
      if (pDescInits[i].propertyEditor != null) {
        ret[i].setPropertyEditorClass(pDescInits[i].propertyEditor);
      }
      ret[i].setExpert(pDescInits[i].expert);
      ret[i].setBound(pDescInits[i].bound);
      ret[i].setConstrained(pDescInits[i].constrained);
    }
    return ret;
  }

  private OrgChartPropertyDescriptor[] getPropertyDescriptionInits() {
    return new OrgChartPropertyDescriptor[] {
      new OrgChartPropertyDescriptor("Node Primary Color",
        "getNodePrimaryColor",
        "setNodePrimaryColor"),
      new OrgChartPropertyDescriptor("Node Secondary Color",
        "getNodeSecondaryColor",
        "setNodeSecondaryColor"),
      new OrgChartPropertyDescriptor("Background",
        "getBackground",
        "setBackground"),
    };
  }

  static Class orgChartClass;
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
