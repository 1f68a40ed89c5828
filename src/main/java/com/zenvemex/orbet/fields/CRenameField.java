package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.nodes.COrgNode;

//
// Class CRenameField
// Purpose: Encapsulate renaming of field names
//
public class CRenameField extends CActionCommandBase {
	// Name of the new field
	private String newFieldName;
	private String previousFieldName;

	// Make one
	public CRenameField (String previousFieldName, String newFieldName) {
		// new String throws NullPointerException on a null name, so a bad name fails here rather
		// than later when the rename is applied.
		this.newFieldName = new String (newFieldName);
		this.previousFieldName = new String (previousFieldName);
	}

	// Set new field 
	public void setNewFieldName (String label) {
		newFieldName = new String (label);
	}

	// Set previous field name
	public void setPreviousFieldName (String name) {
		this.previousFieldName = new String (name);
	}

	// Get new / renamed field name
	protected final String getNewFieldName () {
		return newFieldName;
	}

	// Get previous / renaming field name
	protected final String getPreviousFieldName () {
		return previousFieldName;
	}

	//
	// Implement callback interface
	//
	public void handleActionCommand (Object obj) {
		handleRenameField (obj);
	}

	//
	// Rename field 
	//
	public void handleRenameField (Object obj) {
		// Any other object is ignored, with no rename and no height recalculation.
		if (obj instanceof COrgNode) {
			COrgNode node = (COrgNode) obj;

			// The boolean result is not checked, so heights are recalculated even when renameField
			// reports false.
			node.renameField (previousFieldName, newFieldName);
			
			// Recalculate heights
			node.recalculateHeights ();
		}
	}
}
