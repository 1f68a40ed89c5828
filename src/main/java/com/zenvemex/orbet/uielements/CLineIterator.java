package com.zenvemex.orbet.uielements;

import java.io.Serializable;

/*
	This iterator can be used to iterate over pixels that comprise a line. The algorithm
	used is similar to the one specified in the Bresenham Algorithm in a classic computer
	graphics text. Using this we move on to the next pixel by choosing the pixel to be drawn from
	the pixels vertically or horizontally adjacent to the current pixel based on whether the
	error accumulated has become negative or positive respectively.
*/

class CLineIterator implements Serializable
{
	// The value the class had before its accessors were named in camel case, so saved charts open.
	private static final long serialVersionUID = -8196746618277464807L;
	/**
	 * Steps through the pixels of a line one at a time. getX() returns -1 once all dx+1 points
	 * along the major axis have been visited.
	 */
	private int X1, Y1, X2, Y2;
    private int dx, dy, temp;
    private int sign1;
    private int sign2;
    private int Changed;
    private int error;
    private int currx, curry;
    private int step;
    private int over;

    public CLineIterator(int x1, int y1, int x2, int y2)
    {
        X1 = x1;
        Y1 = y1;
        X2 = x2;
        Y2 = y2;
        dx = Math.abs(X2 - X1);
        dy = Math.abs(Y2 - Y1);
        // A zero delta gives sign -1. This never moves anything, because with dy 0 the error never
        // reaches 0.
        sign1 = X2 - X1 <= 0 ? -1 : 1;
        sign2 = Y2 - Y1 <= 0 ? -1 : 1;
        // Swaps so dx is always the longer axis. Changed = 1 means y is the major axis.
        if(dy > dx)
        {
            temp = dx;
            dx = dy;
            dy = temp;
            Changed = 1;
        } else
        {
            Changed = 0;
        }
        // The initial error decides the first minor-axis step. For (0,0)-(4,2), dx=4, dy=2,
        // error=0, so the first advance steps both axes.
        error = 2 * dy - dx;
        currx = x1;
        curry = y1;
        over = 0;
        step = 0;
    }

    public int getX()
    {
        if(over == 1)
        {
            return -1;
        } else
        {
            return currx;
        }
    }

    public int getY()
    {
        return curry;
    }

    public void resetLineState()
    {
        currx = X1;
        curry = Y1;
        step = 0;
        over = 0;
    }

    public void advance()
    {
        if(step < dx)
        {
            // Each time the error is not negative, take one minor-axis step and subtract 2*dx.
            for(; error >= 0; error -= 2 * dx)
            {
                if(Changed == 1)
                {
                    currx += sign1;
                } else
                {
                    curry += sign2;
                }
            }

            if(Changed == 1)
            {
                curry += sign2;
            } else
            {
                currx += sign1;
            }
            error += 2 * dy;
            step++;
        } else
        {
            // After dx steps, the next advance marks the line finished rather than moving again.
            over = 1;
        }
    }
}
