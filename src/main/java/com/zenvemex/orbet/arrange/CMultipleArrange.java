/*
 * Lays out a head node's subordinates as a grid of groups and slots beside, above or below the
 * head, then routes connector lines from the head to each of them. arrangeSubordinates first has
 * every subordinate arrange itself. It then takes the largest size per group and per slot and
 * turns those into running group and slot offsets. It lines the slot run up with the head's
 * midpoint and stores each child's position relative to the head's inVNode point.
 * arrangeSubordinateConnectors rebuilds the head's connector from node positions and sizes
 * (getVTop, getVLeft, the actual midpoints), so its lines follow the most recent layout. Both
 * methods walk the children with the head's getFirstSubordinate and getNextSubordinate cursor, and
 * both branch on the inherited orientation and the columns field.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;

import java.awt.Point;
import java.util.Vector;

/**
 * Arranges a head's subordinates in groups of up to columns nodes. RIGHT_TO_LEFT places the
 * groups to the left of the head, LEFT_TO_RIGHT to the right, TOP_TO_BOTTOM below and
 * BOTTOM_TO_TOP above. Within each group, slots pair up around channels where the connectors run.
 */
public class CMultipleArrange extends CArrange
{

	/**
	 * Without an argument each group holds five nodes. The same value sizes the slot lists in
	 * arrangeSubordinates and helps pick the connector routes in arrangeSubordinateConnectors.
	 */
	public CMultipleArrange()
	{
		columns = 5;
	}

	/**
	 * Stores the group size as given, with no range check. It must be at least 1, because
	 * arrangeSubordinates divides by it to get the group count and each slot index, so zero throws
	 * ArithmeticException there. A value of 2 also narrows the gap between head and first group
	 * and selects the direct connector routes.
	 */
	public CMultipleArrange(int columns)
	{
		this.columns = columns;
	}

	/**
	 * Returns the group size that both layout methods read.
	 */
	public int getColumns()
	{
		return columns;
	}

	/**
	 * Replaces the group size with no check and no relayout, so the new value takes effect on the
	 * next arrangeSubordinates and arrangeSubordinateConnectors calls. If it changes between those
	 * two calls, the connector code assigns children to slots by the new value while their
	 * positions still reflect the old one.
	 */
	public void setColumns(int columns)
	{
		this.columns = columns;
	}

