/*
 * Lays out the staff nodes attached to a node in two lanes on either side of a central connector
 * channel, sizes the node's combined staff box, and builds the L-shaped staff connector lines,
 * leaving subordinate layout to subclasses. Arrange runs arrangeStaff before arrangeSubordinates,
 * and arrangeConnectors runs arrangeStaffConnectors before arrangeSubordinateConnectors. All work
 * reads and writes the node held in head and walks its staff through head's
 * getFirstStaff/getNextStaff cursor, restarting that cursor for each pass. The orientation field
 * picks which side of head the staff grow from. The disable bits record orientations marked off
 * relative to a parent's orientation.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;
import com.zenvemex.orbet.uielements.Constants;

import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

/**
 * Abstract Class CArrange.
 * 
 * This class arranges the staff and sub-ordinates of a node.
 * 
 * 
 */
public abstract class CArrange implements Serializable, Cloneable 
{
	protected COrgNode head = null; // Pointer to the OrgNode which holds this object.

// Various orientations
	public static final int TOP_TO_BOTTOM = 10;
	public static final int BOTTOM_TO_TOP = 11;
	public static final int RIGHT_TO_LEFT = 12;
	public static final int LEFT_TO_RIGHT = 13;
	/**
	 * NO_ORIENTATION is the starting value, but setOrientation rejects it because it accepts only
	 * 10 to 13. While it holds, arrangeStaff computes no positions and arrangeStaffConnectors
	 * draws no lines.
	 */
	public static final int NO_ORIENTATION = 14;

// Arrangement types
	public static final int SINGLE_ARRANGE = 0;
	public static final int LEFTTOP_ARRANGE = 1;
	public static final int RIGHTBOTTOM_ARRANGE = 2;
	public static final int STAGGERED_ARRANGE = 3;
	/**
	 * This class never reads these values; only getArrangementType, which subclasses implement, is
	 * declared alongside them.
	 */
	public static final int MULTIPLE_ARRANGE = 4;

	/**
	 * Base size of the space on each side of the connector channel between the two staff lanes,
	 * before scaling by head's scale factor.
	 */
	protected static final int STAFF_TO_STAFF_SPACING = 10; 

	/**
	 * The lane logic in arrangeStaff and arrangeStaffConnectors assumes exactly two lanes: even
	 * staff indexes go to the first lane and odd ones to the second. Any other value would need
	 * those parity tests reworked.
	 */
	private static final int columns = 2; // Columns in which Staff are arranged.
	/**
	 * Selects which switch branch arrangeStaff and arrangeStaffConnectors run.
	 */
	protected int orientation = NO_ORIENTATION; // Default Orientation of this Arrangement.

	/**
	 * getDisableWithParent, disableOrientation and enableOrientation each work on the flag for the
	 * orientation opposite to their argument.
	 */
	protected int orientationDisableBitPattern = 0; // Bit Pattern which holds if an orientation is disabled for a node.
// Its bits are the DISABLE_ flags of Constants, one for each orientation.

/**
 * This method Sets the Head Pointer of the Arrangement.
 * 
 * @param node		Pointer to the node on which this Arrangement object is created
 */
	public void setHead(COrgNode node)
	{
		// Must be called before Arrange or arrangeConnectors, which use head without a null check.
		head = node;
	}

/**
 * This method Sets the Orientation of the Arrangement.
 * 
 * @param orientArg			Orientation to be set to the Arrangement.
 */
	public void setOrientation(int orientArg)
	{
		// Any other value, NO_ORIENTATION included, is ignored silently and the previous
		// orientation stays.
		if (orientArg >= TOP_TO_BOTTOM && orientArg <= LEFT_TO_RIGHT) // Checks Validity of arguement passed.
			orientation = orientArg;
	}

/**
 * This method Gets the Orientation of the Arrangement.
 * 
 * @return			Orientation set to the Arrangement.
 */
	public int getOrientation()
	{
		return orientation;
	}

/**
 * This method Arranges the Staff and the Sub-Ordinates.
 * 
 */
	public void Arrange()
	{
		// The order is fixed so that head's staff size and inner offset are already current when
		// arrangeSubordinates runs.
		arrangeStaff();
		arrangeSubordinates();
	}

/**
 * Abstract method which Arranges the Sub-Ordinates.
 * 
 */
	public abstract void arrangeSubordinates();

/**
 * Default implementation which does nothing.
 * 
 */
	public void arrangeSubordinateConnectors(boolean childArrange)
	{
	}

	/**
	 * childArrange is passed to both steps; in arrangeStaffConnectors it makes each subordinate
	 * rebuild its own staff lines first.
	 */
	public void arrangeConnectors(boolean childArrange)
	{
		arrangeStaffConnectors(childArrange);
		arrangeSubordinateConnectors(childArrange);
	}

