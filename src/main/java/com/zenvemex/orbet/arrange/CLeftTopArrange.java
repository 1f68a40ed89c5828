/*
 * Lays out a head node's staff and subordinate children as one column or row on one side of the
 * head, and draws the connector lines that link the head to them, for four orientations.
 * arrangeSubordinates calls Arrange on every child first, so each child's virtual size is ready.
 * It then sums those sizes and writes three things: the head's virtual size, the head's in-vector
 * offset inside that box, and each child's offset from its parent. The two connector methods
 * rebuild line segments from a trunk point inset from the head's edge to each child's actual
 * mid-point. All methods work on the head and orientation fields inherited from CArrange.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;

import java.awt.Point;

/**
 * This class use the LeftTopArrange algorithm to arrange subordinate nodes
 *
 *
 */
public class CLeftTopArrange extends CArrange {
    /**
     * Unscaled inset of the connector trunk from the head's edge, also used as the extra staff
     * offset. It is multiplied by the head's scale factor and truncated by the int cast, so a
     * scale of 1.25 gives 12.
     */
    private final static int CONNECTOR_START_POINT = 10;

    /**
     * The constructor
     */
    public CLeftTopArrange() {
        super();
    }

    /**
     * Determines the arrangement of staff nodes
     *
     * @Override
     */
    public void arrangeStaff(){

    }

