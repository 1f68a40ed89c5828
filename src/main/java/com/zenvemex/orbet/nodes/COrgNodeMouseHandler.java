package com.zenvemex.orbet.nodes;

import com.zenvemex.orbet.nodes.event.OrgNodeEvent;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//
// Class COrgNodeMouseHandler
// Purpose: Take care of mouse movements within the bounds of the node
//
class COrgNodeMouseHandler extends MouseAdapter {
	// Source 
	private COrgNode source;
	
	// Popup trigger
	private boolean popup;

    // Location
    private int x;
    private int y;

	// Construct 
	COrgNodeMouseHandler (COrgNode node) {
		source = node;
		popup = false;
	}

	//
	// Implement Mouse Listener interface
	//
	public void mouseClicked (MouseEvent e) {
		Point loc = source.getNodeLocation();
        // x and y are the coordinates recorded by mousePressed, not the click's own, and they are
        // 0,0 if no press was seen.

		// The popup flag follows the right-button mask, not the event's isPopupTrigger.
		if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) > 0)
			popup = true;
		else
			popup = false;

		// Fix X/Y coords
		int eventId;
        int xc;
        int yc;
		// Both branches offset the press point by the node location; only the event id differs.
		if (e.isControlDown ())	{
			eventId = OrgNodeEvent.MULTIPLE_NODES_SELECTED;
            xc = x + loc.x;
            yc = y + loc.y;
		}
		else {
			eventId = OrgNodeEvent.SINGLE_NODE_SELECTED;
            xc = x + loc.x;
            yc = y + loc.y;
		}

        // Check double click
        if (e.getClickCount () == 2 && e.getModifiers () == MouseEvent.BUTTON1_MASK) {
            eventId = OrgNodeEvent.START_FIELD_EDIT;
            xc = x;
            yc = y;
        }

		// Fire event
		OrgNodeEvent event = new OrgNodeEvent (source, eventId, e.getModifiers (), popup, 
                    xc, yc);
		source.fireNodeEvent (event);

	}

	public void mouseEntered (MouseEvent e) {
	}

	public void mouseExited (MouseEvent e) {
	}

	//
	// Return true if the point is contained within the node's bounds 
	//
	private boolean contains (int x, int y) {
		Rectangle rect = source.getNodeBounds();
		int xl = rect.x;
		int yt = rect.y;
		int w = rect.width;
		int h = rect.height;

		if ((x >= xl) && (x <= xl + w) && (y >= yt) && (y <= yt + h)) {
			return true;
		}

		return false;
	}

    //
    // Record mouse key pressed location.
    //
    public void mousePressed (MouseEvent e) {
        // Coordinates are relative to the component that dispatched the event.
        x = e.getX ();
        y = e.getY ();
    }

    //
    // Mouse released
    //
    public void mouseReleased (MouseEvent e) {
    }

}
