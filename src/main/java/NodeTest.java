/*
 * Runs a frame that holds one org chart component at a time and drives it from File, Edit and
 * Background menus plus a toolbar. Every menu item and button sends its action to actionPerformed,
 * which dispatches on the action command to create, open, save or print a chart, to edit it, or to
 * recolor its background. The current chart and its file path are shared state. Creating or
 * opening a chart swaps oc inside panelForChart and registers this frame as its listener. The
 * chart then calls postEvent to enable or disable the Cut, Copy and Paste items. Charts are saved
 * and loaded with Java object serialization.
 */
import com.zenvemex.orbet.orgchart.COrgChart;
import com.zenvemex.orbet.orgchart.OrgChartListener;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

/**
 * NodeTest
 */
public class NodeTest extends JFrame implements ActionListener, OrgChartListener
{
	/**
	 * Null until New or Open puts a chart in the panel. The color handlers check for null, while
	 * the edit handlers depend on their items staying disabled until a chart posts an enable
	 * event.
	 */
	public COrgChart oc;

	/**
	 * Kept as fields so postEvent can toggle them; each one pairs with the toolbar button for the
	 * same action.
	 */
	private JMenuItem cutMenu, copyMenu, pasteMenu;

	private JButton cutButton, copyButton, pasteButton;

	/**
	 * Full path of the current chart. Null means Save must first ask for a name through Save As.
	 */
	protected String fileName;

	/**
	 * Holds the chart; its one-row GridLayout stretches the single chart to fill the panel.
	 */
	private JPanel panelForChart;

