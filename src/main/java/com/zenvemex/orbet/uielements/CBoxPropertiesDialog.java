/*
 * Modal Swing dialog that edits how a node's box looks, on two tabs. The border tab holds an
 * 18-button grid of border styles in three shape rows. The fill tab switches between a 32-button
 * pattern grid, a 32-button gradient grid and picture settings. The buttons, checkbox and radios
 * all register this object as their listener, so actionPerformed and itemStateChanged track the
 * pressed button in each grid and refresh the preview buttons to the right of the tab pane. The
 * owner preloads the controls through the set methods, shows the dialog, checks getDialogStatus,
 * then reads results through getBorderElement, getFillElement and the other getters.
 * pictureFillState (1 pattern, 2 gradient, 4 picture) decides which fill controls are visible and
 * which fill element is built, and pictureFlags picks the picture layout drawn in the painted
 * preview.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every container uses a null layout, so each control's place and size come only from its
 * setBounds call.
 */
public class CBoxPropertiesDialog extends JDialog implements ActionListener, ItemListener
{
	/**
	 * x and y set the dialog's top-left corner on screen; the size is fixed at 475 by 375 because
	 * every child is placed absolutely.
	 */
	public CBoxPropertiesDialog(Frame owner, int x, int y)
	{
		// Passing true makes the dialog modal, so setVisible(true) blocks the caller until OK or
		// Cancel hides the dialog.
		super(owner, true);
		setBounds(x, y, 475, 375);
		setResizable(false);
		setTitle("Box Properties");
		// One tracker serves every picture preview; each preview registers its image under ID 0
		// and waits on that ID.
		tracker = new MediaTracker(this);
		getContentPane().setLayout(null);

		tabbedPane = new JTabbedPane();
		JPanel borderPage = new JPanel();
		tabbedPane.addTab("Border styles", null, borderPage, "Border styles for the selected node(s)");
		borderPage.setLayout(null);
		JPanel fromPage = new JPanel();
		// This page holds the fill controls: the fill-type radios, the color pickers, the file
		// name field and the two overlapping panels below.
		tabbedPane.addTab("Fill styles", null, fromPage, "Fill types for the selected node(s)");
		fromPage.setLayout(null);

		fills = new JPanel();
		fills.setBorder(new TitledBorder("Fill styles"));
		fills.setLayout(null);
		fromPage.add(fills);							// Fill styles panel holding groups and buttons
		fills.setBounds(7, 140, 275, 155);
		fills.setToolTipText("Select one of these styles for filling the node");

		pictureFills = new JPanel();
		pictureFills.setBorder(new TitledBorder("Picture styles"));
		pictureFills.setLayout(null);
		fromPage.add(pictureFills);
		// This panel covers the same area as the fills panel, and setSecondPageStatus shows only
		// one of the two for the chosen fill type.
		pictureFills.setBounds(7, 140, 280, 155);
		pictureFills.setToolTipText("Various patterns for drawing pictures");

		//{{ Set the currently active tab
		tabbedPane.setSelectedIndex(0);
		//}}

		//{{ Add the tabbed pane to the content pane
		getContentPane().add(tabbedPane);
		// The tab pane is 305 wide, so the previews at x 320 and the OK and Cancel buttons at x
		// 350 sit beside it in the content pane rather than inside a tab page.
		tabbedPane.setBounds(5, 5, 305, 335);
		//}}

		normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		// The wait cursor is shown while a picture preview blocks on the tracker, and the normal
		// cursor comes back on both the success path and the interrupted path.
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);

		parentWindow = owner;

		okButton = new JButton("OK");
		getContentPane().add(okButton);
		okButton.setBounds(350, 255, 80, 25);
		okButton.addActionListener(this);
		cancelButton = new JButton("Cancel");
		getContentPane().add(cancelButton);
		cancelButton.setBounds(350, 290, 80, 25);
		cancelButton.addActionListener(this);

		JPanel border = new JPanel();
		border.setBorder(new TitledBorder("Border styles"));
		borderPage.add(border);
		border.setBounds(7, 30, 283, 168);
		border.setLayout(null);
		border.setToolTipText("Select one of these styles for border style");

		noBorder = new JCheckBox("No border");
		borderColor = new CColorSelectButton(parentWindow);

		// Create the border style buttons
		borderButtons = new CUIButton[18];        // total 3 rows and 6 columns
		// count is a shared field, not a local, and the shape loops below rely on it: each loop
		// starts from where the last one stopped, covering 0 to 5, then 6 to 11, then 12 to 17.
		for (count = 0; count < 18; ++count) borderButtons[count] = new CBorderButton(parentWindow);
		borderButtons[0].setUiElement(new CNormalBorder());
		borderButtons[1].setUiElement(new CDottedBorder());
		borderButtons[2].setUiElement(new CThickBorder());
		borderButtons[3].setUiElement(new CDoubleBorder());
		borderButtons[4].setUiElement(new CNormalBorder());
		borderButtons[5].setUiElement(new C3dBorder());
		// Shape 0 with border type 0 gives index 0 * 6 + 0 = 0, which matches the borderSelection
		// made just below.
		currentShape = currentBorderType = 0;
		// Each row of six repeats the same style order: normal, dotted, thick, double, normal
		// again (given a shadow further down) and 3D. The row number is the shape value.
		for (count = 0; count < 6; ++count) borderButtons[count].setShape(0);
		borderButtons[6].setUiElement(new CNormalBorder());
		borderButtons[7].setUiElement(new CDottedBorder());
		borderButtons[8].setUiElement(new CThickBorder());
		borderButtons[9].setUiElement(new CDoubleBorder());
		borderButtons[10].setUiElement(new CNormalBorder());
		borderButtons[11].setUiElement(new C3dBorder());
		for (; count < 12; ++count) borderButtons[count].setShape(1);
		borderButtons[12].setUiElement(new CNormalBorder());
		borderButtons[13].setUiElement(new CDottedBorder());
		borderButtons[14].setUiElement(new CThickBorder());
		borderButtons[15].setUiElement(new CDoubleBorder());
		borderButtons[16].setUiElement(new CNormalBorder());
		borderButtons[17].setUiElement(new C3dBorder());
		for (; count < 18; ++count) borderButtons[count].setShape(2);
		borderSelection = borderButtons[0];
		((CRebar) borderButtons[0]).press(true);
		previewBorder = new CBorderButton(parentWindow);                // To show preview
		// The preview starts with the same element as the selected button, the shape-0 normal
		// border.
		previewBorder.setUiElement(borderSelection.getUiElement());
		labelBorderFill = new JLabel("Border color:");

