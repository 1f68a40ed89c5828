/*
 * Tests the dialogs the node menu opens by setting their controls, pressing OK, Close or Cancel,
 * or closing the window, and then reading the boxes they changed. Colours are chosen through
 * pickColour, which clicks a CColorSelectButton and one swatch of the modal CColorDialog it opens.
 * Fill, border and shadow results are checked by drawing the UI element held in a box's slot into
 * an image and reading pixels, or by counting pixels of a marker colour in the printed chart.
 * Field results are read as names, labels and displayed texts, starting from the default fields
 * Name and Title.
 */
import com.zenvemex.orbet.fields.CFieldDialog;
import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.orgchart.COrgChart;
import com.zenvemex.orbet.uielements.CBorderButton;
import com.zenvemex.orbet.uielements.CBrickHPicture;
import com.zenvemex.orbet.uielements.CBrickVPicture;
import com.zenvemex.orbet.uielements.CColorDialog;
import com.zenvemex.orbet.uielements.CColorSelectButton;
import com.zenvemex.orbet.uielements.CDottedBorder;
import com.zenvemex.orbet.uielements.CLabel;
import com.zenvemex.orbet.uielements.CLineStyleDialog;
import com.zenvemex.orbet.uielements.CLineStyleSelector;
import com.zenvemex.orbet.uielements.CLineThicknessButton;
import com.zenvemex.orbet.uielements.CLineThicknessDialog;
import com.zenvemex.orbet.uielements.CLineThicknessSelector;
import com.zenvemex.orbet.uielements.CPatternButton;
import com.zenvemex.orbet.uielements.CPatternFill;
import com.zenvemex.orbet.uielements.CPictureFill;
import com.zenvemex.orbet.uielements.CTiledPicture;
import com.zenvemex.orbet.uielements.CUIElement;

import org.junit.Test;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.BitSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The node menu's dialogs: Box Fields, Box Properties, Box Spacing, Connector and Font Properties.
 */
public class DialogsTest extends ChartFixture
{
	/** Clicks a colour button and the first swatch of the colour dialog that shows. */
	static Color pickColour(CColorSelectButton button, int swatch)
	{
		// The swatch index counts content-pane children in the order CColorDialog adds them, row
		// by row from row 0, so index 13 is row 1, column 5, index 10 is row 1, column 2, and
		// index 0 is the black at the start of the grey row.
		Ui.click(button);
		CColorDialog colours = Ui.window(CColorDialog.class);
		JButton chosen = Ui.edt(() -> (JButton) colours.getContentPane().getComponent(swatch));
		Color c = Ui.edt(chosen::getBackground);
		// The swatch is clicked through Ui.later rather than Ui.edt, so the test does not wait on
		// the click; the modal show() in CColorSelectButton.mousePressed returns once the swatch
		// hides the dialog, and Ui.gone waits for that.
		Ui.later(chosen::doClick);
		Ui.gone(CColorDialog.class);
		// The swatch's action sets the dialog's choice to its background, which the button copies
		// into currColor.
		assertEquals(c, Ui.edt(() -> button.currColor));
		return c;
	}

	static String[] names(COrgNode node)
	{
		// Gives the field names in list order, which the tests compare with the expected order.
		return Ui.edt(() -> {
			String[] n = new String[node.getFieldList().getFieldCount()];
			for (int i = 0; i < n.length; i++)
				n[i] = node.getFieldList().getField(i).getFieldName();
			return n;
		});
	}

	static void add(JDialog dialog, String name)
	{
		// The name box is an AWT TextField, not Swing, so it is found by that class.
		Ui.edt(() -> Ui.find(dialog, TextField.class, t -> true).setText(name));
		Ui.press(dialog, "Add >>");
	}