    /**
     * Determines the arrangement of subordinate nodes
     *
     * @Override
     */
    public void arrangeSubordinates() {
        // The stacking axis sums each child's size plus its gap. The cross axis keeps the largest
        // child extent.
        int subordinateHeight = 0;
        int adjustedHeight = 0;
        int subordinateWidth = 0;
        int adjustedWidth = 0;
        int parentToChildSpacing = head.getParentToChildSpacing();
        int childToChildSpacing = head.getChildToChildSpacing();
        int parentToVinSpacing = (int)(CONNECTOR_START_POINT * head.getScaleFactor());
        int staffNodeOffset = (int)(CONNECTOR_START_POINT * head.getScaleFactor());
        COrgNode subordinate;
        // A leaf's virtual box is just its own box, with no in-vector shift and no offset from its
        // parent.
        if (!head.hasSubordinate() && !head.hasStaff()) {
            head.setVHeight(head.getHeight());
            head.setVWidth(head.getWidth());
            head.setInVNode(new Point(0, 0));
            head.setFromParent(new Point(0, 0));
            return;
        }
        // Arrange staff nodes
        for (subordinate = head.getFirstStaff(); subordinate != null;
                subordinate = head.getNextStaff()) {
            // Arrange must run before the child's VHeight and VWidth are read, because those hold
            // the child's whole laid-out subtree.
            subordinate.Arrange();
            if (orientation == TOP_TO_BOTTOM || orientation == BOTTOM_TO_TOP) {
                // For the vertical orientations nodes stack along y, so heights add up with spacing
                // and width keeps a maximum. The else branch swaps the two axes.
                subordinateHeight += subordinate.getVHeight() + parentToChildSpacing + staffNodeOffset;
                // Staff nodes sit childToChildSpacing plus staffNodeOffset further from the trunk
                // than subordinates do, so that amount counts toward the widest extent.
                if (subordinate.getVWidth() + staffNodeOffset + childToChildSpacing > subordinateWidth) {
                    subordinateWidth = subordinate.getVWidth() + staffNodeOffset + childToChildSpacing;
                }
            } else {
                subordinateWidth += subordinate.getVWidth() + parentToChildSpacing + staffNodeOffset;
                if (subordinate.getVHeight() + staffNodeOffset + childToChildSpacing > subordinateHeight) {
                    subordinateHeight = subordinate.getVHeight() + staffNodeOffset + childToChildSpacing;
                }

            }
        }


        // Arrange all subordinate nodes
        for (subordinate = head.getFirstSubordinate(); subordinate != null;
             subordinate = head.getNextSubordinate()) {
            // Subordinates follow the staff on the same stacking axis, so both loops add into the
            // same running totals.
            subordinate.Arrange();
            if (orientation == TOP_TO_BOTTOM || orientation == BOTTOM_TO_TOP) {
                subordinateHeight += subordinate.getVHeight() + childToChildSpacing;
                if (subordinate.getVWidth() > subordinateWidth) {
                    subordinateWidth = subordinate.getVWidth();
                }
            } else {
                subordinateWidth += subordinate.getVWidth() + childToChildSpacing;
                if (subordinate.getVHeight() > subordinateHeight) {
                    subordinateHeight = subordinate.getVHeight();
                }
            }
        }
        // With any other orientation, the children are arranged but the head's
        // virtual size and offsets are left as they were.
        switch (orientation) {
            case TOP_TO_BOTTOM:
                // Note: format vertical
                adjustedHeight = subordinateHeight - (head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset);
                // Note: this deals with case where the subordinate width is larger
                if (head.getWidth() - parentToVinSpacing - parentToChildSpacing <=
                        subordinateWidth) {
                    // The children's column is wider than the room left of the trunk, so the head
                    // is pushed right. For example, with head width 100, trunk inset 10,
                    // parentToChildSpacing 20 and a column 80 wide, the in-vector x is 10 and the
                    // virtual width is 110.
                    adjustedWidth = subordinateWidth;
                    head.setInVNode(new Point(subordinateWidth + parentToChildSpacing + parentToVinSpacing -
                                              head.getWidth(),0));
                    head.setVWidth(subordinateWidth + parentToChildSpacing + parentToVinSpacing);
                } else {
                    // With the same numbers and a column 50 wide, 70 is at least 50, so the head
                    // stays at the origin and the children align to 70.
                    adjustedWidth = head.getWidth() - parentToVinSpacing - parentToChildSpacing;
                    head.setInVNode(new Point(0, 0));
                    head.setVWidth(head.getWidth());
                }
                head.setRelativeLocation(new Point(0,0));

                // Starts with staff nodes and then child nodes
                int y = head.getHeight() + parentToChildSpacing + (head.hasStaff() ? staffNodeOffset : 0);
                Point inningVector = head.getInVNode();
                // Place staff nodes, then subordinate nodes
                for (subordinate = head.getFirstStaff(); subordinate != null;
                     subordinate = head.getNextStaff()) {
                    // Children are stored relative to the head rather than to the virtual box, so
                    // the in-vector is subtracted. Staff are shifted left by their extra offset.
                    subordinate.setFromParent(new Point(adjustedWidth - subordinate.getVWidth() - childToChildSpacing - staffNodeOffset - inningVector.x, y - inningVector.y));
                    y += subordinate.getVHeight() + parentToChildSpacing + staffNodeOffset;
                }
                for (subordinate = head.getFirstSubordinate(); subordinate != null;
                     subordinate = head.getNextSubordinate()) {
                    // Every subordinate's right edge lands at adjustedWidth, which is
                    // parentToChildSpacing left of the trunk. A child 50 wide gets x = 70 - 50 - 0
                    // = 20 in the narrow example.
                    subordinate.setFromParent(new Point(adjustedWidth - subordinate.getVWidth() - inningVector.x, y - inningVector.y));
                    y += subordinate.getVHeight() + childToChildSpacing;
                }
                // Note: remove the space counted after the last node
                int conn = head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset;
                // With head height 40, a gap of 20 and one child 30 high, y ends at 40 + 20 + 30 +
                // 15 = 105, and the virtual height becomes 90.
                head.setVHeight(y - conn);

                break;
            case BOTTOM_TO_TOP:
                // Adjust height for bottom gap
                adjustedHeight = subordinateHeight - (head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset);
                // Build Subordinate Layout
                int child_height = 0;
                // The first pass stacks from the last subordinate upward, starting at 0. Only y is
                // meaningful until the in-vector is known.
                for (subordinate = head.getLastSubordinate(); subordinate != null;
                subordinate = head.getPreviousSubordinate()) {
                    subordinate.setFromParent(new Point(0, child_height));
                    child_height += subordinate.getVHeight() + childToChildSpacing;
                }
                // Build Staff Layout
                int staff_height = child_height - (head.hasSubordinate() ? childToChildSpacing : 0) +
                        ((head.hasStaff() && head.hasSubordinate()) ? (parentToChildSpacing + staffNodeOffset) : 0);
                for (subordinate = head.getLastStaff(); subordinate != null;
                     subordinate = head.getPreviousStaff()) {
                    subordinate.setFromParent(new Point(0, staff_height));
                    staff_height += subordinate.getVHeight() + parentToChildSpacing + staffNodeOffset;
                }

                int total_height = staff_height;
                // If there is staff, the last staff step already added a gap, so only a staff-less
                // head needs parentToChildSpacing here before the head. One child 30 high with a
                // gap of 15 gives 45 - 15 + 20 = 50.
                total_height += head.hasStaff() ? 0 : parentToChildSpacing; // Bottom Line
                // Note: this deals with case where the subordinate width is larger
                if (head.getWidth() - parentToVinSpacing - parentToChildSpacing <=
                        subordinateWidth) {
                    adjustedWidth = subordinateWidth;
                    // The head sits below all children, so the in-vector y is the children's total
                    // height.
                    head.setInVNode(new Point(subordinateWidth + parentToChildSpacing + parentToVinSpacing -
                                              head.getWidth(),total_height));
                    head.setVWidth(subordinateWidth + parentToChildSpacing + parentToVinSpacing);
                } else {
                    adjustedWidth = head.getWidth() - parentToVinSpacing - parentToChildSpacing;
                    head.setInVNode(new Point(0, total_height));
                    head.setVWidth(head.getWidth());
                }
                total_height += head.getHeight(); // for top
                head.setVHeight(total_height); // save total height

                head.setRelativeLocation(new Point(0,0));
                Point staffInningVector = head.getInVNode();

                // The second pass turns the first-pass y into an offset relative to the head. In
                // the example, 0 - 50 = -50 puts the child 20 above the head's top. The same
                // right-edge alignment as top-to-bottom is applied.
                for (subordinate = head.getLastSubordinate(); subordinate != null;
                subordinate = head.getPreviousSubordinate()) {
                    Point old_off = subordinate.getFromParent();
                    subordinate.setFromParent(new Point(adjustedWidth - subordinate.getVWidth() - staffInningVector.x, old_off.y - staffInningVector.y));
                }

                for (subordinate = head.getLastStaff(); subordinate != null;
                     subordinate = head.getPreviousStaff()) {
                    Point old_off = subordinate.getFromParent();
                    // Staff get the same alignment shifted left by the extra staff offset.
                    subordinate.setFromParent(new Point(adjustedWidth - subordinate.getVWidth() - childToChildSpacing - staffNodeOffset - staffInningVector.x, old_off.y - staffInningVector.y));
                }

                break;
            case RIGHT_TO_LEFT:
                // Note Format: Horizontal
                adjustedWidth = subordinateWidth - (head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset);
                // Adjust the total width of subordinate nodes
                child_height = 0;
                for (subordinate = head.getLastSubordinate(); subordinate != null;
                subordinate = head.getPreviousSubordinate()) {
                    subordinate.setFromParent(new Point(child_height, 0));
                    child_height += subordinate.getVWidth() + childToChildSpacing;
                }
                staff_height = child_height - (head.hasSubordinate() ? childToChildSpacing : 0) +
                        (head.hasStaff() && head.hasSubordinate() ? parentToChildSpacing + staffNodeOffset : 0);
                for (subordinate = head.getLastStaff(); subordinate != null;
                     subordinate = head.getPreviousStaff()) {
                    subordinate.setFromParent(new Point(staff_height, 0));
                    staff_height += subordinate.getVWidth() + parentToChildSpacing + staffNodeOffset;
                }
                total_height = staff_height;
                total_height += head.hasStaff() ? 0 : parentToChildSpacing; // Right line
                // This is the same fit test as the vertical cases, on heights. If the children are
                // taller, the head is pushed down so its trunk stays parentToChildSpacing below
                // their bottom edges.
                if (head.getHeight() - (parentToVinSpacing) - parentToChildSpacing <= subordinateHeight) {
                    adjustedHeight = subordinateHeight;
                    head.setInVNode(new Point(total_height, subordinateHeight + parentToChildSpacing + parentToVinSpacing - head.getHeight()));
                    head.setVHeight(subordinateHeight + parentToChildSpacing + parentToVinSpacing);
                } else {
                    adjustedHeight = head.getHeight() - (parentToVinSpacing) - parentToChildSpacing;
                    head.setInVNode(new Point(total_height, 0));
                    head.setVHeight(head.getHeight());
                }
                total_height += head.getWidth(); // For Right
                head.setVWidth(total_height); //Save total width
                head.setRelativeLocation(new Point(0,0));
                Point horizontalInningVector = head.getInVNode();
                for (subordinate = head.getLastSubordinate(); subordinate != null;
                subordinate = head.getPreviousSubordinate()) {
                Point old_off = subordinate.getFromParent();
                // Children are bottom-aligned at adjustedHeight, and x becomes relative to the
                // head, which sits at the right end of the box.
                subordinate.setFromParent(new Point(old_off.x - horizontalInningVector.x, adjustedHeight - subordinate.getVHeight() - horizontalInningVector.y));
                }
                for (subordinate = head.getLastStaff(); subordinate != null;
                     subordinate = head.getPreviousStaff()) {
                    Point old_off = subordinate.getFromParent();
                    // Staff bottoms are raised by childToChildSpacing plus staffNodeOffset above
                    // the subordinate bottoms.
                    subordinate.setFromParent(new Point(old_off.x - horizontalInningVector.x, adjustedHeight - subordinate.getVHeight() - childToChildSpacing - staffNodeOffset - horizontalInningVector.y));
                }




                break;
            case LEFT_TO_RIGHT:
                // Note Format: Horizontal
                adjustedWidth = subordinateWidth - (head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset);
                // This mirrors top-to-bottom along x, with the children placed to the right of the
                // head and bottom-aligned above the trunk.
                if (head.getHeight() - parentToVinSpacing - parentToChildSpacing <=
                        subordinateHeight) {
                    adjustedHeight = subordinateHeight;
                    head.setInVNode(new Point(0,subordinateHeight + parentToChildSpacing + parentToVinSpacing -
                                              head.getHeight()));
                    head.setVHeight(subordinateHeight + parentToChildSpacing + parentToVinSpacing);
                } else {
                    adjustedHeight = head.getHeight() - parentToVinSpacing - parentToChildSpacing;
                    head.setInVNode(new Point(0, 0));
                    head.setVHeight(head.getHeight());
                }
                head.setRelativeLocation(new Point(0,0));

                // Starts with staff nodes and then child nodes
                int x = head.getWidth() + parentToChildSpacing + (head.hasStaff() ? staffNodeOffset : 0);
                Point rightInningVector = head.getInVNode();
                for (subordinate = head.getFirstStaff(); subordinate != null;
                     subordinate = head.getNextStaff()) {
                    // The staff run starts after the head's width, the gap and the staff offset.
                    // Each staff node advances x by its width plus both gaps.
                    subordinate.setFromParent(new Point(x - rightInningVector.x, adjustedHeight - subordinate.getVHeight() - childToChildSpacing - staffNodeOffset - rightInningVector.y));
                    x += subordinate.getVWidth() + parentToChildSpacing + staffNodeOffset;
                }
                for (subordinate = head.getFirstSubordinate(); subordinate != null;
                     subordinate = head.getNextSubordinate()) {
                    subordinate.setFromParent(new Point(x - rightInningVector.x, adjustedHeight - subordinate.getVHeight() - rightInningVector.y));
                    x += subordinate.getVWidth() + childToChildSpacing;
                }
                // Note: remove the space counted after the last node
                conn = head.hasSubordinate() ? childToChildSpacing : parentToChildSpacing + staffNodeOffset;
                // The trailing gap after the last node is removed, matching the vertical case.
                head.setVWidth(x - conn);
                break;
        }
    }