		SelectedPattern = 0;

		// Each pattern button is given its own array index as its pattern number, so a button's
		// pattern and its position in the grid are the same value.
		patternButtons = new CPatternButton[32];        // total 4 rows and 8 columns
		gradientButtons = new CGradientButton[32];      // total 4 rows and 8 columns
		for (count = 0; count < 32; ++count) {
			patternButtons[count] = new CPatternButton(parentWindow);
			patternButtons[count].setPattern(count);
			gradientButtons[count] = new CGradientButton(parentWindow);
		}

		//{{ Set up gradient buttons
		gradientButtons[0].setUiElement(new CHorizontalGradient());
		// Columns 0 to 3 hold horizontal, vertical, left-slant and right-slant gradients whose
		// fill style equals the row, 0 to 3; index 8 is row 1, column 0, a horizontal gradient
		// with style 1. Columns 4 to 7 alternate rectangular and circular gradients. In each pair
		// the even column uses style row and the odd column uses style row + 4, so index 13 is a
		// rectangular gradient with style 5.
		gradientButtons[0].setGradFillStyle(0);
		// This matches the preview gradient set up below, a horizontal gradient with style 0.
		selection = gradientButtons[0];
		gradientButtons[8].setUiElement(new CHorizontalGradient());
		gradientButtons[8].setGradFillStyle(1);
		gradientButtons[16].setUiElement(new CHorizontalGradient());
		gradientButtons[16].setGradFillStyle(2);
		gradientButtons[24].setUiElement(new CHorizontalGradient());
		gradientButtons[24].setGradFillStyle(3);
		gradientButtons[1].setUiElement(new CVerticalGradient());
		gradientButtons[1].setGradFillStyle(0);
		gradientButtons[9].setUiElement(new CVerticalGradient());
		gradientButtons[9].setGradFillStyle(1);
		gradientButtons[17].setUiElement(new CVerticalGradient());
		gradientButtons[17].setGradFillStyle(2);
		gradientButtons[25].setUiElement(new CVerticalGradient());
		gradientButtons[25].setGradFillStyle(3);
		gradientButtons[2].setUiElement(new CLeftSlantGradient());
		gradientButtons[2].setGradFillStyle(0);
		gradientButtons[10].setUiElement(new CLeftSlantGradient());
		gradientButtons[10].setGradFillStyle(1);
		gradientButtons[18].setUiElement(new CLeftSlantGradient());
		gradientButtons[18].setGradFillStyle(2);
		gradientButtons[26].setUiElement(new CLeftSlantGradient());
		gradientButtons[26].setGradFillStyle(3);
		gradientButtons[3].setUiElement(new CRightSlantGradient());
		gradientButtons[3].setGradFillStyle(0);
		gradientButtons[11].setUiElement(new CRightSlantGradient());
		gradientButtons[11].setGradFillStyle(1);
		gradientButtons[19].setUiElement(new CRightSlantGradient());
		gradientButtons[19].setGradFillStyle(2);
		gradientButtons[27].setUiElement(new CRightSlantGradient());
		gradientButtons[27].setGradFillStyle(3);
		gradientButtons[4].setUiElement(new CRectangularGradient());
		gradientButtons[4].setGradFillStyle(0);
		gradientButtons[5].setUiElement(new CRectangularGradient());
		gradientButtons[5].setGradFillStyle(4);
		gradientButtons[6].setUiElement(new CCircularGradient());
		gradientButtons[6].setGradFillStyle(0);
		gradientButtons[7].setUiElement(new CCircularGradient());
		gradientButtons[7].setGradFillStyle(4);
		gradientButtons[12].setUiElement(new CRectangularGradient());
		gradientButtons[12].setGradFillStyle(1);
		gradientButtons[13].setUiElement(new CRectangularGradient());
		gradientButtons[13].setGradFillStyle(5);
		gradientButtons[14].setUiElement(new CCircularGradient());
		gradientButtons[14].setGradFillStyle(1);
		gradientButtons[15].setUiElement(new CCircularGradient());
		gradientButtons[15].setGradFillStyle(5);
		gradientButtons[20].setUiElement(new CRectangularGradient());
		gradientButtons[20].setGradFillStyle(2);
		gradientButtons[21].setUiElement(new CRectangularGradient());
		gradientButtons[21].setGradFillStyle(6);
		gradientButtons[22].setUiElement(new CCircularGradient());
		gradientButtons[22].setGradFillStyle(2);
		gradientButtons[23].setUiElement(new CCircularGradient());
		gradientButtons[23].setGradFillStyle(6);
		gradientButtons[28].setUiElement(new CRectangularGradient());
		gradientButtons[28].setGradFillStyle(3);
		gradientButtons[29].setUiElement(new CRectangularGradient());
		gradientButtons[29].setGradFillStyle(7);
		gradientButtons[30].setUiElement(new CCircularGradient());
		gradientButtons[30].setGradFillStyle(3);
		gradientButtons[31].setUiElement(new CCircularGradient());
		gradientButtons[31].setGradFillStyle(7);
		//}}

		// Initialize the preview buttons
		previewGradient = new CGradientButton(parentWindow);
		previewGradient.setUiElement(new CHorizontalGradient());
		previewGradient.setGradFillStyle(0);
		previewPattern = new CPatternButton(parentWindow);
		// Pattern 0 matches the initial SelectedPattern of 0.
		previewPattern.setPattern(0);
		foreColor = new CColorSelectButton(parentWindow);
		// The pattern and gradient color pairs are separate pickers placed at the same spots;
		// setSecondPageStatus shows only the pair for the current fill type.
		foreGColor = new CColorSelectButton(parentWindow);
		labelForecolor = new JLabel("Foreground:");
		backColor = new CColorSelectButton(parentWindow);
		backGColor = new CColorSelectButton(parentWindow);
		labelBackcolor = new JLabel("Background:");

