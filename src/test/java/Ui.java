import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.orgchart.COrgChart;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * Drives the programs' real windows for the tests: menu items, mouse clicks on boxes, keys, and
 * the modal dialogs that they open.
 */
final class Ui
{
	private Ui() {}

	/** What the event thread threw; a test that leaves any fails. */
	static final java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();

	static {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
	}

	/** Closes every window and fails on anything the event thread threw meanwhile. */
	static void closeAll()
	{
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		if (!thrown.isEmpty()) {
			AssertionError failure = new AssertionError("the event thread threw", thrown.get(0));
			thrown.clear();
			throw failure;
		}
	}

	static void edt(Runnable r)
	{
		edt(() -> { r.run(); return null; });
	}

	static <T> T edt(Callable<T> c)
	{
		if (SwingUtilities.isEventDispatchThread()) {
			try { return c.call(); } catch (Exception e) { throw new AssertionError(e); }
		}
		Object[] out = new Object[1];
		Exception[] failure = new Exception[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try { out[0] = c.call(); } catch (Exception e) { failure[0] = e; }
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		@SuppressWarnings("unchecked") T t = (T) out[0];
		return t;
	}

	/** Starts an action that may open a modal dialog; the caller then works the dialog. */
	static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	/** Lets the event queue run dry, twice over for the events that handlers post. */
	static void settle()
	{
		for (int i = 0; i < 3; i++) {
			Toolkit.getDefaultToolkit().sync();
			edt(() -> {});
			pause(60);
		}
	}

	static void pause(long ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) { throw new AssertionError(e); }
	}

	/** A showing window of the given type other than the one named, or null. */
	static <T extends Window> T showing(Class<T> type, Window other)
	{
		return edt(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && w != other)
					return type.cast(w);
			return null;
		});
	}

	/** Waits for a showing window of the given type. */
	static <T extends Window> T window(Class<T> type)
	{
		for (int i = 0; i < 200; i++) {
			T found = showing(type, null);
			if (found != null) {
				settle();
				return found;
			}
			pause(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " came up");
	}

	/** Waits until no window of the type shows any more. */
	static void gone(Class<? extends Window> type)
	{
		for (int i = 0; i < 200; i++) {
			if (showing(type, null) == null) {
				settle();
				return;
			}
			pause(50);
		}
		throw new AssertionError(type.getSimpleName() + " stayed up");
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p)
	{
		T found = edt(() -> search(root, type, p));
		if (found == null)
			throw new AssertionError("no such " + type.getSimpleName());
		return found;
	}

	private static <T extends Component> T search(Container root, Class<T> type, Predicate<T> p)
	{
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && p.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof JMenu) {
				T inMenu = search(((JMenu) c).getPopupMenu(), type, p);
				if (inMenu != null)
					return inMenu;
			}
			if (c instanceof Container) {
				T inside = search((Container) c, type, p);
				if (inside != null)
					return inside;
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text)
	{
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Presses a button of a dialog; the dialog may stay modal over the press. */
	static void press(Container root, String text)
	{
		AbstractButton b = button(root, text);
		later(b::doClick);
		settle();
	}

	static JMenuItem menuItem(JFrame frame, String menu, String item)
	{
		JMenu m = find(frame.getJMenuBar(), JMenu.class, x -> menu.equals(x.getText()));
		return find(m.getPopupMenu(), JMenuItem.class, x -> item.equals(x.getText()));
	}

	/** Chooses a window menu item as a user does. */
	static void choose(JFrame frame, String menu, String item)
	{
		JMenuItem it = menuItem(frame, menu, item);
		later(it::doClick);
		settle();
	}

	/** A mouse click on a box: button 1 or 3, with modifiers such as CTRL_DOWN_MASK. */
	static void click(Component c, int button, int modifiers, int count)
	{
		later(() -> clickAt(c, c.getWidth() / 2, c.getHeight() / 2, button, modifiers, count));
		settle();
	}

	private static void clickAt(Component c, int x, int y, int button, int modifiers, int count)
	{
		int mask = modifiers | (button == 3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK);
		int b = button == 3 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
		long now = System.currentTimeMillis();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mask, x, y, count, false, b));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, modifiers, x, y, count, false, b));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, mask, x, y, count, false, b));
	}

	/** The component as printed, at its size. */
	static java.awt.image.BufferedImage printed(Component c)
	{
		return edt(() -> {
			java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(),
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			c.print(i.getGraphics());
			return i;
		});
	}

	/** A click on a row of a list, as the mouse gives it. */
	static void clickRow(javax.swing.JList<?> list, int row)
	{
		later(() -> {
			java.awt.Rectangle cell = list.getCellBounds(row, row);
			clickAt(list, cell.x + 2, cell.y + 2, 1, 0, 1);
		});
		settle();
	}

	static void click(Component c)
	{
		click(c, 1, 0, 1);
	}

	/** Right-clicks the box and chooses the item of its node menu. */
	static void nodeMenu(COrgNode node, String item)
	{
		nodeMenu(node, item, 0);
	}

	/** With CTRL_DOWN_MASK the click keeps the other selected boxes. */
	static void nodeMenu(COrgNode node, String item, int modifiers)
	{
		click(node, 3, modifiers, 1);
		JMenuItem it = edt(() -> {
			for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath())
				if (m instanceof JPopupMenu)
					return search((JPopupMenu) m, JMenuItem.class, x -> item.equals(x.getText()));
			return null;
		});
		if (it == null)
			throw new AssertionError("the node menu has no " + item);
		// As a mouse release on the item does: the menu closes, then the item acts.
		later(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			it.doClick(0);
		});
		settle();
	}

	static boolean nodeMenuHas(COrgNode node, String item)
	{
		click(node, 3, 0, 1);
		boolean has = edt(() -> {
			JPopupMenu menu = null;
			for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath())
				if (m instanceof JPopupMenu)
					menu = (JPopupMenu) m;
			boolean found = search(menu, JMenuItem.class, x -> item.equals(x.getText())) != null;
			MenuSelectionManager.defaultManager().clearSelectedPath();
			return found;
		});
		settle();
		return has;
	}

	/** Real key strokes through the X server, to the window that has the focus. */
	static void keys(int modifier, int... codes)
	{
		try {
			Robot robot = new Robot();
			robot.setAutoDelay(40);
			if (modifier != 0)
				robot.keyPress(modifier);
			for (int code : codes) {
				robot.keyPress(code);
				robot.keyRelease(code);
			}
			if (modifier != 0)
				robot.keyRelease(modifier);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		settle();
	}

	/** The i-th subordinate of a box, counted from 0. */
	static COrgNode sub(COrgNode node, int i)
	{
		return edt(() -> {
			COrgNode n = node.getFirstSubordinate();
			for (int k = 0; k < i; k++)
				n = node.getNextSubordinate();
			return n;
		});
	}

	static String text(COrgNode node, int field)
	{
		return edt(() -> node.getFieldList().getField(field).getFieldText());
	}

	static int subs(COrgNode node)
	{
		return edt(node::getSubordinateCount);
	}

	/** Boxes in the chart with their branches, the root included. */
	static int boxes(COrgChart chart)
	{
		return edt(() -> count(chart.getRootNode()));
	}

	private static int count(COrgNode node)
	{
		int n = 1;
		java.util.List<COrgNode> children = new java.util.ArrayList<>();
		for (COrgNode c = node.getFirstStaff(); c != null; c = node.getNextStaff())
			children.add(c);
		for (COrgNode c = node.getFirstSubordinate(); c != null; c = node.getNextSubordinate())
			children.add(c);
		for (COrgNode c : children)
			n += count(c);
		return n;
	}
}
