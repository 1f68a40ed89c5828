/*
 * Tests the chart in NodeTest's window by driving it as a user would: clicks on boxes and the
 * background, keys, node menu items and the buttons of the dialogs these open. Each test then
 * reads the model back: selection and visibility flags, subordinate and box counts, the UI element
 * held in a node's slot, or pixels that connectors or a print draw into an image. The default
 * chart holds nine boxes (root, 2 under it, 3 under each of those), so deleting a leaf gives 8,
 * inserting a manager 10, and pasting a copied four-box branch 13. The static helpers editTexts,
 * spinUp, orient, addStaff, pixels and lines are shared between tests, and DialogsTest reuses
 * editTexts.
 */
import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.nodes.COrgNodeList;
import com.zenvemex.orbet.orgchart.COrgChart;
import com.zenvemex.orbet.uielements.CCollapsedNode;
import com.zenvemex.orbet.uielements.CImageButton;
import com.zenvemex.orbet.uielements.CSpinner;

import org.junit.Test;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The chart in NodeTest's window: selection, keys, placeholders and the node menu's box jobs.
 */
public class ChartTest extends ChartFixture
{
	/**
	 * Reads the node's own selection flag; whether the edit menu follows it is checked separately
	 * through ProgramsTest.enabled.
	 */
	static boolean selected(COrgNode node)
	{
		return Ui.edt(node::getSelect);
	}

	/**
	 * The visibility flag is what collapse and zoom change, so those tests read it rather than
	 * looking for the box on screen.
	 */
	static boolean visible(COrgNode node)
	{
		return Ui.edt(node::isVisible);
	}

	/** Types the texts into the box's Edit dialog, one field after the other, and OKs it. */
	static void editTexts(COrgNode node, String... texts)
	{
		// A double click (count 2, no modifiers) on the box opens its Edit dialog; the dialog is
		// assumed to hold a single list of field rows and a single text area, so the match-all
		// predicates pick them.
		Ui.click(node, 1, 0, 2);
		JDialog dialog = Ui.window(JDialog.class);
		JList<?> list = Ui.find(dialog, JList.class, l -> true);
		JTextArea area = Ui.find(dialog, JTextArea.class, a -> true);
		// With no texts the loop does nothing and the dialog is just OKed, which DialogsTest uses
		// to check that placeholders survive an untouched edit; the index is copied to row because
		// the lambdas need an effectively final value.
		for (int i = 0; i < texts.length; i++) {
			int row = i;
			Ui.clickRow(list, row);
			// Focus goes into the area before the text is set and back to the list afterwards,
			// with a settle after each move, so the row's text is entered the way typing would
			// enter it before the next row is picked.
			Ui.edt(() -> area.requestFocusInWindow());
			Ui.settle();
			Ui.edt(() -> area.setText(texts[row]));
			Ui.edt(() -> list.requestFocusInWindow());
			Ui.settle();
		}
		Ui.press(dialog, "Ok");
		// Waiting until no JDialog shows makes sure the OK has been handled before callers read
		// the box's texts.
		Ui.gone(JDialog.class);
	}

