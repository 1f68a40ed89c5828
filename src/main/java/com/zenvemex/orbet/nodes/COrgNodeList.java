package com.zenvemex.orbet.nodes;

import com.zenvemex.orbet.nodes.event.OrgNodeEventListener;
import com.zenvemex.orbet.uielements.CLineStyle;
import com.zenvemex.orbet.uielements.CUIElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.BitSet;

/**
 * Maintains list of nodes implemented as doubly linked list.
 */
public class COrgNodeList implements OrgNodeInterface, Serializable, Cloneable {
	/**
	 * Invariant kept by the add methods: head and lastNode are both null (empty list) or both set,
	 * with head.prev and lastNode.next null.
	 */
	private CListElem head = null;                // Head of the list
	/**
	 * Navigation cursor shared by getFirstNode, getNextNode, getPreviousNode, getLastNode and
	 * getNode; null means not positioned.
	 */
	private CListElem currentNode = null;  // Current node ( used for navigation )
	/**
	 * Kept so appends and after-last inserts take constant time instead of walking from head.
	 */
	private CListElem lastNode = null;

	/**
	 * Default constructor
	 */
	public COrgNodeList() {
		super();
	}

	/**
	 * Returns a copy of the given object. A deep-copy is created
	 *
	 * @param listIn  given object
	 */
	public COrgNodeList(COrgNodeList listIn) {
		this();
		// Each copied element wraps a new COrgNode built from the source element's node, so every
		// element of listIn must hold a COrgNode.
		CListElem nodeIn = listIn.head;
		if (nodeIn != null) {
			head = new CListElem(listIn.head);
			CListElem tempHead = head;
			// lastNode is matched by identity against the source's lastNode, so the copy's tail
			// mirrors where listIn's tail pointer sits.
			if (nodeIn == listIn.lastNode) {
				lastNode = tempHead;
			}
			while (nodeIn.next != null) {
				// The element chain and the COrgNode next/prev fields are linked together, so the
				// copied nodes carry the same sibling order as the list.
				tempHead.next = new CListElem(nodeIn.next);
				((COrgNode)tempHead.orgElement).next = (COrgNode)tempHead.next.orgElement;

				// Back links are set one step behind the forward link, because the successor
				// exists only after the line above creates it.
				tempHead.next.prev = tempHead;
				((COrgNode)tempHead.next.orgElement).prev = (COrgNode)tempHead.orgElement;
				if (nodeIn.next == listIn.lastNode) {
					lastNode = tempHead.next;
				}
				// Source and copy cursors advance together; the loop ends when the source has no
				// successor.
				nodeIn       = nodeIn.next;
				tempHead     = tempHead.next;
			}
		}
	}

	/**
	 * Add the node to the list
	 */
	public boolean addNode(OrgNodeInterface nodeIn) {
		// Null nodes are rejected. Duplicates are not checked, so the same node may be appended
		// twice.
		if (nodeIn == null) {
			return(false);
		}
		boolean success = false;
		CListElem orgNode = new CListElem(nodeIn);
		// First element of an empty list becomes both head and tail.
		if (head == null) {
			head     = orgNode;
			lastNode = head;
			success  = true;
		} else {
			// Appends at the tail. The cursor is left where it was.
			lastNode.next     = orgNode;
			orgNode.prev      = lastNode;
			lastNode          = orgNode;
			success           = true;
		}
		return(success);
	}

