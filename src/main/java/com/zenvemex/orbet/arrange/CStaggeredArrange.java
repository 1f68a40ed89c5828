/*
 * Lays out a head node's subordinates in two staggered rows for one of four orientations, then
 * builds the connector lines from the head to them. arrangeSubordinates first calls Arrange on
 * every subordinate in list order. Odd list positions go to row 1, next to the head, and even
 * positions go to row 2, one row further out, with each row-2 node's midpoint set between
 * neighbouring row-1 nodes. It then chooses where the head sits along the row span, sets the
 * head's V size and in-V node, and rewrites each subordinate's from-parent offset relative to that
 * node. Both methods walk the subordinates through the head's argument-free
 * first/next/last/previous calls, so the head keeps the walk position and each pass restarts with
 * getFirstSubordinate or getLastSubordinate. arrangeSubordinateConnectors draws three segments per
 * subordinate between actual midpoints, as an elbow or with a slanted middle piece depending on
 * connector type.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;

import java.awt.Point;

/**
 *  This class will determine the arrangement and size of a node's subordinate
 *  structure.
 */

public class CStaggeredArrange extends CArrange
{
    /**
     * Nothing to set up here; head and orientation, used by both methods, are not declared in this
     * class and come through CArrange.
     */
    public CStaggeredArrange()
    {
    }

/**
 *  Returns the identifier of this arrangement type.
 */

    public int getArrangementType() { return(STAGGERED_ARRANGE); }


/**
 *  Arranges the subordinate structure. Subordinates alternate between two
 *  staggered rows (or columns).
 */