	@Test
	public void clicksAndNodeMenuSelectBoxes()
	{
		Ui.click(left);
		// Ctrl-click adds to the selection and a second Ctrl-click on the same box takes it out
		// again, leaving left alone selected.
		Ui.click(right, 1, InputEvent.CTRL_DOWN_MASK, 1);
		assertTrue(selected(left) && selected(right));
		Ui.click(right, 1, InputEvent.CTRL_DOWN_MASK, 1);
		assertTrue(selected(left));
		assertFalse(selected(right));
		// A background click clears the selection, and with nothing selected Copy is disabled.
		Ui.click(chart);
		assertFalse(selected(left));
		assertFalse(ProgramsTest.enabled(frame, "Copy"));

		// Select branch marks the box and everything below it; the first and third of its three
		// subordinates stand for the whole branch.
		Ui.nodeMenu(left, "Select branch");
		assertTrue(selected(left) && selected(Ui.sub(left, 0)) && selected(Ui.sub(left, 2)));
		assertFalse(selected(right));
		Ui.click(chart);
		assertFalse("one background click after the node menu clears", selected(left) || selected(Ui.sub(left, 0)));
		assertFalse(ProgramsTest.enabled(frame, "Copy"));

		// Select level on a second-level box marks all six boxes on that level, across both
		// branches, but not their managers.
		Ui.nodeMenu(Ui.sub(left, 1), "Select level");
		assertTrue(selected(Ui.sub(left, 0)) && selected(Ui.sub(right, 2)));
		assertFalse(selected(left));

		// While the root is in the selection Cut stays disabled; once it is Ctrl-clicked out only
		// left remains, and cutting it leaves the root with one subordinate.
		Ui.click(root);
		Ui.click(left, 1, InputEvent.CTRL_DOWN_MASK, 1);
		assertFalse(ProgramsTest.enabled(frame, "Cut"));
		Ui.click(root, 1, InputEvent.CTRL_DOWN_MASK, 1);
		assertTrue("the root left the selection", ProgramsTest.enabled(frame, "Cut"));
		Ui.choose(frame, "Edit", "Cut");
		assertEquals(1, Ui.subs(root));
	}

	@Test
	public void keysDeleteAndWalkTheSelectedBox()
	{
		// Delete on a selected leaf removes it: left goes from 3 subordinates to 2 and the chart
		// from 9 boxes to 8.
		Ui.click(Ui.sub(left, 0));
		Ui.keys(0, KeyEvent.VK_DELETE);
		assertEquals(2, Ui.subs(left));
		assertEquals(8, Ui.boxes(chart));

		Ui.click(left);
		// Tab moves the selection from a box to its first subordinate and Shift+Tab moves it back;
		// the edit items follow the moved selection.
		Ui.keys(0, KeyEvent.VK_TAB);
		COrgNode first = Ui.sub(left, 0);
		assertTrue(selected(first));
		assertFalse(selected(left));
		assertTrue(ProgramsTest.enabled(frame, "Copy") && ProgramsTest.enabled(frame, "Cut"));
		Ui.keys(KeyEvent.VK_SHIFT, KeyEvent.VK_TAB);
		assertTrue(selected(left));
		assertFalse(selected(first));
		assertTrue(ProgramsTest.enabled(frame, "Copy"));
	}

	@Test
	public void placeholdersHideWhileTheChartHasNoFocus() throws Exception
	{
		// Giving the root real texts makes it the control case: its labels must stay when the
		// chart loses focus while the untouched box's placeholder goes.
		editTexts(root, "Ann", "Director");
		// The toolbar's New button is only a focus target outside the chart; it is focused, never
		// pressed.
		JButton toolbarNew = Ui.find(frame.getContentPane(), JButton.class, b -> "new".equals(b.getActionCommand()));
		// The second round runs on the chart saved and reopened at the end of the first, so the
		// hiding must also hold for a loaded chart.
		for (int round = 0; round < 2; round++) {
			// The box is looked up afresh from the chart's root each round, because opening the
			// file replaces the chart and its nodes.
			COrgNode box = Ui.sub(Ui.edt(chart::getRootNode), 0);
			Ui.click(box);
			assertNotNull(Ui.edt(() -> box.getUiElement(4, 0)));
			Ui.edt(() -> toolbarNew.requestFocusInWindow());
			Ui.settle();
			// Slot 4 holds a box's labels; here it comes back null once focus leaves the chart.
			assertNull("the placeholder hides", Ui.edt(() -> box.getUiElement(4, 0)));
			assertNotNull("edited texts stay", Ui.edt(() -> chart.getRootNode().getUiElement(4, 0)));
			Ui.click(box);
			assertNotNull("the placeholder comes back", Ui.edt(() -> box.getUiElement(4, 0)));
			Ui.nodeMenu(box, "Box Spacing...");
			JDialog spacing = Ui.window(JDialog.class);
			// Focus in the Box Spacing dialog must not count as the chart losing focus, so the
			// placeholder is still there.
			assertNotNull("labels stay while a dialog is up", Ui.edt(() -> box.getUiElement(4, 0)));
			Ui.press(spacing, "Close");

			// A temporary file, deleted when the JVM exits, takes the Save As and is then opened
			// again through the same file chooser.
			File file = File.createTempFile("chart", ".org");
			file.deleteOnExit();
			Ui.choose(frame, "File", "Save As...");
			ProgramsTest.chooseFile(file);
			Ui.choose(frame, "File", "Open...");
			ProgramsTest.chooseFile(file);
			// Open puts a new chart in the frame, so the field is refreshed for the next round and
			// for the fixture.
			chart = frame.oc;
		}
	}

