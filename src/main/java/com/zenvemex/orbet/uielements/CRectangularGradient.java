/*
 * Fills an element's bounds with a colour gradient made of rectangle outlines that spread out from
 * one of eight anchor points. setBounds builds the anchor table, and draw picks an anchor by
 * gradFillStyle. rectangularGradient then traces four point paths from that anchor toward the
 * corners and passes them to drawRectangles, which shades each step between the start and end
 * colours. The lines go into an int pixel buffer that draw turns into an image at Left, Top, so
 * setBounds must run before draw.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.util.Vector;

public class CRectangularGradient extends CGradientFill {
	/**
	 * Eight anchors as {x, y} pairs in absolute coordinates, indexed by gradFillStyle, which must
	 * lie in 0..7.
	 */
	private int drawPatterns[][];
	private int count;

	public CRectangularGradient() {
		super();
		setSubType(4); // Rectangular Gradient
	}

	/**
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// Integer division rounds down, e.g. x=0, y=0, w=100, h=80 puts anchor 2 at (25, 60) and
		// anchor 6 at (50, 20).
		drawPatterns = new int[8][];
		for (int i = 0; i < 8; i++) {
			drawPatterns[i] = new int[2];
		}

		drawPatterns[0][0] = x;
		drawPatterns[0][1] = y;

		drawPatterns[1][0] = x + w;
		drawPatterns[1][1] = y;

		drawPatterns[2][0] = x + w / 4;
		drawPatterns[2][1] = y + 3 * h / 4;

		drawPatterns[3][0] = x + 3 * w / 4;
		drawPatterns[3][1] = y + 3 * h / 4;

		drawPatterns[4][0] = x + w;
		drawPatterns[4][1] = y + h / 2;

		drawPatterns[5][0] = x + w / 2;
		drawPatterns[5][1] = y + 3 * h / 4;

		drawPatterns[6][0] = x + w / 2;
		drawPatterns[6][1] = y + h / 4;

		drawPatterns[7][0] = x + 3 * w / 4;
		drawPatterns[7][1] = y + h / 2;

	}

	/**
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return int
	 */

	int lineLength(int x1, int y1, int x2, int y2) {
		int delta;

		// Truncates the distance, so (0,0) to (3,4) gives 5 but (0,0) to (1,1) gives 1.
		delta = (int) Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));

		return delta;
	}

	/**
	 * Returns the first point whose y matches, or a new (0, 0) when none does; drawRectangles uses
	 * it to find a point's same-row partner.
	 */
	public Point getPointX(int y, Vector pts) {
		Point p;

		for (int i = 0; i < pts.size(); i++) {
			p = (Point) pts.elementAt(i);

			if (p.y == y) {
				return p;
			}
		}

		return new Point(0, 0);
	}

	public Point getPointY(int x, Vector pts) {
		Point p;

		for (int i = 0; i < pts.size(); i++) {

			p = (Point) pts.elementAt(i);

			if (p.x == x) {
				return p;
			}
		}

		return new Point(0, 0);
	}

	/**
	 * This function draws horizontal and vertical rectangles, in a color
	 * gradient, going from one corner to the opposite.
	 * 
	 * @param pts
	 * @param pts1
	 * @param pts2
	 * @param pts3
	 * @param pixels
	 * @param color1
	 * @param color2
	 * @param count
	 */

	public void drawRectangles(Vector pts, Vector pts1, Vector pts2, Vector pts3, int pixels[], Color color1,
			Color color2, int count) {

		Point p, p1, p2, p3, p4;
		int r1 = 0, g1 = 0, b1 = 0;
		int r2 = 0, g2 = 0, b2 = 0;
		float dr, dg, db;

		r1 = color1.getRed();
		g1 = color1.getGreen();
		b1 = color1.getBlue();

		r2 = color2.getRed();
		g2 = color2.getGreen();
		b2 = color2.getBlue();

		// count is the longest path's length including its end marker, so it is at least 1; e.g.
		// red 0 to 255 over 52 points steps about 4.9, making step 10 red 49.
		dr = (float) (r2 - r1) / count;
		db = (float) (b2 - b1) / count;
		dg = (float) (g2 - g1) / count;

		for (int i = 0; i < pts.size(); i++) {
			setColor(r1 + (int) (dr * i), g1 + (int) (dg * i), b1 + (int) (db * i));
			p = (Point) pts.elementAt(i);
			// Each path list ends with a point whose x is -1, which marks its end.
			if (p.x == -1) {
				break;
			}
			// The four lines join p to its same-row point on the second path and its same-column
			// point on the fourth, then join both to matching points on the third, closing this
			// step's outline.
			p1 = getPointX(p.y, pts1);
			drawLine(p.x, p.y, p1.x, p1.y, pixels);
			p2 = getPointY(p.x, pts3);
			drawLine(p.x, p.y, p2.x, p2.y, pixels);
			p3 = getPointX(p2.y, pts2);
			drawLine(p3.x, p3.y, p2.x, p2.y, pixels);
			p4 = getPointY(p1.x, pts2);
			drawLine(p4.x, p4.y, p1.x, p1.y, pixels);
		}
	}

	/**
	 * This function is used to fill rectangles,horizontally and vertically, in
	 * a gradient color, progressing from one corner to the opposite.
	 * 
	 * @param x
	 * @param y
	 * @param color1
	 * @param color2
	 * @param pixels
	 */

	public void rectangularGradient(int x, int y, Color color1, Color color2, int pixels[]) {

		// Iterators

		CLineIterator iterTop, iterRight, iterLeft, iterBottom;
		Vector pts = new Vector(), pts1 = new Vector(), pts2 = new Vector(), pts3 = new Vector();
		int x1 = x;
		int x2 = x;
		int x3 = x;
		int xa = x;
		int y1 = y;
		int y2 = y;
		int y3 = y;
		int ya = y;
		int count = 0;
		int maxCount;
		int choice;
		int count0 = 0, count1 = 0, count2 = 0, count3 = 0;
		// Each path runs from the anchor to a corner, except the last, which runs from the
		// bottom-left corner back to the anchor.
		iterTop = new CLineIterator(x1, y1, Left, Top);
		iterRight = new CLineIterator(x2, y2, (Left + Width), Top);
		iterLeft = new CLineIterator(x3, y3, (Left + Width), (Top + Height));
		iterBottom = new CLineIterator(Left, (Top + Height), xa, ya);
		Point p;

		// The point is stored before the -1 test, so each list keeps the end marker and its count
		// includes it.
		do {
			x1 = iterTop.getX();
			y1 = iterTop.getY();
			p = new Point(x1, y1);
			pts.addElement(p);
			iterTop.advance();
			count0++;
		} while (x1 != -1);

		maxCount = count0;
		choice = 0;

		do {
			x2 = iterRight.getX();
			y2 = iterRight.getY();
			p = new Point(x2, y2);
			pts1.addElement(p);
			iterRight.advance();
			count1++;
		} while (x2 != -1);

		if (count1 > maxCount) {
			maxCount = count1;
			choice = 1;
		}

		do {
			x3 = iterLeft.getX();
			y3 = iterLeft.getY();
			p = new Point(x3, y3);
			pts2.addElement(p);
			iterLeft.advance();
			count2++;
		} while (x3 != -1);

		if (count2 > maxCount) {
			maxCount = count2;
			choice = 2;
		}

		do {
			xa = iterBottom.getX();
			ya = iterBottom.getY();
			p = new Point(xa, ya);
			pts3.addElement(p);
			iterBottom.advance();
			count3++;
		} while (xa != -1);

		if (count3 > maxCount) {
			maxCount = count3;
			choice = 3;
		}

		// The lists are rotated so the longest path leads, setting the number of colour steps,
		// while each one's row and column partners keep their argument positions.
		switch (choice) {
		case 0:
			drawRectangles(pts, pts1, pts2, pts3, pixels, color1, color2, maxCount);
			break;

		case 1:
			drawRectangles(pts1, pts, pts3, pts2, pixels, color1, color2, maxCount);
			break;

		case 2:
			drawRectangles(pts2, pts3, pts, pts1, pixels, color1, color2, maxCount);
			break;

		case 3:
			drawRectangles(pts3, pts2, pts1, pts, pixels, color1, color2, maxCount);
			break;
		}

		// release space resources

		pts.removeAllElements();
		pts1.removeAllElements();
		pts2.removeAllElements();
		pts3.removeAllElements();

		pts = pts1 = pts2 = pts3 = null;

	}

	/**
	 * This function draws the Rectangular gradient the given element.
	 * 
	 * @param graphics
	 */

	public void draw(Graphics graphics) {
		// A fresh zeroed buffer on each draw; MemoryImageSource without a colour model uses the
		// default ARGB model, so pixels no line touches stay transparent.
		int[] pixels = new int[Width * Height];
		rectangularGradient(drawPatterns[gradFillStyle][0], drawPatterns[gradFillStyle][1], colorStart, colorEnd,
				pixels);
		Image image = Toolkit.getDefaultToolkit()
				.createImage(new MemoryImageSource(Width, Height, pixels, 0, Width));
		graphics.drawImage(image, Left, Top, null);
	}
}