		// Radio group for deciding pattern fill, gradient fill or picture(Image) fill
		ButtonGroup fillTypeGroup = new ButtonGroup();
		// One group makes the three fill types exclusive; itemStateChanged turns each of them into
		// a pictureFillState value.
		patternFill = new JRadioButton("Pattern");
		gradientFill = new JRadioButton("Gradient");
		pictureFill = new JRadioButton("Pictures");
		fillTypeGroup.add(patternFill);
		fillTypeGroup.add(gradientFill);
		fillTypeGroup.add(pictureFill);
		patternFill.setToolTipText("Select this for pattern fill");
		gradientFill.setToolTipText("Select this for gradient fill");
		pictureFill.setToolTipText("Select this for picture(images) fill");
		// 1 means pattern fill; the states used are 1, 2 and 4, and getFillType subtracts one,
		// giving 0, 1 and 3.
		pictureFillState = 1;

		pictureFileName = new JTextField("");
		pictureBrowse = new JButton("Browse...");

		// Radio group for getting flags for pictures (Like tiled, brick horizontally, brick vertically)
		ButtonGroup pictureModifyGroup = new ButtonGroup();
		// Tiled is the default layout, in step with pictureFlags 0 set below.
		tiledPicture = new JRadioButton("Tiled picture");
		tiledPicture.setSelected(true);
		tiledPicture.setToolTipText("Tiles the selected image in the node");
		brickHPicture = new JRadioButton("Brick Horizontally");
		brickHPicture.setToolTipText("Bricks the selected image in a horizontal style");
		brickVPicture = new JRadioButton("Brick Vertically");
		brickVPicture.setToolTipText("Bricks the selected image in a vertical style");
		stretchPicture = new JRadioButton("Stretch/Shrink to fit");
		stretchPicture.setToolTipText("Stretches/Shrinks the selected image to fit the node");
		// Grouping makes the four picture layouts exclusive, and each one maps to a pictureFlags
		// value in itemStateChanged.
		pictureModifyGroup.add(tiledPicture);
		pictureModifyGroup.add(brickVPicture);
		pictureModifyGroup.add(brickHPicture);
		pictureModifyGroup.add(stretchPicture);
		this.pictureFlags = 0;		// tiled, as tiledPicture shows

		// Add these components to the dialog
		borderPage.add(noBorder);
		borderPage.add(borderColor);
		borderPage.add(labelBorderFill);
		// The border grid goes into the titled panel, so its button bounds are measured from that
		// panel's corner.
		for (count = 0; count < 18; ++count) border.add(borderButtons[count]);
		// The preview border sits in the content pane, outside the tab pane, which is why
		// setFirstPageStatus has to hide it by hand.
		getContentPane().add(previewBorder);                // Preview button for border style
		for (count = 0; count < 32; ++count) {
			// Both fill grids share one panel and the same cells; visibility alone decides which
			// grid the user sees.
			fills.add(patternButtons[count]);
			fills.add(gradientButtons[count]);
		}
		getContentPane().add(previewPattern);               // Pattern style preview
		getContentPane().add(previewGradient);              // Gradient style preview
		fromPage.add(foreColor);
		fromPage.add(backColor);
		fromPage.add(foreGColor);
		fromPage.add(backGColor);
		fromPage.add(labelForecolor);
		fromPage.add(labelBackcolor);
		fromPage.add(patternFill);
		fromPage.add(gradientFill);
		fromPage.add(pictureFill);
		fromPage.add(pictureFileName);              // Image filename text bar. Used while displaying picture
		fromPage.add(pictureBrowse);                // Browse Button
		pictureFills.add(tiledPicture);
		pictureFills.add(brickHPicture);
		pictureFills.add(brickVPicture);
		pictureFills.add(stretchPicture);

		// This dialog handles every event itself and tells sources apart by identity or type.
		noBorder.addItemListener(this);
		borderColor.addActionListener(this);
		for (count = 0; count < 18; ++count) borderButtons[count].addActionListener(this);
		for (count = 0; count < 32; ++count) {
			patternButtons[count].addActionListener(this);
			gradientButtons[count].addActionListener(this);
		}
		foreColor.addActionListener(this);
		backColor.addActionListener(this);
		foreGColor.addActionListener(this);
		backGColor.addActionListener(this);
		patternFill.addItemListener(this);
		gradientFill.addItemListener(this);
		pictureFill.addItemListener(this);
		pictureBrowse.addActionListener(this);              // Select Filename For Image
		tiledPicture.addItemListener(this);
		brickHPicture.addItemListener(this);
		brickVPicture.addItemListener(this);
		stretchPicture.addItemListener(this);

		// Set the bounds of all the components
		noBorder.setBounds(10, 10, 100, 15);
		borderColor.setBounds(110, 205, 0, 0);
		labelBorderFill.setBounds(10, 205, 100, 20);
		int NO_BORDER_ROWS = 3;
		int NO_BORDER_COLUMNS = 6;
		// Buttons sit on a 42-pixel pitch as 40-pixel squares, inset 10 across and 20 down. Row i,
		// column j maps to index i * 6 + j, so i = 1, j = 2 lands at (94, 62) as button 8, the
		// shape-1 thick border.
		for (int i = 0; i < NO_BORDER_ROWS; ++i) {
			for (int j = 0; j < NO_BORDER_COLUMNS; ++j) {
				((CRebar) borderButtons[i * NO_BORDER_COLUMNS + j]).setBounds(j * 42 + 10, i * 42 + 20, 40, 40);
				borderButtons[i * NO_BORDER_COLUMNS + j].setButtonColor(Color.black, Color.white);
			}
		}
		borderButtons[4].setShadow(true);     // Boder style with shadow effect, so set shadow to true
		borderButtons[10].setShadow(true);
		borderButtons[16].setShadow(true);
		((CRebar) previewBorder).setBounds(320, 20, 140, 100);
		((CRebar) previewBorder).rebarStatus(false);
		// Fill cells use a 31-pixel pitch and 30-pixel squares, and pattern and gradient buttons
		// get identical bounds; index 27 (row 3, column 3) lands at (103, 113).
		int NO_FILL_ROWS = 4;
		int NO_FILL_COLUMNS = 8;
		for (int i = 0; i < NO_FILL_ROWS; ++i) {
			for (int j = 0; j < NO_FILL_COLUMNS; ++j) {
				((CRebar) patternButtons[i * NO_FILL_COLUMNS + j]).setBounds(j * 31 + 10, i * 31 + 20, 30, 30);
				((CRebar) gradientButtons[i * NO_FILL_COLUMNS + j]).setBounds(j * 31 + 10, i * 31 + 20, 30, 30);
			}
		}
		((CRebar) previewPattern).setBounds(320, 130, 140, 100);
		((CRebar) previewPattern).rebarStatus(false);
		((CRebar) previewGradient).setBounds(320, 130, 140, 100);
		((CRebar) previewGradient).rebarStatus(false);
		// The foreground pickers for pattern and gradient share one spot, and so do the two
		// background pickers below.
		foreColor.setBounds(90, 50, 0, 0);
		foreGColor.setBounds(90, 50, 0, 0);
		labelForecolor.setBounds(10, 50, 75, 20);
		backColor.setBounds(90, 80, 0, 0);
		backGColor.setBounds(90, 80, 0, 0);
		labelBackcolor.setBounds(10, 80, 75, 20);
		patternFill.setBounds(25, 10, 80, 15);
		gradientFill.setBounds(110, 10, 80, 15);
		pictureFill.setBounds(195, 10, 80, 15);