	@Test
	public void editDialogSetsTheTextsAndItsArrowKeysStepOnce()
	{
		editTexts(left, "Alice", "Boss");
		assertEquals("Alice", Ui.text(left, 0));
		assertEquals("Boss", Ui.text(left, 1));

		// A third field gives the list a row beyond row 1, so landing on index 1 after one Down
		// from row 0 shows a single step rather than two.
		Ui.edt(() -> left.addField("Phone"));
		Ui.click(left, 1, 0, 2);
		JDialog dialog = Ui.window(JDialog.class);
		JList<?> list = Ui.find(dialog, JList.class, l -> true);
		Ui.clickRow(list, 0);
		Ui.keys(0, KeyEvent.VK_DOWN);
		assertEquals(1, (int) Ui.edt(list::getSelectedIndex));
		// The text area follows the list and shows the second field's text, Boss.
		assertEquals("Boss", Ui.edt(() -> Ui.find(dialog, JTextArea.class, a -> true).getText()));
		Ui.press(dialog, "Cancel");
	}

	@Test
	public void justificationItemsAlignTheTexts()
	{
		// The three menu items map to alignment codes as asserted: Left 0, Right 1, Center 2.
		Ui.nodeMenu(left, "Left Justification");
		assertEquals(0, (int) Ui.edt(() -> left.getFieldList().getHorizontalAlignment()));
		Ui.nodeMenu(left, "Right Justification");
		assertEquals(1, (int) Ui.edt(() -> left.getFieldList().getHorizontalAlignment()));
		Ui.nodeMenu(left, "Center Justification");
		assertEquals(2, (int) Ui.edt(() -> left.getFieldList().getHorizontalAlignment()));

		Ui.edt(() -> left.getFieldList().setAlignment("Middle"));
		Rectangle first = Ui.edt(() -> left.getFieldList().getField(0).getTextBounds());
		Rectangle second = Ui.edt(() -> left.getFieldList().getField(1).getTextBounds());
		// With vertical alignment Middle, the second text's top must lie beyond the first text's
		// height, so the two are not squeezed together.
		assertTrue("the middle keeps the gap between the texts", second.y > first.height);
	}

	@Test
	public void insertDialogsAddTheChosenCount()
	{
		Ui.nodeMenu(right, "Insert Subordinate(s)...");
		JDialog dialog = Ui.window(JDialog.class);
		// One click on the spinner's up arrow gives 2, and OK adds two boxes to right's three,
		// making 5.
		assertEquals("2", spinUp(dialog));
		Ui.press(dialog, "Ok");
		assertEquals(5, Ui.subs(right));

		Ui.nodeMenu(left, "Insert Staff(s)...");
		JDialog staff = Ui.window(JDialog.class);
		JScrollBar bar = Ui.find(staff, JScrollBar.class, b -> true);
		JTextField count = Ui.find(staff, JTextField.class, t -> true);
		// The staff spinner's bar is inverted: its minimum value, at the top, shows the largest
		// count, 100.
		Ui.edt(() -> bar.setValue(bar.getMinimum()));
		assertEquals("the top of the spinner is its maximum", "100", Ui.edt(() -> count.getText()));
		Ui.edt(() -> bar.setValue(bar.getMaximum()));
		// An unreadable count followed by Enter closes the dialog with the count the bar last
		// gave; with the bar at its maximum that count is 1.
		Ui.edt(() -> {
			count.setText("-");
			count.postActionEvent();
		});
		Ui.gone(JDialog.class);
		assertEquals("a count that is not a number keeps the last one", 1, (int) Ui.edt(left::getStaffCount));
	}

