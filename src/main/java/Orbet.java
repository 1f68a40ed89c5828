/*
 * A Swing main window that hosts one organization chart component inside a bevelled panel, with a
 * File, Edit, Background and Help menu and a small toolbar. Menu items and toolbar buttons all
 * report to the single actionPerformed, which routes by action command text to chart creation,
 * file loading, clipboard calls on the chart or a background colour change. The chart talks back
 * through postEvent, which keeps the cut, copy and paste menu items and buttons enabled or
 * disabled as pairs. The field holding the chart is null until New or Open runs, and both of them
 * replace it the same way.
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
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.URL;

public class Orbet extends JFrame implements ActionListener, OrgChartListener {
	/**
	 * The chart currently shown; null from start-up until the first New or a successful Open.
	 */
	public COrgChart oc;
	private JMenuItem cutMenu,copyMenu,pasteMenu;
	private JButton cutButton,copyButton,pasteButton;
	/**
	 * Path of the loaded chart; null means there is none, which makes saveFile fall through to
	 * saveAsFile.
	 */
	protected String fileName;
	private JPanel panelForChart;

	static class WindowHandler extends WindowAdapter {
		private Orbet orbet;
		/**
		 * Hides and disposes the frame before ending the JVM; the Exit menu item reaches here by
		 * dispatching a WINDOW_CLOSING event.
		 */
		public void windowClosing(WindowEvent e) {
			((Frame)e.getSource()).setVisible(false);
			((Frame)e.getSource()).dispose();
			System.exit(0);
		}
		WindowHandler(Orbet adaptee) {
			this.orbet=adaptee;
		}
	}
	static class ComponentAdapt extends ComponentAdapter {
		private Orbet orbet;
		/**
		 * Re-applies the constructor's sizing rule whenever the frame is resized. With a null
		 * content-pane layout nothing resizes the chart panel on its own. Example: a 800x600 frame
		 * with left inset 8 and top inset 31 gives a 772x499 panel at (5,40).
		 */
		public void componentResized(ComponentEvent e) {
			orbet.panelForChart.setBounds(5,40,((Component)e.getSource()).getBounds().width - 20 - orbet.getInsets().left,
				((Component)e.getSource()).getBounds().height - 20 - orbet.getInsets().top - 50);
			// Validating lays the chart out again inside the panel's new bounds.
			orbet.panelForChart.validate();
		}
		ComponentAdapt(Orbet adaptee) {
			this.orbet = adaptee;
		}
	}
	/**
	 * Fixed 12x12 menu icon filled with one colour, used to preview each Background choice.
	 */
	class ColoredSquare implements Icon {
		Color color;
		public ColoredSquare(Color color) {
			this.color = color;
		}
		/**
		 * Draws a raised 3D square and restores the previous colour so later painting with the
		 * same Graphics is unaffected.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {Color oldColor = g.getColor();g.setColor(color);g.fill3DRect(x,y,getIconWidth(),getIconHeight(),true);g.setColor(oldColor);}
		public int getIconWidth() { return 12; }
		public int getIconHeight() { return 12; }
	}
	public Orbet() {
		super("ORBET - Organization Chart - For Demonstration Only");
		final String imageFile = "images/splash.jpg";
		// Waiting on the tracker makes the splash image fully loaded before the window paints it;
		// an interruption is ignored and the wait simply ends early.
		MediaTracker tracker = new MediaTracker(this);
		Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/" + imageFile));
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// Subtracting half the 408x308 splash size centres it; on a 1920x1080 screen x = 960-204 =
		// 756 and y = 540-154 = 386.
		int x = screenDim.width/2 - 204;
		int y = screenDim.height/2 - 154;
		final SplashWindow window = new SplashWindow(image);
		window.setBounds(x,y,408,308);
		// show the splash screen for five seconds
		new Thread() {
			public void run() {
				window.setVisible(true);
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					window.setVisible(false);
				}
				window.setVisible(false);
			}
		}.start();
		buildMenu();
		// With no layout manager, the toolbar and chart panel are placed by explicit bounds, here
		// and in ComponentAdapt.
		this.getContentPane().setLayout(null);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/32a.gif")));
		this.setBackground(Color.gray);
		this.setSize(640,480);
		this.addWindowListener(new WindowHandler(this));
		panelForChart = new JPanel();
		this.getContentPane().add(panelForChart);
		// Same formula as componentResized, applied to the initial 640x480 size. The 40-pixel top
		// offset clears the 35-pixel toolbar.
		panelForChart.setBounds(5,40,640 - 20 - this.getInsets().left,480 - 20 - this.getInsets().top - 50);
		panelForChart.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// A one-row grid lets the single chart component fill the whole panel.
		panelForChart.setLayout(new GridLayout(1,0));
		this.addComponentListener(new ComponentAdapt(this));
		this.setVisible(true);
		// Brings the splash back above the main frame, which has just been shown on top of it.
		window.toFront();
	}
	class SplashWindow extends JWindow {
		Image imageToDraw;
		public SplashWindow(Image img) {
			imageToDraw = img;
		}
		/**
		 * The image is drawn after the default painting so it ends up on top.
		 */
		public void paint(Graphics g) {
			super.paint(g);
			g.drawImage(imageToDraw,0,0,null);
		}
	}
	/**
	 * Callback from the chart. Each event constant is tested on its own, and every branch sets a
	 * menu item and its toolbar button together so the two never disagree.
	 */
	public void postEvent(int event) {
		if (event == COrgChart.ENABLE_CUT) {
			cutMenu.setEnabled(true);
			cutButton.setEnabled(true);
		}
		if (event == COrgChart.ENABLE_COPY) {
			copyMenu.setEnabled(true);
			copyButton.setEnabled(true);
		}
		if (event == COrgChart.DISABLE_CUT) {
			cutMenu.setEnabled(false);
			cutButton.setEnabled(false);
		}
		if (event == COrgChart.DISABLE_COPY) {
			copyMenu.setEnabled(false);
			copyButton.setEnabled(false);
		}
		if (event == COrgChart.ENABLE_PASTE) {
			pasteMenu.setEnabled(true);
			pasteButton.setEnabled(true);
		}
		if (event == COrgChart.DISABLE_PASTE) {
			pasteMenu.setEnabled(false);
			pasteButton.setEnabled(false);
		}
	}
	/**
	 * Builds the menu bar and the toolbar. A JMenuItem's action command defaults to its label, so
	 * the labels chosen here are the strings actionPerformed matches on.
	 */
	public void buildMenu() {
		JMenuBar mb = new JMenuBar();
			JMenu mFile = new JMenu("File");
			mb.add(mFile);
			mFile.setMnemonic('f');
				JMenuItem mFileNew = new JMenuItem("New",loadImageIcon(getClass().getResource("/images/new.gif"),"New"));
				mFileNew.addActionListener(this);
				mFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK));
				mFileNew.setMnemonic('n');
				mFileNew.setHorizontalTextPosition(SwingConstants.RIGHT);
				mFile.add(mFileNew);
				JMenuItem mFileOpen = new JMenuItem("Open...",loadImageIcon(getClass().getResource("/images/open.gif"),"Open"));
				mFileOpen.addActionListener(this);
				mFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,InputEvent.CTRL_MASK));
				mFileOpen.setMnemonic('o');
				mFileOpen.setHorizontalTextPosition(SwingConstants.RIGHT);
				mFile.add(mFileOpen);
				JMenuItem mFileSave = new JMenuItem("Save",loadImageIcon(getClass().getResource("/images/save.gif"),"Save"));
				mFileSave.addActionListener(this);
				mFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
				mFileSave.setMnemonic('s');
				mFileSave.setHorizontalTextPosition(SwingConstants.RIGHT);
				mFile.add(mFileSave);
				JMenuItem mFileSaveAs = new JMenuItem("Save As...",loadImageIcon(getClass().getResource("/images/saveas.gif"),"Save As..."));
				mFileSaveAs.addActionListener(this);
				mFileSaveAs.setHorizontalTextPosition(SwingConstants.RIGHT);
				mFile.add(mFileSaveAs);
				mFile.addSeparator();
					JMenuItem mFilePrint = new JMenuItem("Print...",loadImageIcon(getClass().getResource("/images/saveas.gif"),"Print..."));
					mFilePrint.addActionListener(this);
					mFilePrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));
					mFilePrint.setMnemonic('p');
					mFilePrint.setHorizontalTextPosition(SwingConstants.RIGHT);
					mFile.add(mFilePrint);
				mFile.addSeparator();
					JMenuItem mFileExit = new JMenuItem("Exit",loadImageIcon(getClass().getResource("/images/saveas.gif"),"Exit"));
					mFileExit.addActionListener(this);
					mFileExit.setHorizontalTextPosition(SwingConstants.RIGHT);
					mFile.add(mFileExit);
			JMenu mEdit = new JMenu("Edit");
			mb.add(mEdit);
			mEdit.setMnemonic('e');
				cutMenu = new JMenuItem("Cut",loadImageIcon(getClass().getResource("/images/cut.gif"),"Cut"));
				cutMenu.addActionListener(this);
				cutMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK));
				cutMenu.setMnemonic('t');
				mEdit.add(cutMenu);
				cutMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
				// Cut, copy and paste start disabled and only become usable through postEvent from
				// a chart.
				cutMenu.setEnabled(false);
				copyMenu = new JMenuItem("Copy",loadImageIcon(getClass().getResource("/images/copy.gif"),"Copy"));
				copyMenu.addActionListener(this);
				copyMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK));
				copyMenu.setMnemonic('c');
				mEdit.add(copyMenu);
				copyMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
				copyMenu.setEnabled(false);
				pasteMenu = new JMenuItem("Paste",loadImageIcon(getClass().getResource("/images/paste.gif"),"Paste"));
				pasteMenu.addActionListener(this);
				pasteMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK));
				pasteMenu.setMnemonic('p');
				mEdit.add(pasteMenu);
				pasteMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
				pasteMenu.setEnabled(false);
			// Each colour item's label doubles as its action command; actionPerformed compares
			// them without regard to case, so "Light Gray" matches its "Light gray" test.
			JMenu mColor = new JMenu("Background");
			mColor.setMnemonic('c');
			mColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			JMenuItem mBlackColor = mColor.add(new JMenuItem("Black"));
			mBlackColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mBlackColor.addActionListener(this);
			mBlackColor.setIcon(new ColoredSquare(Color.black));
			JMenuItem mBlueColor = mColor.add(new JMenuItem("Blue"));
			mBlueColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mBlueColor.addActionListener(this);
			mBlueColor.setIcon(new ColoredSquare(Color.blue));
			JMenuItem mCyanColor = mColor.add(new JMenuItem("Cyan"));
			mCyanColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mCyanColor.addActionListener(this);
			mCyanColor.setIcon(new ColoredSquare(Color.cyan));
			JMenuItem mDarkGrayColor = mColor.add(new JMenuItem("Dark Gray"));
			mDarkGrayColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mDarkGrayColor.addActionListener(this);
			mDarkGrayColor.setIcon(new ColoredSquare(Color.darkGray));
			JMenuItem mLightGrayColor = mColor.add(new JMenuItem("Light Gray"));
			mLightGrayColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mLightGrayColor.addActionListener(this);
			mLightGrayColor.setIcon(new ColoredSquare(Color.lightGray));
			JMenuItem mGreenColor = mColor.add(new JMenuItem("Green"));
			mGreenColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mGreenColor.addActionListener(this);
			mGreenColor.setIcon(new ColoredSquare(Color.green));
			JMenuItem mMagentaColor = mColor.add(new JMenuItem("Magenta"));
			mMagentaColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mMagentaColor.addActionListener(this);
			mMagentaColor.setIcon(new ColoredSquare(Color.magenta));
			JMenuItem mRedColor = mColor.add(new JMenuItem("Red"));
			mRedColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mRedColor.addActionListener(this);
			mRedColor.setIcon(new ColoredSquare(Color.red));
			JMenuItem mWhiteColor = mColor.add(new JMenuItem("White"));
			mWhiteColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mWhiteColor.addActionListener(this);
			mWhiteColor.setIcon(new ColoredSquare(Color.white));
			JMenuItem mYellowColor = mColor.add(new JMenuItem("Yellow"));
			mYellowColor.setHorizontalTextPosition(SwingConstants.RIGHT);
			mYellowColor.addActionListener(this);
			mYellowColor.setIcon(new ColoredSquare(Color.yellow));
			mb.add(mColor);
			JMenu mHelp = new JMenu("Help");
			JMenuItem mHelpAbout = new JMenuItem("About...");
			mHelpAbout.addActionListener(this);
			mHelp.add(mHelpAbout);
			mb.add(mHelp);
		this.setJMenuBar(mb);
		// A non-floating toolbar placed at fixed bounds, because the content pane has no layout
		// manager.
		JToolBar tb = new JToolBar();
		tb.setFloatable(false);
		addTool(tb,"new");
		addTool(tb,"open");
		addTool(tb,"save");
		tb.addSeparator();
		// The returned buttons are kept so postEvent can enable and disable them alongside the
		// Edit menu items.
		cutButton = addTool(tb,"cut");
		copyButton = addTool(tb,"copy");
		pasteButton = addTool(tb,"paste");
		cutButton.setEnabled(false);
		copyButton.setEnabled(false);
		pasteButton.setEnabled(false);
		this.getContentPane().add(tb);
		tb.setBounds(0,0,200,35);
	}
	/**
	 * Creates an icon-only button from /images/<name>.gif. The lower-case name becomes both its
	 * tooltip and action command, so "save" reaches the same branch as the "Save" menu item.
	 */
	public JButton addTool(JToolBar tb,String name) {
		// JToolBar.add returns the component it was given, so the cast recovers the new button.
		JButton button = (JButton)tb.add(new JButton(
								loadImageIcon(getClass().getResource("/images/" + name + ".gif"),name)));
		button.setToolTipText(name);
		button.setMargin(new Insets(0,0,0,0));
		button.addActionListener(this);
		button.setActionCommand(name);
		return button;
	}
	/**
	 * Wraps the resource URL in an ImageIcon that carries a text description.
	 */
	public ImageIcon loadImageIcon(URL resource,String desc) {
		return new ImageIcon(resource,desc);
	}
	public static void main(String[] args) {
		// The constructor builds and shows everything. The window starts with no chart until New
		// or Open is chosen.
		new Orbet();
	}
	/**
	 * The first chain handles exactly one file or help command. The later tests are independent.
	 * The frame is repainted after every action, matched or not.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getActionCommand().equals("About...")) {
			AboutDialog dlg = new AboutDialog(this);
			Rectangle bounds = this.getBounds();
			// Subtracting half of the 310x185 dialog size centres it over the frame; a frame at
			// (100,100) sized 640x480 puts it at (265,247).
			dlg.setBounds(bounds.x + bounds.width / 2 - 155,bounds.y + bounds.height / 2 - 93,310,185);
			// show blocks until the dialog closes, so dispose runs only after the user dismisses
			// it.
			dlg.show();
			dlg.dispose();
		} else if (evt.getActionCommand().equalsIgnoreCase("New")) {
			createNewChart();
		} else if (evt.getActionCommand().startsWith("Open") || evt.getActionCommand().startsWith("open")) {
			openFile();
		} else if (evt.getActionCommand().equalsIgnoreCase("Save")) {
			saveFile();
		} else if (evt.getActionCommand().equalsIgnoreCase("Save As...")) {
			saveAsFile();
		} else if (evt.getActionCommand().equalsIgnoreCase("Print...")) {
			printChart();
		} else if (evt.getActionCommand().equalsIgnoreCase("Exit")) {
			// Routing Exit through a closing event reuses WindowHandler's hide, dispose and exit
			// sequence.
			this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
		}
		// Reached only after postEvent has enabled these items, which happens once a chart exists
		// and has registered this frame as its listener.
		if (evt.getActionCommand().equalsIgnoreCase("Cut")) {
			oc.handleCut();
		}
		if (evt.getActionCommand().equalsIgnoreCase("Copy")) {
			oc.handleCopy();
		}
		if (evt.getActionCommand().equalsIgnoreCase("Paste")) {
			oc.handlePasteAsSubordinate();
		}
		// The colour items are enabled from the start, so they test for a missing chart first.
		if (evt.getActionCommand().equalsIgnoreCase("Black") && oc != null)
			oc.setBackground(Color.black);
		if (evt.getActionCommand().equalsIgnoreCase("Blue") && oc != null)
			oc.setBackground(Color.blue);
		if (evt.getActionCommand().equalsIgnoreCase("Cyan") && oc != null)
			oc.setBackground(Color.cyan);
		if (evt.getActionCommand().equalsIgnoreCase("Light gray") && oc != null)
			oc.setBackground(Color.lightGray);
		if (evt.getActionCommand().equalsIgnoreCase("Dark Gray") && oc != null)
			oc.setBackground(Color.darkGray);
		if (evt.getActionCommand().equalsIgnoreCase("Green") && oc != null)
			oc.setBackground(Color.green);
		if (evt.getActionCommand().equalsIgnoreCase("Magenta") && oc != null)
			oc.setBackground(Color.magenta);
		if (evt.getActionCommand().equalsIgnoreCase("Red") && oc != null)
			oc.setBackground(Color.red);
		if (evt.getActionCommand().equalsIgnoreCase("White") && oc != null)
			oc.setBackground(Color.white);
		if (evt.getActionCommand().equalsIgnoreCase("Yellow") && oc != null)
			oc.setBackground(Color.yellow);
		this.repaint();
	}
	/**
	 * Clearing fileName means a later Save on the new chart goes through saveAsFile. Any old chart
	 * is detached from the panel before the new one is added and validated.
	 */
	public void createNewChart() {
		fileName = null;
		if (oc!= null) {
			panelForChart.remove(oc);
			oc = null;
			System.runFinalization();
			System.gc();
		}
		oc = new COrgChart();
		panelForChart.add(oc);
		panelForChart.validate();
		// The listener is registered last, so the edit controls only follow the chart once it is
		// on screen.
		oc.addListener(this);
	}
	public void saveAsFile() {
		JOptionPane.showMessageDialog(this,"Operation not permitted in evaluation version","Error",JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Without a file name there is no path to write to, so the request falls through to
	 * saveAsFile.
	 */
	public void saveFile() {
		if (fileName == null) {
			saveAsFile();
			return;
		}
		writeToFile();
	}
	private void writeToFile() {
		JOptionPane.showMessageDialog(this,"Operation not permitted in evaluation version","Error",JOptionPane.ERROR_MESSAGE);
	}
	public void openFile() {
		// The native dialog is modal: show returns after the user picks a file or cancels, and
		// getFile is null on cancel.
		FileDialog fd = new FileDialog(this,"Open",FileDialog.LOAD);
		fd.setDirectory(".");
		fd.show();
		fd.dispose();
		if (fd.getFile() != null) {
			// getDirectory is joined straight to getFile, so it is expected to end with a path
			// separator.
			String fileToLoad = fd.getDirectory() + fd.getFile();
			fileName = fileToLoad;
			try (FileInputStream ifs = new FileInputStream(fileToLoad)) {
				ObjectInputStream ois = new ObjectInputStream(ifs);
				// only the classes a chart is made of: its own and the platform's that hold them
				ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.zenvemex.orbet.**;java.lang.*;java.util.*;java.awt.*;java.beans.*;javax.swing.**;!*"));
				// The old chart is replaced only after the read and cast succeed, so a failure
				// leaves the current chart in place.
				COrgChart newOc = (COrgChart)ois.readObject();
				if (oc != null) {
					panelForChart.remove(oc);
					oc = null;
					System.runFinalization();
					System.gc();
				}
				oc = newOc;
				panelForChart.add(oc);
				panelForChart.validate();
				oc.addListener(this);
				oc.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Printing shows the same evaluation-version error dialog as the save commands.
	 */
	public void printChart() {
		JOptionPane.showMessageDialog(this,"Operation not permitted in evaluation version","Error",JOptionPane.ERROR_MESSAGE);
	}
}