		pictureFileName.setBounds(10, 55, 280, 25);
		// The field cannot be typed into, so its text comes only from Browse or from
		// setPictureFileName.
		pictureFileName.setEnabled(false);
		pictureBrowse.setBounds(200, 85, 90, 25);

		// Set these buttons
		tiledPicture.setBounds(10, 45, 200, 15);
		brickHPicture.setBounds(10, 65, 200, 15);
		brickVPicture.setBounds(10, 85, 200, 15);
		stretchPicture.setBounds(10, 105, 200, 15);
	}

	/**
	 * Returns 0 after OK and 1 after Cancel. The field starts at 1, so closing the dialog without
	 * either button reads as cancel.
	 */
	public int getDialogStatus ()
	{
		return this.exitStatus;
	}

	/**
	 * Shows or hides the border-tab controls together, including the preview border that sits
	 * outside the tab pane.
	 */
	private void setFirstPageStatus (boolean status)
	{
		noBorder.setVisible(status);
		borderColor.setVisible(status);
		labelBorderFill.setVisible(status);
		for (count = 0; count < 18; ++count) borderButtons[count].setVisible(status);
		previewBorder.setVisible(status);
	}

	/**
	 * Shows the controls for the current pictureFillState. 1 shows the pattern grid, its preview
	 * and the pattern colors. 2 shows the gradient grid, its preview and the gradient colors. 4
	 * shows the file name, Browse, the layout radios and the picture panel, and hides the color
	 * labels and the fills panel. Any other value hides both grids and the picture controls but
	 * leaves the labels and the fills panel visible.
	 */
	private void setSecondPageStatus ()
	{
		for (count = 0; count < 32; ++count) patternButtons[count].setVisible(pictureFillState == 1);
		previewPattern.setVisible(pictureFillState == 1);
		foreColor.setVisible(pictureFillState == 1);
		backColor.setVisible(pictureFillState == 1);
		for (count = 0; count < 32; ++count) gradientButtons[count].setVisible(pictureFillState == 2);
		foreGColor.setVisible(pictureFillState == 2);
		backGColor.setVisible(pictureFillState == 2);
		previewGradient.setVisible(pictureFillState == 2);
		pictureFileName.setVisible(pictureFillState == 4);
		pictureBrowse.setVisible(pictureFillState == 4);
		tiledPicture.setVisible(pictureFillState == 4);
		brickHPicture.setVisible(pictureFillState == 4);
		brickVPicture.setVisible(pictureFillState == 4);
		stretchPicture.setVisible(pictureFillState == 4);
		labelForecolor.setVisible(pictureFillState != 4);
		labelBackcolor.setVisible(pictureFillState != 4);
		fills.setVisible(pictureFillState != 4);
		pictureFills.setVisible(pictureFillState == 4);
	}

	/**
	 * Tiles the chosen image over the 140 by 100 preview spot at (320, 130) of the content pane.
	 * The insets are added because g comes from the dialog's paint, whose origin is the window
	 * corner. One tile is drawn at the corner and copyArea repeats it. Example: a 32 by 32 image
	 * gives ncols = 140 / 32 = 4, plus 1 for the remainder, and nrows = 100 / 32 = 3, plus 1, so a
	 * 5 by 4 grid whose overhang the clip trims.
	 */
	public void showPreviewTexture(Graphics g)
	{
		int boxWidth = 140;
		int boxHeight = 100;
		int textureOrigx = this.getInsets().left + 320;
		int textureOrigy = this.getInsets().top + 130;

		g.clearRect(textureOrigx, textureOrigy, boxWidth, boxHeight);
		// The clip keeps both the drawn tiles and every copyArea destination inside the preview
		// box.
		g.setClip(textureOrigx, textureOrigy, boxWidth, boxHeight);
		Image imageToTile = Toolkit.getDefaultToolkit().getImage(pictureFileName.getText());
		tracker.addImage(imageToTile, 0);
		setCursor(waitCursor);
		try {
			// Blocks until the image finishes loading or fails. If the wait is interrupted, the
			// cursor is restored and nothing is drawn.
			tracker.waitForID(0);
		}
		catch(InterruptedException e) {
			setCursor(normalCursor);
			return;
		}

		setCursor(normalCursor);
		int imageHeight = imageToTile.getHeight(null);
		int imageWidth = imageToTile.getWidth(null);
		int ncols = boxWidth / imageWidth;
		if (boxWidth % imageWidth != 0) ++ncols;
		int nrows = boxHeight / imageHeight;
		if (boxHeight % imageHeight != 0) ++nrows;
		g.drawImage(imageToTile, textureOrigx, textureOrigy, null);
		// The copyArea source is always the first tile at the corner, and the last two arguments
		// are offsets from it; column 0, row 0 copies the tile onto itself.
		for (int column = 0; column < ncols; ++column) {
			for (int row = 0; row < nrows; ++row)
				g.copyArea(textureOrigx, textureOrigy, imageWidth, imageHeight, column * imageWidth, row * imageHeight);
		}
	}

	/**
	 * Picks the picture layout from pictureFlags: 0 hands over to showPreviewTexture, which clears
	 * and clips again, 1 and 2 draw bricks, and 3 stretches. Any other value, such as 4 from
	 * setPictureFlags, leaves the cleared box empty.
	 */
	public void showPreviewPicture (Graphics g)
	{
		int boxWidth = 140;
		int boxHeight = 100;
		int textureOrigx = this.getInsets().left + 320;
		int textureOrigy = this.getInsets().top + 130;

		g.clearRect(textureOrigx, textureOrigy, boxWidth, boxHeight);
		g.setClip(textureOrigx, textureOrigy, boxWidth, boxHeight);
		switch (pictureFlags) {
			case 0:
				showPreviewTexture(g);
				break;

			case 1:
				Image imageToHoriBrick = Toolkit.getDefaultToolkit().getImage(pictureFileName.getText());
				tracker.addImage(imageToHoriBrick, 0);
				setCursor(waitCursor);
				try {
					tracker.waitForID(0);
				}
				catch(InterruptedException e) {
					setCursor(normalCursor);
					return;
				}

				setCursor(normalCursor);
				int imageHeight = imageToHoriBrick.getHeight(null);
				int imageWidth = imageToHoriBrick.getWidth(null);
				// Example with a 40 by 30 image: ncols = 3 + 1 = 4. nrows = 3, and the remainder
				// adds 2 instead of 1 so that halving still rounds up: 5 / 2 = 2 bands of two
				// rows, 120 pixels, which covers the 100-pixel box.
				int ncols = boxWidth / imageWidth;
				if ((boxWidth % imageWidth) != 0) ++ncols;
				int nrows = boxHeight / imageHeight;
				if ((boxHeight % imageHeight) != 0) nrows += 2;
				int nnrows = (int) (nrows / 2);

				// Draw the pattern on the page
				g.drawImage(imageToHoriBrick, textureOrigx, textureOrigy, null);
				// The second row is drawn as two copies shifted half an image left and right, so
				// its seam falls under the middle of the first row's image; the left copy starts
				// outside the clip and is cut off.
				g.drawImage(imageToHoriBrick, textureOrigx - imageWidth / 2, textureOrigy + imageHeight, null);
				g.drawImage(imageToHoriBrick, textureOrigx + imageWidth / 2, textureOrigy + imageHeight, null);
				// Each copy takes the two-row band, one image wide, from the corner and repeats it
				// every imageWidth across and every 2 * imageHeight down.
				for (int column = 0; column < ncols; ++column) {
					for (int row = 0; row < nnrows; ++row)
						g.copyArea(textureOrigx, textureOrigy, imageWidth, imageHeight * 2, column * imageWidth, row * 2 * imageHeight);
				}
				break;

			case 2:
				Image imageToVertBrick = Toolkit.getDefaultToolkit().getImage(pictureFileName.getText());
				tracker.addImage(imageToVertBrick, 0);
				setCursor(waitCursor);
				try {
					tracker.waitForID(0);
				}
				catch(InterruptedException e) {
					setCursor(normalCursor);
					return;
				}

				setCursor(normalCursor);
				// These are the variables declared in case 1, because all cases share the switch
				// block's scope; here they are assigned fresh.
				imageHeight = imageToVertBrick.getHeight(null);
				imageWidth = imageToVertBrick.getWidth(null);
				// This mirrors the horizontal brick along the other axis. With a 40 by 30 image,
				// ncols = 3 + 2 = 5, so nncols = 2 bands two images wide (160 pixels), and nrows =
				// 3 + 1 = 4.
				ncols = boxWidth / imageWidth;
				if ((boxWidth % imageWidth) != 0) ncols += 2;
				nrows = boxHeight / imageHeight;
				if ((boxHeight % imageHeight) != 0) ++nrows;
				int nncols = ncols / 2;

				// Draw the pattern on the page
				g.drawImage(imageToVertBrick, textureOrigx, textureOrigy, null);
				// The second column is drawn half an image up and half an image down, giving the
				// vertical brick offset inside the two-column band.
				g.drawImage(imageToVertBrick, textureOrigx + imageWidth, textureOrigy - imageHeight / 2, null);
				g.drawImage(imageToVertBrick, textureOrigx + imageWidth, textureOrigy + imageHeight / 2, null);
				for (int column = 0; column < nncols; column++) {
					for (int row = 0; row < nrows; row++)
						g.copyArea(textureOrigx, textureOrigy, 2 * imageWidth, imageHeight, column * 2 * imageWidth, row * imageHeight);
				}
				break;

			case 3:
				Image imageToScale = Toolkit.getDefaultToolkit().getImage(pictureFileName.getText());
				tracker.addImage(imageToScale, 0);
				setCursor(waitCursor);
				try {
					tracker.waitForID(0);
				}
				catch(InterruptedException e) {
					setCursor(normalCursor);
					return;
				}

				setCursor(normalCursor);
				// The image is scaled to exactly the 140 by 100 box, with no care for aspect
				// ratio.
				g.drawImage(imageToScale, textureOrigx, textureOrigy, boxWidth, boxHeight, null);
				break;
		}
	}

	/**
	 * Draws a gray line from x1 to x2 - 1 at y, then a light gray line one pixel lower from x1 to
	 * x2, plus one light pixel at (x2, y), which gives an etched edge. It leaves g set to the
	 * light gray color.
	 */
	public void drawShadowLine (int x1, int x2, int y, Graphics g)
	{
		g.setColor(Color.gray);
		g.drawLine(x1, y, x2 - 1, y);
		g.setColor(new Color(224, 224, 224));
		g.drawLine(x1, y + 1, x2, y + 1);
		g.drawLine(x2, y, x2, y);
	}

	/**
	 * The picture preview is painted straight onto the dialog after Swing paints its children, so
	 * it covers whatever lies at the preview spot. It runs only while the fill tab is enabled and
	 * picture fill is chosen, and each repaint goes through the tracker wait again.
	 */
	public void paint (Graphics g)
	{
		super.paint(g);
		if (tabbedPane.isEnabledAt(1)) if (pictureFillState == 4) showPreviewPicture(g);
	}

	/**
	 * The stored index is what getSelectedPattern returns and what getFillElement puts into a new
	 * pattern fill.
	 */
	public void changePreviewPattern(int index)
	{
		SelectedPattern = index;
		previewPattern.setPattern(index);
		previewPattern.repaint();
	}

	public void changePreviewGradient(CUIButton gradientSel)
	{
		previewGradient.setUiElement(gradientSel.getUiElement());
		previewGradient.repaint();
	}

	/**
	 * The three column-5 3D buttons (5, 11, 17) disable the border color picker, since
	 * changeBorderColors takes a 3D border's color from the fill foreground. The preview copies
	 * the element, shadow and shape, so getShadow can read the shadow from the preview.
	 */
	public void changePreviewBorder(CUIButton borderSel)
	{
		if ((borderSel!=borderButtons[5]) && (borderSel!=borderButtons[11]) && (borderSel!=borderButtons[17])) borderColor.setEnabled(true);
		else borderColor.setEnabled(false);
		previewBorder.setUiElement(borderSel.getUiElement());
		previewBorder.setShadow(borderSel.getShadowState());
		previewBorder.setShape(borderSel.getShape());
		previewBorder.repaint();
	}

	/**
	 * Recolors every pattern button and the preview, then refreshes the border preview, because a
	 * 3D border takes the pattern foreground.
	 */
	public void changePatternColors ()
	{
		for (count = 0; count < 32; ++count) {
			patternButtons[count].setButtonColor(foreColor.currColor, backColor.currColor);
			patternButtons[count].repaint();
		}
		previewPattern.setButtonColor(foreColor.currColor, backColor.currColor);
		previewPattern.repaint();
		changeBorderColors();
	}

	/**
	 * First sets the border color over black. For a 3D border it then replaces that with a fill
	 * foreground: the gradient foreground when getFillType is 1, and the pattern foreground
	 * otherwise, picture fill included.
	 */
	public void changeBorderColors ()
	{
		previewBorder.setButtonColor(borderColor.currColor, Color.black);
		if (previewBorder.getUiElement() instanceof C3dBorder) {
			if (this.getFillType() == 0) previewBorder.setButtonColor(foreColor.currColor, Color.black);
			else if (this.getFillType() == 1) previewBorder.setButtonColor(foreGColor.currColor, Color.black);
			else previewBorder.setButtonColor(foreColor.currColor, Color.black);
		}
		previewBorder.repaint();
	}

	/**
	 * Same as changePatternColors, but for the gradient grid and the gradient color pair.
	 */
	public void changeGradientColors()
	{
		for (count = 0; count < 32; ++count) {
			gradientButtons[count].setButtonColor(foreGColor.currColor, backGColor.currColor);
			gradientButtons[count].repaint();
		}
		previewGradient.setButtonColor(foreGColor.currColor, backGColor.currColor);
		previewGradient.repaint();
		changeBorderColors();
	}

	/**
	 * Returns the chosen path, or null when the user cancels. The concatenation runs before the
	 * null check, so a cancelled dialog's combined string is simply thrown away.
	 */
	public String getFileName ()
	{
		// Open up a file dialog to get filename
		FileDialog fd = new FileDialog(parentWindow, "Image Files", FileDialog.LOAD);
		fd.show();
		String filename = fd.getDirectory() + fd.getFile();
		if (fd.getFile() == null) filename = null;    // Dialog was cancelled
		fd.dispose();
		return filename; 
	}

	/**
	 * OK and Cancel only record exitStatus and hide the dialog; the caller reads the selections
	 * afterwards. The first checks are separate ifs, but from the foreColor test down the checks
	 * form one else-if chain, so a source caught earlier in the chain never reaches the instanceof
	 * tests.
	 */
	public void actionPerformed (ActionEvent event)
	{
		if (event.getSource() == okButton) {
			exitStatus = 0;
			this.setVisible(false);
		}
		if (event.getSource() == cancelButton) {
			exitStatus = 1;
			this.setVisible(false);
		}
		if ((event.getSource() == foreGColor) || (event.getSource() == backGColor)) changeGradientColors();
		if (event.getSource() == borderColor) changeBorderColors();
		if ((event.getSource() == foreColor) || (event.getSource() == backColor)) changePatternColors();
		else if (event.getSource() instanceof CPatternButton) {
			// The action command is parsed as the pattern index. The old pressed button is
			// released unless the same button was clicked again, and the index then selects the
			// button in patternButtons.
			int value = Integer.parseInt(event.getActionCommand());
			if ((SelectedPattern != -1) && (SelectedPattern != value)) {
				patternButtons[SelectedPattern].press(false);
				patternButtons[SelectedPattern].repaint();
			}
			changePreviewPattern(Integer.parseInt(event.getActionCommand()));
		}
		else if (event.getSource() instanceof CGradientButton) {
			CUIButton source = (CUIButton) event.getSource();
			// Releases the previously pressed gradient button, then records the new one and its
			// element as the current gradient choice.
			if ((selection != null) && (source != selection)) {
				((CRebar) selection).press(false);
				selection.repaint();
			}
			selection = source;
			gradFillElement = source.getUiElement();
			changePreviewGradient(selection);
		}
		else if (event.getSource() instanceof CBorderButton) {
			CUIButton source = (CUIButton) event.getSource();
			if ((borderSelection != null) && (source != borderSelection)) {
				((CRebar) borderSelection).press(false);
				borderSelection.repaint();
			}
			// Picking any border style shows the preview again even if No border hid it, though
			// the checkbox itself keeps its state.
			previewBorder.setVisible(true);
			borderSelection = source;
			changePreviewBorder(borderSelection);
		}
		else if (event.getSource() == pictureBrowse) {
			String filename = getFileName(); // Get the filename
			// A cancelled browse keeps the old file name. The repaint runs paint, which redraws
			// the picture preview from the new file.
			if (filename != null) {
				pictureFileName.setText(filename);
				this.repaint();
			}
		}
		else if (event.getSource() == pictureSettings) {
			pictureFlags = 0;
			this.repaint();
		}
	}

	/**
	 * Radio events are not filtered by selected or deselected, so a deselection also writes its
	 * own value; the field ends up holding the value from the last event delivered. The noBorder
	 * test sits outside the else-if chain.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == patternFill) {
			pictureFillState = 1;
			this.repaint();
			setSecondPageStatus();
		}
		else if (event.getSource() == gradientFill) {
			pictureFillState = 2;
			this.repaint();
			setSecondPageStatus();
		}
		else if (event.getSource() == pictureFill) {
			pictureFillState = 4;
			this.repaint();
			setSecondPageStatus();
		}
		else if (event.getSource() == tiledPicture) {
			pictureFlags = 0;
			this.repaint();
		}
		else if (event.getSource() == brickHPicture) {
			pictureFlags = 1;
			this.repaint();
		}
		else if (event.getSource() == brickVPicture) {
			pictureFlags = 2;
			this.repaint();
		}
		else if (event.getSource() == stretchPicture) {
			pictureFlags = 3;
			this.repaint();
		}
		if (event.getSource() == noBorder) {
			// Checking No border disables the color controls and hides the preview; unchecking
			// brings both back.
			boolean status = !noBorder.isSelected();            // If border style is to be selected
			borderColor.setEnabled(status);
			previewBorder.setVisible(status);
			labelBorderFill.setEnabled(status);
		}
	}

	/**
	 * Returns null while No border is checked. Otherwise it sets the selected button's colors to
	 * the border color over black, then returns that button's element.
	 */
	public CUIElement getBorderElement ()
	{
		CUIElement uiBorder = null;
		if (this.getNoBorderStatus() == false) { // If border is to be drawn
			borderSelection.setButtonColor(getBorderColor(), Color.black);
			uiBorder = borderSelection.getUiElement();
		}
		return uiBorder;
	}

	/**
	 * Type 0 builds a new pattern fill from the current colors and pattern index. Type 1 hands
	 * back the element of the pressed gradient button. Type 3 builds a picture element chosen by
	 * the layout flags and gives it the file name. Any other type, such as 2 after
	 * setPictureFillState(3), returns null.
	 */
	public CUIElement getFillElement ()
	{
		// Build the element for the selected fill type
		CUIElement uiFill = null;
		int fillType = this.getFillType();
		switch (fillType) {
			case 0:
				uiFill = new CPatternFill();
				uiFill.setBackground(getPatternBackcolor());
				uiFill.setForeground(getPatternForecolor());
				uiFill.setPattern(getSelectedPattern());
				break;
			case 1:
				uiFill = selection.getUiElement();
				break;
			case 3:
				// Flags 0-3 match the picture radio buttons; 4 can only come from setPictureFlags.
				int flags = getPictureFlags();
				switch (flags) {
					case 0:
						uiFill = new CTiledPicture();
						break;
					case 1:
						uiFill = new CBrickHPicture();
						break;
					case 2:
						uiFill = new CBrickVPicture();
						break;
					case 3:
						uiFill = new CStretchPicture();
						break;
					case 4:
						uiFill = new CScalePicture();
						break;
				}
				uiFill.setPictureFilename(getPictureFileName());
				break;
		}
		return uiFill;
	}

	/**
	 * Sets the checkbox and enables or disables the color picker and label to match.
	 */
	public void setNoBorderStatus(boolean status)
	{
		noBorder.setSelected(status);
		borderColor.setEnabled(!status);
		labelBorderFill.setEnabled(!status);
	}

	public boolean getNoBorderStatus()
	{
		return noBorder.isSelected();
	}

	/**
	 * Updates the picker, then refreshes the border preview so it shows the new color at once.
	 */
	public void setBorderColor(Color currColor)
	{
		borderColor.setButtonColor(currColor);
		changeBorderColors();
	}

	public Color getBorderColor()
	{
		return borderColor.currColor;
	}

	public void setPatternForecolor(Color currColor)
	{
		foreColor.setButtonColor(currColor);
		changePatternColors();
	}

	public Color getPatternForecolor()
	{
		return foreColor.currColor;
	}

	public void setPatternBackcolor(Color currColor)
	{
		backColor.setButtonColor(currColor);
		changePatternColors();
	}

	public Color getPatternBackcolor()
	{
		return backColor.currColor;
	}

	public void setGradientForecolor(Color currColor)
	{
		foreGColor.setButtonColor(currColor);
		changeGradientColors();
	}

	public void setGradientBackcolor(Color currColor)
	{
		backGColor.setButtonColor(currColor);
		changeGradientColors();
	}

	/**
	 * Presses the gradient at InitSelection, a 0 to 31 grid index, and makes it the selection that
	 * getFillElement returns for gradient fill.
	 */
	public void setInitialGradient (int InitSelection)
	{
		((CRebar) gradientButtons[InitSelection]).press(true);
		gradientButtons[InitSelection].repaint();
		selection = gradientButtons[InitSelection];
		changePreviewGradient(selection);
	}

	/**
	 * Releases the button at the stored index before pressing the new one, so only one pattern
	 * stays pressed.
	 */
	public void setSelectedPattern(int selPattern)
	{
		if (SelectedPattern != -1) ((CRebar) (patternButtons[SelectedPattern])).press(false);
		((CRebar) (patternButtons[selPattern])).press(true);
		changePreviewPattern(selPattern);
	}

	public int getSelectedPattern()
	{
		return SelectedPattern;
	}

	/**
	 * Returns the row of the selected border button: 0, 1 or 2.
	 */
	public int getSelectedShape()
	{
		return borderSelection.getShape();
	}

	/**
	 * Keeps the current border style column and moves to a new row; shape 2 with dotted type 1
	 * selects index 2 * 6 + 1 = 13.
	 */
	public void setShape(int shape)
	{
		currentShape = shape;
		if (borderSelection != null) {
			((CRebar) borderSelection).press(false);
			borderSelection.repaint();
		}
		borderSelection = borderButtons[currentShape * 6 + currentBorderType];
		((CRebar) borderSelection).press(true);
		changePreviewBorder(borderSelection);
		borderSelection.repaint();
	}

	/**
	 * Maps the element's class to a column: normal 0, dotted 1, thick 2, double 3, 3D 5. An
	 * unmatched class keeps the previous column, and the shadow column 4 is reached only through
	 * setShadow. With current shape 1, a double border selects button 9.
	 */
	public void setInitialBorder (CUIElement selectedBorder)
	{
		if (selectedBorder instanceof CNormalBorder) currentBorderType = 0;
		if (selectedBorder instanceof CDottedBorder) currentBorderType = 1;
		if (selectedBorder instanceof CThickBorder) currentBorderType = 2;
		if (selectedBorder instanceof CDoubleBorder) currentBorderType = 3;
		if (selectedBorder instanceof C3dBorder) currentBorderType = 5;
		if (borderSelection != null) {
			((CRebar) borderSelection).press(false);
			borderSelection.repaint();
		}
		borderSelection = borderButtons[currentShape * 6 + currentBorderType];
		((CRebar) borderSelection).press(true);
		changePreviewBorder(borderSelection);
		borderSelection.repaint();
	}

	/**
	 * Reads the preview, which changePreviewBorder keeps in step with the selected button's
	 * shadow.
	 */
	public boolean getShadow()
	{
		return previewBorder.getShadowState();
	}

	public void setShadow(boolean status)
	{
		// Column 4 holds the only shadowed borders, so true presses it in the current shape row;
		// false turns column 4 back into the normal border, column 0, and keeps any other style.
		if (status == true) currentBorderType = 4;
		else if (currentBorderType == 4) currentBorderType = 0;
		if (borderSelection != null) {
			((CRebar) borderSelection).press(false);
			borderSelection.repaint();
		}
		borderSelection = borderButtons[currentShape * 6 + currentBorderType];
		((CRebar) borderSelection).press(true);
		changePreviewBorder(borderSelection);
		borderSelection.repaint();
	}

	/**
	 * Takes the codes getFillType returns (0, 1 or 3) and sets the matching radio and state 1, 2
	 * or 4. Any other code changes nothing except rerunning the visibility refresh.
	 */
	public void setFillType(int fill)
	{
		switch (fill) {
			case 0:
				patternFill.setSelected(true);
				pictureFillState = 1;
				break;
			case 1:
				gradientFill.setSelected(true);
				pictureFillState = 2;
				break;
			case 3:
				pictureFill.setSelected(true);
				pictureFillState = 4;
				break;
		}
		setSecondPageStatus();
	}

	/**
	 * Maps state 1 to 0 (pattern), 2 to 1 (gradient) and 4 to 3 (picture).
	 */
	public int getFillType()
	{
		return pictureFillState - 1;
	}

	/**
	 * Stores the raw state without touching the radios or the visible controls; call
	 * setSecondPageStatus through setFillType when the screen must follow.
	 */
	public void setPictureFillState(int fillState)
	{
		pictureFillState = fillState;
	}

	public int getPictureFillState()
	{
		return pictureFillState;
	}

	public void setPictureFileName(String filename)
	{
		pictureFileName.setText(filename);
	}

	public String getPictureFileName()
	{
		return pictureFileName.getText();
	}

	/**
	 * Values 0 to 3 also select their radio. Any other value selects none and stays until a radio
	 * event changes it.
	 */
	public void setPictureFlags(int flags)
	{
		this.pictureFlags = flags;
		if (pictureFlags == 0) tiledPicture.setSelected(true);
		if (pictureFlags == 1) brickHPicture.setSelected(true);
		if (pictureFlags == 2) brickVPicture.setSelected(true);
		if (pictureFlags == 3) stretchPicture.setSelected(true);
	}

	public int getPictureFlags()
	{
		return pictureFlags;
	}

	/**
	 * borderButtons holds only 18 entries, so from index 18 on the first remove throws. The empty
	 * catch absorbs it, which leaves the pattern and gradient entries at those indices in place.
	 */
	protected void finalize () 
	{
		for (int count = 0; count < 32; ++count) {
			try {
				this.remove(borderButtons[count]);
				this.remove(patternButtons[count]);
				this.remove(gradientButtons[count]);
				borderButtons[count] = null;
				patternButtons[count] = null;
				gradientButtons[count] = null;
			}
			catch (ArrayIndexOutOfBoundsException e) {
			}
		}
		System.runFinalization();
		System.gc();
	}

	/**
	 * 0 means OK and 1 means Cancel; see getDialogStatus.
	 */
	private int exitStatus = 1;

	// Utils used for storing cursors
	private Cursor normalCursor;
	private Cursor waitCursor;
	/**
	 * A loop counter shared by the constructor and several methods; finalize declares its own
	 * local of the same name.
	 */
	private int count;

	// Various members used for the preview panel
	Frame parentWindow;
	/**
	 * Loads preview images synchronously; every caller uses ID 0.
	 */
	private MediaTracker tracker;

	// Variables used for selecting border style and choice
	private JCheckBox noBorder;				// Control to revoke borders
	/**
	 * Together with currentBorderType it selects border button currentShape * 6 +
	 * currentBorderType, so the row ranges 0 to 2 and the column 0 to 5.
	 */
	private int currentShape;				// Currently selected shape
	private int currentBorderType;			// Currently selected border style
	private CColorSelectButton borderColor;	// Initial border color
	private CUIButton borderButtons[];		// All the border selectors
	private CUIButton borderSelection;		// Hold selection before get closed
	private JLabel labelBorderFill;			// Border color label
	private CUIButton previewBorder;		// To see a preview of the selected border style

	private CPatternButton patternButtons[];		// Button for pattern selection 
	private CUIButton gradientButtons[];			// Button array for the gradient
	private CUIButton selection;					// Currently selected gradient button
	private CUIElement gradFillElement;				// Element to draw gradients
	private CColorSelectButton foreColor;			// initial Pattern foreground color
	private CColorSelectButton backColor;			// initial pattern background color
	private CColorSelectButton foreGColor;			// Gradient foreground color
	private CColorSelectButton backGColor;			// Gradient background color
	private JLabel labelForecolor;					// Label for foreground colour
	private JLabel labelBackcolor;					// Label for background colour
	private int SelectedPattern;					// Index of the selected pattern
	private CPatternButton previewPattern;			// A button type on which pattern is drawn
	private CUIButton previewGradient;				// Preview of the selected gradient

	// Fill type selection and picture settings
	private int pictureFillState;
	private JRadioButton patternFill;				// Pattern fill is a possibility
	private JRadioButton pictureFill;				// Pictures(images) can be used for filling
	private JRadioButton gradientFill;				// Gradients fill may be used
	private JPanel fills;							// Fill styles
	private JPanel pictureFills;					// Picture types
	private JTextField pictureFileName;
	private JButton pictureBrowse;
	private ButtonGroup pictureSettings;
	private JRadioButton tiledPicture;
	private JRadioButton brickHPicture;
	private JRadioButton brickVPicture;
	private JRadioButton stretchPicture;
	/**
	 * The picture layout code read by showPreviewPicture and getFillElement: 0 tiled, 1 brick
	 * horizontal, 2 brick vertical, 3 stretch.
	 */
	private int pictureFlags;

	private int activeTab;
	private JTabbedPane tabbedPane;
	private JButton okButton;
	private JButton cancelButton;
}