	/** Clicks the up arrow of the dialog's spinner once and gives the number it then shows. */
	static String spinUp(JDialog dialog)
	{
		JScrollBar bar = Ui.find(dialog, JScrollBar.class, b -> true);
		// The up arrow is the bar's north-pointing arrow button.
		Ui.click(Ui.find(bar, BasicArrowButton.class, b -> b.getDirection() == BasicArrowButton.NORTH));
		return Ui.edt(() -> Ui.find(dialog, JTextField.class, t -> true).getText());
	}

	/** Enter in the co-worker count takes the side chosen; the Tab chain follows the boxes. */
	@Test
	public void coworkersGoToTheChosenSideByEnter()
	{
		COrgNode box = Ui.sub(left, 1);
		Ui.nodeMenu(box, "Insert Co-worker(s)...");
		JDialog dialog = Ui.window(JDialog.class);
		// The count is set on the spinner directly to 1, and Enter in its text field takes the
		// default side.
		Ui.edt(() -> Ui.find(dialog, CSpinner.class, s -> true).setNumberOfPeople(1));
		Ui.edt(() -> Ui.find(dialog, JTextField.class, t -> true).postActionEvent());
		Ui.gone(JDialog.class);
		// The new co-worker lands before the box, at index 1, pushing the box to index 2, and Tab
		// from the new box leads to the box.
		COrgNode added = Ui.sub(left, 1);
		assertSame(box, Ui.sub(left, 2));
		assertSame(box, Ui.edt(added::getNextFocusNode));

		Ui.nodeMenu(box, "Insert Co-worker(s)...");
		JDialog again = Ui.window(JDialog.class);
		// The second insertion takes the default count of one on the right side: the box stays at
		// index 2, the new box follows at 3, left has 3 + 1 + 1 = 5, and Tab from the box leads to
		// it.
		Ui.edt(() -> Ui.find(again, JRadioButton.class, r -> "Right".equals(r.getText())).setSelected(true));
		Ui.edt(() -> Ui.find(again, JTextField.class, t -> true).postActionEvent());
		Ui.gone(JDialog.class);
		assertSame(box, Ui.sub(left, 2));
		assertEquals(5, Ui.subs(left));
		assertSame(Ui.sub(left, 3), Ui.edt(box::getNextFocusNode));
	}

	@Test
	public void managerIsInsertedAndReplaced()
	{
		// Insert Manager puts a new box between the root and left, in left's place at index 0,
		// taking the chart from 9 boxes to 10.
		Ui.nodeMenu(left, "Insert Manager");
		COrgNode manager = Ui.sub(root, 0);
		assertSame(left, Ui.sub(manager, 0));
		assertEquals(10, Ui.boxes(chart));

		Ui.edt(() -> left.getFieldList().getField(0).setFieldText("Alice"));
		// Replace Manager moves left's text up into the manager and leaves left with the Name
		// placeholder.
		Ui.nodeMenu(left, "Replace Manager");
		assertEquals("Alice", Ui.text(manager, 0));
		assertEquals("<Name>", Ui.text(left, 0));
	}

	@Test
	public void deleteBoxRemovesItAndClearsTheEditItems()
	{
		COrgNode leaf = Ui.sub(left, 1);
		// Deleting a leaf takes left from 3 to 2 and the chart from 9 to 8, and all three edit
		// items are disabled afterwards.
		Ui.nodeMenu(leaf, "Delete Box");
		assertEquals(2, Ui.subs(left));
		assertEquals(8, Ui.boxes(chart));
		assertFalse(ProgramsTest.enabled(frame, "Cut") || ProgramsTest.enabled(frame, "Copy")
				|| ProgramsTest.enabled(frame, "Paste"));
	}