    /**
     * Determines the arrangement of subordinate connectors
     *
     * @param recursive boolean value to indicate recursion is implemented
     * @Override
     */
    public void arrangeSubordinateConnectors(boolean recursive) {
        // The trunk point is recomputed for each child from the head's actual position, so the
        // same corner is used for every line.
        Point corner = new Point(0, 0);
        int dx=-1;
        int horizontalSpacing = head.getParentToChildSpacing();
        int verticalSpacing = head.getChildToChildSpacing();
        int parentToVinSpacing = (int)(CONNECTOR_START_POINT * head.getScaleFactor());


        COrgNode subordinate = head.getFirstSubordinate();
        CConnector connector = head.getSubordinateConnectors();
        // A head with no subordinate connector returns here, before the loop, so recursion into
        // its children is skipped as well.
        if (connector == null) {
            return;
        }

        int cType = connector.getConnectorType();
        // Lines from any earlier call are cleared before the segments are rebuilt.
        connector.removeAllLines();
        for (; subordinate != null; subordinate = head.getNextSubordinate()) {
            // With recursive set, each child's own connectors are rebuilt before the line to that
            // child is drawn.
            if (recursive) {
                subordinate.arrangeSubordinateConnectors(recursive);
            }
            Point mid;
            switch (orientation) {
                case TOP_TO_BOTTOM:
                    // A right-angle connector runs down the trunk to the child's mid-point height,
                    // then across to it. Connector types other than the two tested here get no
                    // segments.
                    if (cType == CConnector.RT_CONNECTOR) {
                        corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                        corner.y = head.getTop() + head.getHeight();
                        mid = subordinate.getActualMidPtOnLeft();
                        connector.addLineSegment(corner.x, corner.y, corner.x, mid.y);
                        connector.addLineSegment(corner.x, mid.y, mid.x, mid.y);
                    } else if (cType == CConnector.ST_CONNECTOR) {
                        corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                        corner.y = head.getTop() + head.getHeight();
                        mid = subordinate.getActualMidPtOnRight();
                        // The slanted form stops horizontalSpacing short, cuts diagonally by
                        // horizontalSpacing in both x and y, then runs horizontally to the child's
                        // right mid-point.
                        connector.addLineSegment(corner.x, corner.y, corner.x, mid.y - horizontalSpacing);
                        connector.addLineSegment(corner.x, mid.y - horizontalSpacing, corner.x - horizontalSpacing, mid.y);
                        connector.addLineSegment(corner.x - horizontalSpacing, mid.y, mid.x, mid.y);
                    }
                    break;
                case BOTTOM_TO_TOP:
                    if (cType == CConnector.RT_CONNECTOR) {
                        corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                        // Children lie above the head here, so the trunk starts on the head's top
                        // edge.
                        corner.y = head.getTop();
                        mid = subordinate.getActualMidPtOnLeft();
                        connector.addLineSegment(corner.x, corner.y, corner.x, mid.y);
                        connector.addLineSegment(corner.x, mid.y, mid.x, mid.y);
                    } else if (cType == CConnector.ST_CONNECTOR) {
                        corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                        corner.y = head.getTop();
                        mid = subordinate.getActualMidPtOnRight();
                        // The diagonal comes from below the child's mid-point because the trunk
                        // rises toward it.
                        connector.addLineSegment(corner.x, corner.y, corner.x, mid.y + horizontalSpacing);
                        connector.addLineSegment(corner.x, mid.y + horizontalSpacing,corner.x - horizontalSpacing, mid.y);
                        connector.addLineSegment(corner.x - horizontalSpacing, mid.y, mid.x, mid.y);
                    }
                    break;
                // Horizontal layouts start the trunk on the head's side edge, inset upward from
                // the bottom. It runs across to the child's mid-point x and then straight to the
                // child.
                case RIGHT_TO_LEFT:
                    if (cType == CConnector.RT_CONNECTOR) {
                        corner.x = head.getLeft();
                        corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                        mid = subordinate.getActualMidPtOnTop();
                        connector.addLineSegment(corner.x, corner.y, mid.x, corner.y);
                        connector.addLineSegment(mid.x, corner.y, mid.x, mid.y);
                    } else if (cType == CConnector.ST_CONNECTOR){
                        corner.x = head.getLeft();
                        corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                        mid = subordinate.getActualMidPtOnBottom();
                        // The diagonal starts horizontalSpacing to the right of the child's centre
                        // because the trunk approaches from the right, then it drops to the
                        // child's bottom mid-point.
                        connector.addLineSegment(corner.x, corner.y, mid.x + horizontalSpacing, corner.y);
                        connector.addLineSegment(mid.x + horizontalSpacing, corner.y, mid.x, corner.y - horizontalSpacing);
                        connector.addLineSegment(mid.x, corner.y - horizontalSpacing, mid.x, mid.y);
                    }

                    break;
                case LEFT_TO_RIGHT:
                    if (cType == CConnector.RT_CONNECTOR) {
                        // Children lie to the right, so the trunk leaves the head's right edge.
                        corner.x = head.getLeft() + head.getWidth();
                        corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                        mid = subordinate.getActualMidPtOnTop();
                        connector.addLineSegment(corner.x, corner.y, mid.x, corner.y);
                        connector.addLineSegment(mid.x, corner.y, mid.x, mid.y);
                    } else if (cType == CConnector.ST_CONNECTOR) {
                        corner.x = head.getLeft() + head.getWidth();
                        corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                        mid = subordinate.getActualMidPtOnBottom();
                        // Mirror of the right-to-left slant, approaching from the left.
                        connector.addLineSegment(corner.x, corner.y, mid.x - horizontalSpacing, corner.y);
                        connector.addLineSegment(mid.x - horizontalSpacing, corner.y, mid.x, corner.y - horizontalSpacing);
                        connector.addLineSegment(mid.x, corner.y - horizontalSpacing, mid.x, mid.y);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Determines the arrangement of staff connectors
     *
     * @param recursive boolean value to indicate recursion is implemented
     * @Override
     */
    public void arrangeStaffConnectors(boolean recursive) {
        Point corner = new Point(0, 0);
        int horizontalSpacing = head.getParentToChildSpacing();
        int parentToVinSpacing = (int)(CONNECTOR_START_POINT * head.getScaleFactor());
        COrgNode subordinate;
        // Recursion here runs through subordinates only, never through staff nodes. Unlike the
        // subordinate method, it happens before the null connector check.
        if (recursive) {
            for (subordinate = head.getFirstSubordinate(); subordinate != null; subordinate = head.getNextSubordinate()) {
                subordinate.arrangeStaffConnectors(recursive);
            }
        }
        subordinate = head.getFirstStaff();
        CConnector connector = head.getStaffConnectors();
        // Without a staff connector, the recursive pass above still runs, but no staff lines are
        // drawn for this head.
        if (connector == null)
        {return;}
        connector.removeAllLines();
        for (; subordinate != null; subordinate = head.getNextStaff()) {
            Point mid;
            // Staff lines always use the two-segment right-angle form, whatever the connector's
            // type. They reuse the same trunk points as the subordinate right-angle lines.
            switch (orientation) {
                case TOP_TO_BOTTOM:
                    corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                    corner.y = head.getTop() + head.getHeight();
                    mid = subordinate.getActualMidPtOnLeft();
                    connector.addLineSegment(corner.x, corner.y, corner.x, mid.y);
                    connector.addLineSegment(corner.x, mid.y, mid.x, mid.y);
                    break;
                case BOTTOM_TO_TOP:
                    corner.x = head.getLeft() + head.getWidth() - parentToVinSpacing;
                    corner.y = head.getTop();
                    mid = subordinate.getActualMidPtOnLeft();
                    connector.addLineSegment(corner.x, corner.y, corner.x, mid.y);
                    connector.addLineSegment(corner.x, mid.y, mid.x, mid.y);
                    break;
                case RIGHT_TO_LEFT:
                    corner.x = head.getLeft();
                    corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                    mid = subordinate.getActualMidPtOnTop();
                    connector.addLineSegment(corner.x, corner.y, mid.x, corner.y);
                    connector.addLineSegment(mid.x, corner.y, mid.x, mid.y);
                    break;
                case LEFT_TO_RIGHT:
                    corner.x = head.getLeft() + head.getWidth();
                    corner.y = head.getTop() + head.getHeight() - parentToVinSpacing;
                    mid = subordinate.getActualMidPtOnTop();
                    connector.addLineSegment(corner.x, corner.y, mid.x, corner.y);
                    connector.addLineSegment(mid.x, corner.y, mid.x, mid.y);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the arrangement type
     *
     * @Override
     */
    public int getArrangementType() {
        // Reports this strategy with the LEFTTOP_ARRANGE constant, which is reached here
        // unqualified.
        return LEFTTOP_ARRANGE;
    }
}