	/**
	 * Add the node 'nodeIn' to the list at a location specified by the
	 * the 'targetNode' and 'beforeNode' flag
	 *
	 * @param targetNode   Node at which new node is to be added
	 * @param beforeNode   If true, add node before 'targetNode'
	 *                     If false, add node after 'targetNode'
	 * @param nodeIn       Node to be added to the list
	 */
	public boolean addNode(OrgNodeInterface targetNode, boolean beforeNode, OrgNodeInterface nodeIn) {
		if (nodeIn == null) {
			return(false);
		}
		CListElem tempNode = new CListElem(nodeIn);
		boolean success = false;
		CListElem orgNode = head;
		// Matches by reference identity, not by getId; the first occurrence wins.
		while(orgNode != null && orgNode.orgElement != targetNode) {
			orgNode = orgNode.next;
		}
		// If targetNode is not in the list nothing is inserted, the element built above is discarded
		// and false is returned.
		if (orgNode != null) {
			// Node is found, add a node now
			if (beforeNode) {
				// Inserting before the head makes the new element the head; lastNode is unchanged.
				if (orgNode == head) {
					head            = tempNode;
					tempNode.next   = orgNode;
					orgNode.prev    = tempNode;
				} else {
					// The predecessor is captured before orgNode.prev is overwritten below, so the
					// four links close around the new element.
					CListElem tmpPrev    = orgNode.prev;
					tmpPrev.next         = tempNode;
					tempNode.prev        = tmpPrev;
					orgNode.prev         = tempNode;
					tempNode.next        = orgNode;
				}
			} else { // Add node after the node specified by 'targetNode'
				// Inserting after the tail moves lastNode to the new element.
				if (orgNode == lastNode) {
					lastNode          = tempNode;
					orgNode.next      = tempNode;
					tempNode.prev     = orgNode;
				} else {
					// The old successor is captured before orgNode.next is reassigned; otherwise
					// its back link could not be repaired.
					CListElem tmpNext   = orgNode.next;
					orgNode.next        = tempNode;
					tempNode.prev       = orgNode;
					tempNode.next       = tmpNext;
					tmpNext.prev        = tempNode;
				}
			}
			success = true;
		}
		return(success);
	}

	/**
	 * Replace node 'targetNode' with the node 'nodeIn'
	 *
	 * @param targetNode   Node which is to be replaced
	 * @param nodeIn       New node
	 */
	public boolean replaceNode(OrgNodeInterface targetNode, OrgNodeInterface nodeIn) {
		if (nodeIn == null) {
			return(false);
		}
		CListElem tempNode = new CListElem(nodeIn);
		boolean success = false;
		CListElem orgNode = head;
		// Looked up by reference identity, like the positional addNode; false if not found.
		while(orgNode != null && orgNode.orgElement != targetNode) {
			orgNode = orgNode.next;
		}
		if (orgNode != null) {
			// Node is found, replace it
			tempNode.next       = orgNode.next;
			tempNode.prev       = orgNode.prev;
			if (tempNode.prev != null) {
				tempNode.prev.next      = tempNode;
			}
			if (tempNode.next != null) {
				tempNode.next.prev      = tempNode;
			}
			// head and lastNode are checked separately, because a single-element list needs both
			// moved.
			if (orgNode == head) {
				head = tempNode;
			}
			if (orgNode == lastNode) {
				lastNode = tempNode;
			}
			// The replaced element is detached so it no longer references its former neighbours.
			orgNode.prev = null;
			orgNode.next = null;
			success = true;
		}
		return(success);
	}

	/**
	 * Delete node with Id 'nodeId' from the list
	 */
	public boolean deleteNode(int nodeId) {
		CListElem orgNode = head;
		boolean  success  = false;
		while (orgNode != null) {
			// Matches on getId, unlike the identity lookups above; only the first matching element
			// is removed because of the break below.
			if (orgNode.orgElement.getId() == nodeId) {
				// Node is found, delete it
				if (orgNode == head) {
					head =head.next;
					if (head != null) {
						head.prev = null;
					} else {
						lastNode = null;
					}
					if (orgNode == currentNode) {
						currentNode = head;
					}
					success = true;
				} else {
					CListElem tmpNode = orgNode.prev;
					tmpNode.next      = orgNode.next;

					// Update node for getXXX() functions
					if (orgNode == currentNode) {
						// Moves the cursor off the element being removed.
						currentNode = orgNode.next;
					}

					// A middle element's successor gets a new back link; removing the tail instead
					// moves lastNode back one.
					if (orgNode != lastNode) {
						orgNode.next.prev = tmpNode;
					} else {
						lastNode = tmpNode;
					}
				}
				// Clears the element's links and node reference; this must follow the unlinking
				// above, which still reads orgNode.next.
				orgNode.deleteNode();
				success = true;
				// garbage collection
				System.runFinalization();
				// Finalization and collection are requests to the JVM, made on every successful
				// delete.
				System.gc();
				break;
			}
			orgNode = orgNode.next;
		}
		return(success);
	}

