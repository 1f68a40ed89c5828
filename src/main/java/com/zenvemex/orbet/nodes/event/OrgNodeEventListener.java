package com.zenvemex.orbet.nodes.event;

import java.util.EventListener;

//
// Interface OrgNodeEventListener
// Purpose: Implement callbacks for COrgNode events
//
public interface OrgNodeEventListener extends EventListener {
	// Selection
	public void nodeSelected (OrgNodeEvent event);		
}
