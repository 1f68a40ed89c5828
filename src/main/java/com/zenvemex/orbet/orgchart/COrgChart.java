package com.zenvemex.orbet.orgchart;

import com.zenvemex.orbet.arrange.CArrange;
import com.zenvemex.orbet.arrange.CLeftTopArrange;
import com.zenvemex.orbet.arrange.CMultipleArrange;
import com.zenvemex.orbet.arrange.CRightBottomArrange;
import com.zenvemex.orbet.arrange.CSingleArrange;
import com.zenvemex.orbet.arrange.CStaggeredArrange;
import com.zenvemex.orbet.fields.CActionCommandBase;
import com.zenvemex.orbet.fields.CFieldDialog;
import com.zenvemex.orbet.fields.CFieldList;
import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.nodes.event.OrgNodeEvent;
import com.zenvemex.orbet.nodes.event.OrgNodeEventListener;
import com.zenvemex.orbet.uielements.CBorder;
import com.zenvemex.orbet.uielements.CBoxPropertiesDialog;
import com.zenvemex.orbet.uielements.CBoxSpacingDialog;
import com.zenvemex.orbet.uielements.CBranchStructureDialog;
import com.zenvemex.orbet.uielements.CConnector;
import com.zenvemex.orbet.uielements.CConnectorPropertiesDialog;
import com.zenvemex.orbet.uielements.CFontDialog;
import com.zenvemex.orbet.uielements.CGradientFill;
import com.zenvemex.orbet.uielements.CInsertCoworkerDialog;
import com.zenvemex.orbet.uielements.CInsertStaffDialog;
import com.zenvemex.orbet.uielements.CInsertSubordinateDialog;
import com.zenvemex.orbet.uielements.COctagonalShape;
import com.zenvemex.orbet.uielements.CPatternFill;
import com.zenvemex.orbet.uielements.CPictureFill;
import com.zenvemex.orbet.uielements.CRectangularShape;
import com.zenvemex.orbet.uielements.CRoundRectShape;
import com.zenvemex.orbet.uielements.CShadow;
import com.zenvemex.orbet.uielements.CShape;
import com.zenvemex.orbet.uielements.CUIElement;
import com.zenvemex.orbet.uielements.CUIElementList;
import com.zenvemex.orbet.uielements.Constants;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A Swing panel with no layout manager that holds the COrgNode components of one chart. It keeps
 * the selection and a cut/copy clipboard, reacts to node events, builds the context menu and
 * re-arranges the nodes to fit its own size.
 */
public class COrgChart extends JPanel implements OrgNodeEventListener, ActionListener, ItemListener
{
    private transient OrgChartListener      listener;

    /**
     * These codes reach OrgChartListener.postEvent through fireEvent; each ENABLE code is followed
     * by its DISABLE counterpart.
     */
    public static int ENABLE_COPY           = 0;
    public static int DISABLE_COPY          = 1;
    public static int ENABLE_CUT            = 2;
    public static int DISABLE_CUT           = 3;
    public static int ENABLE_PASTE          = 4;
    public static int DISABLE_PASTE         = 5;

    public static final int DEFAULT_HORZ_MARGIN = 5;
    public static final int DEFAULT_VERT_MARGIN = 5;

    private int         left;       // left x
    private int         top;        // top y
    private int         width;      // width of OrgChart
    private int         height;
    private int         leftMargin;
    private int         rightMargin;
    private int         topMargin;
    private int         bottomMargin;
    private int         extHorzMargin;
    private int         extVertMargin;
    private COrgNode    head;
    /**
     * Selected nodes in selection order; many handlers take element 0 as the reference node.
     */
    transient Vector    selectedList;
    /**
     * sortedList is the cut/copy clipboard that Paste reads from.
     */
    private transient Vector sortedList;

    private final int INITIAL_VECTOR_SIZE   = 10;
    private final int VECTOR_GROW_BY        = 10;


    private transient Container parentContainer;

    private transient int clickX;
    private transient int clickY;

    /**
     * Connectors and node shadows painted by the chart itself, over the nodes.
     */
    private CUIElementList chartUiList;
    private transient boolean dialogPopped;
    private transient boolean childInserted;
    private transient boolean firstTime;
    /**
     * While true, the next background click only resets it. No node menu sets it: the click that
     * raises one goes to the box, not to the chart.
     */
    transient boolean ignoreMouse;
    private boolean paintModifiedConnectors;    // Connectors were edited, so repaint them


    /**
     * While true, losing focus hides the node labels; dialogs clear it first.
     */
    private transient boolean   hideLabels       = true;
    private transient boolean   showPopUp        = true;
    private transient boolean   canPaste         = false;
    private Color primaryNodeColor       = new Color(127,0,0);  // dark red
    private Color secondaryNodeColor     = new Color(0,0,127);  // dark blue

    private transient JPopupMenu popupMenu = new JPopupMenu();

    public COrgChart()
    {
        // The private constructor gets a null container, so parentContainer stays null.
        this(null);
        buildDefaultChart();
    }


    private COrgChart(Container container)
    {
        listener     = null;
        hideLabels   = true;
        leftMargin   = 0;
        rightMargin  = 0;
        topMargin    = 0;
        bottomMargin = 0;
        extHorzMargin = 0;
        extVertMargin = 0;
        head         = null;
        selectedList = new Vector(INITIAL_VECTOR_SIZE, VECTOR_GROW_BY);
        sortedList   = new Vector();
        chartUiList  = new CUIElementList();

        parentContainer = container;
        this.addMouseListener(new OrgChartMouseHandler(this));
        this.addKeyListener(new OrgChartKeyListener(this));
        this.addFocusListener(new OrgChartFocusListener(this));
        this.setFocusTraversalKeysEnabled(false);   // Tab and Shift+Tab walk the boxes
        // No layout manager, so node positions come only from arrangeChart.
        this.setLayout(null);

        // Initialize other flags
        dialogPopped             = false;
        childInserted            = false;
        firstTime                = true;
        ignoreMouse              = false;
        paintModifiedConnectors  = false;
    }


    /**
     * Construct a preferred size for your component.
     * The layout manager or other user of your component is free to ignore this.
     **/
    public Dimension getPreferredSize()
    {
        return new Dimension(100,100);
    }


