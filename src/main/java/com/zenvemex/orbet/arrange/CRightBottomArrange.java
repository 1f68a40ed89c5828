/*
 * Lays out a head node's staff and subordinate nodes in a single row or column for four
 * orientations, and draws the connector lines to them. arrangeSubordinates arranges each child
 * first, then sets the head's virtual width and height, the head's position inside that area
 * (inVNode) and each child's fromParent offset measured from that position. The two connector
 * methods clear the head's connectors and rebuild their segments from the head's edges to each
 * child's actual midpoints, so they rely on those positions already being current. Lists are
 * walked with head's first/next and last/previous methods, which take no argument, so the cursor
 * is held by head.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;

import java.awt.Point;

public class CRightBottomArrange extends CArrange {

	/**
	 * Connector anchor inset before scaling. Each method multiplies it by head's scale factor and
	 * truncates, so a scale of 1.5 gives 15 and 0.75 gives 7. The result serves as both topXPos
	 * and topYPos, so the two always match.
	 */
	private static final int CONNECTOR_START_POINT = 10;

	public CRightBottomArrange() {
	}

	@Override
	public void arrangeSubordinates() {
		int X = 0;
		int Y = 0;
		int nodeSpace = 0;
		int totalWidth = 0;
		int totalHeight = 0;
		int maxToRight = 0;
		int maxToBottom = 0;
		int parentToChildSpacing = head.getParentToChildSpacing();
		int childToChildSpacing = head.getChildToChildSpacing();
		int topXPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());
		int topYPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());

		// A node with no children uses its own size as its virtual size, and both of its offsets
		// are zero.
		if (!(head.hasSubordinate() || head.hasStaff())) {
			head.setVHeight(head.getHeight());
			head.setVWidth(head.getWidth());
			head.setInVNode(new Point(0, 0));
			head.setFromParent(new Point(0, 0));
			return;
		}

		// The vertical orientations stack the children vertically, the horizontal ones lay them
		// out horizontally
		COrgNode staffNode = head.getFirstStaff();
		// Each staff node is arranged before its virtual size is read. Staff steps add
		// parentToChildSpacing plus the inset, not childToChildSpacing.
		while (staffNode != null) {
			staffNode.Arrange();
			// Horizontal orientations sum the widths and track the tallest child in maxToRight.
			// Vertical ones sum the heights and track the widest child in maxToBottom, which later
			// sizes the head's cross axis.
			if (orientation != TOP_TO_BOTTOM && orientation != BOTTOM_TO_TOP) {
				totalWidth += staffNode.getVWidth() + parentToChildSpacing + topXPos;
				if (staffNode.getVHeight() > maxToRight)
					maxToRight = staffNode.getVHeight() - parentToChildSpacing + topYPos + childToChildSpacing;
			} else {
				totalHeight += staffNode.getVHeight() + parentToChildSpacing + topYPos;
				if (staffNode.getVWidth() > maxToBottom)
					maxToBottom = staffNode.getVWidth() - parentToChildSpacing + topXPos + childToChildSpacing;
			}
			staffNode = head.getNextStaff();
		}

		COrgNode node = head.getFirstSubordinate();
		while (node != null) {
			node.Arrange();
			if (orientation != TOP_TO_BOTTOM && orientation != BOTTOM_TO_TOP) {
				totalWidth += node.getVWidth() + childToChildSpacing;
				if (node.getVHeight() > maxToRight)
					maxToRight = node.getVHeight();
			} else {
				totalHeight += node.getVHeight() + childToChildSpacing;
				if (node.getVWidth() > maxToBottom)
					maxToBottom = node.getVWidth();
			}
			node = head.getNextSubordinate();
		}

		// Removes the gap added after the last child: childToChildSpacing when subordinates came
		// last, otherwise the staff gap.
		totalWidth -= head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + topXPos;
		totalHeight -= head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + topYPos;
		nodeSpace = 0;

		// Each orientation first fixes the head's position inside its virtual area (inVNode), then
		// stores every child's fromParent relative to that position. Any other orientation leaves
		// the head's virtual size and the children's offsets unchanged.
		switch (orientation) {

		// Children stack down from the area's top, ending at the head. Subordinates go from last
		// to first starting at Y=0, staff go under them, and the head sits at the bottom.
		case BOTTOM_TO_TOP:
			Y = 0;
			node = head.getLastSubordinate();
			while (node != null) {
				node.setFromParent(new Point(0, Y));
				Y += node.getVHeight() + childToChildSpacing;
				node = head.getPreviousSubordinate();
			}
			Y -= head.hasSubordinate() ? childToChildSpacing : 0;
			Y += head.hasStaff() && head.hasSubordinate() ? parentToChildSpacing + topXPos : 0;

			staffNode = head.getLastStaff();
			while (staffNode != null) {
				staffNode.setFromParent(new Point(0, Y));
				Y += staffNode.getVHeight() + parentToChildSpacing + topXPos;
				staffNode = head.getPreviousStaff();
			}
			// Without staff the head's gap is added here. With staff, the last staff step has
			// already left one.
			Y += head.hasStaff() ? 0 : parentToChildSpacing;

			// The virtual width is in effect the larger of the head's width and the widest child
			// plus the indent. In both branches children start at X = parentToChildSpacing +
			// topXPos.
			if (head.getWidth() - parentToChildSpacing - topXPos <= maxToBottom) {
				X = parentToChildSpacing + topXPos;
				head.setInVNode(new Point(0, Y));
				head.setVWidth(maxToBottom + parentToChildSpacing + topXPos);
			} else {
				X = parentToChildSpacing + topXPos;
				head.setInVNode(new Point(0, Y));
				head.setVWidth(head.getWidth());
			}
			head.setVHeight(Y + head.getHeight());

			head.setRelativeLocation(new Point(0, 0));

			// Rebases the offsets, which so far run from the area's top, onto the head, so
			// children above it get negative y. Example with spacing 20, inset 10,
			// childToChildSpacing 10, first subordinate 30 high, last 40 high and no staff: the
			// last is placed at 0 and the first at 50. Y ends at 90-10+20=100, so inVNode is
			// (0,100) and the offsets become (30,-100) and (30,-50).
			Point actualPos = head.getInVNode();
			node = head.getLastSubordinate();
			while (node != null) {
				Point initialPos = node.getFromParent();
				node.setFromParent(new Point(X - actualPos.x, initialPos.y - actualPos.y));
				node = head.getPreviousSubordinate();
			}

			staffNode = head.getLastStaff();
			while (staffNode != null) {
				Point initialPos = staffNode.getFromParent();
				// Staff are indented further than subordinates by childToChildSpacing plus the
				// inset.
				staffNode.setFromParent(
						new Point(X + childToChildSpacing + topXPos - actualPos.x, initialPos.y - actualPos.y));
				staffNode = head.getPreviousStaff();
			}
			break;

		// Same as BOTTOM_TO_TOP along X: the last subordinate is leftmost, and the head ends up at
		// the right end of the row.
		case RIGHT_TO_LEFT:
			X = 0;
			node = head.getLastSubordinate();
			while (node != null) {
				node.setFromParent(new Point(X, 0));
				X += node.getVWidth() + childToChildSpacing;
				node = head.getPreviousSubordinate();
			}
			X -= head.hasSubordinate() ? childToChildSpacing : 0;
			X += head.hasStaff() && head.hasSubordinate() ? parentToChildSpacing + topXPos : 0;

			staffNode = head.getLastStaff();
			while (staffNode != null) {
				staffNode.setFromParent(new Point(X, 0));
				X += staffNode.getVWidth() + parentToChildSpacing + topXPos;
				staffNode = head.getPreviousStaff();
			}
			X += head.hasStaff() ? 0 : parentToChildSpacing;

			if (head.getHeight() - parentToChildSpacing - topYPos <= maxToRight) {
				Y = parentToChildSpacing + topYPos;
				head.setInVNode(new Point(X, 0));
				head.setVHeight(maxToRight + parentToChildSpacing + topYPos);
			} else {
				Y = parentToChildSpacing + topYPos;
				head.setInVNode(new Point(X, 0));
				head.setVHeight(head.getHeight());
			}
			head.setVWidth(X + head.getWidth());

			head.setRelativeLocation(new Point(0, 0));

			actualPos = head.getInVNode();
			node = head.getLastSubordinate();
			while (node != null) {
				Point initialPos = node.getFromParent();
				// Every subordinate shares y = parentToChildSpacing + topYPos below the head's
				// top. Its x becomes negative, placing it left of the head.
				node.setFromParent(new Point(initialPos.x - actualPos.x, Y - actualPos.y));
				node = head.getPreviousSubordinate();
			}

			staffNode = head.getLastStaff();
			while (staffNode != null) {
				Point initialPos = staffNode.getFromParent();
				staffNode.setFromParent(
						new Point(initialPos.x - actualPos.x, Y + childToChildSpacing + topYPos - actualPos.y));
				staffNode = head.getPreviousStaff();
			}
			break;

		// The head sits at the area's origin, and children follow to its right, staff first and
		// then subordinates. The first child starts after the head's width plus
		// parentToChildSpacing, plus the inset when staff exist.
		case LEFT_TO_RIGHT:
			X = 0;
			Y = 0;
			nodeSpace = 0;

			if (head.getHeight() - parentToChildSpacing - topYPos <= maxToRight) {
				Y = parentToChildSpacing + topYPos;
				head.setInVNode(new Point(0, 0));
				head.setVHeight(maxToRight + parentToChildSpacing + topYPos);
			} else {
				Y = parentToChildSpacing + topYPos;
				head.setInVNode(new Point(0, 0));
				head.setVHeight(head.getHeight());
			}
			head.setRelativeLocation(new Point(0, 0));
			X = head.getWidth() + parentToChildSpacing + (head.hasStaff() ? topXPos : 0);

			actualPos = head.getInVNode();
			staffNode = head.getFirstStaff();
			while (staffNode != null) {
				staffNode.setFromParent(
						new Point(X - actualPos.x, Y + childToChildSpacing + topYPos - actualPos.y));
				X += staffNode.getVWidth() + parentToChildSpacing + topXPos;
				staffNode = head.getNextStaff();
			}

			node = head.getFirstSubordinate();
			while (node != null) {
				node.setFromParent(new Point(X - actualPos.x, Y - actualPos.y));
				X += node.getVWidth() + childToChildSpacing;
				node = head.getNextSubordinate();
			}

			// The final X overshoots by the gap added after the last child. Which gap that is
			// depends on whether subordinates or only staff came last.
			nodeSpace = head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + topXPos;
			head.setVWidth(X - nodeSpace);
			break;

		// Mirrors LEFT_TO_RIGHT along Y, with the head on top and staff then subordinates below
		// it. For example, with a head 40 high, spacing 20, inset 10 and staff present, the first
		// child starts at Y=70.
		case TOP_TO_BOTTOM:
			X = 0;
			Y = 0;
			nodeSpace = 0;

			if (head.getWidth() - parentToChildSpacing - topXPos <= maxToBottom) {
				X = parentToChildSpacing + topXPos;
				head.setInVNode(new Point(0, 0));
				head.setVWidth(maxToBottom + parentToChildSpacing + topXPos);
			} else {
				X = parentToChildSpacing + topXPos;
				head.setInVNode(new Point(0, 0));
				head.setVWidth(head.getWidth());
			}
			head.setRelativeLocation(new Point(0, 0));
			Y = head.getHeight() + parentToChildSpacing + (head.hasStaff() ? topYPos : 0);

			actualPos = head.getInVNode();
			staffNode = head.getFirstStaff();
			while (staffNode != null) {
				staffNode.setFromParent(
						new Point(X + childToChildSpacing + topXPos - actualPos.x, Y - actualPos.y));
				Y += staffNode.getVHeight() + parentToChildSpacing + topYPos;
				staffNode = head.getNextStaff();
			}

			node = head.getFirstSubordinate();
			while (node != null) {
				node.setFromParent(new Point(X - actualPos.x, Y - actualPos.y));
				Y += node.getVHeight() + childToChildSpacing;
				node = head.getNextSubordinate();
			}
			nodeSpace = head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + topYPos;
			head.setVHeight(Y - nodeSpace);
			break;
		}
	}

	/**
	 * Rebuilds the head's subordinate connector from scratch. With rearrage set, each subordinate
	 * rebuilds its own connectors first, but a head with no subordinate connector returns before
	 * any of that recursion.
	 */
	@Override
	public void arrangeSubordinateConnectors(boolean rearrage) {

		int nIndex = -1;
		Point connect = new Point(0, 0);
		Point from = new Point(0, 0);
		int distanceFactor = 0;
		int parentToChildSpacing = head.getParentToChildSpacing();
		int topXPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());
		int topYPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());

		COrgNode node = head.getFirstSubordinate();
		CConnector connector = head.getSubordinateConnectors();
		if (connector == null)
			return;
		int cType = connector.getConnectorType();
		connector.removeAllLines();
		while (node != null) {
			if (rearrage)
				node.arrangeSubordinateConnectors(rearrage);

			switch (orientation) {
			case TOP_TO_BOTTOM:
				// RT_CONNECTOR draws two segments at a right angle: down from an anchor on the
				// head's bottom edge, inset by topXPos, to the child's left-middle y, then across
				// to it.
				if (cType == CConnector.RT_CONNECTOR) {
					connect.x = head.getLeft() + topXPos;
					connect.y = head.getTop() + head.getHeight();
					from = node.getActualMidPtOnLeft();
					connector.addLineSegment(connect.x, connect.y, connect.x, from.y);
					connector.addLineSegment(connect.x, from.y, from.x, from.y);
				} else if (cType == CConnector.ST_CONNECTOR) {
					distanceFactor = parentToChildSpacing;
					connect.x = head.getLeft() + topXPos;
					connect.y = head.getTop() + head.getHeight();
					from = node.getActualMidPtOnLeft();
					connector.addLineSegment(connect.x, connect.y, connect.x, from.y - distanceFactor);
					connector.addLineSegment(connect.x, from.y - distanceFactor, connect.x + distanceFactor, from.y);
					connector.addLineSegment(connect.x + distanceFactor, from.y, from.x, from.y);
				}
				break;

			// The anchor is on the head's top edge, and the cut corner starts below the child's y
			// because children lie above the head.
			case BOTTOM_TO_TOP:
				if (cType == CConnector.RT_CONNECTOR) {
					connect.x = head.getLeft() + topXPos;
					connect.y = head.getTop();
					from = node.getActualMidPtOnLeft();
					connector.addLineSegment(connect.x, connect.y, connect.x, from.y);
					connector.addLineSegment(connect.x, from.y, from.x, from.y);
				} else if (cType == CConnector.ST_CONNECTOR) {
					distanceFactor = parentToChildSpacing;
					connect.x = head.getLeft() + topXPos;
					connect.y = head.getTop();
					from = node.getActualMidPtOnLeft();
					connector.addLineSegment(connect.x, connect.y, connect.x, from.y + distanceFactor);
					connector.addLineSegment(connect.x, from.y + distanceFactor, connect.x + distanceFactor, from.y);
					connector.addLineSegment(connect.x + distanceFactor, from.y, from.x, from.y);
				}
				break;

			// Horizontal orientations anchor topYPos below the head's top, here on its left edge,
			// and run across and then down to the child's top-middle.
			case RIGHT_TO_LEFT:
				if (cType == CConnector.RT_CONNECTOR) {
					connect.x = head.getLeft();
					connect.y = head.getTop() + topYPos;
					from = node.getActualMidPtOnTop();
					connector.addLineSegment(connect.x, connect.y, from.x, connect.y);
					connector.addLineSegment(from.x, connect.y, from.x, from.y);
				} else if (cType == CConnector.ST_CONNECTOR) {
					distanceFactor = parentToChildSpacing;
					connect.x = head.getLeft();
					connect.y = head.getTop() + topYPos;
					from = node.getActualMidPtOnTop();
					connector.addLineSegment(connect.x, connect.y, from.x + distanceFactor, connect.y);
					connector.addLineSegment(from.x + distanceFactor, connect.y, from.x, connect.y + distanceFactor);
					connector.addLineSegment(from.x, connect.y + distanceFactor, from.x, from.y);
				}
				break;

			// Anchors on the head's right edge. The cut corner ends parentToChildSpacing left of
			// the child's x.
			case LEFT_TO_RIGHT:
				if (cType == CConnector.RT_CONNECTOR) {
					connect.x = head.getLeft() + head.getWidth();
					connect.y = head.getTop() + topYPos;
					from = node.getActualMidPtOnTop();
					connector.addLineSegment(connect.x, connect.y, from.x, connect.y);
					connector.addLineSegment(from.x, connect.y, from.x, from.y);
				} else if (cType == CConnector.ST_CONNECTOR) {
					distanceFactor = parentToChildSpacing;
					connect.x = head.getLeft() + head.getWidth();
					connect.y = head.getTop() + topYPos;
					from = node.getActualMidPtOnTop();
					connector.addLineSegment(connect.x, connect.y, from.x - distanceFactor, connect.y);
					connector.addLineSegment(from.x - distanceFactor, connect.y, from.x, connect.y + distanceFactor);
					connector.addLineSegment(from.x, connect.y + distanceFactor, from.x, from.y);
				}
				break;
			}
			node = head.getNextSubordinate();
		}
	}

	/**
	 * With rearrage set, recursion covers subordinates only, not staff nodes, and runs even when
	 * the head has no staff connector. Staff lines are always the two-segment right angle,
	 * whatever the connector type.
	 */
	@Override
	public void arrangeStaffConnectors(boolean rearrage) {
		int nIndex = -1;
		Point connect = new Point(0, 0);
		Point from = new Point(0, 0);
		int parentToChildSpacing = head.getParentToChildSpacing();
		int topXPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());
		int topYPos = (int) (CONNECTOR_START_POINT * head.getScaleFactor());

		if (rearrage) {
			COrgNode node = head.getFirstSubordinate();
			while (node != null) {
				node.arrangeStaffConnectors(rearrage);
				node = head.getNextSubordinate();
			}
		}

		COrgNode node = head.getFirstStaff();
		CConnector connector = head.getStaffConnectors();
		if (connector == null)
			return;
		int cType = connector.getConnectorType();
		connector.removeAllLines();
		// Uses the same anchors per orientation as the subordinate connectors.
		while (node != null) {
			switch (orientation) {
			case TOP_TO_BOTTOM:
				connect.x = head.getLeft() + topXPos;
				connect.y = head.getTop() + head.getHeight();
				from = node.getActualMidPtOnLeft();
				connector.addLineSegment(connect.x, connect.y, connect.x, from.y);
				connector.addLineSegment(connect.x, from.y, from.x, from.y);
				break;
			case BOTTOM_TO_TOP:
				connect.x = head.getLeft() + topXPos;
				connect.y = head.getTop();
				from = node.getActualMidPtOnLeft();
				connector.addLineSegment(connect.x, connect.y, connect.x, from.y);
				connector.addLineSegment(connect.x, from.y, from.x, from.y);
				break;
			case RIGHT_TO_LEFT:
				connect.x = head.getLeft();
				connect.y = head.getTop() + topYPos;
				from = node.getActualMidPtOnTop();
				connector.addLineSegment(connect.x, connect.y, from.x, connect.y);
				connector.addLineSegment(from.x, connect.y, from.x, from.y);
				break;
			case LEFT_TO_RIGHT:
				connect.x = head.getLeft() + head.getWidth();
				connect.y = head.getTop() + topYPos;
				from = node.getActualMidPtOnTop();
				connector.addLineSegment(connect.x, connect.y, from.x, connect.y);
				connector.addLineSegment(from.x, connect.y, from.x, from.y);
				break;
			}
			node = head.getNextStaff();
		}
	}

	/**
	 * Identifies this arrangement by the RIGHTBOTTOM_ARRANGE constant.
	 */
	public int getArrangementType() {
		return RIGHTBOTTOM_ARRANGE;
	}

	/**
	 * Does nothing because staff positions are already set inside arrangeSubordinates.
	 */
	@Override
	public void arrangeStaff() {
	}
}