	/**
	 * Delete node with Id 'nodeId' from the list and destroy the node itself
	 */
	boolean destroyNode(int nodeId) {
		CListElem orgNode = head;
		boolean  success  = false;
		while (orgNode != null) {
			// Same unlinking as deleteNode, but the contained node is also told to delete itself,
			// and no collection is requested.
			if (orgNode.orgElement.getId() == nodeId) {
				// Node is found, delete it
				if (orgNode == head) {
					head =head.next;
					if (head != null) {
						head.prev = null;
					} else {
						lastNode = null;
					}
					if (orgNode == currentNode) {
						currentNode = head;
					}
					success = true;
				} else {
					CListElem tmpNode = orgNode.prev;
					tmpNode.next      = orgNode.next;

					// Update node for getXXX() functions
					if (orgNode == currentNode) {
						currentNode = orgNode.next;
					}

					if (orgNode != lastNode) {
						orgNode.next.prev = tmpNode;
					} else {
						lastNode = tmpNode;
					}
				}
				// Must run before the element is cleared on the next line, which sets orgElement
				// to null.
				orgNode.orgElement.deleteNode(0);
				orgNode.deleteNode();
				success = true;
				break;
			}
			orgNode = orgNode.next;
		}
		return(success);
	}

	/**
	 * Delete all nodes from the list
	 */
	public boolean deleteAllNodes() {
		CListElem tmpNode = head;
		CListElem orgNode = head;
		while (tmpNode != null) {
			// The successor is read before the current element is cleared, since deleteNode nulls
			// its next link.
			tmpNode = tmpNode.next;
			orgNode.deleteNode();
			orgNode = tmpNode;
		}
		// Head, cursor and tail are reset together. Returns true even when the list was already
		// empty.
		head = null;
		currentNode = null;
		lastNode    = null;

		// garbage collection
		System.runFinalization();
		System.gc();

		return(true);
	}

	/**
	 * Delete all nodes from the list and destroy the nodes themselves
	 */
	boolean destroyAllNodes() {
		CListElem tmpNode = head;
		CListElem orgNode = head;
		while (tmpNode != null) {
			// Same ordering as deleteAllNodes: advance first, then let the node delete itself,
			// then clear the element.
			tmpNode = tmpNode.next;
			orgNode.orgElement.deleteNode(0);
			orgNode.deleteNode();
			orgNode = tmpNode;
		}
		head        = null;
		currentNode = null;
		lastNode    = null;

		return(true);
	}

	void removeFromList(OrgNodeInterface targetNode) {
		CListElem orgNode = head;
		// Looked up by reference identity.
		while ((orgNode != null) && (orgNode.orgElement != targetNode)) {
			orgNode = orgNode.next;
		}
		// head and lastNode are moved before the neighbour links are rewritten. The removed
		// element keeps its own prev and next.
		if (orgNode == head) { head = orgNode.next; }
		if (orgNode == lastNode) { lastNode = orgNode.prev; }
		if (orgNode.next != null) { orgNode.next.prev = orgNode.prev; }
		if (orgNode.prev != null) { orgNode.prev.next = orgNode.next; }

	}   // end of removeFromList()

	/**
	 * Get first node from the list.
	 * Use this function   for the first time entry to retrieve
	 * first node from the list.
	 *
	 *@return node,  if node exists and reset pointer to the first node
	 *       returns null, otherwise
	 */
	public OrgNodeInterface getFirstNode() {
		// Resets the cursor to the head.
		currentNode = head;
		if (currentNode != null) {
			return(currentNode.orgElement);
		}
		return(null);
	}

	/**
	 * Get Next node from the list.
	 *
	 *@return Next node,  if node exists
	 *        returns null, if not found
	 */
	public OrgNodeInterface getNextNode() {
		// A null cursor restarts from head, so after running off the end the next call begins
		// again at the first node.
		if (currentNode == null) {
			if (head != null) {
				currentNode = head;
			}
		} else {
			currentNode = currentNode.next;
		}
		if (currentNode != null) {
			return(currentNode.orgElement);
		}
		return(null);
	}

	/**
	 * Get previous node from the list.
	 *
	 *@return previous node,  if node exists
	 *        returns null, if not found
	 */
	public OrgNodeInterface getPreviousNode() {
		// Mirror of getNextNode: a null cursor restarts from the tail.
		if (currentNode == null) {
			if (lastNode != null) {
				currentNode = lastNode;
			}
		} else {
			currentNode = currentNode.prev;
		}
		if (currentNode != null) {
			return(currentNode.orgElement);
		}
		return(null);
	}

	/**
	 * Get last node from the list.
	 *
	 *@return Last node,  if node exists and reset pointer to the
	 *                    last node of the list
	 *        returns null, otherwise
	 */
	public OrgNodeInterface getLastNode() {
		currentNode = lastNode;
		if (currentNode != null) {
			return(currentNode.orgElement);
		}
		return(null);
	}