	public abstract int getArrangementType();

//Disable Orientations
	public int getDisable()
	{
		return orientationDisableBitPattern;
	}

	/**
	 * Returns the stored bits plus the bit for the orientation opposite to parentOrientation,
	 * without changing the field. That bit is left off when this arrangement already uses the
	 * opposite orientation. Example: parent TOP_TO_BOTTOM with own LEFT_TO_RIGHT adds
	 * DISABLE_BOTTOM_TO_TOP, while own BOTTOM_TO_TOP returns the stored bits unchanged; any other
	 * parent value adds nothing.
	 */
	public int getDisableWithParent(int parentOrientation)
	{
		int ret = orientationDisableBitPattern;

		switch (parentOrientation) 
		{
			case TOP_TO_BOTTOM:
				if (orientation != BOTTOM_TO_TOP)
					ret |= Constants.DISABLE_BOTTOM_TO_TOP;
				break;
			case BOTTOM_TO_TOP:
				if (orientation != TOP_TO_BOTTOM)
					ret |= Constants.DISABLE_TOP_TO_BOTTOM;
				break;
			case RIGHT_TO_LEFT:
				if (orientation != LEFT_TO_RIGHT)
					ret |= Constants.DISABLE_LEFT_TO_RIGHT;
				break;
			case LEFT_TO_RIGHT:
				if (orientation != RIGHT_TO_LEFT)
					ret |= Constants.DISABLE_RIGHT_TO_LEFT;
				break;
		}

		return ret;
	}

	/**
	 * Replaces every bit at once, unlike disableOrientation and enableOrientation, which each
	 * touch one bit.
	 */
	public void setDisable(int bitPattern)
	{
		orientationDisableBitPattern = bitPattern;
	}

	/**
	 * Uses the same opposite-orientation rule as getDisableWithParent, but ORs the bit into the
	 * stored pattern; setting a bit that is already set changes nothing.
	 */
	public void disableOrientation(int orArg)
	{
		switch (orArg) 
		{
			case TOP_TO_BOTTOM:
				if (orientation == BOTTOM_TO_TOP)
					break;
				orientationDisableBitPattern |= Constants.DISABLE_BOTTOM_TO_TOP;
				break;
			case BOTTOM_TO_TOP:
				if (orientation == TOP_TO_BOTTOM)
					break;
				orientationDisableBitPattern |= Constants.DISABLE_TOP_TO_BOTTOM;
				break;
			case RIGHT_TO_LEFT:
				if (orientation == LEFT_TO_RIGHT)
					break;
				orientationDisableBitPattern |= Constants.DISABLE_LEFT_TO_RIGHT;
				break;
			case LEFT_TO_RIGHT:
				if (orientation == RIGHT_TO_LEFT)
					break;
				orientationDisableBitPattern |= Constants.DISABLE_RIGHT_TO_LEFT;
				break;
		}
	}

	/**
	 * Clears the same bit that disableOrientation sets for the same argument, so
	 * enableOrientation(TOP_TO_BOTTOM) clears DISABLE_BOTTOM_TO_TOP. Unlike disableOrientation, it
	 * does not check this arrangement's own orientation.
	 */
	public void enableOrientation(int orArg)
	{
		switch (orArg) 
		{
			case TOP_TO_BOTTOM:
				orientationDisableBitPattern &= ~Constants.DISABLE_BOTTOM_TO_TOP;
				break;
			case BOTTOM_TO_TOP:
				orientationDisableBitPattern &= ~Constants.DISABLE_TOP_TO_BOTTOM;
				break;
			case RIGHT_TO_LEFT:
				orientationDisableBitPattern &= ~Constants.DISABLE_LEFT_TO_RIGHT;
				break;
			case LEFT_TO_RIGHT:
				orientationDisableBitPattern &= ~Constants.DISABLE_RIGHT_TO_LEFT;
				break;
		}
	}

//Return true if an int is even
	public boolean isEven(int n)
		{
		// Also correct for negative n, since -4 % 2 is 0 and -3 % 2 is -1.
		if ((n % 2) == 0)
			return true;
		else
			return false;
		}

//Return true if an int is odd
	public boolean isOdd(int n)
		{
		if ((n % 2) == 1)
			return true;
		else
			return false;
		}