	static class WindowHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent ev)
		{
			Frame f = (Frame) (ev.getSource());
			f.setVisible(false);
			f.dispose();

			// Closing the frame ends the whole process, so Exit, which dispatches a closing event,
			// also finishes here.
			System.exit(0);
		}

		/**
		 * constructor
		 * 
		 * @param handlerOwner
		 */
		WindowHandler(NodeTest handlerOwner)
		{
			owner = handlerOwner;
		}
		private NodeTest owner;
	}

	static class ComponentAdapt extends ComponentAdapter
	{
		public void componentResized(ComponentEvent e)
		{
			// Keeps the panel 5 pixels from the left and 40 from the top, below the toolbar. With
			// zero insets, a 640 by 480 frame gives a panel of 620 by 410.
			owner.panelForChart.setBounds(
					5,
					40,
					((Component) e.getSource()).getBounds().width - 20
							- owner.getInsets().left,
					((Component) e.getSource()).getBounds().height - 20
							- owner.getInsets().top - 50);
			// validate lays the chart out again at the new panel size.
			owner.panelForChart.validate();
		}

		/**
		 * constructor
		 * 
		 * @param componentAdaptOwner
		 */
		ComponentAdapt(NodeTest componentAdaptOwner)
		{
			owner = componentAdaptOwner;
		}

		private NodeTest owner;
	}

	/**
	 * Menu Item Icon
	 */
	class ColoredSquare implements Icon 
	{
		Color color;

		public ColoredSquare(Color c) 
		{
			color = c;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// The Graphics color is saved and restored so that painting the icon leaves the color
			// unchanged for whatever is drawn next.
			Color oldColor = g.getColor();
			g.setColor(color);
			// Fills a raised 3D square of 12 by 12 pixels at the icon's position.
			g.fill3DRect(x, y, getIconWidth(), getIconHeight(), true);
			g.setColor(oldColor);
		}

		public int getIconWidth() 
		{ 
			return 12; 
		}

		public int getIconHeight() 
		{ 
			return 12; 
		}
	}

	public NodeTest() 
	{
		super("Organization Chart");

		try 
		{
			// If the look and feel class cannot be loaded, the exception is ignored and the
			// default look stays.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) 
		{
		}

		// buildMenu must run before any chart exists, because it creates the items and buttons
		// that postEvent later toggles.
		buildMenu();

		// set the size of the window to 640 x 480
		// and add the listener so that the window will close
		getContentPane().setLayout(null);
		setBackground(Color.gray);
		setSize(640, 480);
		addWindowListener(new WindowHandler(this));
		// The frame is shown before the panel is placed so that getInsets reflects the real window
		// border. The initial bounds use the same formula as ComponentAdapt, applied to 640 by
		// 480.
		setVisible(true);

		panelForChart = new JPanel();
		getContentPane().add(panelForChart);
		panelForChart.setBounds(5, 40, 620 - getInsets().left, 460
				- getInsets().top - 50);
		panelForChart.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panelForChart.setLayout(new GridLayout(1, 0));
		addComponentListener(new ComponentAdapt(this));
	}

	/**
	 * enable or disable the edit menu items and buttons
	 */
	public void postEvent(int event)
	{
		// Each event constant is tested on its own, so one call changes only the menu item and
		// toolbar button pair it names; an unknown value changes nothing.
		if (event == COrgChart.ENABLE_CUT) 
		{
			cutMenu.setEnabled(true);
			cutButton.setEnabled(true);
		}

		if (event == COrgChart.ENABLE_COPY) 
		{
			copyMenu.setEnabled(true);
			copyButton.setEnabled(true);
		}

		if (event == COrgChart.DISABLE_CUT) 
		{
			cutMenu.setEnabled(false);
			cutButton.setEnabled(false);
		}

		if (event == COrgChart.DISABLE_COPY) 
		{
			copyMenu.setEnabled(false);
			copyButton.setEnabled(false);
		}

		if (event == COrgChart.ENABLE_PASTE) 
		{
			pasteMenu.setEnabled(true);
			pasteButton.setEnabled(true);
		}

		if (event == COrgChart.DISABLE_PASTE) 
		{
			pasteMenu.setEnabled(false);
			pasteButton.setEnabled(false);
		}

	}

	/**
	 * build menu for orgchart application
	 */
	public void buildMenu()
	{
		// create the menu bar
		JMenuBar mb = new JMenuBar();

		// create the File menu drop down and add
		// the menu bar to this new item
		JMenu fileMenu = new JMenu("File");

		mb.add(fileMenu);
		fileMenu.setMnemonic('f');

		// create the menu items and an image icon
		JMenuItem item = new JMenuItem("New", loadImageIcon(getClass()
				.getResource("/images/new.gif"), "New"));
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				KeyEvent.CTRL_MASK));
		item.setMnemonic('n');
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);

		item = new JMenuItem("Open...", loadImageIcon(getClass().getResource(
				"/images/open.gif"), "Open"));
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				KeyEvent.CTRL_MASK));
		item.setMnemonic('o');
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);

		item = new JMenuItem("Save", loadImageIcon(getClass().getResource(
				"/images/save.gif"), "Save"));
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				KeyEvent.CTRL_MASK));
		item.setMnemonic('s');
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);
		item = new JMenuItem("Save As...", loadImageIcon(getClass()
				.getResource("/images/saveas.gif"), "Save As..."));
		item.addActionListener(this);
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);
		fileMenu.addSeparator();
		item = new JMenuItem("Print...", loadImageIcon(getClass().getResource(
				"/images/saveas.gif"), "Print..."));
		item.addActionListener(this);
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				KeyEvent.CTRL_MASK));
		item.setMnemonic('p');
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);
		fileMenu.addSeparator();
		item = new JMenuItem("Exit", loadImageIcon(getClass().getResource(
				"/images/saveas.gif"), "Exit"));
		item.addActionListener(this);
		item.setHorizontalTextPosition(SwingConstants.RIGHT);
		fileMenu.add(item);

		JMenu editMenu = new JMenu("Edit");
		mb.add(editMenu);
		editMenu.setMnemonic('e');

		cutMenu = new JMenuItem("Cut", loadImageIcon(getClass().getResource(
				"/images/cut.gif"), "Cut"));
		cutMenu.addActionListener(this);
		cutMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				KeyEvent.CTRL_MASK));
		cutMenu.setMnemonic('t');
		editMenu.add(cutMenu);
		cutMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
		// Edit items start disabled, and only postEvent enables them once a chart posts the
		// matching enable event.
		cutMenu.setEnabled(false);
		
		copyMenu = new JMenuItem("Copy", loadImageIcon(getClass().getResource(
				"/images/copy.gif"), "Copy"));
		copyMenu.addActionListener(this);
		copyMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				KeyEvent.CTRL_MASK));
		copyMenu.setMnemonic('c');
		editMenu.add(copyMenu);
		copyMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
		copyMenu.setEnabled(false);

		pasteMenu = new JMenuItem("Paste", loadImageIcon(getClass().getResource(
				"/images/paste.gif"), "Paste"));
		pasteMenu.addActionListener(this);
		pasteMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				KeyEvent.CTRL_MASK));
		pasteMenu.setMnemonic('p');
		editMenu.add(pasteMenu);
		pasteMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
		pasteMenu.setEnabled(false);
		
		JMenu colorMenu = new JMenu("Background");
		colorMenu.setMnemonic('c');
		colorMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
		// Each color item's text is also its action command, which actionPerformed matches against
		// the color names.
		JMenuItem subitem = colorMenu.add(new JMenuItem("Black"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.black));

		subitem = colorMenu.add(new JMenuItem("Blue"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.blue));

		subitem = colorMenu.add(new JMenuItem("Cyan"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.cyan));

		subitem = colorMenu.add(new JMenuItem("Dark Gray"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.darkGray));

		subitem = colorMenu.add(new JMenuItem("Light Gray"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.lightGray));

		subitem = colorMenu.add(new JMenuItem("Green"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.green));

		subitem = colorMenu.add(new JMenuItem("Magenta"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.magenta));

		subitem = colorMenu.add(new JMenuItem("Red"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.red));

		subitem = colorMenu.add(new JMenuItem("White"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.white));

		subitem = colorMenu.add(new JMenuItem("Yellow"));
		subitem.setHorizontalTextPosition(SwingConstants.RIGHT);
		subitem.addActionListener(this);
		subitem.setIcon(new ColoredSquare(Color.yellow));

		mb.add(colorMenu);
		// attach the menu to the frame
		setJMenuBar(mb);

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		// Toolbar buttons use the lowercase action name as their command; actionPerformed compares
		// without case, so "new" or "save" matches the menu texts.
		addTool(toolBar, "new");
		addTool(toolBar, "open");
		addTool(toolBar, "save");

		toolBar.addSeparator();
		cutButton = addTool(toolBar, "cut");
		copyButton = addTool(toolBar, "copy");
		pasteButton = addTool(toolBar, "paste");
		cutButton.setEnabled(false);
		copyButton.setEnabled(false);
		pasteButton.setEnabled(false);

		getContentPane().add(toolBar);
		// Bounds are fixed because the content pane has a null layout; the chart panel starts at y
		// 40, just below this 35-pixel bar.
		toolBar.setBounds(0, 0, 200, 35);
	}

	/**
	 * add a tool button to the tool bar
	 */
	public JButton addTool(JToolBar tb, String action)
	{
		// Builds the icon path from the action name, so "cut" loads /images/cut.gif, and uses the
		// same name as tooltip and action command. Callers keep the returned button to enable or
		// disable it later.
		JButton b = (JButton) tb.add(new JButton(loadImageIcon(getClass().getResource("/images/" + action + ".gif"), action)));
		b.setToolTipText(action);
		b.setMargin(new Insets(0, 0, 0, 0));
		b.addActionListener(this);
		b.setActionCommand(action);
		return b;
	}

	/**
	 * load images
	 */
	public ImageIcon loadImageIcon(URL resource, String desc)
	{
		// ImageIcon waits for the image to load before returning.
		return new ImageIcon(resource, desc);
	}

	/**
	 * main method
	 */
	public static void main(String args[]) 
	{
		// show
		new NodeTest();
	}

	/**
	 * handle action event
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// Commands come from menu texts and toolbar names, so each test ignores case. The Open
		// branch compares only the first four characters, which accepts both "Open..." from the
		// menu and "open" from the toolbar.
		if (ev.getActionCommand().equalsIgnoreCase("New")) 
		{
			createNewChart();
		}
		else if (ev.getActionCommand().regionMatches(true, 0, "Open", 0, 4)) 
		{
			openFile();
		}
		else if (ev.getActionCommand().equalsIgnoreCase("Save")) 
		{
			saveFile();
		}
		else if (ev.getActionCommand().equalsIgnoreCase("Save As...")) 
		{
			saveAsFile();
		}
		else if (ev.getActionCommand().equalsIgnoreCase("Print...")) 
		{
			printChart();
		}
		else if (ev.getActionCommand().equalsIgnoreCase("Exit")) 
		{
			// Sends a closing event rather than exiting directly, so WindowHandler performs the
			// shutdown just as it does for the close box.
			this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
		}

		// The edit commands arrive only from items that postEvent has enabled, which happens after
		// a chart is registered.
		if (ev.getActionCommand().equalsIgnoreCase("Cut")) 
		{
			oc.handleCut();
		}
		
		if (ev.getActionCommand().equalsIgnoreCase("Copy")) 
		{
			oc.handleCopy();
		}
		
		if (ev.getActionCommand().equalsIgnoreCase("Paste")) 
		{
			oc.handlePasteAsSubordinate();
		}

		if (ev.getActionCommand().equalsIgnoreCase("Black"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.black);
			}
		}

		if (ev.getActionCommand().equalsIgnoreCase("Blue"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.blue);
			}
		}

		if (ev.getActionCommand().equalsIgnoreCase("Cyan"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.cyan);
			}
		}

		// "Light gray" still matches the "Light Gray" menu item because the comparison ignores
		// case.
		if (ev.getActionCommand().equalsIgnoreCase("Light gray"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.lightGray);
			}
		}

		if (ev.getActionCommand().equalsIgnoreCase("Dark Gray"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.darkGray);
			}
		}
		if (ev.getActionCommand().equalsIgnoreCase("Green"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.green);
			}
		}
		if (ev.getActionCommand().equalsIgnoreCase("Magenta"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.magenta);
			}
		}
		if (ev.getActionCommand().equalsIgnoreCase("Red"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.red);
			}
		}
		if (ev.getActionCommand().equalsIgnoreCase("White"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.white);
			}
		}
		if (ev.getActionCommand().equalsIgnoreCase("Yellow"))
		{
			if(oc!=null) 
			{
				oc.setBackground(Color.yellow);
			}
		}
		
		// Repaints the frame after every command so that a changed background shows.
		repaint();
	}

	/**
	 * create new chart
	 */
	public void createNewChart()
	{
		// Clears the file name first, so a following Save asks for a new name instead of
		// overwriting the previous file.
		fileName = null;

		if (oc != null) 
		{
			// The old chart leaves the panel before the new one is added, so the one-row grid
			// never holds two charts.
			panelForChart.remove(oc);
			oc = null;

			// force garbage collection (try anyway)
			System.runFinalization();
			System.gc();
		}

		oc = new COrgChart();
		panelForChart.add(oc);
		panelForChart.validate();
		// Registering this frame lets the new chart call postEvent to toggle the edit actions.
		oc.addListener(this);
	}

	/**
	 * save chart
	 */
	public void saveAsFile()
	{
		FileDialog fd = new FileDialog(this, "Save As", FileDialog.SAVE);
		// Opens in the working directory and suggests Untitled.org for an unsaved chart, or the
		// current path otherwise.
		fd.setDirectory(".");

		if (fileName == null) 
		{
			fd.setFile("Untitled.org");
		}
		else 
		{
			fd.setFile(fileName);
		}

		// show blocks until the user picks a file or cancels; getFile and getDirectory are still
		// read after dispose.
		fd.show();
		fd.dispose();

		if (oc != null) 
		{
			oc.requestFocus();
		}

		// A null file means the user cancelled, so nothing is written and fileName keeps its old
		// value.
		if (fd.getFile() != null) 
		{
			fileName = fd.getDirectory() + fd.getFile();
			writeToFile();
		}

		fd = null;
	}

	/**
	 * save file
	 */
	public void saveFile()
	{
		// Only a chart that has no path yet goes through the Save As dialog; otherwise the chart
		// is written straight back to fileName.
		if (fileName == null) 
		{
			saveAsFile();
		}
		else 
		{
			writeToFile();
		}
	}

	/**
	 * write org chart to file
	 */
	private void writeToFile()
	{
		if (oc != null) 
		{
			try 
			{
				// Writes the whole chart object graph with Java serialization. On any failure, the
				// stack trace is printed and an error dialog shows the message, while fileName
				// keeps the newly chosen path.
				ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(fileName));
				os.writeObject(oc);
				os.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "Cannot save the chart: " + e.getMessage(), "Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * open chart
	 */
	public void openFile()
	{
		FileDialog fd = new FileDialog(this, "Open", FileDialog.LOAD);
		fd.setDirectory(".");
		fd.show();
		fd.dispose();

		if (fd.getFile() != null) 
		{
			String fileToLoad = fd.getDirectory() + fd.getFile();
			// try-with-resources closes the file whether or not reading succeeds.
			try (FileInputStream in = new FileInputStream(fileToLoad))
			{
				ObjectInputStream is = new ObjectInputStream(in);
				// only the classes a chart is made of: its own and the platform's that hold them
				is.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.zenvemex.orbet.**;java.lang.*;java.util.*;java.awt.*;java.beans.*;javax.swing.**;!*"));
				// The cast throws if the stream holds another type. Any exception lands in the
				// catch before the swap below, leaving the current chart and file name unchanged.
				COrgChart newOc = (COrgChart) (is.readObject());

				// replace the old chart with the loaded one
				if (oc != null) 
				{
					panelForChart.remove(oc);
					oc = null;

					// force garbage collection (try anyway)
					System.runFinalization();
					System.gc();
				}

				// The swap follows the same order as createNewChart: remove the old chart, add the
				// new one, validate, then register the listener.
				oc = newOc;
				fileName = fileToLoad;	// Save writes back only a file that was read
				panelForChart.add(oc);
				panelForChart.validate();
				oc.addListener(this);
				// Focus moves to the loaded chart so its keyboard handling works at once.
				oc.requestFocus();

			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		fd = null;
	}

	/**
	 * print chart
	 */
	public void printChart()
	{
		// getPrintJob shows the platform print dialog and returns null if the user cancels, in
		// which case nothing is printed.
		java.awt.PrintJob pj = this.getToolkit().getPrintJob(this,"Print Chart",null);
		if (pj != null) 
		{
			java.awt.Graphics g = pj.getGraphics();

			if (g != null) 
			{
				if (oc != null) 
				{
					// The chart draws itself onto the page graphics; without a chart, nothing is
					// drawn.
					oc.print(g);
				}
				// Disposing the page Graphics finishes that page before end closes the print job.
				g.dispose();
			}

			pj.finalize();
			pj.end();
		}
	}
}