	@Test
	public void boxFieldsDeleteRenameAndMoveTheRightFields()
	{
		Ui.nodeMenu(left, "Box Fields...");
		JDialog dialog = Ui.window(JDialog.class);
		List rows = Ui.find(dialog, List.class, l -> true);
		// After two adds the rows are Name, Title, A, B; B is deselected, Title and B are
		// selected, and deleting both leaves Name and A.
		add(dialog, "A");
		add(dialog, "B");
		Ui.edt(() -> { rows.deselect(3); rows.select(1); rows.select(3); });
		Ui.press(dialog, "Delete");
		Ui.press(dialog, "Ok");
		assertEquals(java.util.List.of("Name", "A"), java.util.List.of(names(left)));

		Ui.nodeMenu(left, "Box Fields...");
		JDialog again = Ui.window(JDialog.class);
		List list = Ui.find(again, List.class, l -> true);
		Ui.edt(() -> { list.select(0); list.select(1); });
		// Up then Down are sent with two rows selected; the order asserted after Ok is the one
		// Move up and Rename alone give, A up to Role and then Name.
		Ui.edt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
		Ui.edt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		Ui.edt(() -> { list.deselect(0); list.select(1); });
		Ui.press(again, "Move up");
		Ui.press(again, "Rename");
		JDialog rename = Ui.showing(JDialog.class, again);
		Ui.edt(() -> Ui.find(rename, TextField.class, t -> true).setText("Role"));
		Ui.press(rename, "Ok");
		// A repeated name is refused and keeps 2 rows, while A, free again since the rename, makes
		// 3.
		add(again, "Name");
		assertEquals("an existing name is refused", 2, (int) Ui.edt(list::getItemCount));
		add(again, "A");
		assertEquals("a free name is taken", 3, (int) Ui.edt(list::getItemCount));
		Ui.press(again, "Ok");
		assertEquals(java.util.List.of("Role", "Name", "A"), java.util.List.of(names(left)));
		// Labels show the field name in angle brackets until real text is entered.
		assertEquals("<Role>", label(left, 0));
		assertEquals("<Name>", label(left, 1));

		// Opening the Edit dialog and OKing it with no texts keeps the placeholder.
		ChartTest.editTexts(left);
		assertEquals("<Role>", label(left, 0));

		Ui.nodeMenu(left, "Box Fields...");
		JDialog third = Ui.window(JDialog.class);
		List moved = Ui.find(third, List.class, l -> true);
		// Deleting Name, the middle row, must drop that field and keep the other two boxes' labels
		// matched to their own fields; sets are compared because the slot order is not asserted.
		Ui.edt(() -> { moved.deselect(2); moved.select(1); });
		Ui.press(third, "Delete");
		Ui.press(third, "Ok");
		assertEquals(java.util.List.of("Role", "A"), java.util.List.of(names(left)));
		assertEquals("the box shows the labels of its own fields", Ui.edt(() -> java.util.Set.of(
				left.getFieldList().getField(0).getFieldLabel(), left.getFieldList().getField(1).getFieldLabel())),
				Ui.edt(() -> java.util.Set.of(left.getUiElement(4, 0), left.getUiElement(4, 1))));
	}