    public void arrangeSubordinates()
        {
            // K0 and K1 hold the cross-axis line of row 1 and row 2. pos1 and K2 are the running
            // start positions for the next node of row 1 and row 2 along the rows. span is the
            // total length of both rows, and shift is how far the subordinates move along the rows
            // to line up with the head. In the bottom-to-top and right-to-left cases K2 is later
            // reused for the head's in-V coordinate.
            int			span, pos1, shift, K0, K1, K2;
            int			distF, distN, parentHeight,
                                arrang1, arrang2;
            COrgNode	p1, p2, p3;
            Point		pntA, pntB, pntX, pntY, pntZ;

            // Both row extents start at zero, so with a single subordinate arrang2 stays 0 and row
            // 2 adds nothing to the V size.
            arrang1 = arrang2 = 0;
            // distF sets the gap between rows. parentHeight, twice distF, is the gap between the
            // head's S extent and row 1. distN is applied twice between neighbours in a row, so
            // stagger slots sit 2*distN beyond a node's size.
            distF = head.getParentToChildSpacing();
            distN = head.getChildToChildSpacing();
            parentHeight = distF * 2;

            // Without subordinates the final else branch makes the V size equal the S size, and no
            // offsets are touched.
            if (head.hasSubordinate())
            {
                // Each pass of the loop below consumes up to two subordinates, one for each row,
                // so list order decides which row a node lands in.
                p1 = head.getFirstSubordinate();

                // arrang1 holds the largest extent of the first row,
                // arrang2 that of the second row.
                while (p1 != null)
                {
                    // Each subordinate is arranged before its size is read, so its V width and
                    // height already include its own subtree. The placement passes below use these
                    // sizes and midpoints and do not call Arrange again.
                    p1.Arrange();
                    // The vertical orientations stack the rows vertically, so a row's extent is its
                    // tallest node. The horizontal ones stack them horizontally and use the
                    // widest node.
                    if ((orientation == TOP_TO_BOTTOM)
                                    || (orientation == BOTTOM_TO_TOP))
                    {
                        if (p1.getVHeight() > arrang1)
                        {
                            arrang1 = p1.getVHeight();
                        }
                    }
                    else
                    {
                        if (p1.getVWidth() > arrang1)
                        {
                            arrang1 = p1.getVWidth();
                        }
                    }
                    p1 = head.getNextSubordinate();
                    // Stopping here after a row-1 node means an odd number of subordinates leaves
                    // the last one in row 1.
                    if (p1 == null)
                    {
                        break;
                    }
                    p1.Arrange();
                    if ((orientation == TOP_TO_BOTTOM)
                                    || (orientation == BOTTOM_TO_TOP))
                    {
                        if (p1.getVHeight() > arrang2)
                        {
                            arrang2 = p1.getVHeight();
                        }
                    }
                    else
                    {
                        if (p1.getVWidth() > arrang2)
                        {
                            arrang2 = p1.getVWidth();
                        }
                    }
                    // The next row-1 candidate; the while test ends the loop when an even count
                    // runs out.
                    p1 = head.getNextSubordinate();
                }

                // shift stays zero unless the head's midpoint lies further along the rows than the
                // point it is lined up with.
                pos1 = span = shift = 0;					// Initialize variables.
                K0 = K1 = K2 = 0;

                // Only the four orientation constants have cases. Any other value leaves the
                // head's V size and the subordinates' offsets unset by this call, though the
                // subordinates have still been arranged.
                switch (orientation)
                {
                    case TOP_TO_BOTTOM:						// Subordinates below the head.
                        // Row 1 starts below the head's S height plus the 2*distF gap, and K1 puts
                        // row 2 distF below the tallest row-1 node. Example: SHeight 40, distF 15
                        // and arrang1 60 give K0 = 70 and K1 = 145.
                        K0 = head.getSHeight() + parentHeight;
                        K1 = K0 + arrang1 + distF;
                        p1 = head.getFirstSubordinate();
                        // This is a provisional spot for the first node; the branch below may move
                        // it right once the second node's midpoint is known.
                        p1.setFromParent(new Point(0, K0));
                        p2 = head.getNextSubordinate();
                        if (p2 != null)
                        {
                            pntX = p1.getMidPtOnTop();
                            pntY = p2.getMidPtOnTop();
                            // If the second node's top midpoint, less distN, lies past the first
                            // node's full width, the second node stays at x 0 and the first slides
                            // right so its right edge ends distN before that midpoint. Otherwise
                            // the first stays at 0 and the second slides right. Either way the
                            // second node's midpoint ends up exactly distN past the first node's
                            // right edge.
                            if ((pntY.x - distN) > p1.getVWidth())
                            {
                                p2.setFromParent(new Point(0, K1));
                                p1.setFromParent(new Point(pntY.x - distN
                                        - p1.getVWidth(), K0));
                                // pos1, the start of the next row-1 node, is set distN past the
                                // second node's midpoint. K2, the earliest start for the next
                                // row-2 node, is 2*distN past the second node's right edge, which
                                // here is its width because it sits at 0.
                                pos1 = pntY.x + distN;
                                K2 = p2.getVWidth() + (2 * distN);
                            }
                            else
                            {
                                // Example: distN 10, first width 100, second width 60 with top
                                // midpoint 30. Since 30 - 10 is not over 100, the second goes to x
                                // 80 with its midpoint at 110, pos1 becomes 120, and K2 = 100 + 10
                                // - 30 + 60 + 20 = 160, which is 80 + 60 + 20.
                                pntZ = new Point((p1.getVWidth() + distN - pntY.x),
                                        K1);
                                p2.setFromParent(pntZ);
                                pos1 = p1.getVWidth() + (2 * distN);
                                K2 = p1.getVWidth() + distN - pntY.x
                                        + p2.getVWidth() + (2 * distN);
                            }
                            // Moves on to the third subordinate, which belongs to row 1 and is
                            // placed first in the loop.
                            p2 = head.getNextSubordinate();
                        }

                        // Each pass places one row-1 node at pos1 and then at most one row-2 node,
                        // keeping the same alternation as the sizing loop.
                        while (p2 != null)
                        {
                            pntX = new Point(pos1, K0);
                            p2.setFromParent(pntX);
                            // pos1 now lies 2*distN past this node's right edge, so pos1 - distN
                            // is the point distN past that edge.
                            pos1 += (p2.getVWidth() + (2 * distN));
                            p2 = head.getNextSubordinate();
                            if (p2 == null)
                            {
                                break;
                            }
                            pntX = p2.getMidPtOnTop();
                            // A row-2 node normally starts at K2, its slot after the previous
                            // row-2 node. If that would leave its midpoint short of pos1 - distN,
                            // the else branch moves it right so the midpoint lands exactly distN
                            // past the row-1 node just placed.
                            if ((K2 + pntX.x) >= (pos1 - distN))
                            {
                                pntY = new Point(K2, K1);
                                p2.setFromParent(pntY);
                                // When the row-2 node keeps its K2 slot, the next row-1 node is
                                // pushed to distN past this node's midpoint, and K2 advances by
                                // this node's width plus 2*distN.
                                pos1 = K2 + pntX.x + distN;
                                K2 += (p2.getVWidth() + (2 * distN));
                            }
                            else
                            {
                                // Continuing the example, a third node of width 80 at x 120 gives
                                // pos1 = 220. A fourth node of width 40 with midpoint 20 has 160 +
                                // 20 = 180, below 210, so it goes to x 190 with its midpoint at
                                // 210, and K2 = 220 + 10 - 20 + 40 = 250. pos1 stays 220, already
                                // distN past that midpoint.
                                pntY = new Point(pos1 - distN - pntX.x, K1);
                                p2.setFromParent(pntY);
                                K2 = pos1 + distN - pntX.x + p2.getVWidth();
                            }
                            p2 = head.getNextSubordinate();
                        }

// Center on head node.
                        p3 = head.getLastSubordinate();
                        // The last two subordinates are in different rows, so the far end of the
                        // layout is the larger of their far edges. getPreviousSubordinate, called
                        // after getLastSubordinate, steps back from the last node, and the null
                        // test covers the case where no earlier node is returned.
                        span = p3.getFromParent().x + p3.getVWidth();
                        p1 = head.getPreviousSubordinate();
                        if (p1 != null)
                        {
                            pntX = p1.getFromParent();
                            if (span < (pntX.x + p1.getVWidth()))
                            {
                                span = pntX.x + p1.getVWidth();
                            }
                        }

                        // pntA is the head's S bottom midpoint. pntY becomes the first
                        // subordinate's top midpoint in row coordinates, found by adding the
                        // node's offset to its own midpoint.
                        pntA = head.getSMidPtOnBottom();
                        p1 = head.getFirstSubordinate();
                        pntX = p1.getFromParent();
                        pntY = p1.getMidPtOnTop();
                        pntY.x += pntX.x;
                        // pntX now holds the head's in-S node, which is reused as the in-V node
                        // whenever the subordinates move instead of the head.
                        pntX = head.getInSNode();

                        // The head is lined up with the first subordinate's midpoint when that
                        // point lies past span/2, with the last subordinate's midpoint when that
                        // point lies before span/2, and otherwise with span/2. In each case, if
                        // pntA.x lies further along than the target, the subordinates move by
                        // shift and the head keeps its in-S x. If not, the head box is placed so
                        // its getWidth centres on the target.
                        if (pntY.x > (span / 2))
                        {
                            if (pntA.x > pntY.x)
                            {
                                shift = pntA.x - pntY.x;
                                // The part before the target is pntA.x in both sub-cases, so the V
                                // width depends on which reaches further past the target: the
                                // head's remainder or the span's remainder. Example: SWidth 200,
                                // pntA.x 100, span 300 and pntY.x 180 give 100 against 120, so V
                                // width = 100 + 300 - 180 = 220.
                                if ((head.getSWidth() - pntA.x)
                                        > (span - pntY.x))
                                {
                                    head.setVWidth(head.getSWidth());
                                    head.setInVNode(new Point(pntX.x, 0));
                                }
                                else
                                {
                                    head.setVWidth((pntA.x
                                            + span) - pntY.x);
                                    head.setInVNode(new Point(pntX.x, 0));
                                }
                            }
                            else
                            {
                                // There is no shift here: the subordinates already reach pntY.x
                                // before the target, and the V width adds the larger of the head's
                                // remainder and the span's remainder.
                                if ((head.getSWidth() - pntA.x)
                                        > (span - pntY.x))
                                {
                                    head.setVWidth(pntY.x + head.getSWidth()
                                            - pntA.x);
                                    // Centres a box of head.getWidth() on pntY.x at the top edge
                                    // of the V area.
                                    head.setInVNode(new Point(pntY.x - head.getWidth()
                                        / 2, 0));
                                }
                                else
                                {
                                    head.setVWidth(span);
                                    head.setInVNode(new Point(pntY.x - head.getWidth()
                                        / 2, 0));
                                }
                            }
                        }
                        else
                        {
                            // The first subordinate's midpoint is at or before span/2, so the last
                            // subordinate is tested next, using its own offset. This also moves
                            // the head's subordinate walk to the last node.
                            p1 = head.getLastSubordinate();
                            pntZ = p1.getFromParent();
                            pntY = p1.getMidPtOnTop();
                            pntY.x += pntZ.x;
                            if (pntY.x < (span / 2))
                            {
                                if (pntA.x > pntY.x)
                                {
                                    shift = pntA.x - pntY.x;
                                    if ((head.getSWidth() - pntA.x)
                                            > (span - pntY.x))
                                    {
                                        head.setVWidth(head.getSWidth());
                                        head.setInVNode(new Point(pntX.x, 0));
                                    }
                                    else
                                    {
                                        head.setVWidth((pntA.x
                                                + span) - pntY.x);
                                        head.setInVNode(new Point(pntX.x, 0));
                                    }
                                }
                                else
                                {
                                    if ((head.getSWidth() - pntA.x)
                                            > (span - pntY.x))
                                    {
                                        head.setVWidth(pntY.x + head.getSWidth()
                                                - pntA.x);
                                        head.setInVNode(new Point(pntY.x - head.getWidth()
                                            / 2, 0));
                                    }
                                    else
                                    {
                                        head.setVWidth(span);
                                        head.setInVNode(new Point(new Point(pntY.x
                                                    - head.getWidth() / 2, 0)));
                                    }
                                }
                            }
                            else
                            {
                                // Neither end node's midpoint lies beyond the centre, so the
                                // target is span/2. The same four sub-cases apply with span/2 in
                                // place of pntY.x, and span/2 stands for the remainder after the
                                // target as well.
                                if (pntA.x > (span / 2))
                                {
                                    // Example: pntA.x 150 and span 200 give shift 50, so every
                                    // subordinate later moves 50 along x.
                                    shift = pntA.x - (span / 2);
                                    if ((head.getSWidth() - pntA.x)
                                            > (span / 2))
                                    {
                                        head.setVWidth(head.getSWidth());
                                        head.setInVNode(new Point(pntX.x, 0));
                                    }
                                    else
                                    {
                                        head.setVWidth(pntA.x
                                                + (span / 2));
                                        head.setInVNode(new Point(pntX.x, 0));
                                    }
                                }
                                else
                                {
                                    if ((head.getSWidth() - pntA.x)
                                            > (span / 2))
                                    {
                                        head.setVWidth((span / 2) + head.getSWidth()
                                                - pntA.x);
                                        // (span - getWidth()) / 2 centres the head box on the
                                        // middle of the span.
                                        head.setInVNode(new Point((span - head.getWidth())
                                                / 2, 0));
                                    }
                                    else
                                    {
                                        head.setVWidth(span);
                                        head.setInVNode(new Point((span - head.getWidth())
                                                / 2, 0));
                                    }
                                }
                            }
                        }

                        // The V height is the head's S height, the 2*distF gap, both row extents
                        // and the distF between rows. Example: SHeight 40, distF 15, arrang1 60
                        // and arrang2 50 give 40 + 30 + 60 + 15 + 50 = 195.
                        head.setVHeight(head.getSHeight() + parentHeight
                                + arrang1 + distF + arrang2);
                        head.setRelativeLocation(new Point(0, 0));
                        // Every subordinate is rebased: its row position, moved by shift along x,
                        // minus the head's in-V node, so offsets are measured from where the head
                        // now sits. Example: a node at (80, 145), with shift 0 and in-V node (90,
                        // 0), gets (-10, 145).
                        p1 = head.getFirstSubordinate();
                        pntX = head.getInVNode();
                        while (p1 != null)
                        {
                            pntY = p1.getFromParent();
                            pntB = new Point(shift + pntY.x - pntX.x, pntY.y - pntX.y);
                            p1.setFromParent(pntB);
                            p1 = head.getNextSubordinate();
                        }
                        break;

                    case BOTTOM_TO_TOP:						// Subordinates above the head.
                        // The rows sit above the head, so they are aligned by bottom edge. Row 1,
                        // nearest the head, has its bottom line at K0 = arrang2 + distF + arrang1,
                        // and row 2 has its bottom at K1 = arrang2, at the top of the layout; each
                        // node's y is its line minus its V height. Example: arrang2 50, distF 15
                        // and arrang1 60 give a row-1 node of height 40 the y 85.
                        K0 = arrang2 + distF + arrang1;
                        K1 = arrang2;
                        p1 = head.getFirstSubordinate();
                        p1.setFromParent(new Point(0, K0 - p1.getVHeight()));
                        p2 = head.getNextSubordinate();
                        if (p2 != null)
                        {
                            pntX = p1.getMidPtOnTop();
                            pntY = p2.getMidPtOnTop();
                            // This is the same stagger test and x placement as the top-to-bottom
                            // case; only the y values change, to keep bottoms on K0 or K1.
                            if ((pntY.x - distN) > p1.getVWidth())
                            {
                                p2.setFromParent(new Point(0, K1 - p2.getVHeight()));
                                p1.setFromParent(new Point(pntY.x - distN
                                        - p1.getVWidth(), K0 - p1.getVHeight()));
                                pos1 = pntY.x + distN;
                                K2 = p2.getVWidth() + (2 * distN);
                            }
                            else
                            {
                                pntZ = new Point((p1.getVWidth() + distN - pntY.x),
                                        K1 - p2.getVHeight());
                                p2.setFromParent(pntZ);
                                pos1 = p1.getVWidth() + (2 * distN);
                                K2 = p1.getVWidth() + distN - pntY.x + p2.getVWidth()
                                        + (2 * distN);
                            }
                            p2 = head.getNextSubordinate();
                        }

                        while (p2 != null)
                        {
                            // Row-1 nodes keep their bottoms on K0; the x steps match the
                            // top-to-bottom loop.
                            pntX = new Point(pos1, K0 - p2.getVHeight());
                            p2.setFromParent(pntX);
                            pos1 += (p2.getVWidth() + (2 * distN));
                            p2 = head.getNextSubordinate();
                            if (p2 == null)
                            {
                                break;
                            }
                            pntX = p2.getMidPtOnTop();
                            if ((K2 + pntX.x) >= (pos1 - distN))
                            {
                                pntY = new Point(K2, K1 - p2.getVHeight());
                                p2.setFromParent(pntY);
                                pos1 = K2 + pntX.x + distN;
                                K2 += (p2.getVWidth() + (2 * distN));
                            }
                            else
                            {
                                pntY = new Point((pos1 - distN) - pntX.x,
                                        K1 - p2.getVHeight());
                                p2.setFromParent(pntY);
                                K2 = pos1 + distN - pntX.x + p2.getVWidth();
                            }
                            p2 = head.getNextSubordinate();
                        }

// Center on head node.
                        p3 = head.getLastSubordinate();
                        span = p3.getFromParent().x + p3.getVWidth();
                        p1 = head.getPreviousSubordinate();
                        if (p1 != null)
                        {
                            pntX = p1.getFromParent();
                            if (span < (pntX.x + p1.getVWidth()))
                            {
                                span = pntX.x + p1.getVWidth();
                            }
                        }

                        // K2 is no longer needed as a row cursor and now holds the head's in-V y.
                        // The head box ends at K0 + 2*distF + SHeight, which equals the V height
                        // set below, so the head sits at the bottom. Example: K0 125, distF 15,
                        // SHeight 40 and head height 30 give 125 + 30 + 40 - 30 = 165.
                        K2 = K0 + parentHeight + head.getSHeight() - head.getHeight();
                        // Alignment along x still uses the head's S bottom midpoint, as in the
                        // top-to-bottom case.
                        pntA = head.getSMidPtOnBottom();
                        p1 = head.getFirstSubordinate();
                        pntX = p1.getFromParent();
                        pntY = p1.getMidPtOnTop();
                        pntY.x += pntX.x;
                        pntX = head.getInSNode();

                        // The same three-way choice of target and four sub-cases as the
                        // top-to-bottom case, with K2 as the head's y in place of 0.
                        if (pntY.x > (span / 2))
                        {
                            if (pntA.x > pntY.x)
                            {
                                shift = pntA.x - pntY.x;
                                if ((head.getSWidth() - pntA.x)
                                        > (span - pntY.x))
                                {
                                    head.setVWidth(head.getSWidth());
                                    head.setInVNode(new Point(pntX.x, K2));
                                }
                                else
                                {
                                    head.setVWidth((pntA.x
                                            + span) - pntY.x);
                                    head.setInVNode(new Point(pntX.x, K2));
                                }
                            }
                            else
                            {
                                if ((head.getSWidth() - pntA.x)
                                        > (span - pntY.x))
                                {
                                    head.setVWidth(pntY.x + head.getSWidth()
                                           - pntA.x);
                                    head.setInVNode(new Point(pntY.x - head.getWidth()
                                            / 2, K2));
                                }
                                else
                                {
                                    head.setVWidth(span);
                                    head.setInVNode(new Point(pntY.x - head.getWidth()
                                            / 2, K2));
                                }
                            }
                        }
                        else
                        {
                            // This takes the x of the last subordinate's bottom midpoint, in row
                            // coordinates, for the before-centre test.
                            p1 = head.getLastSubordinate();
                            pntZ = p1.getFromParent();
                            pntY = p1.getMidPtOnBottom();
                            pntY.x += pntZ.x;
                            if (pntY.x < (span / 2))
                            {
                                if (pntA.x > pntY.x)
                                {
                                    shift = pntA.x - pntY.x;
                                    if ((head.getSWidth() - pntA.x)
                                            > (span - pntY.x))
                                    {
                                        head.setVWidth(head.getSWidth());
                                        head.setInVNode(new Point(pntX.x, K2));
                                    }
                                    else
                                    {
                                        head.setVWidth((pntA.x
                                                + span) - pntY.x);
                                        head.setInVNode(new Point(pntX.x, K2));
                                    }
                                }
                                else
                                {
                                    if ((head.getSWidth() - pntA.x)
                                            > (span - pntY.x))
                                    {
                                        head.setVWidth(pntY.x + head.getSWidth()
                                                - pntA.x);
                                        head.setInVNode(new Point(pntY.x - head.getWidth()
                                                / 2, K2));
                                    }
                                    else
                                    {
                                        head.setVWidth(span);
                                        head.setInVNode(new Point(pntY.x
                                                - head.getWidth() / 2, K2));
                                    }
                                }
                            }
                            else
                            {
                                if (pntA.x > (span / 2))
                                {
                                    shift = pntA.x - (span / 2);
                                    if ((head.getSWidth() - pntA.x)
                                            > (span / 2))
                                    {
                                        head.setVWidth(head.getSWidth());
                                        head.setInVNode(new Point(pntX.x, K2));
                                    }
                                    else
                                    {
                                        head.setVWidth(pntA.x
                                                + (span / 2));
                                        head.setInVNode(new Point(pntX.x, K2));
                                    }
                                }
                                else
                                {
                                    if ((head.getSWidth() - pntA.x)
                                            > (span / 2))
                                    {
                                        head.setVWidth((span / 2) + head.getSWidth()
                                                - pntA.x);
                                        head.setInVNode(new Point((span - head.getWidth())
                                                / 2, K2));
                                    }
                                    else
                                    {
                                        head.setVWidth(span);
                                        head.setInVNode(new Point((span - head.getWidth())
                                                / 2, K2));
                                    }
                                }
                            }
                        }

                        // This uses the same V height formula as the top-to-bottom case; only the
                        // head's place within it differs.
                        head.setVHeight(head.getSHeight() + parentHeight
                                + arrang1 + distF + arrang2);
                        head.setRelativeLocation(new Point(0, 0));
                        p1 = head.getFirstSubordinate();
                        pntX = head.getInVNode();
                        while (p1 != null)
                        {
                            pntY = p1.getFromParent();
                            // As before, shift moves only along x, while y is taken relative to
                            // the head's in-V y. Example: a row-1 y of 85 against K2 165 gives
                            // -80.
                            pntB = new Point(shift + pntY.x  - pntX.x, pntY.y - pntX.y);
                            p1.setFromParent(pntB);
                            p1 = head.getNextSubordinate();
                        }
                        break;

                    case RIGHT_TO_LEFT:						// Subordinates left of the head.
                        // The rows lie left of the head and are aligned by right edge. Row 1,
                        // nearest the head, ends at K0 = arrang2 + distF + arrang1, and row 2 ends
                        // at K1 = arrang2. Each node's x is its line minus its V width, and the
                        // stagger runs along y.
                        K0 = arrang2 + distF + arrang1;
                        K1 = arrang2;
                        p1 = head.getFirstSubordinate();
                        p1.setFromParent(new Point((K0 - p1.getVWidth()), 0));
                        p2 = head.getNextSubordinate();
                        if (p2 != null)
                        {
                            pntX = p1.getMidPtOnRight();
                            pntY = p2.getMidPtOnRight();
                            // This is the stagger test on y using right-side midpoints. If the
                            // second node's midpoint, less distN, clears the first node's height,
                            // the second stays at y 0 and the first moves down; otherwise the
                            // second moves down to put its midpoint distN below the first.
                            if ((pntY.y - distN) > p1.getVHeight())
                            {
                                p2.setFromParent(new Point((K1 - p2.getVWidth()), 0));
                                p1.setFromParent(new Point((K0 - p1.getVWidth()),
                                        (pntY.y - distN - p1.getVHeight())));

                                pos1 = pntY.y + distN;
                                K2 = p2.getVHeight() + (2 * distN);
                            }
                            else
                            {
                                pntZ = new Point(K1 - p2.getVWidth(),
                                        (p1.getVHeight() + distN - pntY.y));
                                p2.setFromParent(pntZ);
                                pos1 = p1.getVHeight() + (2 * distN);
                                K2 = p1.getVHeight() + distN - pntY.y + p2.getVHeight()
                                        + (2 * distN);
                            }
                            p2 = head.getNextSubordinate();
                        }

                        while (p2 != null)
                        {
                            // Row-1 nodes keep their right edges on K0 while pos1 steps down by
                            // height plus 2*distN, mirroring the top-to-bottom x steps.
                            p2.setFromParent(new Point(K0 - p2.getVWidth(), pos1));
                            pos1 += (p2.getVHeight() + (2 * distN));
                            p2 = head.getNextSubordinate();
                            if (p2 == null)
                            {
                                break;
                            }
                            pntX = p2.getMidPtOnRight();
                            if ((K2 + pntX.y) >= (pos1 - distN))
                            {
                                pntY = new Point(K1 - p2.getVWidth(), K2);
                                p2.setFromParent(pntY);
                                pos1 = K2 + pntX.y + distN;
                                K2 += (p2.getVHeight() + (2 * distN));
                            }
                            else
                            {
                                pntY = new Point(K1 - p2.getVWidth(), pos1 - distN - pntX.y);
                                p2.setFromParent(pntY);
                                K2 = pos1 + distN - pntX.y + p2.getVHeight();
                            }
                            p2 = head.getNextSubordinate();
                        }

// Center on head node.
                        p3 = head.getLastSubordinate();
                        // Span is measured along y here, from the larger bottom edge of the last
                        // two subordinates.
                        span = p3.getFromParent().y + p3.getVHeight();
                        p1 = head.getPreviousSubordinate();
                        if (p1 != null)
                        {
                            pntX = p1.getFromParent();
                            if (span < (pntX.y + p1.getVHeight()))
                            {
                                span = pntX.y + p1.getVHeight();
                            }
                        }

                        // Alignment uses the head's S left midpoint, the side facing the rows.
                        pntA = head.getSMidPtOnLeft();
                        p1 = head.getFirstSubordinate();
                        pntX = p1.getFromParent();
                        pntY = p1.getMidPtOnRight();
                        pntY.y += pntX.y;
                        pntX = head.getInSNode();
                        // K2 becomes the head's in-V x. The head box ends at K0 + 2*distF +
                        // SWidth, which is the right end of the V width set below.
                        K2 = K0 + parentHeight + head.getSWidth()
                                - head.getWidth();

                        // This is the same target choice as the vertical cases, applied to y, and
                        // it sets the V height instead of the V width.
                        if (pntY.y > (span / 2))
                        {
                            if (pntA.y > pntY.y)
                            {
                                shift = pntA.y - pntY.y;
                                if ((head.getSHeight() - pntA.y)
                                        > (span - pntY.y))
                                {
                                    head.setVHeight(head.getSHeight());
                                    head.setInVNode(new Point(K2, pntX.y));
                                }
                                else
                                {
                                    head.setVHeight((pntA.y + span)
                                            - pntY.y);
                                    head.setInVNode(new Point(K2, pntX.y));
                                }
                            }
                            else
                            {
                                if ((head.getSHeight() - pntA.y)
                                        > (span - pntY.y))
                                {
                                    head.setVHeight(pntY.y + head.getSHeight()
                                            - pntA.y);
                                    head.setInVNode(new Point(K2, pntY.y - head.getHeight()
                                            / 2));
                                }
                                else
                                {
                                    head.setVHeight(span);
                                    head.setInVNode(new Point(K2, pntY.y - head.getHeight()
                                        / 2));
                                }
                            }
                        }
                        else
                        {
                            p1 = head.getLastSubordinate();
                            pntZ = p1.getFromParent();
                            pntY = p1.getMidPtOnRight();
                            pntY.y += pntZ.y;
                            // (span - pntY.y) > span/2 tests whether the last node's midpoint lies
                            // in the first half of the span, the role pntY.y < span/2 has in the
                            // vertical cases.
                            if ((span - pntY.y) > (span / 2))
                            {
                                if (pntA.y > pntY.y)
                                {
                                    shift = pntA.y - pntY.y;
                                    if ((head.getSHeight() - pntA.y)
                                            > (span - pntY.y))
                                    {
                                        head.setVHeight(head.getSHeight());
                                        head.setInVNode(new Point(K2, pntX.y));
                                    }
                                    else
                                    {
                                        head.setVHeight((pntA.y + span)
                                                - pntY.y);
                                        head.setInVNode(new Point(K2, pntX.y));
                                    }
                                }
                                else
                                {
                                    if ((head.getSHeight() - pntA.y)
                                            > (span - pntY.y))
                                    {
                                        head.setVHeight(pntY.y + head.getSHeight()
                                                - pntA.y);
                                        head.setInVNode(new Point(K2, pntY.y
                                                - head.getHeight() / 2));
                                    }
                                    else
                                    {
                                        head.setVHeight(span);
                                        head.setInVNode(new Point(K2, pntY.y
                                                - head.getHeight() / 2));
                                    }
                                }
                            }
                            else
                            {
                                if (pntA.y > (span / 2))
                                {
                                    shift = pntA.y - (span / 2);
                                    if ((head.getSHeight() - pntA.y)
                                            > (span / 2))
                                    {
                                        head.setVHeight(head.getSHeight());
                                        head.setInVNode(new Point(K2, pntX.y));
                                    }
                                    else
                                    {
                                        head.setVHeight(pntA.y
                                                + (span / 2));
                                        head.setInVNode(new Point(K2, pntX.y));
                                    }
                                }
                                else
                                {
                                    if ((head.getSHeight() - pntA.y)
                                            > (span / 2))
                                    {
                                        head.setVHeight((span / 2) + head.getSHeight()
                                                - pntA.y);
                                        head.setInVNode(new Point(K2, (span - head.getHeight())
                                                / 2));
                                    }
                                    else
                                    {
                                        head.setVHeight(span);
                                        head.setInVNode(new Point(K2, (span - head.getHeight())
                                                / 2));
                                    }
                                }
                            }
                        }
                        // The V width is the sum of both row extents, the gaps and the head's S
                        // width; the V height came from the branch above.
                        head.setVWidth(arrang1 + distF + arrang2 + parentHeight
                                + head.getSWidth());
                        head.setRelativeLocation(new Point(0, 0));
                        p1 = head.getFirstSubordinate();
                        pntX = head.getInVNode();
                        while (p1 != null)
                        {
                            pntY = p1.getFromParent();
                            // In the horizontal cases shift moves along y, and x is taken relative
                            // to the head's in-V x.
                            pntB = new Point(pntY.x - pntX.x,
                                    shift + pntY.y - pntX.y);
                            p1.setFromParent(pntB);
                            p1 = head.getNextSubordinate();
                        }
                        break;

                    case LEFT_TO_RIGHT:						// Subordinates right of the head.
                        // Row 1 starts 2*distF right of the head's S width, and row 2 starts distF
                        // past the widest row-1 node. Each row keeps one x while its nodes stagger
                        // along y, and the head sits at in-V x 0.
                        K0 = head.getSWidth() + parentHeight;
                        K1 = K0 + arrang1 + distF;
                        p1 = head.getFirstSubordinate();
                        p1.setFromParent(new Point(K0, 0));
                        p2 = head.getNextSubordinate();
                        if (p2 != null)
                        {
                            pntX = p1.getMidPtOnLeft();
                            pntY = p2.getMidPtOnLeft();
                            // This is the same stagger test as the right-to-left case, using
                            // left-side midpoints; only the row x values differ.
                            if ((pntY.y - distN) > p1.getVHeight())
                            {
                                p2.setFromParent(new Point(K1, 0));
                                p1.setFromParent(new Point(K0,
                                        pntY.y - distN - p1.getVHeight()));

                                pos1 = pntY.y + distN;
                                K2 = p2.getVHeight() + (2 * distN);
                            }
                            else
                            {
                                pntZ = new Point(K1,
                                        p1.getVHeight() + distN - pntY.y);
                                p2.setFromParent(pntZ);
                                pos1 = p1.getVHeight() + (2 * distN);
                                K2 = p1.getVHeight() + distN - pntY.y + p2.getVHeight()
                                   + (2 * distN);
                            }
                            p2 = head.getNextSubordinate();
                        }

                        while (p2 != null)
                        {
                            p2.setFromParent(new Point(K0, pos1));
                            pos1 += (p2.getVHeight() + (2 * distN));
                            p2 = head.getNextSubordinate();
                            if (p2 == null)
                            {
                                break;
                            }
                            pntX = p2.getMidPtOnLeft();
                            if ((K2 + pntX.y) >= (pos1 - distN))
                            {
                                pntY = new Point(K1, K2);
                                p2.setFromParent(pntY);
                                pos1 = K2 + pntX.y + distN;
                                K2 += (p2.getVHeight() + (2 * distN));
                            }
                            else
                            {
                                pntY = new Point(K1, pos1 - distN - pntX.y);
                                p2.setFromParent(pntY);
                                K2 = pos1 + distN - pntX.y + p2.getVHeight();
                            }
                            p2 = head.getNextSubordinate();
                        }

// Center on head node.
                        p3 = head.getLastSubordinate();
                        span = p3.getFromParent().y + p3.getVHeight();
                        p1 = head.getPreviousSubordinate();
                        if (p1 != null)
                        {
                            pntX = p1.getFromParent();
                            if (span < (pntX.y + p1.getVHeight()))
                            {
                                span = pntX.y + p1.getVHeight();
                            }
                        }

                        // Alignment uses the head's S right midpoint, the side facing the rows.
                        pntA = head.getSMidPtOnRight();
                        p1 = head.getFirstSubordinate();
                        pntX = p1.getFromParent();
                        pntY = p1.getMidPtOnLeft();
                        pntY.y += pntX.y;
                        pntX = head.getInSNode();

                        // This is the same target choice and V height rules as the right-to-left
                        // case, with the head at in-V x 0.
                        if (pntY.y > (span / 2))
                        {
                            if (pntA.y > pntY.y)
                            {
                                shift = pntA.y - pntY.y;
                                if ((head.getSHeight() - pntA.y)
                                        > (span - pntY.y))
                                {
                                    head.setVHeight(head.getSHeight());
                                    head.setInVNode(new Point(0, pntX.y));
                                }
                                else
                                {
                                    head.setVHeight((pntA.y + span)
                                            - pntY.y);
                                    head.setInVNode(new Point(0, pntX.y));
                                }
                            }
                            else
                            {
                                if ((head.getSHeight() - pntA.y)
                                        > (span - pntY.y))
                                {
                                    head.setVHeight(pntY.y + head.getSHeight()
                                            - pntA.y);
                                    head.setInVNode(new Point(0, pntY.y - head.getHeight()
                                            / 2));
                                }
                                else
                                {
                                    head.setVHeight(span);
                                    head.setInVNode(new Point(0, pntY.y - head.getHeight()
                                            / 2));
                                }
                            }
                        }
                        else
                        {
                            p1 = head.getLastSubordinate();
                            pntZ = p1.getFromParent();
                            pntY = p1.getMidPtOnLeft();
                            pntY.y += pntZ.y;
                            if ((span - pntY.y) > (span / 2))
                            {
                                if (pntA.y > pntY.y)
                                {
                                    shift = pntA.y - pntY.y;
                                    if ((head.getSHeight() - pntA.y)
                                            > (span - pntY.y))
                                    {
                                        head.setVHeight(head.getSHeight());
                                        head.setInVNode(new Point(0, pntX.y));
                                    }
                                    else
                                    {
                                        head.setVHeight((pntA.y + span)
                                                - pntY.y);
                                        head.setInVNode(new Point(0, pntX.y));
                                    }
                                }
                                else
                                {
                                    if ((head.getSHeight() - pntA.y)
                                            > (span - pntY.y))
                                    {
                                        head.setVHeight(pntY.y + head.getSHeight()
                                                - pntA.y);
                                        head.setInVNode(new Point(0, pntY.y
                                                - head.getHeight() / 2));
                                    }
                                    else
                                    {
                                        head.setVHeight(span);
                                        head.setInVNode(new Point(0, pntY.y
                                                - head.getHeight() / 2));
                                    }
                                }
                            }
                            else
                            {
                                if (pntA.y > (span / 2))
                                {
                                    shift = pntA.y - (span / 2);
                                    if ((head.getSHeight() - pntA.y)
                                            > (span / 2))
                                    {
                                        head.setVHeight(head.getSHeight());
                                        head.setInVNode(new Point(0, pntX.y));
                                    }
                                    else
                                    {
                                        head.setVHeight(pntA.y
                                                + (span / 2));
                                        head.setInVNode(new Point(0, pntX.y));
                                    }
                                }
                                else
                                {
                                    if ((head.getSHeight() - pntA.y)
                                            > (span / 2))
                                    {
                                        head.setVHeight((span / 2) + head.getSHeight()
                                                - pntA.y);
                                        head.setInVNode(new Point(0, (span - head.getHeight())
                                                / 2));
                                    }
                                    else
                                    {
                                        head.setVHeight(span);
                                        head.setInVNode(new Point(0, (span - head.getHeight())
                                                / 2));
                                    }
                                }
                            }
                        }
                        // The V width combines both rows, both gaps and the head's S width, as in
                        // the right-to-left case.
                        head.setVWidth(arrang1 + distF + arrang2 + parentHeight
                                + head.getSWidth());
                        head.setRelativeLocation(new Point(0, 0));

                        p1 = head.getFirstSubordinate();
                        pntX = head.getInVNode();
                        while (p1 != null)
                        {
                            pntY = p1.getFromParent();
                            // Offsets become relative to the head's in-V node, with shift applied
                            // along y.
                            pntB = new Point(pntY.x - pntX.x,
                                    shift + pntY.y - pntX.y);
                            p1.setFromParent(pntB);
                            p1 = head.getNextSubordinate();
                        }
                        break;
                }
            }
            else
            {
                // With no subordinates the V size equals the S size and nothing else changes.
                head.setVHeight(head.getSHeight());
                head.setVWidth(head.getSWidth());
            }
        }




/**
 *  Builds the connector lines from the head node to each subordinate.
 *
 * @param  multiple boolean: whether or not the subordinates' own connectors
 *      are arranged as well.
 */