	/**
	 * Get last node from the list.
	 *
	 *@return Last node,  if node exists
	 *        returns null, otherwise
	 */
	OrgNodeInterface getSafeLastNode() {
		// Reads the tail without moving the cursor, unlike getLastNode.
		if (lastNode != null) {
			return(lastNode.orgElement);
		}
		return(null);
	}

	/**
	* Get node by the given 'nodeId'
	*
	* @param nodeId       Unique Id of node
	*@return node,  if node exists and reset pointer to the
	*                    specified node of the list
	*        returns null, otherwise
	*/
	public OrgNodeInterface getNode(int nodeId) {
		// First check if found in this list
		OrgNodeInterface foundNode = null;
		CListElem ptr = head;
		// Asks each element's getNode for the id, so a match found inside an element's own branch
		// also counts; the walk stops at the first non-null result.
		while(ptr != null && foundNode == null ) {
			foundNode = ptr.orgElement.getNode(nodeId);
			if (foundNode == null) {
				ptr = ptr.next;
			}
		}
		if (foundNode != null ) {
			// Node is found, reset the current pointer of the list
			currentNode = ptr;
			return(foundNode);
		} else {
			// node is not found
			return(null);
		}
	}

	/**
	* Get number of nodes in the node list
	*
	*@return no. of nodes
	*/
	public int getNodeCount() {
		int noKidNodes = 0;
		CListElem orgNode = head;
		// Counts only the elements of this list, not their branches; 0 for an empty list.
		while(orgNode != null) {
			orgNode = orgNode.next;
			noKidNodes++;
		}
		return(noKidNodes);
	}

