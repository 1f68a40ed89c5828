package com.zenvemex.orbet.nodes;

import java.io.Serializable;

//
// Class CInterNodeSpacing
// Purpose: Calculate internodal spacing for subordinates and staffs
//          
public class	CInterNodeSpacing		implements Serializable {
	// saved as percentage
	protected int	percentageSpacing;

	protected int	spacing; // after zoom and scaling

	// spacing restraints
	protected int	minSpacing;
	protected int	maxSpacing;

	// initial spacing on first draw
	protected int initialSpacing;

	// constructors

	// make a spacing calculator using default min max values
	public CInterNodeSpacing() {
	 // The default range is 0 to 58.
	 this(0, 58);
	 }

	// make spacing calculator with specified min max values
	public CInterNodeSpacing( int minSpacing, int maxSpacing ) {
	 this.minSpacing = minSpacing;
		 this.maxSpacing = maxSpacing;
	 // initialSpacing stays 0 until setPercentageSpacing runs, so applyScaling caps results at 0,
	 // or at 1 when enlarging from a zero minimum.
	 this.percentageSpacing = 0;
	 this.spacing = 0;
	}
	 
	// copy this object
	public CInterNodeSpacing( CInterNodeSpacing copy ) {
	 // Every field is overwritten from copy, and a null copy throws NullPointerException.
	 this();
	 percentageSpacing = copy.percentageSpacing;
	 spacing = copy.spacing;
	 minSpacing = copy.minSpacing;
	 maxSpacing = copy.maxSpacing;
	 initialSpacing = copy.initialSpacing;
	}

	// GetPercentageSpacing
	public int getPercentageSpacing() {
		return percentageSpacing;
	}

	// SetPercentageSpacing
	// used to set spacing of formview
	// set percentage spacing (interstaff spacing as a percentage 
	// of the max spacing)
	public void setPercentageSpacing( int per ) {
		percentageSpacing = per;
		// Integer division truncates, e.g. 50% of 58 gives 2900 / 100 = 29. Resetting
		// initialSpacing sets the ceiling that later enlarging cannot pass.
		spacing = (percentageSpacing * maxSpacing) / 100;
		initialSpacing = spacing;
	}

	// ApplyScaling
	//   For scaling between min max
	// percent	the percentage scaling
	// normal	is 100 percent
	public void applyScaling( int percent ) {
		// Scaling compounds on the current spacing. For example, 29 at 120% gives 3480 / 100 = 34,
		// which is capped back to initialSpacing 29. The minimum check runs first, so it wins when
		// initialSpacing is below minSpacing.
		int s = (spacing * percent) / 100;
		if (s < minSpacing)
			s = minSpacing;
		// step past the minimum when enlarging (integer truncation would keep it there)
		else if (s == minSpacing && percent > 100)
			s++;
		else if (s > initialSpacing)
			s = initialSpacing;
		spacing = s;
	}

	 // GetSpacing
	// used to get actual required spacing (in pixels)
	public int getSpacing() {
	 return spacing;
	}

	/**
	 * Current spacing is not re-clamped; the new maximum only affects the next
	 * setPercentageSpacing.
	 */
	public void setMaxSpacing( int value ) {
		maxSpacing = value;
	}

	/**
	 * Current spacing is not re-clamped; the new minimum only affects the next applyScaling.
	 */
	public void	setMinSpacing( int value ) {
		minSpacing = value;
	}
}
