/*
 * Lays out a head node's direct subordinates in a single row (TOP_TO_BOTTOM, BOTTOM_TO_TOP) or a
 * single column (RIGHT_TO_LEFT, LEFT_TO_RIGHT) beside the head, then draws the connectors that
 * join them. arrangeSubordinates arranges each child recursively, stores each child's offset with
 * setFromParent and sizes the head's virtual box with setVWidth/setVHeight and setInVNode.
 * arrangeSubordinateConnectors rebuilds the head's connector from the nodes' actual midpoints, so
 * its lines follow whatever positions exist when it runs. Both methods walk the children through
 * the head's subordinate cursor, and every pass restarts it with getFirstSubordinate before
 * calling getNextSubordinate.
 */
package com.zenvemex.orbet.arrange;

import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.uielements.CConnector;

import java.awt.Point;

/*
 Single arrangement - all direct subordinates are laid out in one row or one
 column next to the head, on the side given by the orientation.

inSNode defines the position of the self-contained node
inVNode defines the position of the converted virtual big box
*/

public class CSingleArrange extends CArrange
{
	/**
	 * Arranges every child first so its virtual size is known, then places the children in a row
	 * (TOP_TO_BOTTOM, BOTTOM_TO_TOP) or a column (RIGHT_TO_LEFT, LEFT_TO_RIGHT), sizes the
	 * head's virtual box to hold head and children, and finally makes each child's offset relative to that box. A head with no subordinates just
	 * takes its own S size.
	 */
	public void arrangeSubordinates() {
		Point relPos;
		// hVNWidth becomes the total row width and vVNHeight the total column height; only the one
		// that matches the orientation is used later.
		int hVNWidth = 0, vVNHeight = 0;
		// mibWall is how far the children must slide along the row or column so that the head's
		// midpoint lines up with the chosen alignment point; it stays 0 when the head moves
		// instead.
		int maxHeight = 0, maxWidth = 0, mibWall = 0;
		int parentToChildSpacing = head.getParentToChildSpacing();
		int childToChildSpacing = head.getChildToChildSpacing();
		// Children sit two parent-to-child spacings away from the head's S box, and the RT
		// connector draws its bar one spacing out, halfway across that gap.
		int parentToChildSpacingX2 = parentToChildSpacing << 1;

		if (head.hasSubordinate()) {
			for(COrgNode child = head.getFirstSubordinate(); child != null; child = head.getNextSubordinate()) {
				// Each child must be arranged before its VWidth/VHeight are read, so the sums
				// below use final sizes and the whole subtree is laid out bottom-up.
				child.Arrange();
				// Only the two vertical orientations give a row; any other value, including one
				// that the switch below ignores, is summed as a column.
				if (orientation != TOP_TO_BOTTOM && orientation != BOTTOM_TO_TOP) {
					// vertical
					vVNHeight+=child.getVHeight()+childToChildSpacing;
					if (child.getVWidth() > maxWidth)
						 maxWidth = child.getVWidth();
					} else {
					// horizontal
					hVNWidth+=child.getVWidth()+childToChildSpacing;
					if (child.getVHeight() > maxHeight)
						 maxHeight = child.getVHeight();
					}
				}
			// Each child added one trailing gap, so one is taken back: widths 40, 60 and 50 with a
			// spacing of 10 sum to 180, which becomes 170 = 150 + 2×10.
			hVNWidth-=childToChildSpacing;
			vVNHeight-=childToChildSpacing;
			int xValue = 0,yValue = 0, tmpValue = 0;

			switch (orientation) {
			case TOP_TO_BOTTOM:{
				COrgNode firstChild;
				// The row sits below the head's S box plus the doubled gap, and the children's top
				// edges are aligned.
				tmpValue = head.getSHeight()+parentToChildSpacingX2;
				for(COrgNode child = head.getFirstSubordinate(); child != null; child = head.getNextSubordinate()) {
					// These offsets are provisional and measured from the row's left edge; the
					// loop at the end of this case rebases them onto the virtual box.
					child.setFromParent(new Point(xValue,tmpValue));
					xValue+=child.getVWidth()+childToChildSpacing;
					}
				Point inSNode,firstMidPt,sNodeMidPt;
				sNodeMidPt = head.getSMidPtOnBottom();
				firstChild = head.getFirstSubordinate();
				relPos = firstChild.getFromParent();
				firstMidPt = firstChild.getMidPtOnTop();
				// The midpoint is shifted by the child's offset so that it is measured in row
				// coordinates, like hVNWidth.
				firstMidPt.x += relPos.x;
				inSNode = head.getInSNode();
				// The alignment target is the first child's midpoint when that midpoint lies past
				// the row's middle; otherwise the code tries the last child and then the row's
				// centre.
				if (firstMidPt.x > (hVNWidth / 2)) {
					// The head's midpoint is further right than the target, so the children move
					// right by the difference and the head stays at inSNode.x.
					if (sNodeMidPt.x > firstMidPt.x) {
						mibWall = sNodeMidPt.x - firstMidPt.x;
						// The box is as wide as whichever reaches further right: the head's part
						// right of its midpoint, or the row's part right of the target.
						if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
							head.setVWidth(head.getSWidth());
							head.setInVNode(new Point(inSNode.x,0));
						} else {
							head.setVWidth(hVNWidth + sNodeMidPt.x - firstMidPt.x);
							head.setInVNode(new Point(inSNode.x,0));
						}
					} else {
						// The head's midpoint is at or left of the target, so the head moves
						// instead: its box starts at the target minus half the head's width, and
						// mibWall stays 0.
						if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
							head.setVWidth(firstMidPt.x + head.getSWidth() - sNodeMidPt.x);
							head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),0));
						} else {
							head.setVWidth(hVNWidth);
							head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),0));
						}
					}
				} else {
					COrgNode lastChild = head.getLastSubordinate();
					relPos = lastChild.getFromParent();
					firstMidPt = lastChild.getMidPtOnTop();
					firstMidPt.x += relPos.x;
					// The last child is used as the target when its midpoint lies left of the
					// row's middle.
					if (firstMidPt.x < (hVNWidth / 2)) {
						if (sNodeMidPt.x > firstMidPt.x) {
							mibWall = sNodeMidPt.x - firstMidPt.x;
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
								head.setVWidth(head.getSWidth());
								head.setInVNode(new Point(inSNode.x,0));
							} else {
								head.setVWidth(hVNWidth + sNodeMidPt.x - firstMidPt.x);
								head.setInVNode(new Point(inSNode.x,0));
							}
						} else {
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
								head.setVWidth(firstMidPt.x + head.getSWidth() - sNodeMidPt.x);
								head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),0));
							} else {
								head.setVWidth(hVNWidth);
								head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),0));
							}
						}
					} else {
						// Neither end child qualifies, so the head is centred over hVNWidth/2; for
						// example, a head midpoint at 80 over a 110-wide row gives mibWall = 80 -
						// 55 = 25 and, unless the head overhangs further right, VWidth = 80 + 55 =
						// 135.
						if (sNodeMidPt.x > hVNWidth / 2) {
							mibWall = sNodeMidPt.x - (hVNWidth / 2);
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth / 2) {
								head.setVWidth(head.getSWidth());
								head.setInVNode(new Point(inSNode.x,0));
							} else {
								head.setVWidth(sNodeMidPt.x + (hVNWidth / 2));
								head.setInVNode(new Point(inSNode.x,0));
							}
						} else {
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth / 2) {
								head.setVWidth((hVNWidth / 2) + head.getSWidth() - sNodeMidPt.x);
								head.setInVNode(new Point((hVNWidth - head.getWidth()) / 2,0));
							} else {
								head.setVWidth(hVNWidth);
								head.setInVNode(new Point((hVNWidth - head.getWidth()) / 2,0));
							}
						}
					}
				}
				// The height does not depend on the branch taken: the S height, the doubled gap
				// and the tallest child.
				head.setVHeight(head.getSHeight()+parentToChildSpacingX2+maxHeight);	// VHeight is changed, no matter what
				// make the children's positions relative to the virtual node
				COrgNode tmpChild = head.getFirstSubordinate();
				Point childsWall = head.getInVNode();
				while (tmpChild != null) {
					Point fromPL = tmpChild.getFromParent();
					// The rebase adds mibWall and subtracts the virtual box offset; a child at x
					// 50 with mibWall 25 and inVNode.x 0 ends at 75.
					tmpChild.setFromParent(new Point(fromPL.x+mibWall-childsWall.x,fromPL.y-childsWall.y));
					tmpChild = head.getNextSubordinate();
				}
			}break;
			case BOTTOM_TO_TOP:{
				COrgNode firstChild;
				tmpValue = maxHeight;
				for(COrgNode child = head.getFirstSubordinate(); child != null; child = head.getNextSubordinate()) {
					// Children are bottom-aligned along the lower edge of a band that is maxHeight
					// tall, placed above the head.
					child.setFromParent(new Point(xValue,maxHeight-child.getVHeight()));
					xValue+=child.getVWidth()+childToChildSpacing;
					}

				// The head's box starts below the band and the doubled gap; for example, maxHeight
				// 50, spacing 10 and an S height equal to getHeight give yValue = 70.
				yValue = maxHeight+parentToChildSpacingX2+head.getSHeight()-head.getHeight();
				Point inSNode,firstMidPt,sNodeMidPt;

				sNodeMidPt = head.getSMidPtOnBottom();
				firstChild = head.getFirstSubordinate();
				relPos = firstChild.getFromParent();
				firstMidPt = firstChild.getMidPtOnTop();
				firstMidPt.x += relPos.x;
				inSNode = head.getInSNode();
				if (firstMidPt.x > (hVNWidth / 2)) {
					if (sNodeMidPt.x > firstMidPt.x) {
						mibWall = sNodeMidPt.x - firstMidPt.x;
						if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
							head.setVWidth(head.getSWidth());
							head.setInVNode(new Point(inSNode.x, yValue));
						} else {
							head.setVWidth(hVNWidth + sNodeMidPt.x - firstMidPt.x);
							head.setInVNode(new Point(inSNode.x,yValue));
						}
					} else {
						if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
							head.setVWidth(firstMidPt.x + head.getSWidth() - sNodeMidPt.x);
							head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),yValue));
						} else {
							head.setVWidth(hVNWidth);
							head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),yValue));
						}
					}
				} else {
					COrgNode lastChild = head.getLastSubordinate();
					relPos = lastChild.getFromParent();
					// Only the x of this midpoint is used, so taking the bottom midpoint instead
					// of the top one does not change the horizontal alignment test.
					firstMidPt = lastChild.getMidPtOnBottom();
					firstMidPt.x += relPos.x;
					if (firstMidPt.x < (hVNWidth / 2)) {
						if (sNodeMidPt.x > firstMidPt.x) {
							mibWall = sNodeMidPt.x - firstMidPt.x;
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
								head.setVWidth(head.getSWidth());
								head.setInVNode(new Point(inSNode.x, yValue));
							} else {
								head.setVWidth(hVNWidth + sNodeMidPt.x - firstMidPt.x);
								head.setInVNode(new Point(inSNode.x,yValue));
							}
						} else {
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth - firstMidPt.x) {
								head.setVWidth(firstMidPt.x + head.getSWidth() - sNodeMidPt.x);
								head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),yValue));
							} else {
								head.setVWidth(hVNWidth);
								head.setInVNode(new Point(firstMidPt.x - (head.getWidth() / 2),yValue));
							}
						}
					} else {
						if (sNodeMidPt.x > hVNWidth / 2) {
							mibWall = sNodeMidPt.x - (hVNWidth / 2);
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth / 2) {
								head.setVWidth(head.getSWidth());
								head.setInVNode(new Point(inSNode.x, yValue));
							} else {
								head.setVWidth(sNodeMidPt.x + (hVNWidth / 2));
								head.setInVNode(new Point(inSNode.x,yValue));
							}
						} else {
							if (head.getSWidth() - sNodeMidPt.x > hVNWidth / 2) {
								head.setVWidth((hVNWidth / 2) + head.getSWidth() - sNodeMidPt.x);
								head.setInVNode(new Point((hVNWidth - head.getWidth()) / 2,yValue));
							} else {
								head.setVWidth(hVNWidth);
								head.setInVNode(new Point((hVNWidth - head.getWidth()) / 2,yValue));
							}
						}
					}
				}
				// The height is the same stack as in TOP_TO_BOTTOM, with the band placed above
				// instead of below.
				head.setVHeight(head.getSHeight()+parentToChildSpacingX2+maxHeight);	// no matter what, this has been changed
				head.setRelativeLocation(new Point(0,0));
				// make the children's positions relative to the virtual node
				COrgNode tmpChild = head.getFirstSubordinate();
				Point childsWall = head.getInVNode();
				while (tmpChild != null) {
					Point fromPL = tmpChild.getFromParent();
					// Subtracting yValue makes the offsets negative, placing the children above
					// the box; with yValue 70, a child at y 10 ends at -60.
					tmpChild.setFromParent(new Point(fromPL.x+mibWall-childsWall.x,fromPL.y-childsWall.y));
					tmpChild = head.getNextSubordinate();
				}
			}break;
			case RIGHT_TO_LEFT:{
				//reset nodes' positions
				COrgNode firstChild;
				tmpValue = maxWidth;
				for(COrgNode child = head.getFirstSubordinate(); child != null; child = head.getNextSubordinate()) {
					// Children are right-aligned against the column's right edge, which is
					// maxWidth, so that their right midpoints face the head.
					child.setFromParent(new Point(maxWidth-child.getVWidth(),yValue));
					yValue+=child.getVHeight()+childToChildSpacing;
				}

				Point inSNode,firstMidPt,sNodeMidPt;
				sNodeMidPt = head.getSMidPtOnLeft();
				firstChild = head.getFirstSubordinate();
				relPos = firstChild.getFromParent();
				firstMidPt = firstChild.getMidPtOnRight();
				// The midpoint's y is shifted by the child's offset so that it is measured in
				// column coordinates, like vVNHeight.
				firstMidPt.y += relPos.y;
				inSNode = head.getInSNode();
				// The head sits right of the column, past the widest child, the doubled gap and its
				// own staff.
				xValue = tmpValue + parentToChildSpacingX2 + head.getSWidth() - head.getWidth();
				// This mirrors the TOP_TO_BOTTOM logic on the y axis: align the head to the first
				// child when that child's midpoint lies below the column's middle.
				if (firstMidPt.y > (vVNHeight / 2)) {
					if (sNodeMidPt.y > firstMidPt.y) {
						mibWall = sNodeMidPt.y - firstMidPt.y;
						if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
							head.setVHeight(head.getSHeight());
							head.setInVNode(new Point(xValue,inSNode.y));
						} else {
							head.setVHeight(vVNHeight + sNodeMidPt.y - firstMidPt.y);
							head.setInVNode(new Point(xValue,inSNode.y));
						}
					} else {
						if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
							head.setVHeight(firstMidPt.y + head.getSHeight() - sNodeMidPt.y);
							head.setInVNode(new Point(xValue,firstMidPt.y-(head.getHeight() / 2)));
						} else {
							head.setVHeight(vVNHeight);
							head.setInVNode(new Point(xValue,firstMidPt.y-(head.getHeight() / 2)));
						}
					}
				} else {
					COrgNode lastChild = head.getLastSubordinate();
					relPos = lastChild.getFromParent();
					firstMidPt = lastChild.getMidPtOnRight();
					firstMidPt.y += relPos.y;
					// Holds when the space left below the last child's midpoint exceeds half the
					// column; with an odd height such as 101 and a midpoint at 50, 51 > 50, so it
					// holds.
					if (vVNHeight-firstMidPt.y > (vVNHeight / 2)) {
						if (sNodeMidPt.y > firstMidPt.y) {
							mibWall = sNodeMidPt.y - firstMidPt.y;
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
								head.setVHeight(head.getSHeight());
								head.setInVNode(new Point(xValue,inSNode.y));
							} else {
								head.setVHeight(vVNHeight + sNodeMidPt.y - firstMidPt.y);
								head.setInVNode(new Point(xValue,inSNode.y));
							}
						} else {
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
								head.setVHeight(firstMidPt.y + head.getSHeight() - sNodeMidPt.y);
								head.setInVNode(new Point(xValue,firstMidPt.y - (head.getHeight() / 2)));
							} else {
								head.setVHeight(vVNHeight);
								head.setInVNode(new Point(xValue,firstMidPt.y - (head.getHeight() / 2)));
							}
						}
					} else {
						// The head is centred on vVNHeight/2, and any excess of the head's
						// midpoint over it becomes mibWall, which shifts the children down.
						if (sNodeMidPt.y > vVNHeight / 2) {
							mibWall = sNodeMidPt.y - (vVNHeight / 2);
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight / 2) {
								head.setVHeight(head.getSHeight());
								head.setInVNode(new Point(xValue,inSNode.y));
							} else {
								head.setVHeight(sNodeMidPt.y + (vVNHeight / 2));
								head.setInVNode(new Point(xValue,inSNode.y));
							}
						} else {
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight / 2) {
								head.setVHeight((vVNHeight / 2) + head.getSHeight() - sNodeMidPt.y);
								head.setInVNode(new Point(xValue,(vVNHeight - head.getHeight()) / 2));
							} else {
								head.setVHeight(vVNHeight);
								head.setInVNode(new Point(xValue,(vVNHeight - head.getHeight()) / 2));
							}
						}
					}
				}
				// The width is the widest child, the doubled gap and the head's S width laid side
				// by side.
				head.setVWidth(head.getSWidth()+parentToChildSpacingX2+maxWidth);
				head.setRelativeLocation(new Point(0,0));
				// make the children's positions relative to the virtual node
				COrgNode tmpChild = head.getFirstSubordinate();
				Point childsWall = head.getInVNode();
				while (tmpChild != null) {
					Point fromPL = tmpChild.getFromParent();
					// Here mibWall applies to y, because the column runs vertically; x is only
					// rebased against the head's box offset.
					tmpChild.setFromParent(new Point(fromPL.x-childsWall.x,fromPL.y+mibWall-childsWall.y));
					tmpChild = head.getNextSubordinate();
				}

			}break;
			case LEFT_TO_RIGHT:{
				//reset nodes' positions
				COrgNode firstChild;
				tmpValue = head.getSWidth()+parentToChildSpacingX2;
				for(COrgNode child = head.getFirstSubordinate(); child != null; child = head.getNextSubordinate()) {
					// Every child starts at the same x, just past the head's S box and the doubled
					// gap, so the column is left-aligned.
					child.setFromParent(new Point(tmpValue,yValue));
					yValue+=child.getVHeight()+childToChildSpacing;
				}

				Point inSNode,firstMidPt,sNodeMidPt;
				// The head's right midpoint faces the children's left midpoints, which are the
				// points the connectors join.
				sNodeMidPt = head.getSMidPtOnRight();
				firstChild = head.getFirstSubordinate();
				relPos = firstChild.getFromParent();
				firstMidPt = firstChild.getMidPtOnLeft();
				firstMidPt.y += relPos.y;
				inSNode = head.getInSNode();
				// The head sits at the left edge of the virtual box.
				xValue = 0;
				if (firstMidPt.y > (vVNHeight / 2)) {
					if (sNodeMidPt.y > firstMidPt.y) {
						mibWall = sNodeMidPt.y - firstMidPt.y;
						if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
							head.setVHeight(head.getSHeight());
							head.setInVNode(new Point(xValue,inSNode.y));
						} else {
							head.setVHeight(vVNHeight + sNodeMidPt.y - firstMidPt.y);
							head.setInVNode(new Point(xValue,inSNode.y));
						}
					} else {
						if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
							head.setVHeight(firstMidPt.y + head.getSHeight() - sNodeMidPt.y);
							head.setInVNode(new Point(xValue,firstMidPt.y-(head.getHeight() / 2)));
						} else {
							head.setVHeight(vVNHeight);
							head.setInVNode(new Point(xValue,firstMidPt.y-(head.getHeight() / 2)));
						}
					}
				} else {
					COrgNode lastChild = head.getLastSubordinate();
					relPos = lastChild.getFromParent();
					firstMidPt = lastChild.getMidPtOnLeft();
					firstMidPt.y += relPos.y;
					// This uses the same distance-below test as RIGHT_TO_LEFT for choosing the
					// last child.
					if (vVNHeight-firstMidPt.y > (vVNHeight / 2)) {
						if (sNodeMidPt.y > firstMidPt.y) {
							mibWall = sNodeMidPt.y - firstMidPt.y;
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
								head.setVHeight(head.getSHeight());
								head.setInVNode(new Point(xValue,inSNode.y));
							} else {
								head.setVHeight(vVNHeight + sNodeMidPt.y - firstMidPt.y);
								head.setInVNode(new Point(xValue,inSNode.y));
							}
						} else {
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight - firstMidPt.y) {
								head.setVHeight(firstMidPt.y + head.getSHeight() - sNodeMidPt.y);
								head.setInVNode(new Point(xValue,firstMidPt.y - (head.getHeight() / 2)));
							} else {
								head.setVHeight(vVNHeight);
								head.setInVNode(new Point(xValue,firstMidPt.y - (head.getHeight() / 2)));
							}
						}
					} else {
						if (sNodeMidPt.y > vVNHeight / 2) {
							mibWall = sNodeMidPt.y - (vVNHeight / 2);
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight / 2) {
								head.setVHeight(head.getSHeight());
								head.setInVNode(new Point(xValue,inSNode.y));
							} else {
								head.setVHeight(sNodeMidPt.y + (vVNHeight / 2));
								head.setInVNode(new Point(xValue,inSNode.y));
							}
						} else {
							if (head.getSHeight() - sNodeMidPt.y > vVNHeight / 2) {
								head.setVHeight((vVNHeight / 2) + head.getSHeight() - sNodeMidPt.y);
								head.setInVNode(new Point(xValue,(vVNHeight - head.getHeight()) / 2));
							} else {
								head.setVHeight(vVNHeight);
								head.setInVNode(new Point(xValue,(vVNHeight - head.getHeight()) / 2));
							}
						}
					}
				}
				head.setVWidth(head.getSWidth()+parentToChildSpacingX2+maxWidth);
				head.setRelativeLocation(new Point(0,0));
				// make the children's positions relative to the virtual node
				COrgNode tmpChild = head.getFirstSubordinate();
				Point childsWall = head.getInVNode();
				while (tmpChild != null) {
					Point fromPL = tmpChild.getFromParent();
					// The rebase is the same as in RIGHT_TO_LEFT; because the head's box has x 0,
					// the children keep the x computed above.
					tmpChild.setFromParent(new Point(fromPL.x-childsWall.x,fromPL.y+mibWall-childsWall.y));
					tmpChild = head.getNextSubordinate();
				}

			}break;
			// Any other orientation positions no child and leaves the head's virtual size as it
			// was.
			default:;
			}
		} else {
			// A head without subordinates has a virtual box equal to its S box; for example, S
			// 120×40 gives V 120×40.
			head.setVHeight(head.getSHeight());
			head.setVWidth(head.getSWidth());
		}
	}

	/**
	 * Rebuilds the head's connector as one set of line segments per child, optionally recursing
	 * into each child's subtree first. RT connectors produce three axis-parallel segments (stub,
	 * bar, drop), ST connectors produce a stub and one straight segment, and any other connector
	 * type adds nothing.
	 */
	public void arrangeSubordinateConnectors(boolean recursive) {
		Point firstPt,secondPt;
		int lineOrientation = -1;
		int parentToChildSpacing = head.getParentToChildSpacing();
		COrgNode child = head.getFirstSubordinate();
		CConnector vnConnector = head.getSubordinateConnectors();
		// A head without a connector object draws nothing and does not recurse into its children.
		if (vnConnector == null) {
			return;
		}
		int connectorType = vnConnector.getConnectorType();
		// Old segments are cleared first so that repeated calls do not stack lines.
		vnConnector.removeAllLines();
		while (child != null) {
			if (recursive) {
				// The recursion handles the child's own subordinates; afterwards this loop
				// continues with the head's cursor.
				child.arrangeSubordinateConnectors(recursive);
			}
			switch (orientation) {
				case TOP_TO_BOTTOM:{
					int vn1Size = head.getHeight();
					// vn2Size - vn1Size extends the stub from the actual box edge out to the S box
					// edge; for example, getHeight 30 and getSHeight 40 give a 10-pixel stub
					// before the spacing is added.
					int vn2Size = head.getSHeight();
					if (connectorType == CConnector.RT_CONNECTOR) {
						firstPt = head.getActualMidPtOnBottom();
						secondPt = child.getActualMidPtOnTop();
						// The first segment drops to the bar level, S edge plus one spacing; the
						// second runs across to the child's x; the third drops onto the child's
						// top midpoint.
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x,firstPt.y+vn2Size-vn1Size+parentToChildSpacing);
						vnConnector.addLineSegment(firstPt.x,firstPt.y+vn2Size-vn1Size+parentToChildSpacing,secondPt.x,firstPt.y+vn2Size-vn1Size+parentToChildSpacing);
						vnConnector.addLineSegment(secondPt.x,firstPt.y+vn2Size-vn1Size+parentToChildSpacing,secondPt.x,secondPt.y);
					} else if (connectorType == CConnector.ST_CONNECTOR) {
						firstPt = head.getActualMidPtOnBottom();
						secondPt = child.getActualMidPtOnTop();
						// The ST form stops the stub at the S edge and then draws a single
						// straight line, which may be diagonal, to the child.
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x,firstPt.y+vn2Size-vn1Size);
						vnConnector.addLineSegment(firstPt.x,firstPt.y+vn2Size-vn1Size,secondPt.x,secondPt.y);
					}
				} break;
				case BOTTOM_TO_TOP:{
					int vn1Size = head.getHeight();
					int vn2Size = head.getSHeight();
					if (connectorType == CConnector.RT_CONNECTOR) {
						firstPt = head.getActualMidPtOnTop();
						secondPt = child.getActualMidPtOnBottom();
						// This mirrors the TOP_TO_BOTTOM case with y decreasing, because the
						// children lie above the head.
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x,firstPt.y-vn2Size+vn1Size-parentToChildSpacing);
						vnConnector.addLineSegment(firstPt.x,firstPt.y-vn2Size+vn1Size-parentToChildSpacing,secondPt.x,firstPt.y-vn2Size+vn1Size-parentToChildSpacing);
						vnConnector.addLineSegment(secondPt.x,firstPt.y-vn2Size+vn1Size-parentToChildSpacing,secondPt.x,secondPt.y);
					} else if (connectorType == CConnector.ST_CONNECTOR) {
						firstPt = head.getActualMidPtOnTop();
						secondPt = child.getActualMidPtOnBottom();
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x,firstPt.y-vn2Size+vn1Size);
						vnConnector.addLineSegment(firstPt.x,firstPt.y-vn2Size+vn1Size,secondPt.x,secondPt.y);
					}
				} break;
				case RIGHT_TO_LEFT:{
					int vn1Size = head.getWidth();
					int vn2Size = head.getSWidth();
					if (connectorType == CConnector.RT_CONNECTOR) {
						firstPt = head.getActualMidPtOnLeft();
						secondPt = child.getActualMidPtOnRight();
						// The bar runs vertically at one spacing left of the head's S edge; from
						// it a horizontal segment reaches each child's right midpoint.
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x-vn2Size+vn1Size-parentToChildSpacing,firstPt.y);
						vnConnector.addLineSegment(firstPt.x-vn2Size+vn1Size-parentToChildSpacing,firstPt.y,firstPt.x-vn2Size+vn1Size-parentToChildSpacing,secondPt.y);
						vnConnector.addLineSegment(firstPt.x-vn2Size+vn1Size-parentToChildSpacing,secondPt.y,secondPt.x,secondPt.y);
					} else if (connectorType == CConnector.ST_CONNECTOR) {
						firstPt = head.getActualMidPtOnLeft();
						secondPt = child.getActualMidPtOnRight();
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x-vn2Size+vn1Size,firstPt.y);
						vnConnector.addLineSegment(firstPt.x-vn2Size+vn1Size,firstPt.y,secondPt.x,secondPt.y);
					}
				} break;
				case LEFT_TO_RIGHT:{
					int vn1Size = head.getWidth();
					int vn2Size = head.getSWidth();
					if (connectorType == CConnector.RT_CONNECTOR) {
						firstPt = head.getActualMidPtOnRight();
						secondPt = child.getActualMidPtOnLeft();
						// This mirrors RIGHT_TO_LEFT with x increasing, because the children lie
						// to the right of the head.
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x+vn2Size-vn1Size+parentToChildSpacing,firstPt.y);
						vnConnector.addLineSegment(firstPt.x+vn2Size-vn1Size+parentToChildSpacing,firstPt.y,firstPt.x+vn2Size-vn1Size+parentToChildSpacing,secondPt.y);
						vnConnector.addLineSegment(firstPt.x+vn2Size-vn1Size+parentToChildSpacing,secondPt.y,secondPt.x,secondPt.y);
					} else if (connectorType == CConnector.ST_CONNECTOR) {
						firstPt = head.getActualMidPtOnRight();
						secondPt = child.getActualMidPtOnLeft();
						vnConnector.addLineSegment(firstPt.x,firstPt.y,firstPt.x+vn2Size-vn1Size,firstPt.y);
						vnConnector.addLineSegment(firstPt.x+vn2Size-vn1Size,firstPt.y,secondPt.x,secondPt.y);
					}
				} break;
				// Other orientations add no segment for this child, though the recursion above has
				// already run.
				default:;
			}
		// The cursor moves to the next subordinate only after this child's segments are added;
		// null ends the loop.
		child = head.getNextSubordinate();
		}
	}
	/**
	 * Reports the SINGLE_ARRANGE constant so callers can tell which layout this arranger applies.
	 */
	public int getArrangementType() {
		return SINGLE_ARRANGE;
	}

}
