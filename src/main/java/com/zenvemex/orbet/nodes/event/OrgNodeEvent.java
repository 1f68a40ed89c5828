package com.zenvemex.orbet.nodes.event;

import com.zenvemex.orbet.nodes.COrgNode;

import java.util.EventObject;

//
// Class OrgNodeEvent
// Purpose: Encapsulate all node events
//
public class OrgNodeEvent extends EventObject {
	// Tag for the event
	private int id;

	// See AWT event for details
	private long modifiers;

	// Pop-up trigger
	private boolean popupTrigger;

    // Coords
    private int x;
    private int y;

    // Edit field
    private boolean showEditControl;

	// Tags
	public static final int SINGLE_NODE_SELECTED = 0;
	/**
	 * The tags are compared as plain ints, so any new tag needs its own value.
	 */
	public static final int MULTIPLE_NODES_SELECTED = 1;
    public static final int START_FIELD_EDIT = 2;

	// Constructor: with a node and a tag
	public OrgNodeEvent (COrgNode source, int id) {
		// The shorter constructors fill in zero coordinates and false for popup and edit.
		this (source, id, 0, false, 0, 0, false);
	}

	// Constructor: with a node, a tag and modifiers
	public OrgNodeEvent (COrgNode source, int id, long modifiers) {
		this (source, id, modifiers, false, 0, 0, false);
	}

	// Constructor: with a node, a tag, modifiers and whether 
	// popup trigger is on
	public OrgNodeEvent (COrgNode source, int id, long modifiers,
			boolean popup) {
		this (source, id, modifiers, popup, 0, 0, false);
	}

    // With X/Y locations
	public OrgNodeEvent (COrgNode source, int id, long modifiers,
			boolean popup, int x, int y) {
		// This always passes false for showEditControl, so needToEdit is true only through the
		// seven-argument constructor.
		this (source, id, modifiers, popup, x, y, false);
	}

    // Full blown
    public OrgNodeEvent (COrgNode source, int id, long modifiers,
            boolean popup, int x, int y, boolean showEditControl) {
        // EventObject throws IllegalArgumentException for a null source.
        super (source);
        this.id = id;
        this.modifiers = modifiers;
        this.popupTrigger = popup;
        this.x = x;
        this.y = y;
        this.showEditControl = showEditControl;
    }

	// Get the source
	public COrgNode getEventSource () {
		// Every constructor takes a COrgNode, so this cast matches what was stored.
		return (COrgNode) super.getSource ();
	}

	// Get event id
	public int getEventId () {
		return id;
	}

	// Get modifiers
	public long getModifiers () {
		// The int AWT modifiers are widened to long on the way in.
		return modifiers;
	}

	// Check if popup trigger is set
	public boolean isPopUpTrigger () {
		return popupTrigger;
	}

    // Get X
    public int getX () {	
        // For START_FIELD_EDIT from the mouse handler this is node-relative. For selection events
        // it is offset by the node location.
        return x;
    }

    // Get Y
    public int getY () {
        return y;
    }

    // Edit field?
    public boolean needToEdit () {
        return showEditControl;
    }

}