	/** Tiled and brick pictures cover their area to its last row and column, and no further. */
	@Test
	public void picturesFillTheirAreaToTheEdge() throws Exception
	{
		File png = File.createTempFile("tile", ".png");
		png.deleteOnExit();
		// A 10 by 10 red tile is written out as a PNG so each picture fill can load it by file
		// name.
		BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = tile.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 10, 10);
		ImageIO.write(tile, "png", png);
		new ImageIcon(png.getPath());   // loaded, as a picture shown before
		// In a 30 by 25 area the tiles start rows at y 0, 10 and 20, so y 22 lies in the cut last
		// row, while y 35 lies below the area and stays black.
		assertTrue("the last row of tiles", red(new CTiledPicture(), png, 30, 25, 5, 22));
		assertFalse("nothing below the area", red(new CTiledPicture(), png, 30, 25, 5, 35));
		// Bricks of 10 pixels put the third row at y 20 to 29 and the third column at x 20 to 29,
		// covering y 25 and x 25.
		assertTrue("the third row of bricks", red(new CBrickHPicture(), png, 30, 30, 5, 25));
		assertTrue("the third column of bricks", red(new CBrickVPicture(), png, 30, 30, 25, 5));
	}

	/** Draws the picture fill over a w by h area and tells whether the point came out red. */
	static boolean red(CPictureFill fill, File png, int w, int h, int x, int y)
	{
		// The 50 by 50 image is larger than any area tested, so pixels outside the fill stay
		// black.
		BufferedImage img = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> {
			fill.setPictureFilename(png.getPath());
			fill.setBounds(0, 0, w, h);
			fill.draw(img.getGraphics());
		});
		return img.getRGB(x, y) == Color.red.getRGB();
	}

	/** Enter in the Box Fields name box: an empty or repeated name adds nothing and the box stays usable. */
	@Test
	public void boxFieldsRefuseEmptyAndRepeatedNames()
	{
		Ui.nodeMenu(left, "Box Fields...");
		JDialog dialog = Ui.window(JDialog.class);
		List rows = Ui.find(dialog, List.class, l -> true);
		TextField name = Ui.find(dialog, TextField.class, t -> true);
		// Enter with an empty name adds nothing, leaving the two default rows.
		enter(name, "");
		assertEquals("an empty name adds nothing", 2, (int) Ui.edt(rows::getItemCount));
		enter(name, "Name");
		// After a repeated name is refused, picking a row through an item event must leave the
		// name box enabled.
		Ui.edt(() -> rows.dispatchEvent(new ItemEvent(rows, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.SELECTED)));
		assertTrue("picking a row gives the name box back", Ui.edt(name::isEnabled));
		Ui.press(dialog, "Ok");
		assertEquals(java.util.List.of("Name", "Title"), java.util.List.of(names(left)));
		// Moving the field at index -1 down is refused and returns false.
		assertFalse(Ui.edt(() -> left.getFieldList().moveFieldDown(-1)));

		// A field dialog built with null as its second argument still takes a new name, listing it
		// as its single row.
		CFieldDialog unlisted = Ui.edt(() -> new CFieldDialog(frame, null, 0, 0));
		enter(Ui.find(unlisted, TextField.class, t -> true), "A");
		assertEquals(1, (int) Ui.edt(Ui.find(unlisted, List.class, l -> true)::getItemCount));
		Ui.edt(unlisted::dispose);
	}

	/** Types the text into the AWT box and presses Enter there. */
	static void enter(TextField box, String text)
	{
		Ui.edt(() -> {
			// The action event is dispatched straight to the field, as Enter would send it to the
			// field's action listeners.
			box.setText(text);
			box.dispatchEvent(new ActionEvent(box, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	static String label(COrgNode node, int field)
	{
		// Reads the text the field's CLabel displays, such as a placeholder in angle brackets.
		return Ui.edt(() -> ((CLabel) node.getFieldList().getField(field).getFieldLabel()).getTextBeingDisplayed());
	}

	/** The box's fill drawn alone into an image. */
	static BufferedImage drawFill(COrgNode node)
	{
		return Ui.edt(() -> {
			BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
			// Only the element in slot 0, the fill, is drawn, so nothing else on the box can
			// colour the pixels read.
			node.getUiElement(0, 0).draw(img.getGraphics());
			return img;
		});
	}

	@Test
	public void boxPropertiesSetFillBorderAndShadow() throws Exception
	{
		Ui.nodeMenu(left, "Box Properties...");
		JDialog dialog = Ui.window(JDialog.class);
		Ui.edt(() -> Ui.find(dialog, JTabbedPane.class, t -> true).setSelectedIndex(1));
		Ui.edt(() -> Ui.find(dialog, JRadioButton.class, r -> "Pattern".equals(r.getText())).doClick());
		// Pattern buttons sit 31 pixels apart from x 10; the third one at y 20 gives pattern 2.
		Ui.click(Ui.find(dialog, CPatternButton.class, b -> b.getX() == 10 + 2 * 31 && b.getY() == 20));
		// The foreground and background buttons are told apart by y position, 50 and 80, and only
		// visible ones count.
		Color fore = pickColour(Ui.find(dialog, CColorSelectButton.class, b -> b.getY() == 50 && b.isVisible()), 13);
		Color back = pickColour(Ui.find(dialog, CColorSelectButton.class, b -> b.getY() == 80 && b.isVisible()), 0);
		Ui.press(dialog, "OK");
		CUIElement pattern = Ui.edt(() -> left.getUiElement(0, 0));
		assertTrue(pattern instanceof CPatternFill);
		assertEquals(2, pattern.getPattern());
		BufferedImage img = drawFill(left);
		// Pattern 2 draws vertical lines: pixel (4, 3) takes the foreground and its neighbour (5,
		// 3) the background.
		assertEquals("vertical lines every fourth pixel", fore.getRGB(), img.getRGB(4, 3));
		assertEquals(back.getRGB(), img.getRGB(5, 3));

		Ui.nodeMenu(right, "Box Properties...");
		JDialog border = Ui.window(JDialog.class);
		// Border buttons sit 42 pixels apart from x 10; the second gives a CDottedBorder in slot
		// 3, coloured from the colour button at x 110.
		Ui.click(Ui.find(border, CBorderButton.class, b -> b.getX() == 10 + 42 && b.getY() == 20));
		Color red = pickColour(Ui.find(border, CColorSelectButton.class, b -> b.getX() == 110), 10);
		Ui.press(border, "OK");
		CUIElement dotted = Ui.edt(() -> right.getUiElement(3, 0));
		assertTrue(dotted instanceof CDottedBorder);
		assertEquals(red, dotted.getForeground());
		assertEquals("other boxes keep their border colour", Color.black, Ui.edt(() -> left.getUiElement(3, 0).getForeground()));
		BufferedImage edge = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> { dotted.setBounds(0, 0, 40, 40); dotted.draw(edge.getGraphics()); });
		// Drawn over 40 by 40, the dotted border colours pixel (0, 0) but leaves (2, 0) unpainted.
		assertEquals(red.getRGB(), edge.getRGB(0, 0));
		assertEquals("dotted", 0, edge.getRGB(2, 0) & 0xffffff);

		Ui.nodeMenu(right, "Box Properties...");
		JDialog shadow = Ui.window(JDialog.class);
		// The fifth border button, at x 10 + 4 * 42, gives the box a shadow in slot 6, and
		// reopening the dialog and pressing OK must not remove it.
		Ui.click(Ui.find(shadow, CBorderButton.class, b -> b.getX() == 10 + 4 * 42 && b.getY() == 20));
		Ui.press(shadow, "OK");
		assertNotNull(Ui.edt(() -> right.getUiElement(6, 0)));
		Ui.nodeMenu(right, "Box Properties...");
		Ui.press(Ui.window(JDialog.class), "OK");
		assertNotNull("a plain OK keeps the shadow", Ui.edt(() -> right.getUiElement(6, 0)));

		Ui.nodeMenu(left, "Box Properties...");
		JDialog none = Ui.window(JDialog.class);
		Ui.edt(() -> Ui.find(none, JCheckBox.class, c -> "No border".equals(c.getText())).doClick());
		Ui.press(none, "OK");
		Ui.nodeMenu(left, "Box Properties...");
		JDialog reopened = Ui.window(JDialog.class);
		// The No border choice is shown again when the dialog is reopened.
		assertTrue(Ui.edt(() -> Ui.find(reopened, JCheckBox.class, c -> "No border".equals(c.getText())).isSelected()));
		Ui.edt(() -> Ui.find(reopened, JTabbedPane.class, t -> true).setSelectedIndex(1));
		Ui.edt(() -> Ui.find(reopened, JRadioButton.class, r -> "Pictures".equals(r.getText())).doClick());
		Ui.press(reopened, "Browse...");
		// Choosing a picture file through Browse gives a tiled picture fill, and the box must
		// still take a new subordinate afterwards: 3 + 1 = 4.
		ProgramsTest.chooseFile(new File("src/main/resources/images/32a.gif").getAbsoluteFile());
		Ui.press(reopened, "OK");
		assertTrue("tiled, as the dialog shows", Ui.edt(() -> left.getUiElement(0, 0)) instanceof CTiledPicture);
		Ui.nodeMenu(left, "Insert Subordinate(s)...");
		Ui.press(Ui.window(JDialog.class), "Ok");
		assertEquals(4, Ui.subs(left));
	}

	/** Pixels of the chart, as printed, in the colour. */
	static int drawn(COrgChart chart, Color colour)
	{
		// Counts pixels whose colour matches exactly, so marker colours close to black are only
		// found where something was drawn in them.
		BufferedImage img = Ui.printed(chart);
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == colour.getRGB())
					n++;
		return n;
	}

	/** Gives the box the shadowed border and its shadow the colour, to find it on the chart. */
	static void shadow(COrgNode box, Color colour)
	{
		Ui.nodeMenu(box, "Box Properties...");
		JDialog dialog = Ui.window(JDialog.class);
		Ui.click(Ui.find(dialog, CBorderButton.class, b -> b.getX() == 10 + 4 * 42 && b.getY() == 20));
		Ui.press(dialog, "OK");
		// The shadow is recoloured after the dialog closes, to a marker that nothing else on the
		// chart uses.
		Ui.edt(() -> box.getUiElement(6, 0).setForeground(colour));
	}

	/** A box's shadow leaves the chart with the box, and comes back with it. */
	@Test
	public void shadowGoesAndComesWithItsBox()
	{
		COrgNode box = Ui.sub(left, 0);
		COrgNode other = Ui.sub(left, 1);
		// A box without a shadow reports an empty rectangle for slot 6 and refuses to have its
		// bounds set.
		assertEquals("no shadow has no bounds", new Rectangle(), Ui.edt(() -> box.getUiElementBound(6, 0)));
		assertFalse(Ui.edt(() -> box.setUiElementBound(6, 0, new Rectangle(1, 1, 1, 1))));
		Color mark = new Color(1, 2, 3);
		Color otherMark = new Color(4, 5, 6);
		shadow(box, mark);
		shadow(other, otherMark);
		assertTrue(drawn(chart, mark) > 0);

		// The shadow must disappear from the print when its box is collapsed away or zoomed away,
		// and reappear when the box comes back.
		Ui.nodeMenu(left, "Collapse branch");
		assertEquals("collapsed", 0, drawn(chart, mark));
		Ui.nodeMenu(left, "Collapse branch");
		assertTrue(drawn(chart, mark) > 0);
		Ui.nodeMenu(right, "Zoom branch");
		assertEquals("zoomed away", 0, drawn(chart, mark));
		Ui.nodeMenu(right, "Zoom branch");
		assertTrue(drawn(chart, mark) > 0);

		// Pasting a copy adds it as right's fourth child; deleting other then leaves no otherMark,
		// so the copy carried only box's own shadow. The copy is deleted again at index 3.
		Ui.nodeMenu(box, "Copy");
		Ui.click(right);
		Ui.nodeMenu(right, "Paste");
		Ui.nodeMenu(other, "Delete Box");
		assertEquals("a pasted box brings its own shadow alone", 0, drawn(chart, otherMark));
		Ui.nodeMenu(Ui.sub(right, 3), "Delete Box");

		// Cutting removes the shadow with the box, pasting brings it back, and deleting the pasted
		// box at index 3 removes it for good.
		Ui.nodeMenu(box, "Cut");
		assertEquals("cut", 0, drawn(chart, mark));
		Ui.click(right);
		Ui.nodeMenu(right, "Paste");
		assertTrue("pasted with its shadow", drawn(chart, mark) > 0);
		Ui.nodeMenu(Ui.sub(right, 3), "Delete Box");
		assertEquals("deleted", 0, drawn(chart, mark));
	}

	/** Replace Manager moves a box's shadow to its manager with the look; the manager's own goes. */
	@Test
	public void replaceManagerMovesTheShadowWithTheLook()
	{
		COrgNode box = Ui.sub(left, 0);
		Color mark = new Color(1, 2, 3);
		Color managerMark = new Color(4, 5, 6);
		shadow(box, mark);
		shadow(left, managerMark);
		// Replace Manager moves the box's look, shadow included, onto left, drops left's own
		// shadow, and leaves the box with no shadow element.
		Ui.nodeMenu(box, "Replace Manager");
		assertEquals("the manager's own shadow", 0, drawn(chart, managerMark));
		assertNull(Ui.edt(() -> box.getUiElement(6, 0)));
		assertEquals("drawn under the manager", Ui.edt(() -> left.getBounds().getLocation()),
				Ui.edt(() -> left.getUiElement(6, 0).getBounds().getLocation()));
		assertTrue(drawn(chart, mark) > 0);
		Ui.nodeMenu(left, "Cut");
		assertEquals("cut with the manager", 0, drawn(chart, mark));

		shadow(right, managerMark);
		// A shadow that only the manager had is dropped too when a box without one replaces it.
		Ui.nodeMenu(Ui.sub(right, 0), "Replace Manager");
		assertEquals("a shadow the manager had alone", 0, drawn(chart, managerMark));
	}

	@Test
	public void boxSpacingSetsTheSpacing()
	{
		Ui.nodeMenu(left, "Box Spacing...");
		JDialog dialog = Ui.window(JDialog.class);
		// Close keeps the slider's value as the box's parent-to-child spacing percentage.
		Ui.edt(() -> Ui.find(dialog, JSlider.class, s -> true).setValue(60));
		Ui.press(dialog, "Close");
		assertEquals(60, (int) Ui.edt(left::getP2CSpacingPercentage));

		Ui.nodeMenu(left, "Box Spacing...");
		JDialog again = Ui.window(JDialog.class);
		Ui.edt(() -> Ui.find(again, JSlider.class, s -> true).setValue(90));
		// Closing the window instead of pressing Close cancels, keeping 60.
		Ui.edt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		Ui.gone(JDialog.class);
		assertEquals("closing the window cancels", 60, (int) Ui.edt(left::getP2CSpacingPercentage));

		Ui.nodeMenu(left, "Box Spacing...");
		JDialog half = Ui.window(JDialog.class);
		Ui.edt(() -> Ui.find(half, JSlider.class, s -> true).setValue(50));
		Ui.press(half, "Close");
		Ui.nodeMenu(left, "Box Spacing...");
		JDialog shown = Ui.window(JDialog.class);
		// The label shows the stored percentage when the dialog is reopened; trim drops
		// surrounding spaces.
		assertEquals("Parent to child spacing - 50%",
				Ui.edt(() -> Ui.find(shown, JLabel.class, l -> l.getText().startsWith("Parent")).getText().trim()));
		Ui.press(shown, "Close");
	}

	static Container group(JDialog dialog, String title)
	{
		// Finds the panel whose titled border carries the given title, so controls can be searched
		// within one group.
		return Ui.find(dialog, JPanel.class, p -> p.getBorder() instanceof TitledBorder
				&& title.equals(((TitledBorder) p.getBorder()).getTitle()));
	}

	@Test
	public void connectorPropertiesChangeOnlyWhatIsChosen()
	{
		Ui.nodeMenu(root, "Connector Properties...");
		Ui.press(Ui.window(JDialog.class), "OK");
		// A plain OK keeps the staff connectors green and right-angle (type 1), and the
		// subordinate connectors at their default (0, 0, 200).
		assertEquals("a plain OK keeps the staff connectors", new Color(0, 200, 0),
				Ui.edt(() -> root.getStaffConnectors().getForeground()));
		assertEquals(1, (int) Ui.edt(() -> root.getStaffConnectors().getConnectorType()));
		assertEquals(new Color(0, 0, 200), Ui.edt(() -> root.getSubordinateConnectors().getForeground()));

		Ui.nodeMenu(root, "Connector Properties...");
		JDialog dialog = Ui.window(JDialog.class);
		Container subs = group(dialog, "Subordinate connectors");
		CLineThicknessSelector thickness = Ui.find(subs, CLineThicknessSelector.class, t -> true);
		Ui.click(thickness);
		CLineThicknessDialog thick = Ui.window(CLineThicknessDialog.class);
		assertTrue("the picker opens at its button", Ui.edt(() ->
				Math.abs(thick.getX() - thickness.getLocationOnScreen().x) < 5));
		// The thickness button at (5, 30) in the picker gives thickness 3; closing the picker's
		// window afterwards keeps 3.
		Ui.click(Ui.find(thick, CLineThicknessButton.class, b -> b.getX() == 5 && b.getY() == 30));
		Ui.gone(CLineThicknessDialog.class);
		assertEquals(3, (int) Ui.edt(thickness::getThickness));
		Ui.click(thickness);
		CLineThicknessDialog closingThick = Ui.window(CLineThicknessDialog.class);
		Ui.edt(() -> closingThick.dispatchEvent(new WindowEvent(closingThick, WindowEvent.WINDOW_CLOSING)));
		Ui.gone(CLineThicknessDialog.class);
		assertEquals("closing keeps the thickness", 3, (int) Ui.edt(thickness::getThickness));

		CLineStyleSelector style = Ui.find(subs, CLineStyleSelector.class, t -> true);
		Ui.click(style);
		CLineStyleDialog styles = Ui.window(CLineStyleDialog.class);
		// The third child of the style picker's content pane gives a dashed pattern, which closing
		// the picker's window later keeps.
		Ui.click(Ui.edt(() -> (java.awt.Component) styles.getContentPane().getComponent(2)));
		Ui.gone(CLineStyleDialog.class);
		BitSet dashed = Ui.edt(style::getPattern);
		Ui.click(style);
		CLineStyleDialog closing = Ui.window(CLineStyleDialog.class);
		Ui.edt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		Ui.gone(CLineStyleDialog.class);
		assertEquals("closing keeps the style", dashed, Ui.edt(style::getPattern));
		Color red = pickColour(Ui.find(subs, CColorSelectButton.class, b -> true), 10);
		Ui.press(dialog, "OK");

		assertEquals(3, (int) Ui.edt(() -> root.getSubordinateConnectors().getThickness()));
		assertEquals(dashed, Ui.edt(() -> root.getSubordinateConnectors().getConnectorStyle()));
		BufferedImage img = Ui.edt(() -> {
			BufferedImage i = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
			root.getSubordinateConnectors().draw(i.getGraphics());
			return i;
		});
		int x = Ui.edt(() -> root.getX() + root.getWidth() / 2);
		int y = Ui.edt(() -> root.getY() + root.getHeight() + 3);
		// The lines already there take the new look: with thickness 3 the pixels one to each side
		// of the line under the root's centre are coloured, and 6 pixels below the root a dash gap
		// leaves it black.
		assertEquals("existing lines take the new look", red.getRGB(), img.getRGB(x + 1, y));
		assertEquals(red.getRGB(), img.getRGB(x - 1, y));
		assertEquals("dashed", 0, img.getRGB(x, y + 3) & 0xffffff);
	}

	@Test
	public void fontPropertiesKeepTheNameWhenOnlyTheSizeChanges()
	{
		Ui.nodeMenu(left, "Font Properties...");
		JDialog dialog = Ui.window(JDialog.class);
		// The font name list is the one with more than four entries; the size list is the one
		// starting with 4.
		JList<?> fontNames = Ui.find(dialog, JList.class, l -> l.getModel().getSize() > 4);
		Ui.edt(() -> fontNames.setSelectedValue("Serif", true));
		Color colour = pickColour(Ui.find(dialog, CColorSelectButton.class, b -> true), 10);
		Ui.press(dialog, "OK");
		assertEquals("Serif", Ui.edt(() -> left.getFontProperties().getName()));
		assertEquals(colour, Ui.edt(left::getForeground));

		Ui.nodeMenu(left, "Font Properties...");
		JDialog again = Ui.window(JDialog.class);
		assertEquals("Serif", Ui.edt(() -> Ui.find(again, JList.class, l -> l.getModel().getSize() > 4).getSelectedValue()));
		// Only the size is changed to 18, and the name chosen before, Serif, must stay.
		Ui.edt(() -> Ui.find(again, JList.class, l -> "4".equals(l.getModel().getElementAt(0))).setSelectedValue("18", true));
		Ui.press(again, "OK");
		assertEquals("Serif", Ui.edt(() -> left.getFontProperties().getName()));
		assertEquals(18, (int) Ui.edt(() -> left.getFontProperties().getSize()));
	}
}
