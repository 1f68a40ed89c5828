/*
 * Gathers the integer codes, sizes and defaults used across the UI elements. Border, tiling,
 * shape, line, connector, tab and box-sizing options each number their choices from zero, so a
 * code is distinct only within its own group.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;

public class Constants {
  // border types
  public static final int NORMAL_BORDER = 0;
  public static final int DOTTED_BORDER = 1;
  public static final int THICK_BORDER = 2;
  public static final int DOUBLE_BORDER = 3;
  public static final int SHADOW_BORDER = 4;
  public static final int SHADED_BORDER = 5;

  // picture tile styles
  public static final int TILE_PICTURE = 0;
  public static final int BRICK_HORIZONTAL = 1;
  public static final int BRICK_VERTICAL = 2;
  public static final int STRETCH_TO_FIT = 3;
  public static final int SCALE_TO_FIT = 4;

  public static final int BIT_LENGTH = 15;

  // options for shape of object
  public static final int RECTANGLE_SHAPE = 0;
  public static final int ROUNDRECT_SHAPE = 1;
  public static final int OCTAGONAL_SHAPE = 2;
  public static final int CLIPOFF = 20;


  public static final int NORMAL_LINE = 0;
  public static final int DOTTED_LINE = 1;

  /**
   * These thicknesses are package-private, unlike most constants here, so only classes in this
   * package can read them.
   */
  static final int BEVEL_BORDER_THICKNESS = 4;
  static final int NORMAL_BORDER_THICKNESS = 1;
  static final int DOTTED_BORDER_THICKNESS = 1;
  static final int THICK_BORDER_THICKNESS = 3;
  static final int DOUBLE_BORDER_THICKNESS = 3;

  // rubber band
  public static final int RUBBERBAND_THICKNESS = 6;
  /**
   * RUBBER_COLOR is not final, so any code can reassign it and change the colour seen by later
   * readers.
   */
  public static Color RUBBER_COLOR = Color.red;

  // dialog results
  public static final int OK_PRESSED = 0;
  public static final int CANCEL_PRESSED = 1;

  // general connectors
  public static final int NO_CONNECTOR = 0;
  public static final int RT_CONNECTOR = 1;
  public static final int ST_CONNECTOR = 2;

  // Tab options
  public static final int STRUCTURE_TAB = 0;
  public static final int ORIENTATION_TAB = 1;

  // minimum margins
  public static final int MINIMUM_LEFT_MARGIN = 6;
  public static final int MINIMUM_RIGHT_MARGIN = 6;
  public static final int MINIMUM_TOP_MARGIN = 6;
  public static final int MINIMUM_BOTTOM_MARGIN = 6;

  // box size options
  public static final int BOXSIZE_LARGEST_IN_BRANCH = 0;
  public static final int BOXSIZE_LARGEST_IN_LEVEL = 1;
  public static final int BOXSIZE_LARGEST_IN_CHART = 2;
  public static final int BOXSIZE_AUTOSIZE_TO_FIT = 3;
  public static final int BOXSIZE_MANUAL_ADJUST = 4;

  /**
   * LEFT and RIGHT are booleans, so a side is passed as true or false rather than as an int code.
   */
  public static final boolean LEFT = true, RIGHT = false;
  // bit flags
  public static final int
    DISABLE_TOP_TO_BOTTOM = 0x0001,
    DISABLE_BOTTOM_TO_TOP = 0x0002,
    DISABLE_LEFT_TO_RIGHT = 0x0004,
    DISABLE_RIGHT_TO_LEFT = 0x0008;

  public static final String DEFAULT_FIRST_STRING = "Name";
  public static final int INTER_FIELD_GAP = 3;
  public static final int MIN_INTER_FIELD_GAP = 1;

}
