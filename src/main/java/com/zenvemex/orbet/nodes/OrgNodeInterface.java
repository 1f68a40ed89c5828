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
import java.util.BitSet;

//
// Interface OrgNodeInterface
// Purpose: Operations on a node of the organisation tree
//
public interface OrgNodeInterface extends Cloneable {
	// Get ID
	public int getId ();

	// Get node type
	public int getNodeType ();

	// Set node type
	public boolean setNodeType (int nodeType);

	// Check node type
	public boolean isRootNode ();

	public boolean isStaffNode ();

	public boolean isNormalNode ();

	public void setPrimaryColor (Color color);

	public void setSecondaryColor (Color color);

	// Set visibility
	public void setVisible (boolean flag);

	/**
	 * Both setVisible and setVisibility must be implemented; the difference between them is up to
	 * the implementation.
	 */
	public void setVisibility (boolean flag);

	// Get/set node size
	public Dimension getNodeSize ();

	public boolean setNodeSize (Dimension size);

	public Dimension getActualNodeSize ();

	public boolean setActualNodeSize (Dimension size);

	// Get bounds
	public Rectangle getNodeBounds ();

	public boolean setNodeBounds (Rectangle rect);

	// Get location
	public Point getNodeLocation ();

	public boolean setNodeLocation (Point loc);

	public int getLeft ();

	public int getTop ();

	public int getWidth ();

	public int getHeight ();

	public void incrementLevelNumber ();

	public void selectBranch ();

	public void resetSelectedFlag ();

	// Used to blank out connecting lines of nodes being cut / copied
	public void setCutCopyFlag (boolean flag);

	public void insertLabelsInUiList ();

	// Add myself to container
	public void addToContainer ();

	public void selectLevel (int level);

	// Add, delete, rename fields
	public boolean addField (String field);

	public boolean deleteField (String field);

	/**
	 * Fields can be addressed by name or by index, and each overload must be implemented
	 * separately.
	 */
	public boolean deleteField (int field);

	/**
	 * This is the overload CRenameField calls, and it is followed by recalculateHeights.
	 */
	public boolean renameField (String oldName, String newName);

	public boolean renameField (int fldIndex, String newName);

	// Move field up or down
	public boolean moveFieldUp (String field);

	public boolean moveFieldUp (int fldIndex);

	public boolean moveFieldDown (String field);

	public boolean moveFieldDown (int fldIndex);

	// Get field text
	public String getFieldText (int fldIndex);

	// Set field text
	public boolean setFieldText (int fldIndex, String text);

	// Edit field editor 
	public void startFieldEdit (Frame parent, int x, int y);

	/**
	 * This is the counterpart of startFieldEdit and takes no arguments.
	 */
	public void endFieldEdit ();

	// Full access to UI elements
	public boolean addUiElement (CUIElement element);

	/**
	 * Elements are addressed by type plus index, the same pair used by getUiElement and
	 * getUiElementBound.
	 */
	public boolean removeUiElement (int type, int index);

	public CUIElement getUiElement (int type, int index);

	public CUIElement getFirstUiElement (int type);

	public CUIElement getNextUiElement (int type);

	// Adjust UI info to match node bounds after resize
	public void setUiBound (Rectangle bounds);

	public void setUiLocation (Point point);

	public void setUiSize (Dimension size);

	// Get/set whole bounds of any UI element 
	public Rectangle getUiElementBound (int type, int index);

	public boolean setUiElementBound (int type, int index, Rectangle bounds);

	// Set shape of node
	public void setShape (int shape);

	// Get shape
	public int getShape ();

	// Connectors
	public void setSubordinateConnectorType (final int subordinateConType);

	/**
	 * A final on an interface parameter is not part of the signature, so implementations need not
	 * repeat it.
	 */
	public void setStaffConnectorType (final int staffConType);

	public void setSubordinateConnectorStyle (CLineStyle style);

	/**
	 * Connector styles are accepted either as a CLineStyle or as a raw BitSet, and both overloads
	 * must be implemented.
	 */
	public void setSubordinateConnectorStyle (BitSet bitset);

	public void setStaffConnectorStyle (CLineStyle style);

	public void setStaffConnectorStyle (BitSet bitset);

	public void setSubordinateConnectorColor (Color color);

	public void setStaffConnectorColor (Color color);

	public void setSubordinateConnectorThickness (int thickness);

	public void setStaffConnectorThickness (int thickness);

	public void drawSubordinateConnectors (Graphics g);

	public void drawStaffConnectors (Graphics g);

	public void drawConnector (Graphics g);

	public void drawAllConnectors (Graphics g);

	// Node list operations
	public boolean addNode (OrgNodeInterface child);

	/**
	 * Removal and lookup go by node id, not by position.
	 */
	public boolean deleteNode (int nodeId);

	public boolean deleteAllNodes ();

	public OrgNodeInterface getFirstNode ();

	public OrgNodeInterface getNextNode ();

	public OrgNodeInterface getPreviousNode ();

	public OrgNodeInterface getLastNode ();

	public OrgNodeInterface getNode (int nodeId);

	public int getNodeCount ();

	// Subordinate list operations
	public boolean addSubordinate ();

	/**
	 * Subordinate and staff accessors return COrgNode rather than the interface, so
	 * implementations must supply that concrete class.
	 */
	public COrgNode getFirstSubordinate ();

	public COrgNode getNextSubordinate ();

	public COrgNode getPreviousSubordinate ();

	public COrgNode getLastSubordinate ();

	public COrgNode getSubordinate (int nodeId);

	public int getSubordinateCount ();

    public int getAllSubordinatesCount ();

	// Staff list operations
	public boolean addStaff ();

	public COrgNode getFirstStaff ();

	public COrgNode getNextStaff ();

	public COrgNode getPreviousStaff ();

	public COrgNode getLastStaff ();

	public COrgNode getStaff (int nodeId);

	public int getStaffCount ();

	// Set parent node
	public boolean setParentNode (OrgNodeInterface parent);

	// Get parent node
	public OrgNodeInterface getParentNode ();

	// Node visit flag
	public boolean isNodeVisited ();

	// Set node visit flag
	public boolean setNodeVisited (boolean flag);

	// Get level number
	public int getLevelNumber ();

	// Get max level from self
	public int getMaxLevelNumber ();

	// Get point from parent
	public Point getFromParent ();

	// Set orientation of entire subtree starting with this node
	public void setOrientation (final int orientation);

	// Resize nodes with scaling done by caller
	public void scaleNodes (final int zoomFactor);

	// Call this method on the root node to recursively change
	// all node bounds to the bounds of their child UI elements i.e. 
	// the final actual bounding box of the node.
	//
	public void setActualCoords ();

	// Set location relative to parent (starting with root). Default is at 
	// 0,0
	public void setRelativeLocation (Point point);

	// Set size of all node and sub nodes to actual UI element sizes
	public void setToActualSize ();

	// Event listeners
	public void addOrgNodeEventListener (OrgNodeEventListener listener);

	public void addOrgNodeEventListenerOfBranch (OrgNodeEventListener listener);

	/**
	 * There is no branch-wide counterpart to addOrgNodeEventListenerOfBranch; listeners are
	 * removed one node at a time.
	 */
	public void removeOrgNodeEventListener (OrgNodeEventListener listener);

    // select
	public void setSelect ( boolean value );

	// Gets the flag indicating whether the current node 
	// has been selected.
	public boolean	getSelect();

	/**
	 * This draws onto a supplied Graphics, whereas printNode and printThisNode take none.
	 */
	public void print (Graphics g);

	// Print current tree
	public void printNode ();

	// Print this node
	public void printThisNode ();
};