	/**
	 * Positions each staff node relative to head, and sets head's staff-box size (SWidth, SHeight)
	 * and head's offset inside that box (InSNode). Staff index i goes to rank i / 2 and lane i %
	 * 2. A rank is a row below or above head in vertical orientations, and a column right or left
	 * of head in horizontal ones. Each lane is as wide as its widest staff and each rank as deep
	 * as its deepest staff.
	 */
	public void arrangeStaff()
	{

		int x = 0;

		int horizontalSpaceFromParent = head.getParentToChildSpacing();
		int verticalSpaceFromParent = horizontalSpaceFromParent;
		int horizontalStaffSpace = head.getChildToChildSpacing();
		int verticalStaffSpace = horizontalStaffSpace;
		// The int cast truncates: scale 1.5 gives 15, and scale 0.25 gives 2 because 2.5 is cut
		// down.
		int horizontalSubordinateToStaffSpace = (int) (STAFF_TO_STAFF_SPACING * head.getScaleFactor());
		int verticalSubordinateToStaffSpace = horizontalSubordinateToStaffSpace;

		// Without staff, the staff box is the node itself with zero offsets, and all sizing below
		// is skipped.
		if (head.hasStaff() == false)
		{
			head.setSHeight(head.getHeight());
			head.setSWidth(head.getWidth());
			head.setInSNode(new Point(0, 0));
			head.setFromParent(new Point(0, 0));
			return;
		}

		//  column width and height
		Vector colWidth;
		Vector rowHeight;
		int staffCount = head.getStaffCount();
		// Ceiling of staffCount / 2: five staff give 4 / 2 + 1 = 3 ranks, and four give 3 / 2 + 1
		// = 2.
		int rowCount = (staffCount - 1) / columns + 1;
		// Vertical orientations measure lanes as column widths and ranks as row heights;
		// horizontal ones swap this. Every entry starts at 0 and is raised to the largest staff
		// size seen.
		if (orientation == TOP_TO_BOTTOM || orientation == BOTTOM_TO_TOP)
		{
			colWidth = new Vector(columns);
			rowHeight = new Vector(rowCount);
			for (x = 0; x < columns; x++)
				colWidth.addElement(new Integer(0));
			for (x = 0; x < rowCount; x++)
				rowHeight.addElement(new Integer(0));
		}
		else
		{
			rowHeight = new Vector(columns);
			colWidth = new Vector(rowCount);
			for (x = 0; x < columns; x++)
				rowHeight.addElement(new Integer(0));
			for (x = 0; x < rowCount; x++)
				colWidth.addElement(new Integer(0));
		}

		// Each staff lays out its own staff first, so its VWidth and VHeight are final before they
		// are measured below.
		COrgNode staff = head.getFirstStaff();
		while (staff != null)
		{
			staff.Arrange();
			staff = head.getNextStaff();
		}

		// Reset here and copied from InSNode after the switch, so with NO_ORIENTATION it ends as
		// whatever InSNode already held.
		head.setInVNode(new Point(0, 0));

		switch (orientation) 
		{
			case TOP_TO_BOTTOM:
				{
					// Ranks start below head, so the first rank's top is head's height plus the
					// parent spacing.
					int height = head.getHeight();
					height += verticalSpaceFromParent;
					Vector eitherSpRow = new Vector(rowCount);
					Vector eitherSpCol = new Vector(columns);
					int rightEmpty = 0;
					staff = head.getFirstStaff();
					for (x = 0; x < staffCount; x++)
					{
						// x / columns is the staff's rank and x % columns its lane; both vectors
						// keep running maxima.
						if (staff.getVHeight() > ((Integer) rowHeight.elementAt(x/columns )).intValue() )
							rowHeight.setElementAt(new Integer(staff.getVHeight()), x/columns );
						if (staff.getVWidth() > ((Integer) colWidth.elementAt(x%columns )).intValue() )
							colWidth.setElementAt(new Integer(staff.getVWidth()), x%columns );

						staff = head.getNextStaff();
					}

					eitherSpRow.addElement(new Integer(height));

					// Each rank starts after the previous rank's height plus the spacing. Example:
					// head height 40, spacing 20 and rank heights 30 and 50 give rank tops 60 and
					// 110, so SHeight becomes 110 + 50 = 160.
					for (x = 1; x < rowCount; x++)
						eitherSpRow.addElement(new Integer(((Integer) eitherSpRow.elementAt(x -1)).intValue() + ((Integer) rowHeight.elementAt(x-1)).intValue()
								                                                                  + verticalSpaceFromParent));

					// Lane 0 is stored by its right edge and lane 1 by its left edge, with a
					// channel of 2 * (staff space + scaled gap) between them. Example: lane widths
					// 80 and 60 with both spaces 10 give edges 80 and 120, and rightEmpty reaches
					// 180.
					for (x = 0; x < columns; x++)
					{
						if (isEven(x))
						{
							rightEmpty += ((Integer) colWidth.elementAt(x)).intValue();
							eitherSpCol.addElement(new Integer(rightEmpty));
							rightEmpty += verticalStaffSpace * 2
									+ verticalSubordinateToStaffSpace
									* 2;
						}
						else
						{
							eitherSpCol.addElement(new Integer(rightEmpty));
							rightEmpty += ((Integer) colWidth.elementAt(x)).intValue();
						}
					}

					// rightEmpty becomes the right end of the staff block. That is lane 1's far
					// edge, or the channel middle when there is one staff and lane 1 is empty.
					if (staffCount < columns)
						rightEmpty = ((Integer) eitherSpCol.elementAt(staffCount-1)).intValue() + verticalStaffSpace + verticalSubordinateToStaffSpace;
					else
						rightEmpty = ((Integer) eitherSpCol.elementAt(columns - 1)).intValue() + ((Integer) colWidth.elementAt(columns - 1)).intValue();

					// leftEmpty is the middle of the channel, where the connector runs; in the
					// example it is 80 + 10 + 10 = 100.
					int leftEmpty = ((Integer) eitherSpCol.elementAt(0)).intValue() + verticalStaffSpace + verticalSubordinateToStaffSpace;
					int startXForScalePoint = 0;
					Point midPt = head.getMidPtOnBottom();

					// If head's bottom midpoint lies right of the channel middle, the staff block
					// shifts right by the difference and head stays at the box's left edge.
					// Otherwise head shifts right by leftEmpty - width / 2. In both cases SWidth
					// is the larger of head's right end and the block's right end. Example: width
					// 60, midpoint 30, leftEmpty 100 and rightEmpty 180 take the else branch,
					// giving InSNode (70, 0) and SWidth 180.
					if (midPt.x > leftEmpty)
					{
						startXForScalePoint = midPt.x - leftEmpty;
						if ((head.getWidth() - midPt.x) > rightEmpty - leftEmpty)
						{
							head.setSWidth(head.getWidth());
							head.setInSNode(new Point(0, 0));
						}
						else
						{
							head.setSWidth(midPt.x + rightEmpty - leftEmpty);
							head.setInSNode(new Point(0, 0));
						}
					}
					else
					{
						if ((head.getWidth() - midPt.x) > rightEmpty - leftEmpty)
						{
							head.setSWidth(head.getWidth() - midPt.x + leftEmpty );
							head.setInSNode(new Point(leftEmpty - head.getWidth() / 2,0));
						}
						else
						{
							head.setSWidth(rightEmpty);
							head.setInSNode(new Point(leftEmpty - head.getWidth() / 2,0));
						}
					}

					head.setSHeight(((Integer) eitherSpRow.elementAt(rowCount - 1)).intValue() + ((Integer) rowHeight.elementAt(rowCount - 1)).intValue());
					head.setRelativeLocation(new Point(0, 0));
					staff = head.getFirstStaff();
					Point staffPt = head.getInSNode();
					x = 0;
					// Offsets are measured from head's place in the box (InSNode). Even-index
					// staff end at lane 0's right edge and odd ones start at lane 1's left edge,
					// each at its rank's top. In the example, staff 0 with VWidth 50 gets x = 80 -
					// 50 - 70 = -40 and y = 60.
					while (staff != null)
					{
						if (isEven(x))
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x % columns)).intValue() - staff.getVWidth() + startXForScalePoint - staffPt.x, ((Integer) eitherSpRow.elementAt(x / columns)).intValue() - staffPt.y));
						else
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x % columns)).intValue() + startXForScalePoint - staffPt.x, ((Integer) eitherSpRow.elementAt(x / columns)).intValue() - staffPt.y));
						staff = head.getNextStaff();
						x++;
					}

				}
			break;
			case BOTTOM_TO_TOP:
				{
					// Ranks stack upward from y = 0: the last rank sits at the top, and rank 0,
					// nearest head, sits lowest.
					int height = 0;
					Vector eitherSpRow = new Vector(rowCount);
					Vector eitherSpCol = new Vector(columns);
					int rightEmpty = 0;
					staff = head.getFirstStaff();
					for (x = 0; x < staffCount; x++)
					{
						if (staff.getVHeight() > ((Integer) rowHeight.elementAt(x/columns)).intValue())
							rowHeight.setElementAt(new Integer(staff.getVHeight()), x/columns);
						if (staff.getVWidth() > ((Integer) colWidth.elementAt(x%columns)).intValue() )
							colWidth.setElementAt(new Integer(staff.getVWidth()), x%columns);

						staff = head.getNextStaff();
					}

					for (x = 0; x < rowCount; x++)
						eitherSpRow.addElement(new Integer(0));

					eitherSpRow.setElementAt(new Integer(0), rowCount-1);

					// Rank x starts below rank x + 1 by that rank's height plus the spacing.
					// Example: rank heights 30 and 50 with spacing 20 put rank 1 at 0 and rank 0
					// at 70.
					for (x = rowCount - 2; x >= 0; x--)
						eitherSpRow.setElementAt(new Integer(((Integer) eitherSpRow.elementAt(x+1)).intValue() + ((Integer) rowHeight.elementAt(x+1)).intValue() + verticalSpaceFromParent) , x);

					// Same two-lane channel layout as in TOP_TO_BOTTOM.
					for (x = 0; x < columns; x++)
					{
						if (isEven(x))
						{
							rightEmpty += ((Integer) colWidth.elementAt(x)).intValue();
							eitherSpCol.addElement(new Integer(rightEmpty));
							rightEmpty += verticalStaffSpace * 2 + verticalSubordinateToStaffSpace * 2;

						}
						else
						{
							eitherSpCol.addElement(new Integer(rightEmpty));
							rightEmpty += ((Integer) colWidth.elementAt(x)).intValue();
						}
					}

					if (staffCount < columns)
						rightEmpty = ((Integer) eitherSpCol.elementAt(staffCount - 1)).intValue() + verticalStaffSpace + verticalSubordinateToStaffSpace;
					else
						rightEmpty = ((Integer) eitherSpCol.elementAt(columns - 1)).intValue() + ((Integer) colWidth.elementAt(columns - 1)).intValue();

					int leftEmpty = ((Integer) eitherSpCol.elementAt(0)).intValue() + verticalStaffSpace + verticalSubordinateToStaffSpace;
					int startXForScalePoint = 0;
					// height becomes the y of head's top inside the box, which is used for
					// InSNode.y. In the example it is 70 + 30 + 20 = 120, and adding head's height
					// afterwards gives SHeight.
					height = ((Integer) eitherSpRow.elementAt(0)).intValue() + ((Integer) rowHeight.elementAt(0)).intValue();

					height += verticalSpaceFromParent;
					// Same horizontal choice as in TOP_TO_BOTTOM, but measured from head's top
					// midpoint.
					Point midPt = head.getMidPtOnTop();

					if ((midPt.x) > leftEmpty)
					{
						startXForScalePoint = midPt.x - leftEmpty;
						if ((head.getWidth() - midPt.x) > rightEmpty - leftEmpty)
						{
							head.setSWidth(head.getWidth());
							head.setInSNode(new Point(0, height));
						}
						else
						{
							head.setSWidth(midPt.x + rightEmpty - leftEmpty);
							head.setInSNode(new Point(0, height));
						}

					}
					else
					{
						if ((head.getWidth() - midPt.x) > rightEmpty - leftEmpty)
						{
							head.setSWidth(head.getWidth()- midPt.x + leftEmpty );
							head.setInSNode(new Point(leftEmpty - head.getWidth() / 2,height));
						}
						else
						{
							head.setSWidth(rightEmpty);
							head.setInSNode(new Point(leftEmpty - head.getWidth() / 2,height));
						}
					}

					height += head.getHeight();

					head.setSHeight(height);
					head.setRelativeLocation(new Point(0, 0));
					staff = head.getFirstStaff();
					Point staffPt = head.getInSNode();
					x = 0;
					// Staff are bottom-aligned within their rank (rank top + rank height -
					// VHeight), so each rank's lower edge faces head.
					while (staff != null)
					{
						if (isEven(x))
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x % columns)).intValue() - staff.getVWidth() + startXForScalePoint - staffPt.x, ((Integer) eitherSpRow.elementAt(x / columns)).intValue() + ((Integer) rowHeight.elementAt(x / columns)).intValue() - staff.getVHeight() - staffPt.y));
						else
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x % columns)).intValue() + startXForScalePoint - staffPt.x, ((Integer) eitherSpRow.elementAt(x / columns)).intValue() + ((Integer) rowHeight.elementAt(x / columns)).intValue() - staff.getVHeight() - staffPt.y));
						staff = head.getNextStaff();
						x++;
					}
				}
			break;
			// Transposed layout: ranks become columns to the left of head, and lanes become rows
			// above and below the channel. colWidth is indexed by rank and rowHeight by lane.
			case RIGHT_TO_LEFT:
				{

					Vector eitherSpRow = new Vector(columns);
					Vector eitherSpCol = new Vector(rowCount);
					int bottomEmpty = 0;
					staff = head.getFirstStaff();
					for (x = 0; x < staffCount; x++)
					{
						if (staff.getVWidth() > ((Integer) colWidth.elementAt(x/columns)).intValue())
							colWidth.setElementAt(new Integer(staff.getVWidth()), x/columns);
						if (staff.getVHeight() > ((Integer) rowHeight.elementAt(x%columns)).intValue())
							rowHeight.setElementAt(new Integer(staff.getVHeight()), x%columns);

						staff = head.getNextStaff();
					}

					for (x = 0; x < rowCount; x++)
						eitherSpCol.addElement(new Integer(0));
					eitherSpCol.setElementAt(new Integer(0), rowCount-1);
					// The last rank sits at x = 0 and earlier ranks lie further right, so rank 0
					// is next to head, which sits to the right of all ranks.
					for (x = rowCount - 2; x >= 0; x--)
						eitherSpCol.setElementAt(new Integer(((Integer) eitherSpCol.elementAt(x+1)).intValue() + ((Integer) colWidth.elementAt(x+1)).intValue() + horizontalSpaceFromParent) , x);

					// Lane 0 is stored by its bottom edge and lane 1 by its top edge, with the
					// channel between them.
					for (x = 0; x < columns; x++)
					{
						if (isEven(x))
						{
							bottomEmpty += ((Integer) rowHeight.elementAt(x)).intValue();
							eitherSpRow.addElement(new Integer(bottomEmpty));
							bottomEmpty += horizontalStaffSpace * 2 + horizontalSubordinateToStaffSpace * 2;
						}
						else
						{
							eitherSpRow.addElement(new Integer(bottomEmpty));
							bottomEmpty += ((Integer) rowHeight.elementAt(x)).intValue() + verticalStaffSpace;
						}
					}

					if (staffCount < columns)
						bottomEmpty = ((Integer) eitherSpRow.elementAt(staffCount - 1)).intValue() + horizontalStaffSpace + horizontalSubordinateToStaffSpace;
					else
						bottomEmpty = ((Integer) eitherSpRow.elementAt(columns - 1)).intValue() + ((Integer) rowHeight.elementAt(columns - 1)).intValue();

					int topEmpty = ((Integer) eitherSpRow.elementAt(0)).intValue() + horizontalStaffSpace + horizontalSubordinateToStaffSpace;
					int startYForScalePoint = 0;
					int width = 0;
					// width is the x of head's left edge, which is rank 0's right end plus the
					// spacing; head's width is added later to give SWidth.
					width = ((Integer) eitherSpCol.elementAt(0)).intValue() + ((Integer) colWidth.elementAt(0)).intValue();

					width += horizontalSpaceFromParent;
					Point midPt = head.getMidPtOnLeft();

					// Vertical counterpart of the TOP_TO_BOTTOM choice, using head's left
					// midpoint. Either the staff block shifts down by startYForScalePoint, or head
					// shifts down by topEmpty - height / 2.
					if (midPt.y > topEmpty )
					{
						startYForScalePoint = midPt.y - topEmpty;

						if ((head.getHeight()-midPt.y) > bottomEmpty - topEmpty)
						{
							head.setSHeight(head.getHeight());
							head.setInSNode(new Point(width, 0));
						}
						else
						{
							head.setSHeight(midPt.y  + bottomEmpty - topEmpty);
							head.setInSNode(new Point(width, 0));
						}
					}
					else
					{
						if ((head.getHeight() - midPt.y) > bottomEmpty - topEmpty)
						{
								head.setSHeight(head.getHeight() - midPt.y + topEmpty );
								head.setInSNode(new Point(width, topEmpty - head.getHeight() / 2));
						}
						else
						{
								head.setSHeight(bottomEmpty);
								head.setInSNode(new Point(width, topEmpty - head.getHeight() / 2));
						}
					}

					width += head.getWidth();
					head.setSWidth(width);
					head.setRelativeLocation(new Point(0, 0));

					staff = head.getFirstStaff();

					Point staffPt = head.getInSNode();

					x = 0;
					// Staff are right-aligned in their rank, toward head. Lane 0 staff end at the
					// channel's top edge, and lane 1 staff start at its bottom edge.
					while (staff != null)
					{
						if (isEven(x))
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x / columns)).intValue() + ((Integer) colWidth.elementAt(x / columns)).intValue() - staff.getVWidth() - staffPt.x, ((Integer) eitherSpRow.elementAt(x % columns)).intValue() - staff.getVHeight() + startYForScalePoint - staffPt.y));
						else
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x / columns)).intValue() + ((Integer) colWidth.elementAt(x / columns)).intValue() - staff.getVWidth() - staffPt.x, ((Integer) eitherSpRow.elementAt(x % columns)).intValue() + startYForScalePoint - staffPt.y));

						staff = head.getNextStaff();
						x++;
					}
				}
			break;
			// Mirror of RIGHT_TO_LEFT: head sits at x = 0, and ranks grow to the right starting
			// from head's width plus the spacing.
			case LEFT_TO_RIGHT :
				{

					Vector eitherSpRow = new Vector(columns);
					Vector eitherSpCol = new Vector(rowCount);
					int bottomEmpty = 0;
					staff = head.getFirstStaff();
					for (x = 0; x < staffCount; x++)
					{
						if (staff.getVWidth() > ((Integer) colWidth.elementAt(x/columns)).intValue())
							colWidth.setElementAt(new Integer(staff.getVWidth()), x/columns);
						if (staff.getVHeight() > ((Integer) rowHeight.elementAt(x%columns)).intValue())
							rowHeight.setElementAt(new Integer(staff.getVHeight()), x%columns);

						staff = head.getNextStaff();
					}

					int width = head.getWidth();
					width += horizontalSpaceFromParent;

					for (x = 0; x < rowCount; x++)
						eitherSpCol.addElement(new Integer(width));
					// Example: head width 60, spacing 20 and rank widths 70 and 90 give rank
					// starts 80 and 170, so SWidth becomes 170 + 90 = 260.
					for (x = 1; x < rowCount; x++)
						eitherSpCol.setElementAt(new Integer(((Integer) eitherSpCol.elementAt(x-1)).intValue() + ((Integer) colWidth.elementAt(x-1)).intValue() + horizontalSpaceFromParent), x);

					for (x = 0; x < columns; x++)
					{
						if (isEven(x))
						{
							bottomEmpty += ((Integer) rowHeight.elementAt(x)).intValue();
							eitherSpRow.addElement(new Integer(bottomEmpty));
							bottomEmpty += horizontalStaffSpace * 2 + horizontalSubordinateToStaffSpace * 2;
						}
						else
						{
							eitherSpRow.addElement(new Integer(bottomEmpty));
							bottomEmpty += ((Integer) rowHeight.elementAt(x)).intValue() + verticalStaffSpace;
						}
					}

					if (staffCount < columns)
						bottomEmpty = ((Integer) eitherSpRow.elementAt(staffCount - 1)).intValue() + horizontalStaffSpace + horizontalSubordinateToStaffSpace;
					else
						bottomEmpty = ((Integer) eitherSpRow.elementAt(columns - 1)).intValue() + ((Integer) rowHeight.elementAt(columns - 1)).intValue();

					int topEmpty = ((Integer) eitherSpRow.elementAt(0)).intValue() + horizontalStaffSpace + horizontalSubordinateToStaffSpace;
					int startYForScalePoint = 0;

					Point midPt = head.getMidPtOnRight();

					if ((midPt.y) > topEmpty)
					{
						startYForScalePoint = midPt.y - topEmpty;

						if ((head.getHeight() - midPt.y) > bottomEmpty - topEmpty)
						{
							head.setSHeight(head.getHeight());
							head.setInSNode(new Point(0, 0));
						}
						else
						{
							head.setSHeight(midPt.y + bottomEmpty - topEmpty);
							head.setInSNode(new Point(0, 0));
						}
					}
					else
					{
						if ((head.getHeight() - midPt.y) > bottomEmpty - topEmpty)
						{
							head.setSHeight(head.getHeight() - midPt.y + topEmpty );
							head.setInSNode(new Point(0, topEmpty - head.getHeight()/ 2 ));
						}
						else
						{
							head.setSHeight(bottomEmpty);
							head.setInSNode(new Point(0, topEmpty - head.getHeight() / 2));
						}
					}

					head.setSWidth(((Integer) eitherSpCol.elementAt(rowCount - 1)).intValue() + ((Integer) colWidth.elementAt(rowCount - 1)).intValue());
					head.setRelativeLocation(new Point(0, 0));
					staff = head.getFirstStaff();
					Point staffPt = head.getInSNode();
					x = 0;
					while (staff != null)
					{
						// Staff are left-aligned at their rank start, with the same lane rule as
						// in RIGHT_TO_LEFT.
						if (isEven(x))
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x / columns)).intValue() - staffPt.x, ((Integer) eitherSpRow.elementAt(x % columns)).intValue() - staff.getVHeight() + startYForScalePoint - staffPt.y));
						else
							staff.setFromParent(new Point(((Integer) eitherSpCol.elementAt(x / columns)).intValue() - staffPt.x, ((Integer) eitherSpRow.elementAt(x % columns)).intValue() + startYForScalePoint - staffPt.y));
						staff = head.getNextStaff();
						x++;
					}
				}
		}

		// InVNode ends equal to InSNode in every case.
		head.setInVNode(head.getInSNode());
	}


	/**
	 * Rebuilds head's staff connector as one L-shaped pair of segments per staff, running from the
	 * side of head that faces the staff to the side of the staff that faces the channel. With
	 * childArrange set, each subordinate rebuilds its own staff lines first, even when head has no
	 * staff connector. Both this method and arrangeStaff walk the staff through the same cursor,
	 * so the parity here matches the lane each staff was placed in.
	 */
	public void arrangeStaffConnectors(boolean childArrange)
	{
		head.getParentToChildSpacing();

		if (childArrange == true)
		{
			COrgNode subOrdinate = head.getFirstSubordinate();
			while (subOrdinate != null)
			{
				subOrdinate.arrangeStaffConnectors(childArrange);
				subOrdinate = head.getNextSubordinate();
			}
		}

		CConnector staff = head.getStaffConnectors();
		if (staff == null)
			return;
		// Old lines are cleared before new ones are added, so repeated calls do not pile up
		// segments; with NO_ORIENTATION the connector is left empty.
		staff.removeAllLines();

		COrgNode staffNode = head.getFirstStaff();
		Point staffPt = null;
		int staffCounter = 0;

		while (staffNode != null)
		{
			switch (orientation)
			{
				case LEFT_TO_RIGHT:
					{
						// The first segment runs along head's midline to the staff's x, and the
						// second turns vertical to the staff. It ends at the bottom midpoint for
						// even staff in the upper lane and the top midpoint for odd staff in the
						// lower lane.
						Point parentRightPt = head.getActualMidPtOnRight();
						if (isEven(staffCounter) == true)
						{
							staffPt = staffNode.getActualMidPtOnBottom();
							staff.addLineSegment(parentRightPt.x, parentRightPt.y, staffPt.x, parentRightPt.y);
							staff.addLineSegment(staffPt.x, parentRightPt.y, staffPt.x , staffPt.y );
						}
						else
						{
							staffPt = staffNode.getActualMidPtOnTop();
							staff.addLineSegment(parentRightPt.x, parentRightPt.y, staffPt.x, parentRightPt.y);
							staff.addLineSegment(staffPt.x, parentRightPt.y, staffPt.x , staffPt.y );
						}
					}
				break;
				case RIGHT_TO_LEFT:
			        {
			        // Same L shape as in LEFT_TO_RIGHT, starting from head's left midpoint.
			        Point parentLeftPt = head.getActualMidPtOnLeft();
				        if (isEven(staffCounter) == true)
				        {
					        staffPt = staffNode.getActualMidPtOnBottom();
					        staff.addLineSegment(parentLeftPt.x,parentLeftPt.y, staffPt.x, parentLeftPt.y);
					        staff.addLineSegment(staffPt.x, parentLeftPt.y, staffPt.x,staffPt.y );
				        }
				        else
				        {
					        staffPt = staffNode.getActualMidPtOnTop();
					        staff.addLineSegment(parentLeftPt.x,parentLeftPt.y, staffPt.x, parentLeftPt.y);
					        staff.addLineSegment(staffPt.x, parentLeftPt.y, staffPt.x,staffPt.y );
				        }
			        }
			        break;
				case BOTTOM_TO_TOP:
					{

						// A vertical segment runs from head's top midpoint to the staff's y, then
						// a horizontal one runs to the staff. It ends at the right side of even
						// staff in the left lane or the left side of odd staff in the right lane.
						Point parentMidPt = head.getActualMidPtOnTop();
						if (isEven(staffCounter) == true)
						{
							staffPt = staffNode.getActualMidPtOnRight();
							staff.addLineSegment(parentMidPt.x, parentMidPt.y, parentMidPt.x, staffPt.y);
							staff.addLineSegment(parentMidPt.x, staffPt.y, staffPt.x , staffPt.y );
						}
						else
						{
							staffPt = staffNode.getActualMidPtOnLeft();
							staff.addLineSegment(parentMidPt.x, parentMidPt.y, parentMidPt.x, staffPt.y);
							staff.addLineSegment(parentMidPt.x, staffPt.y, staffPt.x , staffPt.y );
						}
					}
				break;
				case TOP_TO_BOTTOM:
			        {
				        // Same as BOTTOM_TO_TOP, but starting from head's bottom midpoint.
				        Point parentMidPt = head.getActualMidPtOnBottom();
				        
				        if (isEven(staffCounter) == true)
				        {
					        staffPt = staffNode.getActualMidPtOnRight();
					        staff.addLineSegment(parentMidPt.x, parentMidPt.y, parentMidPt.x, staffPt.y);
					        staff.addLineSegment(parentMidPt.x, staffPt.y, staffPt.x , staffPt.y );
				        }
				        else
				        {
					        staffPt = staffNode.getActualMidPtOnLeft();
					        staff.addLineSegment(parentMidPt.x, parentMidPt.y, parentMidPt.x, staffPt.y);
					        staff.addLineSegment(parentMidPt.x, staffPt.y, staffPt.x , staffPt.y );
				        }
			        }
				break;
			}

			// Counted for every staff, so the parity stays aligned with the order used for
			// placement.
			staffCounter++;
			staffNode = head.getNextStaff();
		}
	}
}
