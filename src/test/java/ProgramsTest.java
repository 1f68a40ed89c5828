/*
 * Tests the NodeTest and Orbet programs by driving their real windows through Ui, which runs each
 * step on the event thread and then waits for the event queue to settle. Each test opens windows,
 * chooses menu items, clicks boxes or presses keys. It then reads chart state back through Ui: box
 * counts, menu item enablement, background colour, saved files and dialog texts. The helpers below
 * wrap the steps that recur: opening a frame, answering a file dialog, and reading and closing a
 * message dialog. Exit is tested in a JVM of its own because it ends the process.
 */
import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.orgchart.COrgChart;

import org.junit.After;
import org.junit.Test;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The two programs' windows and their menus: File, Edit, Background and Help.
 */
public class ProgramsTest
{
	/**
	 * Disposing every window after each test keeps the next test's window lookups, which take the
	 * first showing window of a type, from finding leftovers; Ui.closeAll also fails the test on
	 * anything the event thread threw.
	 */
	@After
	public void closeWindows()
	{
		Ui.closeAll();
	}

	static NodeTest nodeTest()
	{
		// The frame is built on the event thread, and settle lets its first layout and posted
		// events finish before a test reads its menus.
		NodeTest frame = Ui.edt(NodeTest::new);
		Ui.settle();
		return frame;
	}