	/**
	 * Add subordinate to every node in the list
	 */
	public boolean addSubordinate() {
		CListElem orgNode = head;
		// Every element is visited even after one fails, so all of them get the call.
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.addSubordinate()) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		// False if any element failed or the list is empty; true needs at least one element and no
		// failure. The other boolean walkers below return the same way.
		return(success && head != null);
	}

	/**
	 * Get first subordinate node from the list
	 *
	 */
	public COrgNode getFirstSubordinate() {
		return(null);
	}

	/**
	 * Get Next Subordinate node from the list
	 *
	 */
	public COrgNode getNextSubordinate() {
		return(null);
	}

	/**
	 * Get previous Subordinate node from the list
	 *
	 */
	public COrgNode getPreviousSubordinate() {
		return(null);
	}

	/**
	 * Get last subordinate node from the list
	 */
	public COrgNode getLastSubordinate() {
		return(null);
	}

	/**
	 * Get subordinate node
	 */
	public COrgNode getSubordinate(int id) {
		return(null);
	}

	/**
	 * Get count of subordinates
	 */
	public int getSubordinateCount() {
		int cnt = 0;
		CListElem orgNode = head;
		while(orgNode != null) {
			cnt += 1 + orgNode.orgElement.getSubordinateCount();
			orgNode = orgNode.next;
		}
		return(cnt);
	}

	/**
	 * Get total count of subordinates
	 */
	public int getAllSubordinatesCount() {
		int cnt = 0;
		CListElem orgNode = head;
		while(orgNode != null) {
			// Sums each element's descendants; the elements themselves are not counted.
			cnt += orgNode.orgElement.getAllSubordinatesCount();
			orgNode = orgNode.next;
		}
		return(cnt);
	}

	/**
	 * Get nodes along with subordinates
	 */
	int getTotalSubordinatesCount() {
		int cnt = 0;
		CListElem orgNode = head;
		while (orgNode != null) {
			if (orgNode != null) {
				// Counts each element itself plus its descendants: two elements with 3 and 0
				// descendants give 5.
				cnt += 1;
			}
			cnt += orgNode.orgElement.getAllSubordinatesCount();
			orgNode = orgNode.next;
		}
		return(cnt);
	}

	/**
	 * Increment level number of all nodes in list and its branches
	 */
	public void incrementLevelNumber() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.incrementLevelNumber();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Select all nodes in the branch
	 */
	public void selectBranch() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.selectBranch();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Select nodes of given level
	 */
	public void selectLevel(int levelNo) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.selectLevel(levelNo);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Add staff to every node in the list
	 */
	public boolean addStaff() {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.addStaff()) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Get first staff node from the list
	 *
	 */
	public COrgNode getFirstStaff() {
		return(null);
	}

	/**
	 * Get Next staff node from the list
	 *
	 */
	public COrgNode getNextStaff() {
		return(null);
	}

	/**
	 * Get previous staff node from the list
	 *
	 */
	public COrgNode getPreviousStaff() {
		return(null);
	}

	/**
	 * Get last staff node from the list
	 */
	public COrgNode getLastStaff() {
		return(null);
	}

	/**
	 * Get staff node
	 */
	public COrgNode getStaff(int id) {
		return(null);
	}

	/**
	 * Get count of staff
	 */
	public int getStaffCount() {
		int cnt = 0;
		CListElem orgNode = head;
		while(orgNode != null) {
			// Sum of each element's staff count; 0 for an empty list.
			cnt += orgNode.orgElement.getStaffCount();
			orgNode = orgNode.next;
		}
		return(cnt);
	}

	/**
	 * Get node size
	 *
	 * @return node size as Dimension ( width, height)
	 */
	public Dimension getNodeSize() {
		return(new Dimension(0, 0));
	}

	/**
	 * Set the node size
	 *
	 * @param size new node dimension to be set
	 * @return false, if number nodes are not set;
	 *         true, if set
	 */
	public boolean setNodeSize(Dimension size) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.setNodeSize(size)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Get actual node size
	 *
	 * @return actual node size as Dimension ( width, height)
	 */
	public Dimension getActualNodeSize() {
		Dimension dim = new Dimension(0, 0);
		CListElem orgNode = head;
		while (orgNode != null) {
			Dimension currentDim = orgNode.orgElement.getActualNodeSize();
			// Widths and heights are summed separately: 40x20 and 60x30 give 100x50. An empty list
			// gives 0x0.
			dim.width += currentDim.width;
			dim.height += currentDim.height;
			orgNode = orgNode.next;
		}
		return(dim);
	}

	/**
	 * Set the actual node size
	 *
	 * @param size new size to be set
	 * @return false, if number nodes are not set properly
	 */
	public boolean setActualNodeSize(Dimension size) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.setActualNodeSize(size)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Get node size
	 *
	 * @return node size as Rectangle ( width, height)
	 */
	public Rectangle getNodeBounds() {
		return(new Rectangle(0, 0, 0, 0));
	}

	/**
	 *  This function sets bounds of the node to the specifies size
	 *
	 * @param rect The given size
	 * @return true if set successful , false otherwise
	 */
	public boolean setNodeBounds(Rectangle rect) {
		return(false);
	}

	/**
	 * Get node location
	 *
	 * @return node location as Point ( x, y)
	 */
	public Point getNodeLocation() {
		return(new Point(0, 0));
	}

	/**
	 * Set node location
	 *
	 * @param loc offset to be added to the location of each node
	 * @return false, if number nodes are not set;
	 *         true, if set
	 */
	public boolean setNodeLocation(Point loc) {
		CListElem orgNode = head;
		// loc is an offset, not a position: a node at (10,5) with loc (3,-2) is moved to (13,3).
		int x = loc.x;
		int y = loc.y;
		boolean success = true;
		while (orgNode != null) {
			Point tempPt = orgNode.orgElement.getNodeLocation();
			tempPt.x += x;
			tempPt.y += y;
			// The shifted point is passed back through setNodeLocation, so the element applies the
			// move itself.
			if (!orgNode.orgElement.setNodeLocation(tempPt)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Get left of node
	 */
	public int getLeft() {
		return(0);
	}

	/**
	 * Get top of node
	 */
	public int getTop() {
		return(0);
	}

	/**
	 * Get node width
	 */
	public int getWidth() {
		return(0);
	}

	/**
	 * Get node height
	 */
	public int getHeight() {
		return(0);
	}

	/**
	 * Add UI Element ( image, labels etc.) to the nodes in the list
	 *
	 * @param uiElement user interface element
	 * @return false, if its not added to all the nodes
	 *         true , if its  added to all the nodes
	 */
	public boolean addUiElement(CUIElement uiElement) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.addUiElement(uiElement)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Remove UI Element ( image, labels etc.) from all the nodes in the list
	 *
	 * @param type type of UIElement to be deleted
	 * @param id   element Id of UIElement to be deleted
	 * @return true , if deleted successfully
	 *         false, if not deleted successfully
	*/
	public boolean removeUiElement(int type, int id) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.removeUiElement(type, id)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Get  UIElement of a given element id and the type.
	 *
	 */
	public CUIElement getUiElement(int type, int id) {
		return(null);
	}

	/**
	 * Get  First  UIElement of specified type.
	 *
	 */
	public CUIElement getFirstUiElement(int type) {
		return(null);
	}

	/**
	 * Get  Next  UIElement of specified type.
	 *
	 */
	public CUIElement getNextUiElement(int type) {
		return(null);
	}

	/**
	 * Sets the bound for the UI element.
	 */
	public void setUiBound(Rectangle bound) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setUiBound(bound);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the location for the UI element
	 */
	public void setUiLocation(Point location) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setUiLocation(location);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the size for the UI element
	 */
	public void setUiSize(Dimension size) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setUiSize(size);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Get UI Element bound
	 */
	public Rectangle getUiElementBound(int type, int id) {
		return(new Rectangle(0, 0, 0, 0));
	}

	/**
	 * Set UI Element bound
	 */
	public boolean setUiElementBound(int type, int id, Rectangle bound) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.setUiElementBound(type, id, bound)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Set Node Shape
	 *
	 */
	public void setShape(int shapeType) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setShape(shapeType);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Get Current Shape type  of node
	 *
	 */
	public int getShape() {
		return(-1);
	}

	/**
	 * Add info field  nodes in layout
	 */
	public boolean addField(String varName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.addField(varName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}
	/**
	 * Delete field  nodes in layout
	 */
	public boolean deleteField(String varName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.deleteField(varName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Delete field  nodes in layout
	 */
	public boolean deleteField(int fid) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.deleteField(fid)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}
	/**
	 * Rename  field  nodes in layout
	 */
	public boolean renameField(String varName, String newVarName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.renameField(varName, newVarName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}
	/**
	 * Rename field  nodes in layout
	 */
	public boolean renameField(int fid, String newVarName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.renameField(fid, newVarName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 *  Move field up
	 */
	public boolean moveFieldUp(String varName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.moveFieldUp(varName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}
	/**
	 *  Move field up
	 */
	public boolean moveFieldUp(int fid) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.moveFieldUp(fid)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 *  Move field down
	 */
	public boolean moveFieldDown(String varName) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.moveFieldDown(varName)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 *  Move field down
	 */
	public boolean moveFieldDown(int fid) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.moveFieldDown(fid)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 *  get the value of field.
	 */
	public String getFieldText(int order) {
		return(new String(""));
	}

	/**
	 *  set the value of field.
	 */
	public boolean setFieldText(int order, String text) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.setFieldText(order, text)) {
				success      = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Start CTextField editing
	 */
	public void startFieldEdit(Frame frame, int x, int y) {
	}

	/**
	 * End CTextField editing
	 */
	public void endFieldEdit() {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.endFieldEdit();
			orgNode = orgNode.next;
		}
	}


	/**
	 * Sets the parent node
	 *
	 * @param parentNode parent node
	 * @return true if set, false otherwise
	 */
	public boolean setParentNode(OrgNodeInterface parentNode) {
		CListElem orgNode = head;
		boolean success = true;
		while (orgNode != null) {
			if (!orgNode.orgElement.setParentNode(parentNode)) {
				success = false;
			}
			orgNode = orgNode.next;
		}
		return(success && head != null);
	}

	/**
	 * Sets the parent node to the branch
	 *
	 * @param parentNode parent node
	 */
	public void setParentNodeOfBranch(OrgNodeInterface parentNode) {
		CListElem orgNode = head;
		while (orgNode != null) {
			((COrgNode)orgNode.orgElement).setParentNodeOfBranch(parentNode);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Gets the parent node
	 * @return parent node
	 */
	public OrgNodeInterface getParentNode() {
		return(null);
	}

	/**
	 * Sets the visibility of the node
	 * @param vis false if not visible, true if visible.
	 */
	public void setVisible(boolean vis) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setVisible(vis);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets visibility of branch
	 *
	 * @param vis  visibility of branch
	 */
	public synchronized void setVisibility(boolean vis) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setVisibility(vis);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Gets whether node / branch is visited.
	 */
	public boolean isNodeVisited() {
		return(false);
	}
	/**
	 * Sets Node / Branch as visited.
	 *
	 * @return  true, if successfully set, false otherwise.
	 */
	public boolean setNodeVisited(boolean vis) {
		return(false);
	}
	/**
	 * Get level no. of COrgNode
	 *
	 */
	public int getLevelNumber() {
		return(0);
	}

	/**
	 * Get levels count of all the nodes in the branch  below
	 * the node including current node
	 *
	 * @return number of levels below the current node including itself
	 */
	public int getMaxLevelNumber() {
		int cnt = 0;
		CListElem orgNode = head;
		while(orgNode != null) {
			int tempCnt       = orgNode.orgElement.getMaxLevelNumber();

			// Keeps the largest value over all elements; 0 for an empty list.
			if (tempCnt > cnt) {
				cnt = tempCnt;
			}

			orgNode = orgNode.next;
		}
		return(cnt);
	}

	/**
	 * Sets alignment
	 *
	 */
	public void setOrientation(int alignment) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.setOrientation(alignment);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Scale Nodes
	 */
	public void scaleNodes(int percentage) {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.scaleNodes(percentage);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Reset the selected flag
	 */
	public void resetSelectedFlag() {
		CListElem orgNode = head;
		while (orgNode != null) {
			orgNode.orgElement.resetSelectedFlag();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Set Node Cut Copy flag for all nodes of node list and subsequent branches
	 */
	public void setCutCopyFlag(boolean isCut) {
		CListElem orgNode = head;

		while (orgNode != null) {
			orgNode.orgElement.setCutCopyFlag(isCut);
			orgNode = orgNode.next;
		}
	}


	/**
	 * Inserts UIElement Labels of all nodes in the branch to
	 * the UIElementList
	 */
	public void insertLabelsInUiList() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.insertLabelsInUiList();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Adds all the UI elements to container
	 *
	 */
	public void addToContainer() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.addToContainer();
			orgNode = orgNode.next;
		}
	}

	/**
	 * This function returns relative coord of parent
	 */
	public Point getFromParent() {
		return(null);
	}

	/**
	 * Sets the relative location for the UI element
	 */
	public void setRelativeLocation(Point location) {
	}

	/**
	 * This function sets the relative locations of the nodes of
	 * the leaf order to absolute locations in root order.
	 * Recursively goes to all children's of leaf nodes, until reaches the
	 * root node.
	 */
	public void setActualCoords() {
	}
	/**
	 * This function sets the absolute location of the node
	 * to parents origin to set the actual location of node
	 * in branch.
	 *
	 * @param originIn  Origin ot the parent
	 */
	void setActualCoords(Point originIn) {
		CListElem orgNode = head;
		while(orgNode != null) {
			Point p = orgNode.orgElement.getFromParent();
			// Each element's parent-relative offset plus originIn becomes its location: offset
			// (20,40) with origin (100,0) gives (120,40). The element's own setActualCoords runs
			// after its location is set.
			orgNode.orgElement.setRelativeLocation(new Point(p.x + originIn.x, p.y + originIn.y));
			orgNode.orgElement.setActualCoords();
			orgNode = orgNode.next;
		}
	}

	/**
	 * This function sets the node state to useJustSizes field
	 */
	public void setToActualSize() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setToActualSize();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Get node type. This function should not be used generally.
	 *
	 *@return Node Type of a node list
	 *
	 */
	public int getNodeType() {
		return(2);
	}

	/**
	 * This sets current Node type . This function should not be used generally
	 *
	 *@param nodeType Type of node as given in NodeConstants
	 *
	 *@return true  , if success,  false , if failed
	 */
	public boolean setNodeType(int nodeType) {
		return(false);
	}

	/**
	 * Returns true is current node is root node
	 */
	public boolean isRootNode() {
		return(false);
	}

	/**
	 * Function to check if the node is of type staff node
	 */
	public boolean isStaffNode() {
		return(false);
	}

	/**
	 * Function to check if the node is of type normal node
	 */
	public boolean isNormalNode() {
		return(false);
	}

	/**
	 * Returns Id of current node
	 */
	public int getId() {
		return(0);
	}

	/**
	 * Function to set subordinate connecting style for all nodes in list
	 */
	public void setSubordinateConnectorType(int type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSubordinateConnectorType(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Function to set staff connecting style for all nodes in list
	 */
	public void setStaffConnectorType(int type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setStaffConnectorType(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the style of current subordinate connector
	 *
	 * @param type style of  subordinate connector
	 */
	public void setSubordinateConnectorStyle(CLineStyle type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSubordinateConnectorStyle(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the style of subordinate connectors starting from current
	 * subordinate connector.
	 *
	 * @param type bit set to set the style subordinate connector
	 */
	public void setSubordinateConnectorStyle(BitSet type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSubordinateConnectorStyle(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the style of current staff connector
	 *
	 * @param type style of  staff connector
	 */
	public void setStaffConnectorStyle(CLineStyle type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setStaffConnectorStyle(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the style of staff connectors starting from current
	 * staff connector.
	 *
	 * @param type bit set to set the style staff connector
	 */
	public void setStaffConnectorStyle(BitSet type) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setStaffConnectorStyle(type);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the color of subordinate line
	 *
	 * @param color Color of Subordinate line
	 */
	public void setSubordinateConnectorColor(Color color) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSubordinateConnectorColor(color);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the color of staff line
	 *
	 * @param color Color of Staff line
	 */
	public void setStaffConnectorColor(Color color) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setStaffConnectorColor(color);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets the thickness of the subordinate connector lines
	 */
	public void setSubordinateConnectorThickness(int thick)  {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSubordinateConnectorThickness(thick);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Sets the thickness of the staff connector lines
	 */
	public void setStaffConnectorThickness(int thick)  {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setStaffConnectorThickness(thick);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Function to draw subordinate connector associated with
	 * the current leaf  node in the node list
	 */
	public void drawSubordinateConnectors(Graphics g) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.drawSubordinateConnectors(g);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Function to draw staff connector associated with
	 * the current leaf  node in the node list
	 */
	public void drawStaffConnectors(Graphics g) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.drawStaffConnectors(g);
			orgNode = orgNode.next;
		}
	}

	/**
	 *  Function to draw connectors of current node
	 */
	public void drawConnector(Graphics g)  {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.drawConnector(g);
			orgNode = orgNode.next;
		}
	}

	/**
	 *  Function to draw connectors of nodes in node list
	 */
	public void drawAllConnectors(Graphics g)  {
	}


	/**
	 * Adds OrgNodeEvent Listener to the each node in list
	 */
	public void addOrgNodeEventListener(OrgNodeEventListener listener) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.addOrgNodeEventListener(listener);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Adds OrgNodeEvent Listener to all the nodes in the branch
	 */
	public void addOrgNodeEventListenerOfBranch(OrgNodeEventListener listener) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.addOrgNodeEventListenerOfBranch(listener);
			orgNode = orgNode.next;
		}
	}


	/**
	 * Remove OrgNodeEventListener from node list
	 */
	public void removeOrgNodeEventListener(OrgNodeEventListener listener) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.removeOrgNodeEventListener(listener);
			orgNode = orgNode.next;
		}
	}

	// Color Handling functions

	/**
	 * Set primary color
	 */
	public void setPrimaryColor(Color color)  {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setPrimaryColor(color);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Sets secondary color
	 *
	 */
	public void setSecondaryColor(Color color)  {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSecondaryColor(color);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Selects all nodes in list
	 */
	public void setSelect(boolean sel) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.setSelect(sel);
			orgNode = orgNode.next;
		}
	}

	/**
	 * Gets current shape's select state
	 */
	public boolean getSelect() {
		return(false);
	}


	/**
	 * Print all the nodes in the list
	 *
	 */
	public void print(Graphics g) {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.print(g);
			orgNode = orgNode.next;
		}
	}
	/**
	 * Print the all UiElements associated with all nodes in the list
	 */
	public void printNode() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.printNode();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Print the node's UiElements
	 */
	public void printThisNode() {
		CListElem orgNode = head;
		while(orgNode != null) {
			orgNode.orgElement.printThisNode();
			orgNode = orgNode.next;
		}
	}

	/**
	 * Function for storing the element of node list
	 */
	class CListElem implements Serializable, Cloneable {
		/**
		 * CListElem is a non-static inner class, so each element also refers to its enclosing
		 * list, and serializing an element includes that list.
		 */
		CListElem   next;
		CListElem   prev;
		OrgNodeInterface orgElement;

		/**
		 * Default constructor
		 */
		CListElem() {
			// An element that holds no node.
			this((OrgNodeInterface)null);
		}

		/**
		 * Constructor. Accepts the node
		 *
		 * @param nodeIn node to be added to the list
		 */
		CListElem(OrgNodeInterface nodeIn) {
			orgElement = nodeIn;
			next       = null;
			prev       = null;
		}

		/**
		 * This is to set all the refernces to null of the
		 * node( list node)
		 */
		void deleteNode() {
			// Used on removal so a cleared element holds no references to neighbours or node.
			orgElement = null;
			next       = null;
			prev       = null;
		}

		/**
		 * Returns a copy of the given object. A deep-copy is created.
		 *
		 * @param nodeIn  given object
		 */
		CListElem(CListElem nodeIn) {
			this();
			// Copies only the node, as a new COrgNode, so the source element must hold a COrgNode.
			// Links stay null; the list copy constructor rebuilds them.
			orgElement = new COrgNode((COrgNode)nodeIn.orgElement);
		}
	}   // end of class CListElem

}