	@Test
	public void nodeMenuCopiesAndCutsWholeBranches()
	{
		Ui.nodeMenu(left, "Select branch");
		// Ctrl is passed when opening the menu so the branch selected just before is what gets
		// copied: pasting it under right adds four boxes, 9 + 4 = 13, as right's fourth child with
		// its three subordinates.
		Ui.nodeMenu(left, "Copy", InputEvent.CTRL_DOWN_MASK);
		Ui.click(right);
		Ui.nodeMenu(right, "Paste");
		assertEquals("one copy of the branch", 13, Ui.boxes(chart));
		assertEquals(3, Ui.subs(Ui.sub(right, 3)));

		Ui.nodeMenu(left, "Select branch");
		// Cutting the whole left branch leaves the root one subordinate; pasting it under right's
		// first child keeps the total at 13 - 4 + 4 = 13.
		Ui.nodeMenu(left, "Cut", InputEvent.CTRL_DOWN_MASK);
		assertEquals(1, Ui.subs(root));
		COrgNode target = Ui.sub(right, 0);
		Ui.click(target);
		Ui.nodeMenu(target, "Paste");
		assertEquals(1, Ui.subs(target));
		assertEquals("the branch moves whole", 3, Ui.subs(Ui.sub(target, 0)));
		assertEquals(13, Ui.boxes(chart));
	}

	@Test
	public void collapseAndZoomHideAndShowBranches()
	{
		Ui.nodeMenu(left, "Collapse branch");
		assertFalse(visible(Ui.sub(left, 0)));
		// The printed image is black where nothing is drawn, so the hidden box's centre must read
		// 0 while more than 1000 lit pixels show the rest was printed.
		BufferedImage printed = Ui.printed(chart);
		Rectangle hidden = Ui.edt(() -> Ui.sub(left, 0).getBounds());
		assertEquals("print leaves out the hidden boxes", 0,
				printed.getRGB(hidden.x + hidden.width / 2, hidden.y + hidden.height / 2) & 0xffffff);
		assertTrue(pixels(printed) > 1000);
		// A collapsed box carries a CCollapsedNode in slot 7; collapsing again empties the slot
		// and shows the subordinates.
		assertTrue(Ui.edt(() -> left.getUiElement(7, 0)) instanceof CCollapsedNode);
		BufferedImage img = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Drawing the collapsed box's connectors straight into a blank image lights no pixel.
		Ui.edt(() -> left.getSubordinateConnectors().draw(img.getGraphics()));
		assertEquals("a hidden connector draws nothing", 0, pixels(img));
		Ui.nodeMenu(left, "Collapse branch");
		assertTrue(visible(Ui.sub(left, 0)));
		assertNull(Ui.edt(() -> left.getUiElement(7, 0)));

		// Zoom branch hides everything outside right's branch, root and left included, and a
		// second zoom shows them again.
		Ui.nodeMenu(right, "Zoom branch");
		assertFalse(visible(root));
		assertFalse(visible(left));
		assertTrue(visible(right) && visible(Ui.sub(right, 0)));
		Ui.nodeMenu(right, "Zoom branch");
		assertTrue(visible(root) && visible(left));
	}