    public void arrangeSubordinateConnectors(boolean multiple)
    {
        int			connectType, ctl, offset, gap;
        Point		pntA, pntB;
        COrgNode	p1;
        CConnector	p5;

        // ctl is the same parent-to-child spacing that arrangeSubordinates uses as distF. gap
        // spans the full 2*ctl space that method leaves between the head's S extent and row 1.
        ctl = head.getParentToChildSpacing();
        head.getChildToChildSpacing();
        gap = ctl * 2;
        p1 = head.getFirstSubordinate();
        p5 = head.getSubordinateConnectors();

        // Without a connector object nothing is rebuilt, and the subordinates' own connectors are
        // not visited either, even when multiple is true.
        if (p5 == null)				// No connector to arrange.
        {
            return;
        }
        connectType = p5.getConnectorType();
        // Old lines are cleared first so that a rebuild does not add to them. Connector types
        // other than RT_CONNECTOR and ST_CONNECTOR add no lines.
        p5.removeAllLines();

        while (p1 != null)
        {
            // A subordinate's own connectors are rebuilt before this head's lines to that
            // subordinate are added.
            if (multiple == true)			// Arrange the subordinate's connectors too.
            {
                p1.arrangeSubordinateConnectors(multiple);
            }

            switch (orientation)
            {
                case LEFT_TO_RIGHT:
                    if (connectType == CConnector.RT_CONNECTOR)
                    {
                        // Elbow route: out from the head's right midpoint by offset, along a trunk
                        // to the subordinate's y, then across to its left midpoint. offset is
                        // getSWidth() - getWidth() plus ctl, half of the gap. Example: head
                        // midpoint (100, 50), no extra S width, ctl 20 and subordinate midpoint
                        // (160, 90) give (100,50)-(120,50), (120,50)-(120,90) and
                        // (120,90)-(160,90).
                        offset = head.getSWidth() - head.getWidth() + ctl;
                        pntA = head.getActualMidPtOnRight();
                        pntB = p1.getActualMidPtOnLeft();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x + offset, pntA.y);
                        p5.addLineSegment(pntA.x + offset, pntA.y, pntA.x + offset, pntB.y);
                        p5.addLineSegment(pntA.x + offset, pntB.y, pntB.x, pntB.y);
                    }
                    else if (connectType == CConnector.ST_CONNECTOR)
                    {
                        // Slanted route: offset leaves out ctl, and the middle segment runs
                        // diagonally across gap to the subordinate's y. The same example gives a
                        // zero-length first piece at (100,50), then (100,50)-(140,90) and
                        // (140,90)-(160,90).
                        offset = head.getSWidth() - head.getWidth();
                        pntA = head.getActualMidPtOnRight();

                        pntB = p1.getActualMidPtOnLeft();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x + offset, pntA.y);
                        p5.addLineSegment(pntA.x + offset, pntA.y, pntA.x + offset + gap, pntB.y);
                        p5.addLineSegment(pntA.x + offset + gap, pntB.y, pntB.x, pntB.y);
                    }
                    break;

                case RIGHT_TO_LEFT:
                    if (connectType == CConnector.RT_CONNECTOR)
                    {
                        // This mirrors the left-to-right case: lines run leftward from the head's
                        // left midpoint to each subordinate's right midpoint, so offset is
                        // subtracted.
                        offset = head.getSWidth() - head.getWidth() + ctl;
                        pntA = head.getActualMidPtOnLeft();
                        pntB = p1.getActualMidPtOnRight();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x - offset, pntA.y);
                        p5.addLineSegment(pntA.x - offset, pntA.y, pntA.x - offset, pntB.y);
                        p5.addLineSegment(pntA.x - offset, pntB.y, pntB.x, pntB.y);
                    }
                    else if (connectType == CConnector.ST_CONNECTOR)
                    {
                        // This is the slanted route mirrored to the left: the diagonal ends at
                        // pntA.x - offset - gap before the last horizontal piece.
                        offset = head.getSWidth() - head.getWidth();
                        pntA = head.getActualMidPtOnLeft();
                        pntB = p1.getActualMidPtOnRight();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x - offset, pntA.y);
                        p5.addLineSegment(pntA.x - offset, pntA.y, pntA.x - offset - gap, pntB.y);
                        p5.addLineSegment(pntA.x - offset - gap, pntB.y, pntB.x, pntB.y);
                    }
                    break;

                case TOP_TO_BOTTOM:
                    if (connectType == CConnector.RT_CONNECTOR)
                    {
                        // Vertical elbow: down by offset from the head's bottom midpoint, across
                        // at that height to the subordinate's x, then down to its top midpoint.
                        offset = head.getSHeight() - head.getHeight() + ctl;
                        pntA = head.getActualMidPtOnBottom();
                        pntB = p1.getActualMidPtOnTop();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x, pntA.y + offset);
                        p5.addLineSegment(pntA.x, pntA.y + offset, pntB.x, pntA.y + offset);
                        p5.addLineSegment(pntB.x, pntA.y + offset, pntB.x, pntB.y);
                    }
                    else if (connectType == CConnector.ST_CONNECTOR)
                    {
                        // Slanted vertical route: the middle segment runs diagonally from below
                        // the head to the subordinate's x, gap lower, then straight down to the
                        // subordinate.
                        offset = head.getSHeight() - head.getHeight();
                        pntA = head.getActualMidPtOnBottom();
                        pntB = p1.getActualMidPtOnTop();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x, pntA.y + offset);
                        p5.addLineSegment(pntA.x, pntA.y + offset, pntB.x, pntA.y + offset + gap);
                        p5.addLineSegment(pntB.x, pntA.y + offset + gap, pntB.x, pntB.y);
                    }
                    break;

                case BOTTOM_TO_TOP:
                    if (connectType == CConnector.RT_CONNECTOR)
                    {
                        // This mirrors the top-to-bottom elbow upward: from the head's top
                        // midpoint to each subordinate's bottom midpoint, with offset subtracted
                        // from y.
                        offset = head.getSHeight() - head.getHeight() + ctl;
                        pntA = head.getActualMidPtOnTop();
                        pntB = p1.getActualMidPtOnBottom();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x, pntA.y - offset);
                        p5.addLineSegment(pntA.x, pntA.y - offset, pntB.x, pntA.y - offset);
                        p5.addLineSegment(pntB.x, pntA.y - offset, pntB.x, pntB.y);
                    }
                    else if (connectType == CConnector.ST_CONNECTOR)
                    {
                        // Slanted upward route: the diagonal ends gap above the head's offset
                        // level, at the subordinate's x.
                        offset = head.getSHeight() - head.getHeight();
                        pntA = head.getActualMidPtOnTop();
                        pntB = p1.getActualMidPtOnBottom();
                        p5.addLineSegment(pntA.x, pntA.y, pntA.x, pntA.y - offset);
                        p5.addLineSegment(pntA.x, pntA.y - offset, pntB.x, pntA.y - offset - gap);
                        p5.addLineSegment(pntB.x, pntA.y - offset - gap, pntB.x, pntB.y);
                    }
                    break;
            }
            // Takes the next subordinate from the head; the loop ends when it returns null.
            p1 = head.getNextSubordinate();
        }
    }

}