	/**
	 * Titles are read left to right, and tests compare them as an ordered list.
	 */
	static List<String> menus(JFrame frame)
	{
		return Ui.edt(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
				names.add(frame.getJMenuBar().getMenu(i).getText());
			return names;
		});
	}

	/**
	 * Only the Edit menu is searched, and the item text must match exactly or Ui.menuItem throws
	 * an AssertionError.
	 */
	static boolean enabled(JFrame frame, String item)
	{
		return Ui.edt(() -> Ui.menuItem(frame, "Edit", item).isEnabled());
	}

	/** Works the open or save file dialog of the programs. */
	static void chooseFile(File file)
	{
		// Ui.window polls up to 200 times at 50 ms, so a dialog that does not show within about 10
		// s fails the test.
		FileDialog fd = Ui.window(FileDialog.class);
		Ui.edt(() -> {
			fd.setDirectory(file.getParent() + File.separator);
			fd.setFile(file.getName());
			// Hiding the dialog ends the modal show that the menu action started, with its
			// directory and file already set.
			fd.setVisible(false);
		});
		Ui.settle();
	}

	/** The text of a message dialog, such as Orbet's evaluation message, closed by its OK. */
	static String refusal()
	{
		JDialog dialog = Ui.window(JDialog.class);
		// Every pane is accepted and the first one found is used; String.valueOf turns its message
		// object into text.
		String message = String.valueOf(Ui.find(dialog, JOptionPane.class, p -> true).getMessage());
		Ui.press(dialog, "OK");
		// Waiting until no JDialog shows keeps a later window(JDialog.class) call from catching
		// this same dialog.
		Ui.gone(JDialog.class);
		return message;
	}

	@Test
	public void orbetShowsItsMenusAndRefusesSaveAndPrint()
	{
		Orbet orbet = Ui.edt(Orbet::new);
		Ui.settle();
		assertEquals(List.of("File", "Edit", "Background", "Help"), menus(orbet));
		Ui.choose(orbet, "File", "New");
		assertEquals(9, Ui.boxes(orbet.oc));

		// refusal closes each message dialog before the next menu choice, so each assertion reads
		// that item's own dialog.
		Ui.choose(orbet, "File", "Save");
		assertEquals("Operation not permitted in evaluation version", refusal());
		Ui.choose(orbet, "File", "Save As...");
		assertEquals("Operation not permitted in evaluation version", refusal());
		Ui.choose(orbet, "File", "Print...");
		assertEquals("Operation not permitted in evaluation version", refusal());
	}

	@Test
	public void newDrawsTheDefaultChartFromMenuAndToolbar()
	{
		NodeTest frame = nodeTest();
		assertEquals(List.of("File", "Edit", "Background"), menus(frame));
		Ui.choose(frame, "File", "New");
		COrgNode root = Ui.edt(() -> frame.oc.getRootNode());
		assertEquals(2, Ui.subs(root));
		assertEquals(3, Ui.subs(Ui.sub(root, 0)));
		assertEquals(3, Ui.subs(Ui.sub(root, 1)));
		assertTrue(Ui.edt(() -> frame.oc.isShowing() && frame.oc.getWidth() > 100));

		COrgChart first = frame.oc;
		// The toolbar button is found by its action command rather than its text, and
		// assertNotSame shows it makes a new chart object.
		Ui.edt(() -> Ui.find(frame.getContentPane(), javax.swing.JButton.class,
				b -> "new".equals(b.getActionCommand())).doClick());
		Ui.settle();
		assertNotSame(first, frame.oc);
		assertEquals(9, Ui.boxes(frame.oc));
	}

	@Test
	public void savedChartOpensFullyUsableInBothPrograms() throws Exception
	{
		NodeTest writer = nodeTest();
		Ui.edt(() -> writer.setSize(800, 600));
		Ui.choose(writer, "File", "New");
		COrgNode left = Ui.sub(writer.oc.getRootNode(), 0);
		Ui.nodeMenu(left, "Insert Subordinate(s)...");
		Ui.press(Ui.window(JDialog.class), "Ok");
		Ui.nodeMenu(Ui.sub(writer.oc.getRootNode(), 1), "Collapse branch");
		// Inserting with the dialog's defaults adds one box (9 + 1); the count of 10 after
		// collapsing shows the collapsed branch's boxes are still subordinates.
		assertEquals(10, Ui.boxes(writer.oc));
		Ui.click(left);
		Ui.choose(writer, "Edit", "Copy");

		File file = File.createTempFile("chart", ".org");
		file.deleteOnExit();
		Ui.choose(writer, "File", "Save");
		chooseFile(file);
		assertTrue(Files.size(file.toPath()) > 0);

		NodeTest nodeTest = nodeTest();
		Orbet orbet = Ui.edt(Orbet::new);
		for (JFrame reader : List.of(nodeTest, orbet)) {
			Ui.choose(reader, "File", "New");
			Ui.click(Ui.sub(Ui.edt(() -> reader == orbet ? orbet.oc : nodeTest.oc).getRootNode(), 0));
			Ui.choose(reader, "Edit", "Copy");
			assertTrue(enabled(reader, "Paste"));
			Ui.choose(reader, "File", "Open...");
			chooseFile(file);
			// oc is read after Open, so the checks see the chart that is in place once the file
			// has loaded.
			COrgChart chart = reader == orbet ? orbet.oc : nodeTest.oc;
			assertEquals(10, Ui.boxes(chart));
			// The chart's width must equal the parent's width minus its left and right insets.
			assertTrue("the chart fills its panel", Ui.edt(() -> chart.getParent().getWidth()
					- chart.getParent().getInsets().left - chart.getParent().getInsets().right == chart.getWidth()));
			assertFalse("the loaded chart starts with nothing to paste", enabled(reader, "Paste"));

			COrgNode root = Ui.edt(chart::getRootNode);
			COrgNode box = Ui.sub(root, 0);
			Ui.click(box);
			assertTrue(enabled(reader, "Copy") && enabled(reader, "Cut"));

			Ui.nodeMenu(box, "Insert Subordinate(s)...");
			Ui.press(Ui.window(JDialog.class), "Ok");
			assertEquals(11, Ui.boxes(chart));
			Set<Integer> ids = new HashSet<>();
			List<COrgNode> all = new ArrayList<>();
			Ui.edt(() -> collect(root, all));
			// collect adds the root first, so subList(1, …) skips it; HashSet.add returns false on
			// a repeated id.
			for (COrgNode n : all.subList(1, all.size()))
				assertTrue("ids below the root are unique", ids.add(n.getId()));

			// The inserted box is the last subordinate, and deleting it takes the count back to
			// 10.
			COrgNode added = Ui.sub(box, Ui.subs(box) - 1);
			Ui.nodeMenu(added, "Delete Box");
			assertEquals(10, Ui.boxes(chart));
		}
	}

	/** An object of a class that no chart is made of: it counts each time it is read. */
	static class Foreign implements java.io.Serializable
	{
		/**
		 * Counts every instance that Java serialization rebuilds, across all programs in this JVM.
		 */
		static int read;

		private void readObject(java.io.ObjectInputStream in) throws Exception
		{
			// The fields are restored before the count goes up, so read counts only completed
			// reads.
			in.defaultReadObject();
			read++;
		}
	}

	@Test
	public void openReadsOnlyChartsAndSaveSaysWhenItFails() throws Exception
	{
		File other = File.createTempFile("other", ".org");
		other.deleteOnExit();
		// The file is a valid object stream, but the object in it is not a chart.
		try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(other))) {
			out.writeObject(new Foreign());
		}
		byte[] bytes = Files.readAllBytes(other.toPath());
		NodeTest nodeTest = nodeTest();
		Orbet orbet = Ui.edt(Orbet::new);
		for (JFrame reader : List.of(nodeTest, orbet)) {
			Ui.choose(reader, "File", "New");
			Ui.choose(reader, "File", "Open...");
			chooseFile(other);
			// A refused Open leaves the 9-box chart from New in place.
			assertEquals(9, Ui.boxes(reader == orbet ? orbet.oc : nodeTest.oc));
		}
		// read stays 0 through both programs, so neither one rebuilt the Foreign object.
		assertEquals("Open makes no object outside a chart", 0, Foreign.read);

		// The chart still has no file after the failed Open: Save asks for one, here in a missing folder.
		Ui.choose(nodeTest, "File", "Save");
		// The folder other.org.missing does not exist, so the write fails.
		chooseFile(new File(other.getPath() + ".missing", "chart.org"));
		assertTrue("a failed save says so", refusal().startsWith("Cannot save the chart"));
		// The bytes read before the Opens must match exactly, so neither a failed Open nor the
		// failed Save wrote to this file.
		assertTrue("the file that failed to open stays", java.util.Arrays.equals(bytes, Files.readAllBytes(other.toPath())));
	}

	/**
	 * Walks the chart depth first with each parent before its children, following subordinates
	 * only, unlike Ui.count, which also follows staff.
	 */
	private static void collect(COrgNode node, List<COrgNode> out)
	{
		out.add(node);
		List<COrgNode> children = new ArrayList<>();
		// getNextSubordinate takes no argument and keeps its place in the node, so all children
		// are listed before any recursion starts.
		for (COrgNode c = node.getFirstSubordinate(); c != null; c = node.getNextSubordinate())
			children.add(c);
		for (COrgNode c : children)
			collect(c, out);
	}

	@Test
	public void printWritesTheChartThroughThePrintDialog() throws Exception
	{
		NodeTest frame = nodeTest();
		Ui.choose(frame, "File", "New");
		File out = File.createTempFile("chart", ".ps");
		out.delete();
		out.deleteOnExit();

		Ui.choose(frame, "File", "Print...");
		JDialog printDialog = Ui.window(JDialog.class);
		Ui.edt(() -> Ui.find(printDialog, JCheckBox.class, c -> c.getText().startsWith("Print To File")).setSelected(true));
		Ui.press(printDialog, "Print");
		// The file chooser shows in a second JDialog, other than the print dialog.
		JFileChooser chooser = Ui.find(Ui.showing(JDialog.class, printDialog), JFileChooser.class, c -> true);
		Ui.edt(() -> {
			chooser.setSelectedFile(out);
			chooser.approveSelection();
		});
		// Polls up to 100 times at 100 ms, about 10 s in all.
		for (int i = 0; i < 100 && out.length() == 0; i++)
			Ui.pause(100);
		// ISO-8859-1 maps each byte to one char, so the PostScript header "%!PS" is matched byte
		// for byte.
		assertTrue(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").startsWith("%!PS"));
	}

	@Test
	public void exitEndsTheProgram() throws Exception
	{
		// The same java binary and classpath start ExitRun, which is named by its binary class
		// name.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "ProgramsTest$ExitRun").inheritIO().start();
		assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		// If Exit does nothing, ExitRun sleeps 30 s and exits with 3, which fails this check
		// inside the 60 s wait.
		assertEquals(0, p.exitValue());
	}

	/** Starts NodeTest in a process of its own and chooses File > Exit. */
	public static class ExitRun
	{
		public static void main(String[] args)
		{
			NodeTest frame = nodeTest();
			Ui.choose(frame, "File", "Exit");
			// This pause is reached only if Exit did not end the process.
			Ui.pause(30000);
			System.exit(3);
		}
	}

	@Test
	public void backgroundMenuColoursTheChart()
	{
		NodeTest frame = nodeTest();
		Ui.choose(frame, "File", "New");
		// Names and colours pair by index, and each name is also the failure message.
		String[] names = {"Black", "Blue", "Cyan", "Dark Gray", "Light Gray", "Green", "Magenta", "Red", "White", "Yellow"};
		Color[] colours = {Color.black, Color.blue, Color.cyan, Color.darkGray, Color.lightGray, Color.green,
				Color.magenta, Color.red, Color.white, Color.yellow};
		for (int i = 0; i < names.length; i++) {
			Ui.choose(frame, "Background", names[i]);
			assertEquals(names[i], colours[i], Ui.edt(() -> frame.oc.getBackground()));
		}
	}

	/** While the About dialog has the focus, the chart hides its unedited placeholders. */
	@Test
	public void aboutDialogHidesThePlaceholdersAndClosesWithOk()
	{
		Orbet orbet = Ui.edt(Orbet::new);
		Ui.settle();
		Ui.choose(orbet, "File", "New");
		COrgNode root = Ui.edt(() -> orbet.oc.getRootNode());
		COrgNode ann = Ui.sub(root, 0);
		ChartTest.editTexts(ann, "Ann");
		Ui.click(root);
		// The root's element at (4, 0), which this test's comment calls a placeholder, is present
		// while the chart has the focus.
		assertNotNull(Ui.edt(() -> root.getUiElement(4, 0)));
		Ui.choose(orbet, "Help", "About...");
		JDialog about = Ui.window(AboutDialog.class);
		assertTrue(Ui.edt(about::isModal));
		assertNull("the placeholders hide", Ui.edt(() -> root.getUiElement(4, 0)));
		// A box whose texts were edited keeps its element while About shows.
		assertNotNull("Ann stays", Ui.edt(() -> ann.getUiElement(4, 0)));
		Ui.press(about, "OK");
		Ui.gone(AboutDialog.class);
		// Clicking the root gives the chart the focus again, after which the element returns.
		Ui.click(root);
		assertNotNull("the placeholders come back", Ui.edt(() -> root.getUiElement(4, 0)));
	}

	@Test
	public void editMenuCutsCopiesAndPastesBranches()
	{
		NodeTest frame = nodeTest();
		Ui.choose(frame, "File", "New");
		COrgNode root = Ui.edt(() -> frame.oc.getRootNode());
		// With no box selected, Cut, Copy and Paste are all off.
		assertFalse(enabled(frame, "Cut") || enabled(frame, "Copy") || enabled(frame, "Paste"));

		COrgNode left = Ui.sub(root, 0);
		COrgNode right = Ui.sub(root, 1);
		Ui.click(left);
		assertTrue(enabled(frame, "Cut") && enabled(frame, "Copy"));
		assertFalse(enabled(frame, "Paste"));
		Ui.choose(frame, "Edit", "Copy");
		assertTrue(enabled(frame, "Paste"));
		Ui.click(right);
		Ui.choose(frame, "Edit", "Paste");
		// The copied left branch (one box and its three subordinates) becomes the fourth
		// subordinate of right: 9 + 4 = 13.
		assertEquals(4, Ui.subs(right));
		assertEquals(3, Ui.subs(Ui.sub(right, 3)));
		assertEquals(13, Ui.boxes(frame.oc));

		Ui.click(left);
		Ui.edt(() -> Ui.find(frame.getContentPane(), javax.swing.JButton.class,
				b -> "cut".equals(b.getActionCommand())).doClick());
		Ui.settle();
		// Cutting left leaves the root with right as its only subordinate.
		assertEquals(1, Ui.subs(root));
		assertFalse("nothing is selected after Cut", enabled(frame, "Cut") || enabled(frame, "Copy") || enabled(frame, "Paste"));

		COrgNode target = Ui.sub(right, 0);
		Ui.click(target);
		// The Robot sends real keys to the window that has the focus; the cut branch is pasted
		// exactly once, with its three subordinates.
		Ui.keys(KeyEvent.VK_CONTROL, KeyEvent.VK_V);
		assertEquals("Ctrl+V pastes once", 1, Ui.subs(target));
		assertEquals(3, Ui.subs(Ui.sub(target, 0)));
	}
}