	static int pixels(BufferedImage img)
	{
		// Counts pixels that are not black; the alpha byte is masked off because getRGB on an RGB
		// image reports it as opaque.
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) != 0)
					n++;
		return n;
	}

	static void chooseImage(JDialog dialog, int type, int id)
	{
		// Image buttons are told apart by type and id; these tests use type 0 in Branch Structure
		// and type 1 in Orientation.
		Ui.click(Ui.find(dialog, CImageButton.class, b -> b.getType() == type && b.getId() == id));
	}

	/** Chooses the orientation for the box through its node menu's Orientation dialog. */
	static void orient(COrgNode node, int orientation, int modifiers)
	{
		// Orientation 12 is used for right to left and 13 for left to right; modifiers let the
		// caller keep a multiple selection when the menu opens.
		Ui.nodeMenu(node, "Orientation...", modifiers);
		JDialog dialog = Ui.window(JDialog.class);
		chooseImage(dialog, 1, orientation);
		Ui.press(dialog, "OK");
	}

	/** Inserts one staff box under the box through its node menu. */
	static void addStaff(COrgNode node)
	{
		Ui.nodeMenu(node, "Insert Staff(s)...");
		// OK without touching the spinner adds one staff box.
		Ui.press(Ui.window(JDialog.class), "Ok");
	}

	@Test
	public void branchStructureAndOrientationApplyToBranchesOnly()
	{
		Ui.nodeMenu(left, "Branch Structure...");
		JDialog dialog = Ui.window(JDialog.class);
		// Structure 4 has a spinner that steps by 2, so three clicks from 2 give 4, 6 and then 8.
		chooseImage(dialog, 0, 4);
		spinUp(dialog);
		spinUp(dialog);
		assertEquals("the spinner steps by its increment of 2", "8", spinUp(dialog));
		Ui.press(dialog, "OK");
		assertEquals(4, (int) Ui.edt(() -> left.getArrangement().getArrangementType()));
		Ui.nodeMenu(left, "Branch Structure...");
		JDialog columns = Ui.window(JDialog.class);
		// Reopened, the spinner starts from the stored 8, so one click shows 10; Cancel keeps 8.
		assertEquals("the spinner goes on from the column count", "10", spinUp(columns));
		Ui.press(columns, "Cancel");

		COrgNode leaf = Ui.sub(right, 0);
		Ui.click(right);
		Ui.click(leaf, 1, InputEvent.CTRL_DOWN_MASK, 1);
		// With right and its leaf both selected, the orientation reaches right's arrangement,
		// while the childless leaf still has none and keeps its menu.
		orient(leaf, 13, InputEvent.CTRL_DOWN_MASK);
		assertEquals(13, (int) Ui.edt(() -> right.getArrangement().getOrientation()));
		assertNull("a box without children gets no arrangement", Ui.edt(leaf::getArrangement));
		assertTrue(Ui.nodeMenuHas(leaf, "Delete Box"));
	}

	/** Right to left: the staff stays clear of the subordinates. */
	@Test
	public void rightToLeftKeepsStaffApartFromSubordinates()
	{
		addStaff(left);
		// Right to left must keep the staff's rectangle from overlapping any of left's three
		// subordinates.
		orient(left, 12, 0);
		Rectangle staff = Ui.edt(() -> left.getFirstStaff().getBounds());
		for (int i = 0; i < 3; i++) {
			COrgNode sub = Ui.sub(left, i);
			assertFalse(Ui.edt(() -> sub.getBounds().intersects(staff)));
		}
	}

	/** Left to right with direct connectors: the lines leave the box to the right, past its staff. */
	@Test
	public void leftToRightDirectConnectorsRunRight()
	{
		addStaff(left);
		// Type 2 is the direct connector; (0, 0, 200) is the default subordinate connector colour,
		// expected two pixels right of the box at mid height.
		Ui.edt(() -> left.setSubordinateConnectorType(2));
		orient(left, 13, 0);
		BufferedImage img = Ui.edt(() -> {
			BufferedImage i = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
			left.getSubordinateConnectors().draw(i.getGraphics());
			return i;
		});
		Rectangle box = Ui.edt(() -> left.getBounds());
		assertEquals(new Color(0, 0, 200).getRGB(), img.getRGB(box.x + box.width + 2, box.y + box.height / 2));
	}

	/** Left/top and column layouts: the staff stays in its branch, and no line crosses a box. */
	@Test
	public void layoutsKeepStaffAndLinesOffTheBoxes()
	{
		addStaff(left);
		Ui.nodeMenu(left, "Branch Structure...");
		JDialog structure = Ui.window(JDialog.class);
		// Structure 1 must still place the staff no further left than the branch's left edge.
		chooseImage(structure, 0, 1);
		Ui.press(structure, "OK");
		assertTrue("the staff stays in its branch",
				Ui.edt(() -> left.getFirstStaff().getLeft() >= left.getVLeft()));
		Ui.edt(() -> left.setSubordinateConnectorType(2));
		orient(left, 12, 0);
		// With direct lines right to left, no connector pixel may fall inside left's box.
		assertEquals("no line across the head", 0, lines(left, Ui.edt(() -> left.getBounds())));

		Ui.nodeMenu(right, "Insert Subordinate(s)...");
		JDialog insert = Ui.window(JDialog.class);
		// One up click gives 2 more subordinates, five in all; structure 4 then shows 4 after one
		// click, so the first row holds four boxes and no line may cross any of them.
		spinUp(insert);
		Ui.press(insert, "Ok");
		Ui.edt(() -> right.setSubordinateConnectorType(2));
		Ui.nodeMenu(right, "Branch Structure...");
		JDialog columns = Ui.window(JDialog.class);
		chooseImage(columns, 0, 4);
		assertEquals("4", spinUp(columns));
		Ui.press(columns, "OK");
		for (int i = 0; i < 4; i++) {
			COrgNode sub = Ui.sub(right, i);
			assertEquals("no line across the first row", 0, lines(right, Ui.edt(() -> sub.getBounds())));
		}
	}

	/** Counts the pixels that the node's subordinate connectors draw inside the box, off its edges. */
	static int lines(COrgNode node, Rectangle area)
	{
		// Shrinking the rectangle by 2 on each side ignores lines that only meet the box at its
		// edges; the image just reaches the rectangle's far corner, and only the sub-image inside
		// it is counted.
		area.grow(-2, -2);
		BufferedImage img = new BufferedImage(area.x + area.width, area.y + area.height, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> node.getSubordinateConnectors().draw(img.getGraphics()));
		return pixels(img.getSubimage(area.x, area.y, area.width, area.height));
	}

	/** The node list's cursor after a lookup and after its first node leaves; its counts. */
	@Test
	public void nodeListWalksOnAfterLookupAndDelete()
	{
		COrgNode a = Ui.sub(left, 0), b = Ui.sub(left, 1), c = Ui.sub(left, 2);
		COrgNodeList list = new COrgNodeList();
		for (COrgNode node : new COrgNode[] {a, b, c})
			list.addNode(node);
		assertEquals(3, list.getSubordinateCount());
		// A lookup moves the list's cursor to the node found, so the next node is b.
		assertSame(a, list.getNode(a.getId()));
		assertSame("the node after the one found", b, list.getNextNode());
		list.getFirstNode();
		// With the cursor back on a, deleting a leaves b and c, and the next step gives c;
		// stepping back gives b, and once more gives null, since b is now first.
		list.deleteNode(a.getId());
		assertSame(c, list.getNextNode());
		assertSame(b, list.getPreviousNode());
		assertNull(list.getPreviousNode());
		list.deleteNode(b.getId());
		list.deleteNode(c.getId());
		// Once the last node is deleted the list is empty and has no last node.
		assertNull(list.getLastNode());
	}

	/** A chart smaller than its window keeps its boxes' text where it is at full size. */
	@Test
	public void textsStayInPlaceWhenTheWindowGrows()
	{
		// The total text height of left's fields is measured before and after the window grows to
		// 1000 by 740 and must not change.
		int texts = Ui.edt(() -> left.getFieldList().getTotalFieldHeight());
		Ui.edt(() -> frame.setSize(1000, 740));
		Ui.settle();
		assertEquals(texts, (int) Ui.edt(() -> left.getFieldList().getTotalFieldHeight()));
	}

	@Test
	public void beanInfoGivesIconsAndNodeColours() throws Exception
	{
		// The chart's BeanInfo must give icons in both colour sizes.
		BeanInfo info = Introspector.getBeanInfo(COrgChart.class);
		assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
		assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32));
		// The setter of the property named Node Primary Color is invoked with green; if no such
		// property exists nothing is set and the asserts below fail.
		for (PropertyDescriptor p : info.getPropertyDescriptors())
			if (p.getName().equals("Node Primary Color"))
				Ui.edt(() -> p.getWriteMethod().invoke(chart, Color.green));
		// The colour reaches left's fill in slot 0 as well as the chart's own getter.
		assertEquals(Color.green, Ui.edt(() -> left.getUiElement(0, 0).getForeground()));
		assertEquals(Color.green, Ui.edt(chart::getNodePrimaryColor));
	}
}