	/**
	 * Computes the head's virtual width and height (setVWidth, setVHeight), its inVNode point and
	 * each subordinate's offset from that point (setFromParent). Sizes pass through per-group and
	 * per-slot maxima, so all nodes in one slot share the slot's line and all nodes in one group
	 * share its band. The four orientation branches run the same algorithm with axes swapped or
	 * mirrored; the slot-offset, extent and center code is repeated in each, so a change to one
	 * applies to all four. A head without subordinates just copies its S size into its V size.
	 */
	public void arrangeSubordinates()
	{
		int parentSpacing = head.getParentToChildSpacing();
		int childSpacing = head.getChildToChildSpacing();
		// doubleSpacing is the channel between the two slots of a pair, where connector bend lines
		// run. It is also the gap between the head and the first group, except with 2 columns,
		// where that gap is parentSpacing. Between one pair and the next, only childSpacing is
		// left.
		int doubleSpacing = 2 * parentSpacing;
		if(head.hasSubordinate())
		{
			int subordinateCount = head.getSubordinateCount();
			// Ceiling division in integers: 7 subordinates in 5 columns give (7 - 1) / 5 + 1 = 2
			// groups, 5 give 1, and 1 gives 1.
			int groupCount = (subordinateCount - 1) / columns + 1;
			Vector heights;
			Vector widths;
			// one of the two lists is indexed by group, the other by slot within a group, depending on the orientation
			if(orientation == TOP_TO_BOTTOM || orientation == BOTTOM_TO_TOP)
			{
				// Every entry starts at 0 so the measuring loop in each branch can keep a running
				// maximum with elementAt and setElementAt. Entries for slots no child reaches stay
				// 0. With 7 subordinates in 5 columns this branch creates 2 heights and 5 widths.
				heights = new Vector(groupCount);
				widths = new Vector(columns);
				for(int index = 0; index < groupCount; index++)
					heights.addElement(new Integer(0));

				for(int index = 0; index < columns; index++)
					widths.addElement(new Integer(0));

			} else
			{
				// Horizontal orientations swap the roles: heights gets one entry per slot and
				// widths one per group, so 7 subordinates in 5 columns give 5 heights and 2
				// widths.
				heights = new Vector(columns);
				widths = new Vector(groupCount);
				for(int index = 0; index < columns; index++)
					heights.addElement(new Integer(0));

				for(int index = 0; index < groupCount; index++)
					widths.addElement(new Integer(0));

			}
			// Each subordinate lays out its own subtree first, so the getVWidth and getVHeight
			// values read below are its finished sizes. Measuring before this loop would size the
			// grid from stale values.
			for(COrgNode subordinate = head.getFirstSubordinate(); subordinate != null; subordinate = head.getNextSubordinate())
				subordinate.Arrange();

			switch(orientation)
			{
			// Any other orientation value still arranges the children above but positions none of
			// them, and leaves the head's virtual size as it was.
			default:
				break;

			case RIGHT_TO_LEFT:
			{
				int shift = 0;
				Vector slotOffsets = new Vector(columns);
				Vector groupOffsets = new Vector(groupCount);
				COrgNode subordinate = head.getFirstSubordinate();
				// One pass takes the largest child width per group (index / columns) and the
				// largest child height per slot (index % columns). With 5 columns, child 7 updates
				// widths[1] and heights[2]. The loop steps the cursor subordinateCount times, so
				// it relies on that count matching the cursor's list.
				for(int index = 0; index < subordinateCount; index++)
				{
					if(subordinate.getVWidth() > ((Integer)widths.elementAt(index / columns)).intValue())
						widths.setElementAt(new Integer(subordinate.getVWidth()), index / columns);
					if(subordinate.getVHeight() > ((Integer)heights.elementAt(index % columns)).intValue())
						heights.setElementAt(new Integer(subordinate.getVHeight()), index % columns);
					subordinate = head.getNextSubordinate();
				}

				for(int index = 0; index < groupCount; index++)
					groupOffsets.addElement(new Integer(0));

				// Groups stack leftward from the last one, which sits at 0. Each earlier group
				// starts after the next group's width plus childSpacing, so group 0 ends up
				// nearest the head. Widths 40, 30 and 50 with childSpacing 10 give offsets 100, 60
				// and 0.
				groupOffsets.setElementAt(new Integer(0), groupCount - 1);
				for(int index = groupCount - 2; index >= 0; index--)
					groupOffsets.setElementAt(new Integer(((Integer)groupOffsets.elementAt(index + 1)).intValue() + ((Integer)widths.elementAt(index + 1)).intValue() + childSpacing), index);

				// Builds one coordinate per slot along the stacking axis. An even slot adds its
				// height and records its far edge, then the 2 * parentSpacing channel follows. The
				// odd slot after it records its near edge, then adds its height and childSpacing.
				// Heights 20, 30, 25, 12, 15 with parentSpacing 10 and childSpacing 5 give 20, 40,
				// 100, 120, 152, leaving channels from 20 to 40 and 100 to 120.
				int offset = 0;
				for(int index = 0; index < columns; index++)
					if(isEven(index))
					{
						offset = offset + ((Integer)heights.elementAt(index)).intValue();
						slotOffsets.addElement(new Integer(offset));
						offset += doubleSpacing;
					} else
					{
						slotOffsets.addElement(new Integer(offset));
						offset = offset + ((Integer)heights.elementAt(index)).intValue() + childSpacing;
					}

				// extent is the length of the occupied slot run, measured at the last slot in use:
				// slot subordinateCount - 1 when there are fewer children than columns, otherwise
				// the last column. An odd last slot starts at its offset, so its height is added;
				// an even last slot ends there, so half a channel (parentSpacing) is added. With
				// the offsets above, 7 children give 152 + 10 = 162, 4 children of those heights
				// give 120 + 12 = 132, and 3 give 100 + 10 = 110.
				int extent;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + ((Integer)heights.elementAt(subordinateCount - 1)).intValue();
					else
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + parentSpacing;
				} else
				if(isEven(columns))
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + ((Integer)heights.elementAt(columns - 1)).intValue();
				else
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + parentSpacing;
				// center is the point on the slot axis that gets lined up with the head's
				// midpoint. The middle slot used is (n - 1) / 2 for an even count n and n / 2 for
				// an odd one, with n = columns once every slot is in use. For an even middle slot,
				// center is the middle of the channel after it (offset + parentSpacing). For an
				// odd one, it is the middle of the childSpacing gap after it, rounded down. With
				// the offsets above, 7 children give 100 + 10 = 110, 2 give 20 + 10 = 30, and 3
				// give 40 + 30 + 2 = 72.
				int center;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						if(isEven((subordinateCount - 1) / 2))
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + parentSpacing;
						else
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + (((Integer)heights.elementAt((subordinateCount - 1) / 2)).intValue() + childSpacing / 2);
					else
					if(isEven(subordinateCount / 2))
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + (((Integer)heights.elementAt(subordinateCount / 2)).intValue() + childSpacing / 2);
				} else
				if(isEven(columns))
					if(isEven((columns - 1) / 2))
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + (((Integer)heights.elementAt((columns - 1) / 2)).intValue() + childSpacing / 2);
				else
				if(isEven(columns / 2))
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + parentSpacing;
				else
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + (((Integer)heights.elementAt(columns / 2)).intValue() + childSpacing / 2);
				// headLeft becomes inVNode.x. It is past group 0's right edge by the head gap,
				// then moved by getSWidth() - getWidth(). Offset 100, width 40, gap 20, SWidth 90
				// and width 60 give 100 + 40 + 20 + 90 - 60 = 190, and the virtual width becomes
				// 190 + 60 = 250.
				int headLeft = ((Integer)groupOffsets.elementAt(0)).intValue() + ((Integer)widths.elementAt(0)).intValue() + (columns == 2 ? parentSpacing : doubleSpacing) + head.getSWidth() - head.getWidth();
				Point sMidPt = head.getSMidPtOnLeft();
				Point inSNode = head.getInSNode();
				// When the head's left midpoint lies below center, the whole slot run moves down
				// by shift so that center meets it; otherwise the head moves instead, so its
				// middle sits on center. With center 110 and sMidPt.y 130, shift is 20.
				if(sMidPt.y > center)
				{
					shift = sMidPt.y - center;
					// The virtual height is whichever reaches further down: the head's S box, or
					// the shifted slot run ending at sMidPt.y + extent - center. With sMidPt.y
					// 130, SHeight 150, center 110 and extent 162, 20 is not more than 52, so the
					// height is 130 + 52 = 182.
					if(head.getSHeight() - sMidPt.y > extent - center)
					{
						head.setVHeight(head.getSHeight());
						head.setInVNode(new Point(headLeft, inSNode.y));
					} else
					{
						head.setVHeight(sMidPt.y + extent - center);
						head.setInVNode(new Point(headLeft, inSNode.y));
					}
				} else
				if(head.getSHeight() - sMidPt.y > extent - center)
				{
					// This branch is reached when the head's S part below its midpoint, measured
					// down from center, reaches further than the unshifted slot run; the box grows
					// to center plus that part.
					head.setVHeight(center + head.getSHeight() - sMidPt.y);
					// inVNode.y centres the head's own height on center; with center 110 and
					// height 30 it is 95.
					head.setInVNode(new Point(headLeft, center - head.getHeight() / 2));
				} else
				{
					// Otherwise the slot run, starting at 0, is the taller part. Center 110,
					// sMidPt.y 40, SHeight 80 and extent 162 compare 40 with 52 and give a height
					// of 162.
					head.setVHeight(extent);
					head.setInVNode(new Point(headLeft, center - head.getHeight() / 2));
				}
				// The head's right edge closes the box, since every group lies to its left.
				head.setVWidth(headLeft + head.getWidth());
				// The head's box is anchored at (0, 0); the children below are positioned from
				// inVNode, not from this location.
				head.setRelativeLocation(new Point(0, 0));
				subordinate = head.getFirstSubordinate();
				Point inVNode = head.getInVNode();
				// nodes in even slots end at their slot offset, nodes in odd slots start at it
				for(int index = 0; subordinate != null; index++)
				{
					// The branches reduce to the parity of the slot, index % columns. With an even
					// column count, index and slot always share parity. With an odd count,
					// odd-numbered groups flip it, hence isOdd there. With 5 columns, index 6 is
					// group 1, slot 1, and takes the start-at-offset branch just like index 1.
					// Each x right-aligns the child in its group band (offset + group width -
					// child width), and both coordinates subtract inVNode, so the stored offsets
					// are measured from that point.
					if(isEven(columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					} else
					if(isEven(index / columns))
					{
						// A y example: an 18-tall child in slot 0 with shift 20 gets 20 - 18 + 20
						// - inVNode.y, so its bottom lands on the slot line moved down by shift. A
						// 30-wide child in group 0 gets x = 100 + 40 - 30 - 190 = -80.
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					} else
					if(isOdd(index))
						subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
					else
						subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)widths.elementAt(index / columns)).intValue() - subordinate.getVWidth() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					// The cursor advances last, so the loop ends when getNextSubordinate returns
					// null, and index follows the same order the measuring pass used.
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case LEFT_TO_RIGHT:
			{
				int shift = 0;
				// Groups start to the right of the head's S box plus the head gap; SWidth 90 with
				// 5 columns and parentSpacing 10 gives 90 + 20 = 110.
				int firstGroupOffset = head.getSWidth() + (columns == 2 ? parentSpacing : doubleSpacing);
				Vector slotOffsets = new Vector(columns);
				Vector groupOffsets = new Vector(groupCount);
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; index < subordinateCount; index++)
				{
					if(subordinate.getVWidth() > ((Integer)widths.elementAt(index / columns)).intValue())
						widths.setElementAt(new Integer(subordinate.getVWidth()), index / columns);
					if(subordinate.getVHeight() > ((Integer)heights.elementAt(index % columns)).intValue())
						heights.setElementAt(new Integer(subordinate.getVHeight()), index % columns);
					subordinate = head.getNextSubordinate();
				}

				// Groups grow rightward from firstGroupOffset. Widths 40, 30 and 50 with
				// childSpacing 10 give 110, 160 and 200, so the last group ends at 250, the value
				// stored as the virtual width below.
				groupOffsets.addElement(new Integer(firstGroupOffset));
				for(int index = 1; index < groupCount; index++)
					groupOffsets.addElement(new Integer(((Integer)groupOffsets.elementAt(index - 1)).intValue() + ((Integer)widths.elementAt(index - 1)).intValue() + childSpacing));

				// Slot offsets, extent and center follow the same rules as in the right-to-left
				// branch, so for the same children both horizontal orientations line up the same
				// slot point with the head's midpoint.
				int offset = 0;
				for(int index = 0; index < columns; index++)
					if(isEven(index))
					{
						offset = offset + ((Integer)heights.elementAt(index)).intValue();
						slotOffsets.addElement(new Integer(offset));
						offset += doubleSpacing;
					} else
					{
						slotOffsets.addElement(new Integer(offset));
						offset = offset + ((Integer)heights.elementAt(index)).intValue() + childSpacing;
					}

				int extent;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + ((Integer)heights.elementAt(subordinateCount - 1)).intValue();
					else
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + parentSpacing;
				} else
				if(isEven(columns))
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + ((Integer)heights.elementAt(columns - 1)).intValue();
				else
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + parentSpacing;
				int center;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						if(isEven((subordinateCount - 1) / 2))
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + parentSpacing;
						else
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + (((Integer)heights.elementAt((subordinateCount - 1) / 2)).intValue() + childSpacing / 2);
					else
					if(isEven(subordinateCount / 2))
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + (((Integer)heights.elementAt(subordinateCount / 2)).intValue() + childSpacing / 2);
				} else
				if(isEven(columns))
					if(isEven((columns - 1) / 2))
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + (((Integer)heights.elementAt((columns - 1) / 2)).intValue() + childSpacing / 2);
				else
				if(isEven(columns / 2))
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + parentSpacing;
				else
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + (((Integer)heights.elementAt(columns / 2)).intValue() + childSpacing / 2);
				Point inSNode = head.getInSNode();
				// Here the midpoint comes from the head's right side, the side that faces the
				// groups.
				Point sMidPt = head.getSMidPtOnRight();
				if(sMidPt.y > center)
				{
					shift = sMidPt.y - center;
					if(head.getSHeight() - sMidPt.y > extent - center)
					{
						head.setVHeight(head.getSHeight());
						// inVNode.x is 0: the head sits at the left edge of the box and every
						// group lies to its right.
						head.setInVNode(new Point(0, inSNode.y));
					} else
					{
						head.setVHeight(sMidPt.y + extent - center);
						head.setInVNode(new Point(0, inSNode.y));
					}
				} else
				if(head.getSHeight() - sMidPt.y > extent - center)
				{
					head.setVHeight(center + head.getSHeight() - sMidPt.y);
					head.setInVNode(new Point(0, center - head.getHeight() / 2));
				} else
				{
					head.setVHeight(extent);
					head.setInVNode(new Point(0, center - head.getHeight() / 2));
				}
				head.setVWidth(((Integer)groupOffsets.elementAt(groupCount - 1)).intValue() + ((Integer)widths.elementAt(groupCount - 1)).intValue());
				head.setRelativeLocation(new Point(0, 0));
				subordinate = head.getFirstSubordinate();
				Point inVNode = head.getInVNode();
				for(int index = 0; subordinate != null; index++)
				{
					// Children are left-aligned at their group offset, unlike in the right-to-left
					// branch; the y rule and the slot-parity reduction are the same.
					if(isEven(columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					} else
					if(isOdd(index))
						subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVHeight() + shift - inVNode.y));
					else
						subordinate.setFromParent(new Point(((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.x, ((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.y));
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case TOP_TO_BOTTOM:
			{
				int shift = 0;
				// Groups stack downward from below the head's S box plus the head gap; SHeight 50
				// with 5 columns and parentSpacing 10 starts group 0 at 70.
				int firstGroupOffset = head.getSHeight() + (columns == 2 ? parentSpacing : doubleSpacing);
				Vector groupOffsets = new Vector(groupCount);
				Vector slotOffsets = new Vector(columns);
				COrgNode subordinate = head.getFirstSubordinate();
				// Axes swap here: heights holds the largest child per group (a row) and widths the
				// largest per slot, so slots now run along x.
				for(int index = 0; index < subordinateCount; index++)
				{
					if(subordinate.getVHeight() > ((Integer)heights.elementAt(index / columns)).intValue())
						heights.setElementAt(new Integer(subordinate.getVHeight()), index / columns);
					if(subordinate.getVWidth() > ((Integer)widths.elementAt(index % columns)).intValue())
						widths.setElementAt(new Integer(subordinate.getVWidth()), index % columns);
					subordinate = head.getNextSubordinate();
				}

				// Rows grow downward: heights 40 and 30 with childSpacing 10 give offsets 70 and
				// 120, and the virtual height later becomes 120 + 30 = 150.
				groupOffsets.addElement(new Integer(firstGroupOffset));
				for(int index = 1; index < groupCount; index++)
					groupOffsets.addElement(new Integer(((Integer)groupOffsets.elementAt(index - 1)).intValue() + ((Integer)heights.elementAt(index - 1)).intValue() + childSpacing));

				// The same pairing runs along x: an even slot's offset is its right edge, the 2 *
				// parentSpacing channel follows, and the odd slot starts at the channel's far
				// side. extent and center below use widths by the same parity rules.
				int offset = 0;
				for(int index = 0; index < columns; index++)
					if(isEven(index))
					{
						offset = offset + ((Integer)widths.elementAt(index)).intValue();
						slotOffsets.addElement(new Integer(offset));
						offset += doubleSpacing;
					} else
					{
						slotOffsets.addElement(new Integer(offset));
						offset = offset + ((Integer)widths.elementAt(index)).intValue() + childSpacing;
					}

				int extent;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + ((Integer)widths.elementAt(subordinateCount - 1)).intValue();
					else
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + parentSpacing;
				} else
				if(isEven(columns))
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + ((Integer)widths.elementAt(columns - 1)).intValue();
				else
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + parentSpacing;
				int center;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						if(isEven((subordinateCount - 1) / 2))
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + parentSpacing;
						else
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + (((Integer)widths.elementAt((subordinateCount - 1) / 2)).intValue() + childSpacing / 2);
					else
					if(isEven(subordinateCount / 2))
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + (((Integer)widths.elementAt(subordinateCount / 2)).intValue() + childSpacing / 2);
				} else
				if(isEven(columns))
					if(isEven((columns - 1) / 2))
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + (((Integer)widths.elementAt((columns - 1) / 2)).intValue() + childSpacing / 2);
				else
				if(isEven(columns / 2))
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + parentSpacing;
				else
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + (((Integer)widths.elementAt(columns / 2)).intValue() + childSpacing / 2);
				Point inSNode = head.getInSNode();
				Point sMidPt = head.getSMidPtOnBottom();
				// Lines the slot run up with the head's bottom midpoint along x. If the midpoint
				// is right of center, children move right by shift; otherwise the head moves so
				// its middle lies on center. Width follows the same maximum as the horizontal
				// cases: sMidPt.x 130, SWidth 150, center 110 and extent 162 give shift 20 and
				// width 182.
				if(sMidPt.x > center)
				{
					shift = sMidPt.x - center;
					if(head.getSWidth() - sMidPt.x > extent - center)
					{
						head.setVWidth(head.getSWidth());
						head.setInVNode(new Point(inSNode.x, 0));
					} else
					{
						head.setVWidth(sMidPt.x + extent - center);
						head.setInVNode(new Point(inSNode.x, 0));
					}
				} else
				if(head.getSWidth() - sMidPt.x > extent - center)
				{
					head.setVWidth(center + head.getSWidth() - sMidPt.x);
					// The head is centred on center along x and placed at the top of the box, y 0.
					head.setInVNode(new Point(center - head.getWidth() / 2, 0));
				} else
				{
					head.setVWidth(extent);
					head.setInVNode(new Point(center - head.getWidth() / 2, 0));
				}
				head.setVHeight(((Integer)groupOffsets.elementAt(groupCount - 1)).intValue() + ((Integer)heights.elementAt(groupCount - 1)).intValue());
				head.setRelativeLocation(new Point(0, 0));
				subordinate = head.getFirstSubordinate();
				Point inVNode = head.getInVNode();
				for(int index = 0; subordinate != null; index++)
				{
					// Children are top-aligned at their row offset. For x, an even slot ends at
					// its offset (offset - child width) and an odd slot starts there, both plus
					// shift.
					if(isEven(columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
					} else
					if(isOdd(index))
						subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
					else
						subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() - inVNode.y));
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case BOTTOM_TO_TOP:
			{
				Vector groupOffsets = new Vector(groupCount);
				Vector slotOffsets = new Vector(columns);
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; index < subordinateCount; index++)
				{
					if(subordinate.getVHeight() > ((Integer)heights.elementAt(index / columns)).intValue())
						heights.setElementAt(new Integer(subordinate.getVHeight()), index / columns);
					if(subordinate.getVWidth() > ((Integer)widths.elementAt(index % columns)).intValue())
						widths.setElementAt(new Integer(subordinate.getVWidth()), index % columns);
					subordinate = head.getNextSubordinate();
				}

				for(int index = 0; index < groupCount; index++)
					groupOffsets.addElement(new Integer(0));

				// Rows stack upward from the last one at 0, so row 0 is the lowest and nearest the
				// head. Heights 40, 30 and 20 with childSpacing 10 give offsets 70, 30 and 0.
				groupOffsets.setElementAt(new Integer(0), groupCount - 1);
				for(int index = groupCount - 2; index >= 0; index--)
					groupOffsets.setElementAt(new Integer(((Integer)groupOffsets.elementAt(index + 1)).intValue() + ((Integer)heights.elementAt(index + 1)).intValue() + childSpacing), index);

				int offset = 0;
				for(int index = 0; index < columns; index++)
					if(isEven(index))
					{
						offset = offset + ((Integer)widths.elementAt(index)).intValue();
						slotOffsets.addElement(new Integer(offset));
						offset += doubleSpacing;
					} else
					{
						slotOffsets.addElement(new Integer(offset));
						offset = offset + ((Integer)widths.elementAt(index)).intValue() + childSpacing;
					}

				int extent;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + ((Integer)widths.elementAt(subordinateCount - 1)).intValue();
					else
						extent = ((Integer)slotOffsets.elementAt(subordinateCount - 1)).intValue() + parentSpacing;
				} else
				if(isEven(columns))
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + ((Integer)widths.elementAt(columns - 1)).intValue();
				else
					extent = ((Integer)slotOffsets.elementAt(columns - 1)).intValue() + parentSpacing;
				int center;
				if(subordinateCount < columns)
				{
					if(isEven(subordinateCount))
						if(isEven((subordinateCount - 1) / 2))
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + parentSpacing;
						else
							center = ((Integer)slotOffsets.elementAt((subordinateCount - 1) / 2)).intValue() + (((Integer)widths.elementAt((subordinateCount - 1) / 2)).intValue() + childSpacing / 2);
					else
					if(isEven(subordinateCount / 2))
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt(subordinateCount / 2)).intValue() + (((Integer)widths.elementAt(subordinateCount / 2)).intValue() + childSpacing / 2);
				} else
				if(isEven(columns))
					if(isEven((columns - 1) / 2))
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + parentSpacing;
					else
						center = ((Integer)slotOffsets.elementAt((columns - 1) / 2)).intValue() + (((Integer)widths.elementAt((columns - 1) / 2)).intValue() + childSpacing / 2);
				else
				if(isEven(columns / 2))
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + parentSpacing;
				else
					center = ((Integer)slotOffsets.elementAt(columns / 2)).intValue() + (((Integer)widths.elementAt(columns / 2)).intValue() + childSpacing / 2);
				int shift = 0;
				// headTop becomes inVNode.y: below row 0's bottom by the head gap, adjusted by
				// getSHeight() - getHeight(). Row 0 at 70 with height 40, gap 20, SHeight 50 and
				// height 30 give 70 + 40 + 20 + 50 - 30 = 150, and the virtual height becomes 150
				// + 30 = 180.
				int headTop = ((Integer)groupOffsets.elementAt(0)).intValue() + ((Integer)heights.elementAt(0)).intValue() + (columns == 2 ? parentSpacing : doubleSpacing) + head.getSHeight() - head.getHeight();
				Point sMidPt = head.getSMidPtOnTop();
				Point inSNode = head.getInSNode();
				// The x alignment matches top-to-bottom but uses the head's top midpoint; in every
				// branch inVNode.y stays at headTop.
				if(sMidPt.x > center)
				{
					shift = sMidPt.x - center;
					if(head.getSWidth() - sMidPt.x > extent - center)
					{
						head.setVWidth(head.getSWidth());
						head.setInVNode(new Point(inSNode.x, headTop));
					} else
					{
						head.setVWidth(sMidPt.x + extent - center);
						head.setInVNode(new Point(inSNode.x, headTop));
					}
				} else
				if(head.getSWidth() - sMidPt.x > extent - center)
				{
					head.setVWidth(center + head.getSWidth() - sMidPt.x);
					head.setInVNode(new Point(center - head.getWidth() / 2, headTop));
				} else
				{
					head.setVWidth(extent);
					head.setInVNode(new Point(center - head.getWidth() / 2, headTop));
				}
				head.setVHeight(headTop + head.getHeight());
				head.setRelativeLocation(new Point(0, 0));
				subordinate = head.getFirstSubordinate();
				Point inVNode = head.getInVNode();
				for(int index = 0; subordinate != null; index++)
				{
					// Children are bottom-aligned in their row (row offset + row height - child
					// height), so each row shares its lower edge.
					if(isEven(columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
						else
							subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
					} else
					if(isOdd(index))
						subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() - subordinate.getVWidth() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
					else
						subordinate.setFromParent(new Point(((Integer)slotOffsets.elementAt(index % columns)).intValue() + shift - inVNode.x, ((Integer)groupOffsets.elementAt(index / columns)).intValue() + ((Integer)heights.elementAt(index / columns)).intValue() - subordinate.getVHeight() - inVNode.y));
					subordinate = head.getNextSubordinate();
				}

				break;
			}
			}
		} else
		{
			// Without subordinates the virtual box is just the head's S box; inVNode and the
			// relative location are left as they were.
			head.setVHeight(head.getSHeight());
			head.setVWidth(head.getSWidth());
		}
	}

	/**
	 * Rebuilds the head's connector from scratch for the current orientation and connector type.
	 * Each child is joined on the side that faces its pair's channel: below or right of nodes in
	 * even slots, above or left of nodes in odd slots. When subordinateCount exceeds 2 and columns
	 * is not 2, routes leave the head through a short trunk and run along the channel; otherwise
	 * they head straight for the child. A connector type other than RT_CONNECTOR or ST_CONNECTOR,
	 * or any other orientation, leaves the connector with no lines.
	 */
	public void arrangeSubordinateConnectors(boolean recursive)
	{
		int subordinateCount = head.getSubordinateCount();
		int spacing = head.getParentToChildSpacing();
		head.getChildToChildSpacing();
		// With recursive set, every subtree's connectors are rebuilt before this head's, depth
		// first.
		if(recursive)
		{
			for(COrgNode subordinate = head.getFirstSubordinate(); subordinate != null; subordinate = head.getNextSubordinate())
				subordinate.arrangeSubordinateConnectors(recursive);

		}
		CConnector connector = head.getSubordinateConnectors();
		// A head without a connector object stops here, after the recursion has already run for
		// its children.
		if(connector == null)
			return;
		int connectorType = connector.getConnectorType();
		// Old segments are dropped first, so repeated calls do not pile up lines.
		connector.removeAllLines();
		switch(connectorType)
		{
		default:
			break;

		// Right-angled routes: each child gets only horizontal and vertical segments.
		case CConnector.RT_CONNECTOR:
			switch(orientation)
			{
			default:
				break;

			case RIGHT_TO_LEFT:
			{
				// Routes start at the head's actual left midpoint, the side that faces the groups.
				Point headPt = head.getActualMidPtOnLeft();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							// The trunk route needs more than 2 children and a column count other
							// than 2. Two children in 5 columns, or any number in 2 columns, take
							// the two-segment route instead.
							if(subordinateCount > 2 && columns != 2)
							{
								// bend lies parentSpacing below the child's bottom. As laid out,
								// an even-slot node's bottom rests on its slot offset, so this is
								// the middle of the 2 * parentSpacing channel, the same line the
								// partner odd slot's bend gives. Head point (200, 100), spacing
								// 10, VTop 40 and VHeight 30 give bend 80 and the path (200,100),
								// (190,100), (190,80), then across to the child's x and up to its
								// bottom midpoint.
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
								connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
								connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							} else
							{
								// Direct route: along the head's y to the child's x, then
								// vertically to its bottom midpoint.
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
								connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							// In an odd slot the node starts at its slot offset, so a bend spacing
							// above its top is again the middle of the channel; the route ends at
							// the top midpoint.
							int bend = subordinate.getVTop() - spacing;
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
							connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
							connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
								connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
								connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
								connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
							connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
							connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						// In odd-numbered groups of an odd column count, isOdd(index) marks the
						// even slots, which get the route below the node.
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
							connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
							connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVTop() - spacing;
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing, headPt.y);
						connector.addLineSegment(headPt.x - spacing, headPt.y, headPt.x - spacing, bend);
						connector.addLineSegment(headPt.x - spacing, bend, childPt.x, bend);
						connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
					} else
					{
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
						connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case LEFT_TO_RIGHT:
			{
				// Mirror of the right-to-left routes: the trunk steps right by spacing from the
				// head's right midpoint before turning toward the bend line.
				Point headPt = head.getActualMidPtOnRight();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								Point childPt = subordinate.getActualMidPtOnBottom();
								// Head (100, 100), spacing 10 and bend 80 give (100,100),
								// (110,100), (110,80), then across to the child's x and up to it.
								connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
								connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
								connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
								connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
							connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
							connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
								connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
								connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
								connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
							connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
							connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
							connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
							connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
							connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVTop() - spacing;
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing, headPt.y);
						connector.addLineSegment(headPt.x + spacing, headPt.y, headPt.x + spacing, bend);
						connector.addLineSegment(headPt.x + spacing, bend, childPt.x, bend);
						connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
					} else
					{
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, childPt.x, headPt.y);
						connector.addLineSegment(childPt.x, headPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case TOP_TO_BOTTOM:
			{
				// In vertical orientations the trunk drops spacing below the head's bottom
				// midpoint, and bend is an x position in the vertical channel: right of even-slot
				// nodes, left of odd-slot nodes.
				Point headPt = head.getActualMidPtOnBottom();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								// Head point (300, 50), spacing 10, VLeft 120 and VWidth 40 give
								// bend 170 and the path (300,50), (300,60), (170,60), (170, child
								// y), then left to the right midpoint.
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
								connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
								connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnRight();
								// Direct route: down the head's x to the child's y, then across to
								// its right midpoint.
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
								connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							// Odd slot: bend lies spacing left of the node, in the same channel as
							// its even partner's bend, and the route ends at the left midpoint.
							int bend = subordinate.getVLeft() - spacing;
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
							connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
							connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
								connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
								connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
								connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() - spacing;
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
							connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
							connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
							connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
							connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVLeft() - spacing;
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y + spacing);
						connector.addLineSegment(headPt.x, headPt.y + spacing, bend, headPt.y + spacing);
						connector.addLineSegment(bend, headPt.y + spacing, bend, childPt.y);
						connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
					} else
					{
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
						connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case BOTTOM_TO_TOP:
			{
				// Same routes as top-to-bottom, with the trunk going up spacing from the head's
				// top midpoint.
				Point headPt = head.getActualMidPtOnTop();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
								connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
								connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
								connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() - spacing;
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
							connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
							connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
								connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
								connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							} else
							{
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
								connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() - spacing;
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
							connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
							connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
							connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
							connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						} else
						{
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
							connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVLeft() - spacing;
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, headPt.y - spacing);
						connector.addLineSegment(headPt.x, headPt.y - spacing, bend, headPt.y - spacing);
						connector.addLineSegment(bend, headPt.y - spacing, bend, childPt.y);
						connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
					} else
					{
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y);
						connector.addLineSegment(headPt.x, childPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}
			}
			break;

		// Slanted routes use the same sides and channel bend lines as RT_CONNECTOR, but the corner
		// at the head and the corner at the child are cut diagonally.
		case CConnector.ST_CONNECTOR:
			switch(orientation)
			{
			default:
				break;

			case RIGHT_TO_LEFT:
			{
				Point headPt = head.getActualMidPtOnLeft();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								// bend is the channel line below the node, and edge is its right
								// side, the side nearer the head. The path slants from the head to
								// 2 * spacing toward the groups on the bend line and runs along it
								// to edge and on to spacing short of the child's x. It then cuts
								// at 45 degrees up to bend - spacing, the node's bottom edge, and
								// climbs to the midpoint. Head (200, 100), spacing 10, bend 80,
								// edge 135 and child x 120 give (200,100), (180,80), (135,80),
								// (130,80), (120,70).
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								int edge = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
								connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
								connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
								connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend - spacing);
								connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
							} else
							{
								// Direct slanted route, where bend is the node's bottom edge
								// itself: along the head's y to spacing short of the child's x, a
								// slant to the bottom edge under the midpoint, then up. Head (200,
								// 100), child x 120, spacing 10 and bottom 70 give (200,100),
								// (130,100), (120,70).
								int bend = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
								connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							// Odd-slot mirror: bend lies spacing above the node's top, and the
							// 45-degree cut ends at bend + spacing, the top edge.
							int bend = subordinate.getVTop() - spacing;
							int edge = subordinate.getVLeft() + subordinate.getVWidth();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
							connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
							connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend + spacing);
							connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
						} else
						{
							// edge is the node's top, where the slant ends before the short drop
							// to the top midpoint.
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
							connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, edge);
							connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								int edge = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
								connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
								connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
								connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend - spacing);
								connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
								connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							int edge = subordinate.getVLeft() + subordinate.getVWidth();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
							connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
							connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend + spacing);
							connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
							connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, edge);
							connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
							int edge = subordinate.getVLeft() + subordinate.getVWidth();
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
							connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
							connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend - spacing);
							connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
						} else
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight();
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
							connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVTop() - spacing;
						int edge = subordinate.getVLeft() + subordinate.getVWidth();
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x - spacing - spacing, bend);
						connector.addLineSegment(headPt.x - spacing - spacing, bend, edge, bend);
						connector.addLineSegment(edge, bend, childPt.x + spacing, bend);
						connector.addLineSegment(childPt.x + spacing, bend, childPt.x, bend + spacing);
						connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
					} else
					{
						int edge = subordinate.getVTop();
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, childPt.x + spacing, headPt.y);
						connector.addLineSegment(childPt.x + spacing, headPt.y, childPt.x, edge);
						connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case LEFT_TO_RIGHT:
			{
				Point headPt = head.getActualMidPtOnRight();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								// Left to right, edge is the node's left side, the side nearer the
								// head, and the cut approaches from spacing left of the child's x.
								int edge = subordinate.getVLeft();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
								connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
								connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
								connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend - spacing);
								connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnBottom();
								// The direct route stops spacing left of the child's x on the
								// head's y, then slants to the node's bottom edge.
								connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
								connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
							connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
							connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend + spacing);
							connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
							connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, edge);
							connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
								int edge = subordinate.getVLeft();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
								connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
								connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
								connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend - spacing);
								connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnBottom();
								connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
								connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, bend);
								connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() - spacing;
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
							connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
							connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend + spacing);
							connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnTop();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
							connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, edge);
							connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight() + spacing;
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
							connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
							connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
							connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend - spacing);
							connector.addLineSegment(childPt.x, bend - spacing, childPt.x, childPt.y);
						} else
						{
							int bend = subordinate.getVTop() + subordinate.getVHeight();
							Point childPt = subordinate.getActualMidPtOnBottom();
							connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
							connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, bend);
							connector.addLineSegment(childPt.x, bend, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVTop() - spacing;
						int edge = subordinate.getVLeft();
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x + spacing + spacing, bend);
						connector.addLineSegment(headPt.x + spacing + spacing, bend, edge, bend);
						connector.addLineSegment(edge, bend, childPt.x - spacing, bend);
						connector.addLineSegment(childPt.x - spacing, bend, childPt.x, bend + spacing);
						connector.addLineSegment(childPt.x, bend + spacing, childPt.x, childPt.y);
					} else
					{
						int edge = subordinate.getVTop();
						Point childPt = subordinate.getActualMidPtOnTop();
						connector.addLineSegment(headPt.x, headPt.y, childPt.x - spacing, headPt.y);
						connector.addLineSegment(childPt.x - spacing, headPt.y, childPt.x, edge);
						connector.addLineSegment(childPt.x, edge, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case TOP_TO_BOTTOM:
			{
				// Routes start at the head's bottom midpoint. Even slots take the channel right of
				// the node, odd slots the channel left of it.
				Point headPt = head.getActualMidPtOnBottom();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								int edge = subordinate.getVTop();
								Point childPt = subordinate.getActualMidPtOnRight();
								// Head above: the first slant runs from the head point to the bend
								// line 2 * spacing below the head, then down the bend line past the
								// node's top. The route then drops to spacing short of the node's
								// middle and cuts in at 45 degrees; bend - spacing is the node's
								// right edge.
								connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
								connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
								connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
								connector.addLineSegment(bend, childPt.y - spacing, bend - spacing, childPt.y);
								connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
							} else
							{
								// Direct route: down the head's x to spacing above the child's
								// midpoint y, a slant to the node's right edge at that y, then in
								// to the right midpoint. Head x 300, child y 200, spacing 10 and
								// right edge 160 give (300,190), then (160,200).
								int bend = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
								connector.addLineSegment(headPt.x, childPt.y - spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							// Odd slot: bend lies spacing left of the node, and the cut ends at
							// bend + spacing, the node's left edge.
							int bend = subordinate.getVLeft() - spacing;
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
							connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
							connector.addLineSegment(bend, childPt.y - spacing, bend + spacing, childPt.y);
							connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							// edge is the node's left side; the slant ends there at the child's
							// midpoint y.
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
							connector.addLineSegment(headPt.x, childPt.y - spacing, edge, childPt.y);
							connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								int edge = subordinate.getVTop();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
								connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
								connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
								connector.addLineSegment(bend, childPt.y - spacing, bend - spacing, childPt.y);
								connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
								connector.addLineSegment(headPt.x, childPt.y - spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() - spacing;
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
							connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
							connector.addLineSegment(bend, childPt.y - spacing, bend + spacing, childPt.y);
							connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
							connector.addLineSegment(headPt.x, childPt.y - spacing, edge, childPt.y);
							connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
							int edge = subordinate.getVTop();
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
							connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
							connector.addLineSegment(bend, childPt.y - spacing, bend - spacing, childPt.y);
							connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth();
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
							connector.addLineSegment(headPt.x, childPt.y - spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVLeft() - spacing;
						int edge = subordinate.getVTop();
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y + spacing + spacing);
						connector.addLineSegment(bend, headPt.y + spacing + spacing, bend, edge);
						connector.addLineSegment(bend, edge, bend, childPt.y - spacing);
						connector.addLineSegment(bend, childPt.y - spacing, bend + spacing, childPt.y);
						connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
					} else
					{
						int edge = subordinate.getVLeft();
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y - spacing);
						connector.addLineSegment(headPt.x, childPt.y - spacing, edge, childPt.y);
						connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}

			case BOTTOM_TO_TOP:
			{
				Point headPt = head.getActualMidPtOnTop();
				COrgNode subordinate = head.getFirstSubordinate();
				for(int index = 0; subordinate != null; index++)
				{
					if(isEven(columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								int edge = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
								connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
								connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
								connector.addLineSegment(bend, childPt.y + spacing, bend - spacing, childPt.y);
								connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnRight();
								// The direct route rises along the head's x to spacing below the
								// child's midpoint y, then slants to the right edge.
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
								connector.addLineSegment(headPt.x, childPt.y + spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							// Odd slot: bend lies spacing left of the node, and the cut ends at
							// bend + spacing, its left edge.
							int bend = subordinate.getVLeft() - spacing;
							int edge = subordinate.getVTop() + subordinate.getVHeight();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
							connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
							connector.addLineSegment(bend, childPt.y + spacing, bend + spacing, childPt.y);
							connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
							connector.addLineSegment(headPt.x, childPt.y + spacing, edge, childPt.y);
							connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isEven(index / columns))
					{
						if(isEven(index))
						{
							if(subordinateCount > 2 && columns != 2)
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
								int edge = subordinate.getVTop() + subordinate.getVHeight();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
								connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
								connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
								connector.addLineSegment(bend, childPt.y + spacing, bend - spacing, childPt.y);
								connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
							} else
							{
								int bend = subordinate.getVLeft() + subordinate.getVWidth();
								Point childPt = subordinate.getActualMidPtOnRight();
								connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
								connector.addLineSegment(headPt.x, childPt.y + spacing, bend, childPt.y);
								connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
							}
						} else
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() - spacing;
							int edge = subordinate.getVTop() + subordinate.getVHeight();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
							connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
							connector.addLineSegment(bend, childPt.y + spacing, bend + spacing, childPt.y);
							connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							int edge = subordinate.getVLeft();
							Point childPt = subordinate.getActualMidPtOnLeft();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
							connector.addLineSegment(headPt.x, childPt.y + spacing, edge, childPt.y);
							connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(isOdd(index))
					{
						if(subordinateCount > 2 && columns != 2)
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth() + spacing;
							int edge = subordinate.getVTop() + subordinate.getVHeight();
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
							connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
							connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
							connector.addLineSegment(bend, childPt.y + spacing, bend - spacing, childPt.y);
							connector.addLineSegment(bend - spacing, childPt.y, childPt.x, childPt.y);
						} else
						{
							int bend = subordinate.getVLeft() + subordinate.getVWidth();
							Point childPt = subordinate.getActualMidPtOnRight();
							connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
							connector.addLineSegment(headPt.x, childPt.y + spacing, bend, childPt.y);
							connector.addLineSegment(bend, childPt.y, childPt.x, childPt.y);
						}
					} else
					if(subordinateCount > 2 && columns != 2)
					{
						int bend = subordinate.getVLeft() - spacing;
						int edge = subordinate.getVTop() + subordinate.getVHeight();
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, bend, headPt.y - spacing - spacing);
						connector.addLineSegment(bend, headPt.y - spacing - spacing, bend, edge);
						connector.addLineSegment(bend, edge, bend, childPt.y + spacing);
						connector.addLineSegment(bend, childPt.y + spacing, bend + spacing, childPt.y);
						connector.addLineSegment(bend + spacing, childPt.y, childPt.x, childPt.y);
					} else
					{
						int edge = subordinate.getVLeft();
						Point childPt = subordinate.getActualMidPtOnLeft();
						connector.addLineSegment(headPt.x, headPt.y, headPt.x, childPt.y + spacing);
						connector.addLineSegment(headPt.x, childPt.y + spacing, edge, childPt.y);
						connector.addLineSegment(edge, childPt.y, childPt.x, childPt.y);
					}
					subordinate = head.getNextSubordinate();
				}

				break;
			}
			}
			break;
		}
	}

	/**
	 * Reports the MULTIPLE_ARRANGE type constant for this arrangement.
	 */
	public int getArrangementType()
	{
		return MULTIPLE_ARRANGE;
	}

	/**
	 * Nodes per group, which is also the slot count. It sizes the slot lists, splits index into
	 * group (index / columns) and slot (index % columns), and, together with the child count,
	 * decides whether connectors use the trunk routes.
	 */
	private int columns;
}
