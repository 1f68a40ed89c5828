package com.zenvemex.orbet.fields;

//
// Class CVisible
// Purpose : Change visible status of a field 
// 
public class CVisible extends CActionCommandBase {
	// Visible
	private boolean visible;

	// Field Index (to be changed visible or invisible)
	private int fieldIndex;

	// Constructor
	public CVisible (int fieldIndex, boolean visible) {
		this.visible = visible;
		// The index is stored unchecked; negative or out-of-range values are accepted here.
		this.fieldIndex = fieldIndex;
	}

	// Set visible
	public void setVisible (boolean visible) {
		this.visible = visible;
	}

	// Set field index
	public void setFieldIndex (int index) {
		this.fieldIndex = index;
	}

	// Get visibility status
	protected final boolean isVisible () {
		// Protected final lets subclasses read the values but not override how they are read.
		return visible;
	}

	// Get field index
	protected final int getFieldIndex () {
		return fieldIndex;
	}

	//
	// Implement callback interface
	//
	public void handleActionCommand (Object obj) {
		handleVisibleStatus (obj);
	}

	//
	// Change visibility status of a field 
	//
	private void handleVisibleStatus (Object obj) {
		if (obj instanceof CFieldList) {
			CFieldList field = (CFieldList) obj;
		}
	}

}