    /**
     * Override for setBounds, we call setInternalBounds as well so internal sizes are correct
     */
    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        // setInternalBounds shrinks width and height by the external margins and arranges the
        // chart at that smaller size. The two assignments after it then restore the full w and h,
        // so later arrangements and the red outline use the full size. With w = 400 and h = 300,
        // the arrangement inside runs at 380 by 280, and afterwards width and height read 400 and
        // 300.
        setInternalBounds(x, y, w, h);
        width = w;
        height = h;
    }


    /**
     * Set the size of the control
     * @param dim   Size of control
     */
    public void setSize(Dimension dim)
    {
        // A null dimension is ignored.
        if (dim != null)
        {
            width = dim.width;
            height = dim.height;
            setSize(width, height);
        }
    }


    /**
     * Set the boundaries of the control to the dimension contained in rect.
     * @param rect  Rectangle used to determine the position of the control
     */
    public void setBounds(Rectangle rect)
    {
        left    = rect.x;
        top     = rect.y;
        width   = rect.width;
        height  = rect.height;
        super.setBounds(rect);
    }


    /**
     * Return the internal margins of the control.
     * @return  Inserts containing the control internal margins
     */
    public Insets getInternalMargins()
    {
        return new Insets(leftMargin, topMargin, rightMargin, bottomMargin);
    }


    /**
     * Set the internal margins of the control to the margins in the Inserts object
     * @param   insets  Inserts containing the left, top, right and bottom margins
     * @see java.awt.Insets
     */
    public void setInternalMargins(Insets insets)
    {
        // A null argument is ignored.
        if (insets != null)
        {
            leftMargin   = insets.left;
            topMargin    = insets.top;
            rightMargin  = insets.right;
            bottomMargin = insets.bottom;
        }
    }


    /**
     * Return the external margins of the control
     * @return  Inserts which contain the external margins of the control
     */
    public Insets getExternalMargins()
    {
        return new Insets(extHorzMargin, extVertMargin, extHorzMargin, extVertMargin);
    }


    /**
     * Set the external margins to the margins specified in insets
     * @param insets    Inserts which contain the left, top, right and
     *                  bottom margins
     * @see java.awt.Insets
     */
    public void setExternalMargins(Insets insets)
    {
        if (insets != null)
        {
            // Only left and top are read; right and bottom reuse them.
            extHorzMargin  = insets.left;
            extVertMargin  = insets.top;
        }
    }


    /**
     * Helper function to inquire what the default horizontal margin is for the control
     * @return  Default horizontal margin
     */
    public int getDefHorzMargin()
    {
        return DEFAULT_HORZ_MARGIN;
    }


    /**
     * Helper function to inquire what the default vertical margin is for the control
     * @return  Default vertical margin
     */
    public int getDefVertMargin()
    {
        return DEFAULT_VERT_MARGIN;
    }


    /**
     * Find the root node of the OrgChart
     * @return  The root node of the chart
     */
    public COrgNode getRootNode()
    {
        return head;
    }


    /**
     * Return how many levels are displayed in the whole chart
     * @return  number of levels in the chart
     */
    public int getLevelCountInChart()
    {
        // Requires head to be set.
        return head.getMaxLevelNumber();
    }


    public synchronized void paint(Graphics g)
    {
        // Connectors and shadows are drawn after super.paint so they appear over the nodes.
        super.paint(g);
        drawConnectors(g);
        // Draw red rectangle to accommodate for margins
        g.setColor(Color.red);
        // drawRect covers width + 1 pixels, so the -1 keeps the outline inside: 0 to 399 on a
        // 400-wide chart.
        g.drawRect(0, 0, width-1, height-1);
    }


    /**
     * Override the Component.print method to add connectors, etc.
     * After printing the position of the nodes gets reset, we still need to
     * draw the connectors for print preview, etc.
     * @param g         Printer display context
     */
    public void print(Graphics g)
    {
        // Printing draws connectors before the nodes, the reverse of paint.
        drawConnectors(g);
            // Draw red rectangle to accommodate for margins
        g.setColor(Color.red);
        g.drawRect(0, 0, width-1, height-1);
        head.print(g);
    }


    /**
     * Determines if this component may get the focus if the user has
     * turned TAB focus traversal on.
     **/
    public boolean isFocusTraversable()
    {
        return true;
    }


    public void nodeSelected(OrgNodeEvent event)
    {
        COrgNode source = event.getEventSource();
        int index   = 0;
        // Event id 0 replaces the selection, 1 toggles the source in or out of it, and 2 starts
        // editing its fields. A popup trigger can accompany any of them.
        if (source != null)
        {
            // The click offset is kept so later dialogs and the popup menu open where the user
            // clicked.
            clickX = event.getX();
            clickY = event.getY();
            boolean isPopupTrigger = event.isPopUpTrigger();
            event.needToEdit();
            try
            {
                COrgNode firstNodeInSelectedList;
                // Any field edit on the first selected node is ended before the selection changes.
                if (!selectedList.isEmpty())
                {
                    firstNodeInSelectedList = (COrgNode)selectedList.elementAt(0);
                    firstNodeInSelectedList.endFieldEdit();
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            { }

            // single selection
            if (event.getEventId() == 0)
            {
                // unselectOldNodes fires all three DISABLE events, so this branch re-enables
                // afterwards whatever applies.
                unselectOldNodes();
                selectedList.removeAllElements();
                selectedList.addElement(source);
                source.setSelect(true);
                fireSingleSelectionEvents(source);
                source.repaint();
            }

            // add to or remove from the current selection
            if (event.getEventId() == 1)
            {
                // add selected node indirectly through its box
                index = selectedList.indexOf(source);
                if (index == -1)
                {
                    selectedList.addElement(source);
                    source.setSelect(true);
                    source.repaint();
                    fireEvent(ENABLE_COPY);
                    fireEvent(ENABLE_CUT);

                    if (canPaste)
                       fireEvent(ENABLE_PASTE);

                    // try to disable the Cut menu IF the root node is in the selected vector
                    for (int i = 0; i < selectedList.size(); i++)
                    {
                        COrgNode tempNode = (COrgNode) selectedList.elementAt(i);
                        if (tempNode == getRootNode())  // do not cut the root node
                           fireEvent(DISABLE_CUT);
                    }

                }
                else
                {
                    // a control-left click was issued on an already selected node
                    // if it wasn't the trigger, deselect it
                    if (!isPopupTrigger)
                    {
                        // A popup trigger on an already selected node keeps it selected, so the
                        // menu acts on the whole selection.
                        source.setSelect(false);
                        selectedList.removeElementAt(index);
                        if (selectedList.size() == 0)
                        {
                            // disable the Copy & Cut menu
                            fireEvent(DISABLE_COPY);
                            fireEvent(DISABLE_CUT);
                            fireEvent(DISABLE_PASTE);
                        }
                        else if (source == getRootNode())
                            fireEvent(ENABLE_CUT);  // the root left the selection
                    }
                }
            }
            repaint();
            this.requestFocus();    // the chart takes the keys of the selection
            // start editing the fields of the node
            if (event.getEventId() == 2)
            {
                hideLabels = false;     // Show labels
                // display context sensitive dialog at current location
                Point start = source.getLocationOnScreen();
                // The editor opens at the node's screen position plus the click offset.
                source.startFieldEdit(new Frame(), start.x + clickX, start.y + clickY);
                this.requestFocus();    // Put focus on OrgChart
                repaint();
            }
            if (isPopupTrigger)
            {
                source.repaint();      // repaint to ensure correct nodes are outlined
                // popupMenu is transient, so after deserialization it is null and gets created here.
                if (popupMenu == null)
                    popupMenu = new JPopupMenu();
                else
                    remove(popupMenu);
                int mouseX = clickX;
                int mouseY = clickY;

                Point box       = source.getLocationOnScreen();
                Dimension dims  = Toolkit.getDefaultToolkit().getScreenSize();

                // To prevent having the menu go past the bottom of the screen
                // create the menu and test against the screen size
                buildMenu(popupMenu);
                add(popupMenu);
                Dimension menuDims = popupMenu.getPreferredSize();

                // Example: screen height 768, node at y 600, menu 200 high. Since 600 + 200 + 110
                // = 910 > 768, the menu opens upward at clickY - 200. A clickY of 30 gives -170,
                // which is then raised to -60.
                if((box.y + menuDims.height + 110) > dims.height)
                {
                    mouseY = clickY - menuDims.height;
                    if(mouseY < -60) // Make sure mouseY is not too far above the top of OrgChart
                       mouseY = -60;
                }
                // also check to prevent display off the right edge
                if((box.x + menuDims.width + 20) > dims.width)
                {
                    // Shifting left by the menu width puts the menu's right edge at the click
                    // point.
                    mouseX = clickX - menuDims.width;
                }
                popupMenu.show(this, mouseX, mouseY);
            }
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        // childInserted is cleared before every command, and the insert handlers set it again.
        childInserted = false;
        // Dispatch is by the item's visible text, so each string here must match the label built
        // in buildMenu exactly.
        String command = ((JMenuItem)e.getSource()).getText();
        if (command.equals("Edit"))
        {
            COrgNode node = (COrgNode) selectedList.elementAt(0);
            hideLabels = false;         // Show labels
            // display context sensitive dialog at current location
            Point start = getLocationOnScreen();
            node.startFieldEdit(new Frame(), start.x + clickX, start.y + clickY);
            this.requestFocus();        // Put focus on OrgChart
            repaint();
        }
        else if (command.equals("Box Properties..."))
            handleBoxProperties();
        else if (command.equals("Box Fields..."))
            handleBoxFields();
        else if (command.equals("Font Properties..."))
            handleFontProperties();
        else if (command.equals("Insert Subordinate(s)..."))
        {
            handleInsertSubordinates();
            repaint();
        }
        else if (command.equals("Insert Staff(s)..."))
        {
            handleInsertStaff();
            repaint();
        }
        else if (command.equals("Insert Co-worker(s)..."))
        {
            handleInsertCoworker();
            repaint();
        }
        else if (command.equals("Insert Manager"))
        {
            handleInsertManager();
            repaint();
        }
        else if (command.equals("Replace Manager"))
        {
            handleReplaceManager();
            repaint();
        }
        else if (command.equals("Collapse branch"))
        {
            handleCollapse();
            repaint();
        }
        else if (command.equals("Zoom branch"))
        {
            handleZoom();
            repaint();
        }
        else if (command.equals("Cut"))
        {
            handleCut();
            repaint();
        }
        else if (command.equals("Copy"))
        {
            handleCopy();
            repaint();
        }
        else if (command.equals("Paste"))
        {
            handlePasteAsSubordinate();
            repaint();
        }
        else if (command.equals("Delete Box"))
        {
            handleDelete();
            repaint();
        }
        else if (command.equals("Select level"))
        {
            handleSelectLevel();
            repaint();
        }
        else if (command.equals("Select branch"))
        {
            handleSelectBranch();
            repaint();
        }
        else if (command.equals("Box Spacing..."))
        {
            handleBoxSpacing();
            repaint();
        }
        else if (command.equals("Branch Structure..."))
        {
            handleBranchStructure();
            repaint();
        }
        else if (command.equals("Connector Properties..."))
        {
            handleConnectorProperties();
            repaint();
        }
        else if (command.equals("Orientation..."))
        {
           handleOrientation();
        }
        else if (command.equals("Top To Bottom"))
        {
           handleOrientation(CArrange.TOP_TO_BOTTOM);
        }
        else if (command.equals("Bottom To Top"))
        {
           handleOrientation(CArrange.BOTTOM_TO_TOP);
        }
        else if (command.equals("Left To Right"))
        {
           handleOrientation(CArrange.LEFT_TO_RIGHT);
        }
        else if (command.equals("Right To Left"))
        {
           handleOrientation(CArrange.RIGHT_TO_LEFT);
        }
        System.runFinalization();
        System.gc();
   }


    public void itemStateChanged(ItemEvent e)
    {
        // This is called for both checking and unchecking, and each call runs its handler once
        // whatever the new state is.
        String command = ((JCheckBoxMenuItem)e.getSource()).getText();
        if (command.equals("Collapse branch"))
        {
            handleCollapse();
            repaint();
        }
        else if (command.equals("Zoom branch"))
        {
            handleZoom();
            repaint();
        }
        else if (command.equals("Left Justification"))
            handleTextAlignment("Left");
        else if (command.equals("Right Justification"))
            handleTextAlignment("Right");
        else if (command.equals("Center Justification"))
            handleTextAlignment("Center");
        else if (command.equals("Top"))
            handleTextAlignment("Top");
        else if (command.equals("Middle"))
            handleTextAlignment("Middle");
        else if (command.equals("Bottom"))
            handleTextAlignment("Bottom");
    }


    /**
     * Add a CConnector to the OrgChart
     * @param connector     UI element
     */
    public void addConnector(CUIElement connector)
    {
        if (connector != null)
           chartUiList.addUiElement(connector);
    }


    /**
     * Remove a CConnector from the OrgChart
     * @param connector     UI Element
     */
    public void removeConnector(CUIElement connector)
    {
        if (connector != null)
           chartUiList.removeUiElement(connector);
    }


    /**
     * Paint the UI elements associated with the current OrgChart display
     * @param g     Drawing context
     */
    private void drawConnectors(Graphics g)
    {
        chartUiList.draw(g);
    }


    /**
     * Assemble/remove options depending on what is currently selected in
     * the selectedList.  First make sure the menu has no items in it.
     */
    private void buildMenu(JPopupMenu pop)
    {
        pop.removeAll();
        Enumeration e = selectedList.elements();
        int size = selectedList.size();
        boolean rootIsSelected        = false;
        boolean subordinateCanBeAdded = true;
        boolean arrangementExists     = false;
        boolean staffExists           = false;
        boolean haveCollapsableBranch = true;
        boolean haveExpandableBranch  = false;
        COrgNode  node;
        // buildMenu requires a non-empty selection. The first selected node decides the check
        // marks for justification, collapse and zoom.
        COrgNode  reference = (COrgNode)selectedList.elementAt(0);

        while (e.hasMoreElements())
        {
            node = (COrgNode) e.nextElement();
            // Root node is handled differently; the logic of deciding
            // when "Insert Manager" is shown is a bit trickier
            if (node.isRootNode())
            {
                rootIsSelected = true;
                // subordinateCanBeAdded turns false as soon as any selected node is the root or a
                // normal node. The subordinate, staff and manager items are added exactly in that
                // case.
                subordinateCanBeAdded = false;
            }
            else if (node.isNormalNode())
                subordinateCanBeAdded = false;
            // A node that is neither normal nor root counts as staff, and any such node hides
            // Insert Staff.
            if (!node.isNormalNode() && !node.isRootNode())
                staffExists = true;

            // null arrangement for single node
            if (node.getArrangement() != null)
                arrangementExists = true;
            else
                haveCollapsableBranch = false;

            // Determine if there is an expandable
            // branch available
            if (node.getArrangement() != null &&  !node.getCollapsed())
                haveExpandableBranch = true;
        }

        // After the scan, arrangementExists means some selected node has an arrangement, and
        // haveExpandableBranch means some selected node has one and is not collapsed. Select
        // branch, Branch Structure and Orientation need the latter. Delete Box needs neither the
        // root nor any arranged node in the selection.
        if (size == 1)
        {
            JMenuItem  edit      = new JMenuItem( "Edit" );
            edit.addActionListener( this );
            pop.add( edit );
            pop.addSeparator();
        }

        // Add justification menu
        JCheckBoxMenuItem lJust  = new JCheckBoxMenuItem("Left Justification");
        pop.add( lJust );
        JCheckBoxMenuItem rJust  = new JCheckBoxMenuItem("Right Justification");
        pop.add( rJust );
        JCheckBoxMenuItem cJust  = new JCheckBoxMenuItem("Center Justification");
        pop.add(cJust);
        pop.addSeparator();
        // The check boxes get their states before any listener is attached, so these setState
        // calls never reach itemStateChanged.
        int jStyle = reference.getFieldList().getHorizontalAlignment();
        // 0 = left, 1 = right, 2 = center
        if (jStyle == 0)
           lJust.setState(true);
        else
           lJust.setState(false);
        if (jStyle == 1)
           rJust.setState(true);
        else
           rJust.setState(false);
        if (jStyle == 2)
           cJust.setState(true);
        else
           cJust.setState(false);


        if (subordinateCanBeAdded == false)
        {
            JMenuItem  insert      = new JMenuItem( "Insert Subordinate(s)..." );
            insert.addActionListener( this );
            pop.add( insert );
            // insert Staff only if Normal Nodes or Root Node are selected
            if (!staffExists)
            {
                JMenuItem  insertS      = new JMenuItem( "Insert Staff(s)..." );
                insertS.addActionListener( this );
                pop.add( insertS );
            }
        }
        // insert Co-worker only if the Root Node is not selected
        if (!rootIsSelected)
        {
            JMenuItem  insertCoWorker      = new JMenuItem( "Insert Co-worker(s)..." );
            insertCoWorker.addActionListener( this );
            pop.add( insertCoWorker );
        }
        // insert manager only if some selected nodes are Normal Nodes or Root Node
        if (subordinateCanBeAdded   == false)
        {
            JMenuItem  insertManager        = new JMenuItem( "Insert Manager" );
            insertManager.addActionListener( this );
            pop.add( insertManager );
        }
        pop.addSeparator();

        // Add Select menu
        if (haveExpandableBranch == true)
        {
            JMenuItem  selectBranch      = new JMenuItem( "Select branch" );
            selectBranch.addActionListener( this );
            pop.add( selectBranch );
        }
        JMenuItem  selectLevel      = new JMenuItem( "Select level" );
        selectLevel.addActionListener( this );
        pop.add( selectLevel );

        if ( (rootIsSelected == false) && (arrangementExists == false) )
        {
            // Delete
            JMenuItem  delete  = new JMenuItem( "Delete Box" );
            delete.addActionListener( this );
            pop.add( delete );
        }

        // Add "Replace Manager" if only a single non-root node is selected
        if (size == 1  && rootIsSelected == false)
        {
            JMenuItem  rmanager      = new JMenuItem( "Replace Manager" );
            rmanager.addActionListener( this );
            pop.add( rmanager );
        }

        // Add Cut/Copy/Paste menu
        pop.addSeparator();

        if (!rootIsSelected)
        {
            JMenuItem  cut  = new JMenuItem( "Cut" );
            cut.addActionListener(this);
            pop.add(cut);
        }
        JMenuItem  copy  = new JMenuItem( "Copy" );
        copy.addActionListener(this);
        pop.add(copy);

        // only single select
        if ((size == 1) && (!sortedList.isEmpty()))
        {
            // Paste needs exactly one target node and a non-empty clipboard in sortedList.
            JMenuItem  paste  = new JMenuItem( "Paste" );
            paste.addActionListener(this);
            pop.add(paste);
        }

        pop.addSeparator();

        // Add collapse/zoom menu
        boolean collapseMenuItem = false;
        JCheckBoxMenuItem collapseItem = null;
        JCheckBoxMenuItem zoomItem = null;
        if (arrangementExists == true)
        {
            collapseItem  = new JCheckBoxMenuItem( "Collapse branch" );
            pop.add( collapseItem );
            collapseItem.setState(reference.getCollapsed());
            collapseMenuItem = true;
        }

        // Zoom is offered only for a single non-root node with an arrangement, and its check mark
        // comes from that node.
        if ((size == 1) && arrangementExists && (!rootIsSelected))
        {
            zoomItem = new JCheckBoxMenuItem( "Zoom branch" );
            pop.add( zoomItem );
            collapseMenuItem = true;
            zoomItem.setState(reference.getZoomed());
        }

        // The separator after collapse and zoom appears only when at least one of them was added.
        if (collapseMenuItem)
           pop.addSeparator();

        // Add the following menu items BEFORE "Box Fields" menu item only if there IS an expandable branch

        if (haveExpandableBranch == true)
        {
           // Add Branch Structure menu
           JMenuItem  bstruct      = new JMenuItem( "Branch Structure..." );
           bstruct.addActionListener( this );
           pop.add( bstruct );

           // add orientation menu
           JMenuItem  orientationDialog      = new JMenuItem( "Orientation..." );
           orientationDialog.addActionListener( this );
           pop.add( orientationDialog );
        }

        // Add Box Fields menu
        JMenuItem fields  = new JMenuItem( "Box Fields..." );
        fields.addActionListener(this);
        pop.add(fields);

        // Add Box Properties menu
        JMenuItem  box  = new JMenuItem( "Box Properties..." );
        box.addActionListener( this );
        pop.add( box );

        if (arrangementExists == true)
        {
           JMenuItem  boxSpacing  = new JMenuItem( "Box Spacing..." );
           boxSpacing.addActionListener( this );
           pop.add(boxSpacing);
          // Add the Connector Properties Menu Item
           JMenuItem  connectorProperties    = new JMenuItem( "Connector Properties..." );
           connectorProperties.addActionListener( this );
           pop.add( connectorProperties );
        }

        // Add "Font Properties..." menu item
        JMenuItem font  = new JMenuItem( "Font Properties..." );
        font.addActionListener( this );
        pop.add( font );

        // We have to register ourselves as a listener AFTER the menu
        // is assembled so that the mouse button up action from the mouse
        // click that caused this menu does not cause an "item" selection.
        lJust.addItemListener( this );
        rJust.addItemListener( this );
        cJust.addItemListener( this );

        if (collapseItem != null)
           collapseItem.addItemListener( this );
        if (zoomItem != null)
           zoomItem.addItemListener( this );
    }


    private void buildDefaultChart()
    {
        // Builds a root with a single arrangement and top-to-bottom orientation, two
        // subordinates, and three subordinates under each, nine nodes in all. Every node below the
        // root is added to the panel and reports to this chart.
        head = new COrgNode(this);  // create default parent node
        head.setArrangement(new CSingleArrange());
        head.setOrientation(CArrange.TOP_TO_BOTTOM);
        head.addSubordinate();
        head.addSubordinate();

        COrgNode node, child;
        do
        {
            // getNextSubordinate is polled until it returns null.
            node = head.getNextSubordinate();
            if (node != null)
            {
               this.add(node);
               node.addOrgNodeEventListener(this);
               for (int i = 0; i < 3; i++)
               {
                   node.addSubordinate();
                   child = node.getLastSubordinate();
                   this.add(child);
                   child.addOrgNodeEventListener(this);
               }
            }
        }
        while (node != null);
        arrangeChart();
    }

    public synchronized void arrangeChart()
    {
        // The steps run in this order: reset the nodes to full size, arrange them, scale to fit
        // and arrange again, place the top-left corner and turn relative positions into absolute
        // ones. Connectors are laid out last because they depend on the final positions. This
        // method shares the chart's lock with paint, so painting never runs while an arrangement
        // is half done.
        head.setToActualSize();
        head.Arrange();
        scaleNodes();
        fitChartOnScreen();
        head.arrangeConnectors(true);
    }


    /**
     * This method is used to scale the size of the nodes so the org chart
     * will fit on the screen.
     * The scaling is the ratio between the available width and height
     * and the size of the org chart.
     */
    private void scaleNodes()
    {
        // rightEdge works out to width - leftMargin and bottomEdge to height - topMargin. Example:
        // width 380, height 280, margins 10, and a virtual size of 500 by 200. Since 370 < 500,
        // newLeft = 10 and newRight = 510. Since 270 >= 200, newTop = (270 - 200) / 2 = 35 and
        // newBottom = 235. The ratios are 370/510, about 0.725, and 270/235, about 1.149. The
        // smaller one wins and 72 is passed on; a ratio above 1 is held at 100.
        int swidth    = width - 2 * leftMargin;
        int sheight   = height - 2 * topMargin;
        int leftEdge  = leftMargin;
        int rightEdge = leftMargin + swidth;
        int topEdge   = topMargin;
        int bottomEdge = topMargin + sheight;
        int vWidth = head.getVWidth();
        int vHeight = head.getVHeight();
        int newLeft;
        int newTop;
        int newRight;
        int newBottom;

        // First scan:  Determine the top left corner

        if (rightEdge < vWidth)
           newLeft = leftEdge;
        else
           newLeft = (rightEdge - vWidth)/2;      // Center

        if (bottomEdge < vHeight)
           newTop = topEdge;
        else
           newTop = (bottomEdge - vHeight)/2;      // Center

        newRight = newLeft + vWidth;
        newBottom = newTop + vHeight;

        // These are float divisions and never throw. A newRight or newBottom of 0 yields an
        // infinite or NaN ratio instead of an exception.
        float ratioWidth = (float)rightEdge/newRight;
        float ratioHeight = (float)bottomEdge/newBottom;
        float ratio;

        if (ratioWidth < ratioHeight)
            ratio = ratioWidth;
        else
            ratio = ratioHeight;

        // Make a new percent based on the computed ratio
        int convertToPercent = (int)(100.0f*ratio);
        if (convertToPercent > 100) convertToPercent = 100;
        // When the chart is smaller than the area in both directions, the ratio exceeds 1 and the
        // nodes keep their actual size: a ratio of 1.149 passes 100.
        head.scaleNodes(convertToPercent);
        // The chart is arranged again so positions follow the scaled node sizes.
        head.Arrange();

    }

    /**
     * This method will return the scale factor used in scaleNodes(),
     * above.
     * @return  Scaling factor for org chart
     */
    public float getScaleFactor()
    {
        // This repeats the corner and ratio computation of scaleNodes without scaling anything, so
        // the two must change together. It returns the raw ratio, for example 0.725 rather than
        // 72.
        int swidth    = width - 2 * leftMargin;
        int sheight   = height - 2 * topMargin;
        int leftEdge  = leftMargin;
        int rightEdge = leftMargin + swidth;
        int topEdge   = topMargin;
        int bottomEdge = topMargin + sheight;
        int vWidth = head.getVWidth();
        int vHeight = head.getVHeight();
        int newLeft;
        int newTop;
        int newRight;
        int newBottom;

        // First scan:  Determine the top left corner

        if (rightEdge < vWidth)
           newLeft = leftEdge;
        else
           newLeft = (rightEdge - vWidth)/2;      // Center

        if (bottomEdge < vHeight)
           newTop = topEdge;
        else
           newTop = (bottomEdge - vHeight)/2;      // Center

        newRight = newLeft + vWidth;
        newBottom = newTop + vHeight;

        float ratioWidth = (float)rightEdge/newRight;
        float ratioHeight = (float)bottomEdge/newBottom;
        float ratio;

        if (ratioWidth < ratioHeight)
            ratio = ratioWidth;
        else
            ratio = ratioHeight;
        return ratio;
    }


    /**
     * This function will determine the upper left corner that fits
     * the scaled org chart onto the parent container in the middle.
     * If the size of the org chart does NOT fit, then it will
     * be fit starting at the top left of the parent container
     */
    private void fitChartOnScreen()
    {
        // This uses the same corner rule as scaleNodes. A dimension that does not fit starts at
        // the margin, and one that fits is offset by half its free space, measured from 0. For
        // example, bottomEdge 270 and a chart height of 200 put the top at 35.
        int swidth    = width - 2 * leftMargin;
        int sheight   = height - 2 * topMargin;
        int leftEdge  = leftMargin;
        int rightEdge = leftMargin + swidth;
        int topEdge   = topMargin;
        int bottomEdge = topMargin + sheight;
        int vWidth = head.getVWidth();
        int vHeight = head.getVHeight();
        int newLeft;
        int newTop;
        int newRight;
        int newBottom;

        if (rightEdge < vWidth)
           newLeft = leftEdge;
        else
           newLeft = (rightEdge - vWidth)/2;      // Center

        if (bottomEdge < vHeight)
           newTop = topEdge;
        else
           newTop = (bottomEdge - vHeight)/2;      // Center
        Point newCoord = new Point(newLeft, newTop);
        // Relative positions must be set before setActualCoords derives the absolute ones from
        // them.
        head.setRelativeLocation(newCoord);   // set up relative positions
        head.setActualCoords();               // calculate absolute coords
    }


    /**
     * The listener sees events in order: copy and cut are enabled first, and cut is disabled
     * afterwards when the node is the root. Paste is re-enabled only once something has been cut
     * or copied.
     */
    private void fireSingleSelectionEvents(COrgNode node)
    {
        fireEvent(ENABLE_COPY);
        fireEvent(ENABLE_CUT);

        if (canPaste)
           fireEvent(ENABLE_PASTE);

        // try to disable the Cut menu
        if (node == getRootNode()) // do not cut the root node
           fireEvent(DISABLE_CUT);
    }

    private void unselectOldNodes()
    {
        // This clears each node's select flag and disables copy, cut and paste, but leaves
        // selectedList as it is; callers empty or refill it themselves.
        Enumeration e = selectedList.elements();
        COrgNode node;
        while (e.hasMoreElements())
        {
            node = (COrgNode) e.nextElement();
            node.setSelect(false);
        }

        repaint();

        // fire the DISABLE_COPY & CUT to disable the menu
        fireEvent(DISABLE_COPY);
        fireEvent(DISABLE_CUT);
        fireEvent(DISABLE_PASTE);
    }

   /**
    * This function handles the Node Properties (Shape) Dialog Box
    */
   private void handleBoxProperties()
   {

       hideLabels = false;      // Do not hide labels during dialog
       showPopUp = false;

       COrgNode node;
       CUIElement oldBorder = null;
       CUIElement oldFill   = null;
       // Only the first selected node seeds the dialog. The accepted settings are written to every
       // selected node.
       node      = (COrgNode) selectedList.elementAt(0);
       oldBorder = node.getUiElement(CUIElement.BORDER, 0);
       oldFill   = node.getUiElement(CUIElement.FILL, 0);
       Frame frame = new Frame();

       // display context sensitive dialog at current location
       Point start = getLocationOnScreen();
       CBoxPropertiesDialog dialog = new CBoxPropertiesDialog(frame, start.x + clickX, start.y + clickY);

       // Populate the dialog box with initial values; a plain CBorder is "no border"
       if (oldBorder == null || oldBorder.getClass() == CBorder.class)
       {
           dialog.setNoBorderStatus(true);
           dialog.setShape(node.getShape());
       }
       else
       {
           dialog.setBorderColor(oldBorder.getForeground());
           dialog.setNoBorderStatus(false);
           dialog.setShape(node.getShape());
           dialog.setInitialBorder(oldBorder);
           if (node.getUiElement(CUIElement.BOX_SHADOW, 0) != null)
               dialog.setShadow(true);
       }
        // oldFill is used without a null check, so the first selected node must hold a fill
        // element.
        dialog.setPatternBackcolor(oldFill.getBackground());
        dialog.setPatternForecolor(oldFill.getForeground());
        dialog.setGradientBackcolor(oldFill.getBackground());
        dialog.setGradientForecolor(oldFill.getForeground());

        if (oldFill instanceof CPatternFill)
        {
           dialog.setFillType(0);
           dialog.setSelectedPattern(oldFill.getPattern());
        }
        if (oldFill instanceof CGradientFill)
        {
            // The direction in which the gradient is drawn is picked up
            // from the CGradientFill.getSubType() method.  However, the control
            // in the dialog is a combo box.  We must find which one to select
            // in the combo box.
           int dirIndex = oldFill.getSubType();
           if (oldFill.getGradFillStyle() < 4)
                dirIndex += oldFill.getGradFillStyle() * 8;
           else
                dirIndex +=  (oldFill.getGradFillStyle() - 4) * 8 + 1;

           dialog.setFillType(1);
           dialog.setInitialGradient(dirIndex);
        }
        if (oldFill instanceof CPictureFill)
        {
            dialog.setFillType(3);
            dialog.setPictureFileName( oldFill.getPictureFilename());
            dialog.setPictureFlags( oldFill.getPictureFillType());
        }
        dialog.show();

        // Any status but OK_PRESSED leaves the nodes untouched.
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            COrgNode tempNode;
            Dimension size;
            int deltaX = 0;
            int deltaY = 0;
            int needToScroll = 0;
            int left,top, width, height;
            int border = 6;       // Border is considered to be external

            Enumeration e = selectedList.elements();
            while (e.hasMoreElements())
            {
              // For each node: replace the border, take the old shadow out of the chart's list,
              // set the new shape, replace the shadow, then replace the fill. The shadow sits in
              // both the node's list and the chart's list, so it has to be fetched for
              // removeConnector before the node's copy is removed.
              tempNode = (COrgNode) e.nextElement();
              size   = tempNode.getNodeSize();
              width  = size.width - border;     // subtract border from size
              height = size.height - border;
              left = border/2;
              top = border/2;
              // Remove old border.
              tempNode.removeUiElement(CUIElement.BORDER, 0);
              // Add new border
              CUIElement newBorder = dialog.getBorderElement();
              if (newBorder != null)
              {
                 newBorder.setBounds(0, 0, size.width, size.height);
                 left += newBorder.getScaledThickness();
                 tempNode.addUiElement(newBorder);
              }
              else
                 tempNode.addUiElement(new CBorder());   // draws nothing and is 0 thick

              //make sure old shadow is removed from list
                removeConnector(tempNode.getUiElement(CUIElement.BOX_SHADOW, 0));

              // Apply the new shape
              tempNode.setShape(dialog.getSelectedShape());

              // Remove old shadow
              tempNode.removeUiElement(CUIElement.BOX_SHADOW, 0);
              // Add new shadow
              if ((dialog.getShadow()) && (newBorder != null))
              {
                 CUIElement shadow = new CShadow();
                 shadow.setForeground(newBorder.getForeground());  // Use same color as border
                 // The shadow is bounded by the node's position inside the chart, while border and
                 // fill use 0, 0. The shadow is drawn from the chart's list with the chart's
                 // Graphics, whereas border and fill stay with the node.
                 shadow.setBounds((tempNode.getBounds()).x, (tempNode.getBounds()).y, size.width, size.height);

                 CShape newShape = null;

                 // The shadow outline follows the shape code; anything else is rectangular.
                 switch (dialog.getSelectedShape())
                 {
                     case Constants.ROUNDRECT_SHAPE:
                         newShape = new CRoundRectShape();
                         break;
                     case Constants.OCTAGONAL_SHAPE:
                         newShape = new COctagonalShape();
                         break;
                     default:
                         newShape = new CRectangularShape();
                         break;
                 }

                 newShape.setBounds((tempNode.getBounds()).x, (tempNode.getBounds()).y, size.width, size.height);
                 shadow.setShape(newShape);
                 tempNode.addUiElement(shadow);
                 // Registering the shadow with the chart is what makes drawConnectors paint it. It
                 // is taken out again the next time this dialog is accepted for the node.
                 addConnector(shadow);
              }

              // Remove old fill
              tempNode.removeUiElement(CUIElement.FILL, 0);
              // Add new fill
              CUIElement newFill = dialog.getFillElement();
              if (newFill != null)
              {
                 newFill.setBounds(0, 0, size.width, size.height);
                 tempNode.addUiElement(newFill);
              }

              // We need to do this here, as the node could have changed
              tempNode.repaint();
            }
            repaint();  // the chart draws the shadows

        }
        dialog.dispose();
        this.showPopUp = true;
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        System.runFinalization();
        System.gc();
        dialogPopped = true;
    }


    /**
     * This function handles Field Dialog
     */
    private void handleBoxFields()
    {
        CFieldList list = null;
        hideLabels = false;
        showPopUp = false;

        Vector objectList = new Vector();
        Frame frame = new Frame();
        COrgNode firstNodeSelected = (COrgNode) selectedList.elementAt(0);

        try
        {
           // If the lookup throws, list stays null and the dialog is opened with null.
           list = firstNodeSelected.getFieldList();
        }
        catch (NullPointerException e)
        {
        }

        // display context sensitive dialog at current location
        Point start = super.getParent().getLocationOnScreen();
        // Unlike the other dialogs, this one is placed relative to the parent container's screen
        // position.
        CFieldDialog dialog = new CFieldDialog(frame, list, start.x + clickX,
                                               start.y + clickY);
        dialog.show();
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {

            // Get the reference to the action command vector
            Vector actionCommand = dialog.getActionCommandsVector();
            actionCommand.trimToSize();
            dialog.dispose();
            this.requestFocus(); // Put focus back on OrgChart


            // Cycle through selected nodes and delegate action commands
            Enumeration e = selectedList.elements();
            // Each command is applied to every selected node in turn, in the dialog's order, and
            // the chart is re-arranged once afterwards.
            while (e.hasMoreElements())
            {
              COrgNode tempNode = (COrgNode) e.nextElement();
              for (int j = 0; j < actionCommand.size(); j++)
                  ((CActionCommandBase)actionCommand.elementAt(j)).handleActionCommand(tempNode);
            }

            arrangeChart();
            repaint();
        }
        else
          this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
    }

    /**
     * This handles the "Font Properties" menu item
     */
    private void handleFontProperties()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = getLocationOnScreen();
        CFontDialog fDialog = new CFontDialog(frame, start.x + clickX, start.y + clickY);

        // read current node font properties
        COrgNode firstNodeSelected = (COrgNode) selectedList.elementAt(0);
        Font nodeFont  = firstNodeSelected.getFontProperties();
        fDialog.setFontName(nodeFont.getName());
        fDialog.setFontStyle(nodeFont.getStyle());
        fDialog.setFontSize(nodeFont.getSize());
        Color nodeColor = firstNodeSelected.getForeground();
        fDialog.setColor(nodeColor);
        fDialog.show();

        // All values are read before the dialog is disposed.
        String newFontName = fDialog.getFontName();
        Color newColor        = fDialog.getColor();
        int newFontStyle   = fDialog.getFontstyle();
        int fontSize       = fDialog.getFontSize();
        int state          = fDialog.getDialogStatus();
        fDialog.dispose();
        fDialog = null;
        this.requestFocus(); // Put focus back on OrgChart

        System.runFinalization();
        System.gc();

        // construct the font base on the property settings
        Font font = new Font(newFontName, newFontStyle, fontSize);
        // Font equality covers name, style and size. Nothing is applied when both font and color
        // are unchanged or when the dialog was not accepted.
        if (!nodeFont.equals(font) || !newColor.equals(nodeColor))
           // both the font change and the color change have to be checked when
           // determining if we should do anything now or not
        {
           if (state == Constants.OK_PRESSED)
           {
              Enumeration e = selectedList.elements();
              while (e.hasMoreElements())
              {
                  COrgNode tempNode = (COrgNode) e.nextElement();
                  tempNode.setFontProperties(font);
                  tempNode.setForeground(newColor);
              }

              arrangeChart();
              dialogPopped = true;
              showPopUp = true;
           }
        }
    }


    /**
     * Function that sets the text alignment to the CMenuItem that was selected
     */
    private void handleTextAlignment(String command)
    {
        // The command is the alignment word handed to CFieldList.setAlignment. Only the affected
        // nodes are repainted and the chart is not re-arranged.
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
            COrgNode node = (COrgNode) e.nextElement();
            CFieldList fieldList = node.getFieldList();
            fieldList.setAlignment(command);
            node.repaint();
        }
    }


    /**
     * This function will display the CBoxSpacingDialog, initialized with the
     * values of the first selected node, then assign the new values
     * of the dialog to the selected node list when it is closed by Close.
     */
    private void handleBoxSpacing()
    {
        hideLabels = false;
        showPopUp = false;

        // read the CBoxSpacingDialog properties and create the Dialog
        Frame frame = new Frame();
        Point start = getLocationOnScreen();
        CBoxSpacingDialog dialog = new CBoxSpacingDialog(frame, start.x + clickX, start.y + clickY);
        COrgNode tempNode;
        // The dialog is seeded from the first selected node, so the selection must not be empty.
        tempNode = (COrgNode) selectedList.elements().nextElement();
        dialog.setChildToChildSpacing(tempNode.getC2CSpacingPercentage());
        dialog.setParentToChildSpacing(tempNode.getP2CSpacingPercentage());

        dialog.show();
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            Enumeration e = selectedList.elements();
            // The same two spacing values go to every selected node, followed by a single
            // re-arrangement.
            int childValue = dialog.getChildToChildSpacing();
            int parentValue = dialog.getParentToChildSpacing();
            while (e.hasMoreElements())
            {
                tempNode = (COrgNode) e.nextElement();
                tempNode.setChildToChildSpacing(childValue);
                tempNode.setParentToChildSpacing(parentValue);
            }
            arrangeChart();
        }
        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * This function will display the CInsertSubordinateDialog, then assign the
     * number of subordinates to ALL the selected nodes
     */
    private void handleInsertSubordinates()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = this.getLocationOnScreen();
        CInsertSubordinateDialog dialog = 
            new CInsertSubordinateDialog(frame, true, start.x + clickX, start.y + clickY);
        dialog.show();

        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int numberOfS = dialog.getNumberOfSubordinates();
            // assign the number of subordinate to all the selected nodes
            Enumeration e = selectedList.elements();
            while (e.hasMoreElements())
            {
                COrgNode tempNode = (COrgNode) e.nextElement();
                // Each selected node gets numberOfS new children; with 3 nodes selected and 2
                // requested, 6 nodes are created. A count of 0 adds nothing, but the chart is
                // still re-arranged.
                for (int i = 0; i < numberOfS; i++)
                {
                   tempNode.addSubordinate();
                   COrgNode child = tempNode.getLastSubordinate();
                   // Each new node has to join the panel and report to this chart to be shown and
                   // to be selectable.
                   this.add(child);
                   child.addOrgNodeEventListener(this);
                }
            }

            childInserted = true;    // a new child has been inserted
                                    // need to do this ONCE for all the "tempNode's"
            arrangeChart();
        }

        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * This function will display the CInsertStaffDialog, then assign the
     * number of Staff to ALL the selected nodes
     */
    private void handleInsertStaff()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = this.getLocationOnScreen();
        CInsertStaffDialog dialog = new CInsertStaffDialog(frame, true, start.x + clickX,
                                                    start.y + clickY);
        dialog.show();
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int numberOfS = dialog.getNumberOfStaff();
            // assign the number of Staff to all the selected nodes
            Enumeration e = selectedList.elements();
            while (e.hasMoreElements())
            {
                COrgNode tempNode = (COrgNode) e.nextElement();
                // As with subordinates, each new staff node joins the panel and reports to this
                // chart.
                for (int i = 0; i < numberOfS; i++)
                {
                   tempNode.addStaff();
                   COrgNode child = tempNode.getLastStaff();
                   this.add(child);
                   child.addOrgNodeEventListener(this);
                }
            }

            childInserted = true;    // a new child has been inserted
                                    // need to do this ONCE for all the "tempNode's"
            arrangeChart();
        }

        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * This function handles the "Insert Manager" menu item
     */
    private void handleInsertManager()
    {
        // Each selected node gets one manager, and the selection itself does not change.
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
              COrgNode node = (COrgNode) e.nextElement();
              // insert one default manager into the tree
              COrgNode manager = node.addManager();
              this.add(manager);
              manager.addOrgNodeEventListener(this);
              childInserted = true;     // a manager has been inserted
              // When the head gets a manager, that manager becomes head, so arrangement starts
              // from the new top.
              if (head == node)        // the new manager becomes the head
                 head = manager;
        }
        arrangeChart();
        System.runFinalization();
        System.gc();
    }


    /**
     * This function handles the "Replace Manager" menu item
     */
    private void handleReplaceManager()
    {
        Enumeration e = selectedList.elements();
        // The menu offers this only for a single selected non-root node. An empty selection would
        // make nextElement throw.
        if (selectedList.size() > 1)
           return;      // this operation should only occur on a single node
        COrgNode manager = (COrgNode)e.nextElement();
        manager.replaceManager();
        arrangeChart();
        repaint();
        System.runFinalization();
        System.gc();
    }



    /**
     * This function will display the CInsertCoworkerDialog, then assign the
     * number of Co-workers to ALL the selected nodes
     */
    private void handleInsertCoworker()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = this.getLocationOnScreen();
        CInsertCoworkerDialog dialog = new CInsertCoworkerDialog(frame, true,
                               start.x + clickX, start.y + clickY);
                                        
        dialog.show();
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int numberOfCoworkers = dialog.getNumberOfCoworkers();
            // The side chosen in the dialog applies to every coworker added.
            boolean position = dialog.getSide();

            // assign the Co-worker to all the selected nodes
            Enumeration e = selectedList.elements();
            while (e.hasMoreElements())
            {
                COrgNode tempNode = (COrgNode) e.nextElement();
                for (int i = 0; i < numberOfCoworkers; i++)
                {
                   COrgNode coworker = tempNode.addCoworker(position);
                   this.add(coworker);
                   coworker.addOrgNodeEventListener(this);
                }
            }

            childInserted = true;    // a new child has been inserted
                                    // need to do this ONCE for all the "tempNode's"
            arrangeChart();
        }

        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * Change the collapsed state of every selected node that has an
     * arrangement, then re-arrange the chart.
     */
    private void handleCollapse()
    {
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
            COrgNode node = (COrgNode) e.nextElement();
            // Nodes without an arrangement have no branch to collapse and are skipped.
            if (node.getArrangement() != null)
               node.setCollapsed();
        }
        arrangeChart();
        System.runFinalization();
        System.gc();
    }


    /**
     * Zooms the branch associated with the selected node.
     * ZOOM means that this node becomes
     * the root node of the chart.  This only works if a single
     * node is selected
     */
    private void handleZoom()
    {
        Enumeration e = selectedList.elements();
        COrgNode reference;
        // Zoom handles only a single selection. An empty selection would make nextElement throw.
        if (selectedList.size() > 1)
            return;
        else
            reference = (COrgNode) e.nextElement();
        CArrange arrangement = reference.getArrangement();
        if (arrangement != null)
        {
           // setZoomed returns the node that becomes head, and the chart is then arranged from it.
           head = reference.setZoomed();
           arrangeChart();
           System.runFinalization();
           System.gc();
        }
    }


    /**
     * Used to select all the boxes in a single level in the
     * org chart based on the head node
     */
    private void handleSelectLevel()
    {
        Enumeration e = selectedList.elements();
        COrgNode node;
        while (e.hasMoreElements())
        {
              node = (COrgNode) e.nextElement();
              // Each selected node's level number is selected from head down. resetSelectedFlag
              // runs once, after all levels are done.
              head.selectLevel(node.getLevelNumber());
        }
        head.resetSelectedFlag();
        System.runFinalization();
        System.gc();
    }


    /**
     * Used to select all the boxes in the branches of the
     * selected nodes
     */
    private void handleSelectBranch()
    {
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
              COrgNode node = (COrgNode) e.nextElement();
              node.selectCurrentBranch();
        }
        System.runFinalization();
        System.gc();
    }


    private void handleConnectorProperties()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point frameStart = this.getLocationOnScreen();
        CConnectorPropertiesDialog dialog = new CConnectorPropertiesDialog(frame, frameStart.x + clickX,
                     frameStart.y + clickY);

        COrgNode firstNode = (COrgNode) selectedList.elementAt(0);

        // Fill in the dialog box
        if (firstNode != null)
        {
           CConnector startingConnector;
           // Only the first node's connectors seed the dialog; without them, nothing is preset.
           startingConnector = firstNode.getSubordinateConnectors();
           if (startingConnector != null)
           {
              dialog.setConnectorType(startingConnector.getConnectorType());
              dialog.setSubordinateStyle(startingConnector.getConnectorStyle());
              dialog.setSubordinateColor(startingConnector.getForeground());
              dialog.setSubordinateThickness(startingConnector.getThickness());
           }
           startingConnector = firstNode.getStaffConnectors();
           if (startingConnector != null)
           {
              dialog.setStaffStatus(startingConnector.getConnectorType() != 0);
              dialog.setStaffStyle(startingConnector.getConnectorStyle());
              dialog.setStaffColor(startingConnector.getForeground());
              dialog.setStaffThickness(startingConnector.getThickness());
           }
        }

        dialog.show();
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            Enumeration e = selectedList.elements();
            while (e.hasMoreElements())
            {
                COrgNode tempNode = (COrgNode) e.nextElement();

                // Subordinate and staff connector settings are both written to every selected
                // node.
                tempNode.setSubordinateConnectorType(dialog.getSubordinateConnectorType());
                tempNode.setSubordinateConnectorStyle(dialog.getSubordinateStyle());
                tempNode.setSubordinateConnectorColor(dialog.getSubordinateColor());
                tempNode.setSubordinateConnectorThickness(dialog.getSubordinateThickness());

                tempNode.setStaffConnectorType(dialog.getStaffConnectorType());
                tempNode.setStaffConnectorStyle(dialog.getStaffStyle());
                tempNode.setStaffConnectorColor(dialog.getStaffColor());
                tempNode.setStaffConnectorThickness(dialog.getStaffThickness());
            }
            paintModifiedConnectors = true;
            repaint();
        }
        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * This function handles the Branch Structure Dialog Box
     */
    private void handleBranchStructure()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = this.getLocationOnScreen();
        CBranchStructureDialog dialog = new CBranchStructureDialog(frame, start.x + clickX, start.y + clickY);

        // Get the current arrangement structure for this branch and
        // initialize the dialog with these values
        CArrange currentArrange         = null;
        boolean  first = true;

        // This dialog applies to all the selected nodes
        // It is possible that some of the nodes may have an orientation
        // that might be disabled.  We find which ones are disabled
        // and pass this to dialog to opaque (gray) these out.  The
        // orientation of the first arrangement is used to select which
        // radio button is selected on in the dialog.
        int flags = 0;
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
          COrgNode tempNode = (COrgNode) e.nextElement();
          if (tempNode.getArrangement() != null)
          {
              if (first)
              {
                 currentArrange      = tempNode.getArrangement();
                 first = false;
              }
              flags |= tempNode.getOrientationDisable();
          }
        }


        // currentArrange stays null when no selected node has an arrangement; the menu offers this
        // item only when one does.
        dialog.setStructure(currentArrange.getArrangementType());
        if (currentArrange.getArrangementType() == CArrange.MULTIPLE_ARRANGE)
        {
            int columns = ((CMultipleArrange)currentArrange).getColumns();
            dialog.setNumberOfColumns(columns);
        }
        dialog.setOrientation(currentArrange.getOrientation());
        dialog.setOrientationFlags(flags);

        dialog.show();
        CArrange newArrange = null;
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int newStructure = dialog.getStructure();
            int newOrientation = dialog.getOrientation();

            // Loop round selected to all selected nodes
            e = selectedList.elements();
            while (e.hasMoreElements())
            {
                  COrgNode tempNode = (COrgNode) e.nextElement();
                  if (tempNode.getArrangement() == null)
                     continue;      // a box without children keeps having no arrangement

                  // A multiple arrangement takes the dialog's column count. A fresh arrangement is
                  // made for each node because setHead binds it to that node.
                  switch (newStructure)
                  {
                         case CArrange.SINGLE_ARRANGE:
                              newArrange = new CSingleArrange();
                              break;
                         case CArrange.LEFTTOP_ARRANGE:
                              newArrange = new CLeftTopArrange();
                              break;
                         case CArrange.RIGHTBOTTOM_ARRANGE:
                              newArrange = new CRightBottomArrange();
                              break;
                         case CArrange.STAGGERED_ARRANGE:
                              newArrange = new CStaggeredArrange();
                              break;
                         case CArrange.MULTIPLE_ARRANGE:
                              int numColumns = dialog.getNumberOfColumns();
                              newArrange = new CMultipleArrange(numColumns);
                              break;
                  }

                  // The node takes the orientation before the new arrangement, and the arrangement
                  // is given the same orientation last.
                  newArrange.setHead(tempNode);
                  newArrange.setDisable(tempNode.getOrientationDisable());
                  tempNode.setOrientation(newOrientation);
                  tempNode.setArrangement(newArrange);
                  newArrange.setOrientation(newOrientation);
            }
            // re-arrange whole chart
            arrangeChart();
            repaint();
        }
        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


    /**
     * This function handles the Orientation Dialog Box.  This uses the
     * Branch Structure dialog.
     */
    private void handleOrientation()
    {
        hideLabels = false;
        showPopUp = false;

        // display context sensitive dialog at current location
        Frame frame = new Frame();
        Point start = this.getLocationOnScreen();
        CBranchStructureDialog dialog = new CBranchStructureDialog(frame, start.x + clickX, start.y + clickY);

        // Get the current arrangement structure for this branch and
        // initialize the dialog with these values
        // This uses the same dialog and the same update as handleBranchStructure, and structure
        // changes made here are applied too, so the two must change together.
        CArrange currentArrange = null;
        boolean  first = true;

        // This dialog applies to all the selected nodes
        // It is possible that some of the nodes may have an orientation
        // that might be disabled.  We find which ones are disabled
        // and pass this to dialog to opaque (gray) these out.  The
        // orientation of the first arrangement is used to select which
        // radio button is selected on in the dialog.
        int flags = 0;
        Enumeration e = selectedList.elements();
        while (e.hasMoreElements())
        {
          COrgNode tempNode = (COrgNode) e.nextElement();
          if (tempNode.getArrangement() != null)
          {
              if (first)
              {
                 currentArrange = tempNode.getArrangement();
                 first = false;
              }
              flags |= tempNode.getOrientationDisable();
          }
        }


        dialog.setStructure(currentArrange.getArrangementType());
        if (currentArrange.getArrangementType() == CArrange.MULTIPLE_ARRANGE)
        {
            int columns = ((CMultipleArrange)currentArrange).getColumns();
            dialog.setNumberOfColumns(columns);
        }
        dialog.setOrientation(currentArrange.getOrientation());
        dialog.setOrientationFlags(flags);

        dialog.show();
        CArrange newArrange = null;
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int newStructure = dialog.getStructure();
            int newOrientation = dialog.getOrientation();

            // Loop round selected to all selected nodes
            e = selectedList.elements();
            while (e.hasMoreElements())
            {
                  COrgNode tempNode = (COrgNode) e.nextElement();
                  if (tempNode.getArrangement() == null)
                     continue;      // a box without children keeps having no arrangement

                  switch (newStructure)
                  {
                         case CArrange.SINGLE_ARRANGE:
                              newArrange = new CSingleArrange();
                              break;
                         case CArrange.LEFTTOP_ARRANGE:
                              newArrange = new CLeftTopArrange();
                              break;
                         case CArrange.RIGHTBOTTOM_ARRANGE:
                              newArrange = new CRightBottomArrange();
                              break;
                         case CArrange.STAGGERED_ARRANGE:
                              newArrange = new CStaggeredArrange();
                              break;
                         case CArrange.MULTIPLE_ARRANGE:
                              int numColumns = dialog.getNumberOfColumns();
                              newArrange = new CMultipleArrange(numColumns);
                              break;
                  }

                  newArrange.setHead(tempNode);
                  newArrange.setDisable(tempNode.getOrientationDisable());
                  tempNode.setOrientation(newOrientation);
                  tempNode.setArrangement(newArrange);
                  newArrange.setOrientation(newOrientation);
            }
            arrangeChart();
            repaint();
        }
        dialog.dispose();
        dialog = null;
        this.requestFocus(); // Put focus back on OrgChart
        showPopUp = true;
        System.runFinalization();
        System.gc();
    }


   /**
    * Set the orientation to a RADIO button orientation command choice.
    * @param orientation    Orientation code
    */
    private void handleOrientation(int orientation)
    {
        // Only the first selected node changes, even when several are selected.
        COrgNode firstNode = (COrgNode) selectedList.elementAt(0);
        firstNode.setOrientation(orientation);
        arrangeChart();
        repaint();
    }


    /**
     * Utility function to paste the list of sorted nodes so that they can be added
     * to the selected node of the chart when menu selection occurs.
     */
    public void handlePasteAsSubordinate()
    {
       // Every clipboard node is pasted under the first selected node. Each is copied again, so
       // the clipboard stays intact and can be pasted any number of times.
       Enumeration  st = sortedList.elements();
       COrgNode     sortedNode, pastedNode;

       // get the node that the new subtree will be pasted to
       COrgNode     node =(COrgNode) selectedList.elements().nextElement();

       while (st.hasMoreElements())
       {
            sortedNode  = (COrgNode) st.nextElement();
            pastedNode  = new COrgNode(sortedNode); //paste again from sortedList
            // The steps run in this order: detach the copy, hang it under the target, rebuild its
            // labels, add its branch to the panel, then register this chart with every node of the
            // branch.
            pastedNode.setParentNodeOfBranch(null);
            node.addSubordinate(pastedNode);
            pastedNode.insertLabelsInUiList();
            pastedNode.addToContainer();
            pastedNode.addOrgNodeEventListenerOfBranch(this);
       }

       arrangeChart();  // re-arrange the chart
       System.runFinalization();
       System.gc();
       repaint();
    }


    /**
     * Utility function to copy the list of sorted nodes so that they can be added
     * to the selected node of the chart when menu selection occurs.
     */
    public void handleCopy()
    {
        COrgNode tempNode;

        // remove all elements from the sortedList in case there were stale leftovers
        if (!sortedList.isEmpty())
           sortedList.removeAllElements();

        Vector currentlySelectedNodeList = sortSelectedListByLevelNumber();

        // Mark the nodes in order of selection that they are being copied  ---> round #1
        Enumeration st = ((Vector)currentlySelectedNodeList.clone()).elements();
        while (st.hasMoreElements())
        {
            tempNode = (COrgNode) st.nextElement();

            if (tempNode.isCutCopied()) // it is a child of a previously marked parent
                currentlySelectedNodeList.removeElement(tempNode);
            else
               tempNode.setCutCopyFlag(true); // mark it as copied in the original tree
        }
        // enable paste edit menu item
        fireEvent(ENABLE_PASTE);
        // canPaste lets later single selections re-enable paste.
        canPaste = true;

        // re-enumerate for copying starts having set the marks
        st = currentlySelectedNodeList.elements();
        while (st.hasMoreElements())
        {
            tempNode = (COrgNode) st.nextElement();
            // unmark the node now
            tempNode.setCutCopyFlag(false);

            // make a copy of the node and put in clipboard (on sortedList)
            COrgNode copiedNode = new COrgNode(tempNode);

            // Copies go onto the clipboard detached and as normal nodes, the type cut nodes get too.
            copiedNode.setNodeType(COrgNode.NORMAL_NODE);
            copiedNode.setParentNodeOfBranch(null);
            sortedList.addElement(copiedNode);
        }

        // cleanup
        System.runFinalization();
        System.gc();
        repaint();
    }


    /**
     * Utility function to remove the selected subtree from the chart and place
     * the subtree in the sortedList to be added
     */
    public void handleCut()
    {
        // remove all elements from the sortedList in case there were stale leftovers
        if (!sortedList.isEmpty())
           sortedList.removeAllElements();

        // sortedList is replaced by the level-sorted selection, so the cut nodes themselves become
        // the clipboard, not copies of them.
        sortedList = sortSelectedListByLevelNumber();

        COrgNode tempNode;

        // Mark the nodes in order of selection that they are being cut  ---> round #1
        Enumeration st = ((Vector)sortedList.clone()).elements();
        while (st.hasMoreElements())
        {
            tempNode = (COrgNode) st.nextElement();

            if (tempNode.isCutCopied()) // it is a child of a previously cut parent
                sortedList.removeElement(tempNode); // this child will be cut with its parent
            else
               tempNode.setCutCopyFlag(true); // mark it as cut
        }
        fireEvent(ENABLE_PASTE);
        canPaste = true;

        // re-enumerate for cutting starts having set the marks
        st = sortedList.elements();
        while (st.hasMoreElements())
        {
            // Cut nodes are hidden and detached rather than removed from the panel; paste makes
            // fresh copies of them.
            tempNode = (COrgNode) st.nextElement();

            // remove the rubber band of the node
            tempNode.removeUiElement(CUIElement.RUBBER_BAND, 0);
            tempNode.setVisible(false);

            // remove links
            tempNode.removeLinks();
            tempNode.setParentNode(null);
            tempNode.setNodeType(COrgNode.NORMAL_NODE);
            tempNode.setCutCopyFlag(false);
        }

        // Everything selected was cut, so the selection is emptied.
        unselectOldNodes();
        selectedList.removeAllElements();


        arrangeChart();  // re-arrange the chart
        System.runFinalization();
        System.gc();
        repaint();
    }


    /**
     * Utility function to delete the selected subtree
     */
    public void handleDelete()
    {
        COrgNode tempNode;
        int     resetHeadFlag = 0;

        // Nodes come in level order, so a parent is marked before any of its descendants.
        Vector currentlySelectedNodeList = sortSelectedListByLevelNumber();

        // Mark the nodes in order of selection that they are being deleted  ---> round #1
        Enumeration st = currentlySelectedNodeList.elements();
        while (st.hasMoreElements())
        {
            tempNode = (COrgNode) st.nextElement();

            if (tempNode.isCutCopied()) // the child should be handled with the parent
                currentlySelectedNodeList.removeElement(tempNode);
            else
               tempNode.setCutCopyFlag(true); // mark it to be deleted
        }

        // re-enumerate for deleting starts having set the marks
        st = currentlySelectedNodeList.elements();
        while (st.hasMoreElements())
        {
            tempNode = (COrgNode) st.nextElement();

            // If head is among the deleted nodes, it is put back into the selection afterwards.
            if (tempNode == head)
               resetHeadFlag = 1;

            tempNode.deleteNode(0);
        }


        // clear the currently selected node list
        unselectOldNodes();
        selectedList.removeAllElements();

        if (resetHeadFlag == 1)
           selectedList.addElement(head);

        arrangeChart();  // re-arrange the chart
        System.runFinalization();
        System.gc();
        repaint();
    }


    /**
    * Return the primary color for the background of the nodes
    *
    * @return Color        Primary color
    */
    public Color getNodePrimaryColor()
    {
        return primaryNodeColor;
    }


    /**
    * Return the secondary color for the background of the nodes
    *
    * @return Color        Secondary color
    */

    public Color getNodeSecondaryColor()
    {
        return secondaryNodeColor;
    }

    /**
    *  Set the primary color of the base OrgNode.
    *
    *  @param primaryColor
    */
    public void setNodePrimaryColor(Color primaryColor)
    {
        primaryNodeColor = primaryColor;
        // The chart keeps its own copy for the getter and passes the color to the root node; head
        // must exist.
        head.setPrimaryColor(primaryColor);
    }

    /**
    *  Set the secondary color of the base OrgNode.
    *
    *  @param secondaryColor
    */
    public void setNodeSecondaryColor(Color secondaryColor)
    {
        secondaryNodeColor = secondaryColor;
        head.setSecondaryColor(secondaryColor);
    }


    /**
     * Util function to sort the currentlySelectedNodeList according to the node level number
     * The one with the lower level number will come first, in other words the one higher up
     * in the tree is in front of the one lower in the tree
     */
    private Vector sortSelectedListByLevelNumber()
    {
        Vector newList = new Vector();
        int size = selectedList.size();
        // An empty selection returns an empty vector.
        COrgNode[] selectedNodeArray = new COrgNode[size];
        selectedList.copyInto(selectedNodeArray);

        COrgNode tempNode1;
        COrgNode tempNode2;
        COrgNode tempNode;

        // This is an O(n²) exchange sort that is not stable. Levels [2 a, 2 b, 1] end as [1, 2 b,
        // 2 a].
        for (int i = 0; i < size-1; i++)
        {
            for (int j = i+1; j < size; j++)
            {
                tempNode1 = selectedNodeArray[i];
                tempNode2 = selectedNodeArray[j];
                if (tempNode1.getLevelNumber() > tempNode2.getLevelNumber())
                {
                    tempNode = selectedNodeArray[j];
                    selectedNodeArray[j] = selectedNodeArray[i];
                    selectedNodeArray[i] = tempNode;
                }
            }
        }

        // copy the sorted array into the vector
        for (int k = 0; k < size; k++)
            newList.addElement(selectedNodeArray[k]);

        return newList;
    }


    /**
     * Method that reconstitutes the COrgChart during deserialization.
     * Used to reset event handler.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
    {
        // This reads in the same order writeObject writes: default fields first, then COrgNode's
        // static state.
        ois.defaultReadObject();    // Read all regular attributes

        // Read all global fields into COrgNode
        COrgNode.readStaticState(ois);

        // Have the nodes register the OrgChart as the event handler
        head.setEventListener();

        // Make all the nodes in the hierarchy visible.
        head.setVisible(true);

        // Recreate the transient selection and cut/copy/paste vectors
        selectedList         = new Vector(INITIAL_VECTOR_SIZE, VECTOR_GROW_BY);
        // Transient fields are not restored by deserialization, and field initializers do not run
        // then. The listener, menu and parent container come back null, and hideLabels, showPopUp
        // and canPaste come back false.
        sortedList           = new Vector();
        // The mouse and key handler classes are not Serializable, so the component's own
        // serialization does not keep them; they are registered again here.
        this.addMouseListener( new OrgChartMouseHandler(this));
        this.addKeyListener(new OrgChartKeyListener(this));
        this.addFocusListener(new OrgChartFocusListener(this));

        // Initialize standard flags
        dialogPopped             = false;
        childInserted            = false;
        firstTime                = true;
        ignoreMouse              = false;
    }


    /**
     * This is the reverse of readObject.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Write all regular attributes
        s.defaultWriteObject();
        // Save all static data in the COrgNode
        COrgNode.writeStaticState(s);
    }


    /**
     * resetBoundaries() sets the boundaries from the parent container
     * that we will "fill" with the top most level of the org chart.  It also
     * calculates the external margins
     */
    private void resetBoundaries()
    {
        // Example with a 600 by 400 container and no insets. Both external margins become 30, left
        // and top 15, width 570, and height 400 - 30 - 15 = 355, since 15 more is taken off the
        // height. The internal margins become 15.
        int hborder         = 0;            // Width of parent's border
        int vborder         = 0;

        if (parentContainer != null)
        {
            // Dimension of parent is used for determining size of org chart
            Dimension containerDim = parentContainer.getSize();
            // Compute insets (border width, etc.) of parent container
            Insets insets = parentContainer.getInsets();
            hborder = insets.left + insets.right;
            vborder = insets.top + insets.bottom;

            // New parent size
            width  = containerDim.width - hborder;
            height = containerDim.height - vborder;

            // Setup external margins
            extHorzMargin = DEFAULT_HORZ_MARGIN*width/100;
            extVertMargin = DEFAULT_VERT_MARGIN*width/100;

            // Compute new top-left of org chart -- relative to the parent container
            left = insets.left + extHorzMargin/2;
            top = insets.top + extVertMargin/2;

            // Compute width and height of org chart - account for borders & margins
            width = width - extHorzMargin;
            height = height - extVertMargin -15;
        }
        else // parent container is null, so initialize all dimensions to zero
        {
          extVertMargin = 0;
          extHorzMargin = 0;
          left          = 0;
          top           = 0;
          width         = 0;
          height        = 0;
        }

        // Initially allow margins to have a width/height equal to one-half the
        // external margin
        leftMargin   = extHorzMargin/2;
        topMargin    = extVertMargin/2;
        rightMargin  = extHorzMargin/2;
        bottomMargin = extVertMargin/2;

        // This calls the overriding setBounds, which recomputes everything through
        // setInternalBounds and then stores the full width and height again, so the values above
        // are replaced. A 570 by 355 result is recomputed with margins of 28 each, left and top
        // 14, and internal margins 14.
        setBounds(left, top, width, height);
    }


    private void setInitialBounds(Component c)
    {
        resetBoundaries(c);
    }


    /**
     * Set the internal bounds of the control - position and size
     * @param x left side of control
     * @param y top of control
     * @param w width of control
     * @param h height of control
     */
    private void setInternalBounds(int x, int y, int w, int h)
    {
        int hborder         = 0;            // Width of border
        int vborder         = 0;

            // Dimension used for determining size of org chart
            Dimension containerDim = new Dimension(w, h);
            // Compute insets (border width, etc.)
            Insets insets = new Insets(0, 0, 0, 0);
            // The insets here are fixed at zero, so hborder and vborder are always 0 and width and
            // height start as w and h.
            hborder = insets.left + insets.right;
            vborder = insets.top + insets.bottom;

            width  = containerDim.width - hborder;
            height = containerDim.height - vborder;

            // Setup external margins
            extHorzMargin = DEFAULT_HORZ_MARGIN*width/100;
            extVertMargin = DEFAULT_VERT_MARGIN*width/100;

            // Compute new top-left of org chart
            left = insets.left + extHorzMargin/2;
            top = insets.top + extVertMargin/2;

            // Compute width and height of org chart - account for borders & margins
            width = width - extHorzMargin;
            height = height - extVertMargin;

            // Initially allow margins to have a width/height equal to one-half the
            // external margin
            leftMargin   = extHorzMargin/2;
            topMargin    = extVertMargin/2;
            rightMargin  = extHorzMargin/2;
            bottomMargin = extVertMargin/2;

            // The arrangement runs with the shrunk width and height and needs head to exist, so
            // this must not be reached before buildDefaultChart.
            arrangeChart();
    }


   /**
    * resetBoundaries() sets the boundaries from the parent container
    * that we will "fill" with the top most level of the org chart.  It also
    * calculates the external margins
    */
   private void resetBoundaries(Component container)
   {
        int hborder         = 0;            // Width of parent's border
        int vborder         = 0;

        if (container != null)
        {
            // Dimension of parent is used for determining size of org chart
            Dimension containerDim = container.getSize();
            // Compute insets (border width, etc.) of parent container
            Insets insets = ((Container)container).getInsets();
            hborder = insets.left + insets.right;
            vborder = insets.top + insets.bottom;

            // New parent size
            width  = containerDim.width - hborder;
            height = containerDim.height - vborder;

            // Setup external margins
            extHorzMargin = DEFAULT_HORZ_MARGIN*width/100;
            extVertMargin = DEFAULT_VERT_MARGIN*width/100;

            // Compute new top-left of org chart -- relative to the parent container
            left = insets.left + extHorzMargin/2;
            top = insets.top + extVertMargin/2;

            // Compute width and height of org chart - account for borders & margins
            width = width - extHorzMargin;
            height = height - extVertMargin;
        }
        else // parent container is null, so initialize all dimensions to zero
        {
	  extVertMargin = 0;
	  extHorzMargin = 0;
	  left          = 0;
	  top           = 0;
          width         = 0;
          height        = 0;
        }

        // Initially allow margins to have a width/height equal to one-half the
        // external margin
        leftMargin   = extHorzMargin/2;
        topMargin    = extVertMargin/2;
        rightMargin  = extHorzMargin/2;
        bottomMargin = extVertMargin/2;

        // super.setBounds skips the override in this class, so setInternalBounds does not run and
        // the margins computed above are kept.
        super.setBounds(left, top, width, height);
        arrangeChart();
    }


    /**
     * This method is used to fire an event to the registered listener so that
     * its state can get properly updated
     * @param  eventCode     event code
     */
    private void fireEvent(int eventCode)
    {
        // Only one listener is kept; with none registered, events are dropped.
        if (listener != null)
            listener.postEvent(eventCode);
    }


    /**
     * Used to add an OrgChartListener to the OrgChart.
     */
    public void addListener(OrgChartListener listener)
    {
        // This replaces any earlier listener, and null turns events off. The listener starts from
        // this chart's state: nothing selected and nothing to paste.
        this.listener = listener;
        unselectOldNodes();
    }


    static class OrgChartMouseHandler extends MouseAdapter
    {
        private COrgChart chart;
        public OrgChartMouseHandler(COrgChart chart)
        {
            this.chart = chart;
        }


        /**  We are only concerned with Left Mouse Click being used to
        *   unselect a node or nodes.  The popup-menu handler handles
        *   the selection of nodes.  The "Trigger" can be either left
        *   or right mouse depending on the platform, so we have to process
        *   it as a right mouse.  The click that raises a node menu goes
        *   to the box, so the next background click clears the selection.
        */
        public synchronized void mouseClicked(MouseEvent e)
        {
            // A click on the chart background ends any field edit and clears the whole selection.
            if (!chart.ignoreMouse)
            {
                try
                {
                    COrgNode firstNodeInSelectedList;
                    if (!chart.selectedList.isEmpty())
                    {
                        firstNodeInSelectedList = (COrgNode)chart.selectedList.elementAt(0);
                        firstNodeInSelectedList.endFieldEdit();
                    }
                }
                catch (ArrayIndexOutOfBoundsException except)
                { }
                chart.unselectOldNodes();
                chart.selectedList.removeAllElements();
                chart.selectedList.trimToSize();
            }
            else
               chart.ignoreMouse = false;
            e.consume();
        }
    }



    static class OrgChartKeyListener extends KeyAdapter
    {
        private COrgChart chart;

        /**
        *  Handle delete, tab and cut/copy/paste keys here.
        */
        public void keyPressed(KeyEvent e)
        {
           Enumeration it;
           boolean isShiftDown = e.isShiftDown();
           boolean isControlDown = e.isControlDown();
           COrgNode tempNode;
           int selectedNum;

           // Delete is refused while head is selected; with an empty selection, handleDelete only
           // re-arranges the chart.
           if (e.getKeyCode() == KeyEvent.VK_DELETE)
           {
                it = chart.selectedList.elements();
                while (it.hasMoreElements())
                {
                   tempNode = (COrgNode)it.nextElement();
                   if (tempNode == chart.head)
                   {
                       return;   // do not allow the user to delete the root node
                   }
                }
                chart.handleDelete();
                return;
           }

            if (e.getKeyCode() == KeyEvent.VK_TAB && !isShiftDown)
            {
                it = chart.selectedList.elements();
                selectedNum = chart.selectedList.size();
                // Tab moves a single selection to getNextFocusNode and Shift+Tab to
                // getPrevFocusNode. With zero or several nodes selected nothing happens, and a
                // null neighbour keeps the current selection.
                if(selectedNum != 1)    // only works on a single selected node
                   return;
                tempNode = (COrgNode)it.nextElement();

                tempNode = tempNode.getNextFocusNode();
                if (tempNode != null)
                {
                    chart.unselectOldNodes();
                    chart.selectedList.removeAllElements();
                    chart.selectedList.addElement(tempNode);
                    tempNode.setSelect(true);
                    chart.fireSingleSelectionEvents(tempNode);
                }
                chart.repaint();
                return;
            }

            if (e.getKeyCode() == KeyEvent.VK_TAB && isShiftDown)
            {
                it = chart.selectedList.elements();
                selectedNum = chart.selectedList.size();
                if(selectedNum != 1)    // only works on a single selected node
                   return;
                tempNode = (COrgNode)it.nextElement();
                tempNode = tempNode.getPrevFocusNode();

                if (tempNode != null)
                {
                    chart.unselectOldNodes();
                    chart.selectedList.removeAllElements();
                    chart.selectedList.addElement(tempNode);
                    tempNode.setSelect(true);
                    chart.fireSingleSelectionEvents(tempNode);
                }
                chart.repaint();
                return;
            }


            // to CUT
            if (e.getKeyCode() == KeyEvent.VK_X && isControlDown)
            {
                e.consume();    // the menu accelerator must not act on it a second time
               boolean rootIsSelected = false;

               if (chart.selectedList.isEmpty())
                  return;

                Enumeration e1 = chart.selectedList.elements();
                while (e1.hasMoreElements())
                {
                     tempNode = (COrgNode) e1.nextElement();
                     // Any selected root node blocks the cut.
                     if (tempNode.isRootNode())
                         rootIsSelected = true;
                }

                if (rootIsSelected)
                   return;      // do not cut the root node

                chart.handleCut();
                chart.repaint();
                return;
            }   // end of Ctrl + X


            // to COPY
            if (e.getKeyCode() == KeyEvent.VK_C && isControlDown)
            {
                e.consume();    // the menu accelerator must not act on it a second time
                if (chart.selectedList.isEmpty())
                {
                   return;
                }
                chart.handleCopy();
                chart.repaint();
                return;
            }   //end of Ctrl + C


            // to PASTE
            // only single-select
            if (e.getKeyCode() == KeyEvent.VK_V && isControlDown)
            {
                e.consume();    // the menu accelerator must not act on it a second time
                selectedNum = chart.selectedList.size();
                // Paste needs exactly one selected node; an empty clipboard only re-arranges the
                // chart.
                if (!chart.selectedList.isEmpty() && selectedNum == 1) //only single select
                {
                    chart.handlePasteAsSubordinate();
                    chart.repaint();
                }

                return;
            }   // end of Ctrl + V
        }


        OrgChartKeyListener(COrgChart chart)
        {
            this.chart = chart;
        }
    }   // end of OrgChartKeyListener


    static class OrgChartFocusListener extends FocusAdapter
    {
       private COrgChart chart;

       public  OrgChartFocusListener(COrgChart chart)
       {
            this.chart = chart;
       }

       public synchronized void focusGained(FocusEvent e)
       {
            // Dialogs set hideLabels to false before they take focus, so the focus loss they cause
            // leaves labels shown; regaining focus turns hiding back on, but not when it comes back
            // from an open popup menu, whose node-menu item may have just cleared it.
            if (chart.hideLabels == true)
              chart.head.setVisibility(true);
            if (e.getOppositeComponent() != chart.getRootPane())
              chart.hideLabels = true;
       }


       public synchronized void focusLost(FocusEvent e)
       {
            // An opening popup menu takes the focus to the root pane for a while: the labels stay.
            if (chart.hideLabels == true && e.getOppositeComponent() != chart.getRootPane())
               chart.head.setVisibility(false);
       }
    }   // end of OrgChartFocusListener
}
