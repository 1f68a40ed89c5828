package com.zenvemex.orbet.nodes;

import com.zenvemex.orbet.arrange.CArrange;
import com.zenvemex.orbet.arrange.CSingleArrange;
import com.zenvemex.orbet.fields.CEditTextDialog;
import com.zenvemex.orbet.fields.CField;
import com.zenvemex.orbet.fields.CFieldList;
import com.zenvemex.orbet.nodes.event.OrgNodeEvent;
import com.zenvemex.orbet.nodes.event.OrgNodeEventListener;
import com.zenvemex.orbet.orgchart.COrgChart;
import com.zenvemex.orbet.uielements.CCollapsedNode;
import com.zenvemex.orbet.uielements.CConnector;
import com.zenvemex.orbet.uielements.CLabel;
import com.zenvemex.orbet.uielements.CLineStyle;
import com.zenvemex.orbet.uielements.CNormalBorder;
import com.zenvemex.orbet.uielements.CRubberBand;
import com.zenvemex.orbet.uielements.CShape;
import com.zenvemex.orbet.uielements.CUIElement;
import com.zenvemex.orbet.uielements.CUIElementList;
import com.zenvemex.orbet.uielements.CVerticalGradient;
import com.zenvemex.orbet.uielements.CZoomedNode;
import com.zenvemex.orbet.uielements.Constants;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * class COrgNode represents an individual node
 * It implements the Composite design pattern
 *
 * Each node has the following attributes
 * <BR>nodeId:        Taken from a running counter when the node is created
 * <BR>ui             Consisting of a border, a wash (gradient), and a list of UiElements
 * <BR>nodeType       Root node, staff node or normal node
 * <BR>interNodeSpacing Parent-to-child and child-to-child spacing of the node.
 */
public class COrgNode extends JPanel implements OrgNodeInterface, Serializable, Cloneable
{
     /** Node constants
     */
    public static final int ROOT_NODE = 0;
    public static final int STAFF_NODE = 1;
    public static final int NORMAL_NODE = 2;
    private static final String DEFAULT_FIRST_FIELD = "Name";
    private static final String DEFAULT_SECOND_FIELD = "Title";

    /** Next node id to hand out */
    private static int idStore;

    /**  Node data */
    private int nodeId;     /** Taken from idStore on creation */
    private int nodeType;   /** Can be RootNode, StaffNode, or Normal */
    private int left;       /** Left position of the node */
    private int top;        /** Top position of the node */
    private int width;      /** Current (scaled) horizontal dimension of a node */
    private int height;     /** Current (scaled) vertical dimension of a node */
    private int actualWidth;      /** Unscaled horizontal dimension of a node */
    private int actualHeight;     /** Unscaled vertical dimension of a node */

    /** Parent-to-child and child-to-child spacing of this node.
    * Note: This spacing is recorded as a percentage.
    */
    private CInterNodeSpacing parentToChildSpacing;
    private CInterNodeSpacing childToChildSpacing;

    /** Allowed range of the inter-node spacing */
    private static final int MIN_PARENT_SPACING = 0;
    private static final int MAX_PARENT_SPACING = 58;
    private static final int MIN_CHILD_SPACING = 0;
    private static final int MAX_CHILD_SPACING = 58;

    /** Default to 25 percent spacing */
    private static final int DEFAULT_PARENT_TO_CHILD_SPACING = 25;
    private static final int DEFAULT_CHILD_TO_CHILD_SPACING = 25;

    /** Minimum size of Node, even after scaling */
    private static final int MIN_NODE_WIDTH = 1;
    private static final int MIN_NODE_HEIGHT = 1;

    /** Initial Node size */
    private static int INITIAL_NODE_WIDTH;
    private static int INITIAL_NODE_HEIGHT;

    /** The text fields of the node.
     * The label ui element of each field is added to nodeUiList.
     */
    private CFieldList textFields;

    private CUIElementList nodeUiList;  /**linked-list of UiElements of a node */

    /**     Node relationships  */
      /**     E.g.,           father
      *             |               |
      *         mother---brother----sister(this)---boyfriend----spouse(the next)
      *             |
      *          childA---childB---childC
      */

    COrgNode next;  /**     from sister to spouse */
    COrgNode prev;   /**     from brother to sister */
    private COrgNode parentNode; /** parentNode father/mother */
    private COrgNodeList subordinateList;/** list of linked subordinate nodes (starting from childA)
                                         */
    private COrgNodeList staffList; /* list of linked staff nodes */

      /**     When subordinates are arranged, arrangement instructions
      *         are contained in arrangement.
      *         It stays null until the node gets subordinates or staff.
      */
    private CArrange arrangement;

      /**     The following parameters are necessary
      *         in the process of node arrangement.
      */
    private boolean nodeVisited;        /** node nodeVisited or unvisited */
    private int levelNumber;        /** node in which level of the organizational structure */
    private int leftFromParent;     /** node location within its parent node */
    private int topFromParent;      /** node location within its parent node */

    /** The following parameters are necessary
      *         for the node arrangement of virtual nodes.
      *         An organizational tree is composed of virtual nodes and
      *         normal nodes. Each node has a virtual node that
      *         surrounds it.
      */
    private int topInVNode; /** relative vTop of this node in the vNode */
    private int leftInVNode;    /** relative vLeft of this node in the vNode */
    protected int vLeft;    /** left pos of virtual node (union of subtree nodes) */
    protected int vTop;     /** top pos of virtual node (union of subtree nodes) */
    protected int vWidth;   /** horizontal dimension of vNode (union of nodes) */
    protected int vHeight;  /** vertical dimension of vNode (union of nodes) */

    /** The following params are necessary
      * for the SNode arrangement of virtual nodes
      */
    protected int sLeft;    /** left pos of the SNode */
    protected int sTop;     /** top pos of the SNode */
    protected int sWidth;   /** horizontal dimension of the SNode */
    protected int sHeight;  /** vertical dimension of the SNode */
    private int topInSNode; /** relative vTop of this node in the giant SNode */
    private int leftInSNode;    /** relative vLeft of this node in the giant SNode */

    /**
     * Listener that finishes editing a field.
     */
    class FinishedEditing implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            endFieldEdit();
        }
    }

    private TextArea t;

    /** Hides the text area when Escape is pressed */
    static class TextKeyHandler extends KeyAdapter
    {
        /**
         * A static class with an explicit node reference. Escape hides the text area and repaints
         * the node so the area is cleared.
         */
        public void keyPressed(KeyEvent event)
        {
            if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                node.t.setVisible(false);
                node.editShown = false;
                node.repaint();
            }
        }

        TextKeyHandler(COrgNode node)
        {
            this.node = node;
        }

        private COrgNode node;
    }

    /**     COrgNode constructor, where id is assigned during
     *         construction.
     */

    public COrgNode()
    {
        // Ids come from a shared static counter. The root constructor resets it to 1, so ids are
        // unique only among nodes created since the last root.
        nodeId=idStore;
        idStore++;

        // If we're the first id, then we're the root, period.
        if (nodeId == 0)
        {
            nodeType = ROOT_NODE;
            // A node that is its own parent marks the root. deleteNode refuses it, and
            // drawAllConnectors stops climbing there.
            parentNode=this;
        }
        else
        {
            nodeType = NORMAL_NODE;
            parentNode=null; /** Associated with a parent node
                                  after addSubordinate() or addStaff()
                              */
        }

        nodeUiList = new CUIElementList();
        // The border must exist before addField runs, because addField reads the border's
        // thickness to size the node.
        createInitialUiDescription();
        textFields = new CFieldList();
        textFields.setAlignment("Top");

        addField(DEFAULT_FIRST_FIELD);
        addField(DEFAULT_SECOND_FIELD);

        left = 0;
        top = 0;

        subordinateConnectors = new CConnector();
        subordinateConnectors.setForeground(new Color(0,0,200));

        staffConnectors = new CConnector();
        staffConnectors.setForeground(new Color(0,200,0));

        connectorsAdded = false;	/** Connectors not added until a subordinate is added */
        staffConnectorsAdded = false; /** staffConnectors don't get added until there is staff */

        next = null;
        prev = null;

        subordinateList = new COrgNodeList();
        staffList = new COrgNodeList();

        // 25 percent default interNodeSpacings
        parentToChildSpacing=new CInterNodeSpacing(
                             MIN_PARENT_SPACING,
                             MAX_PARENT_SPACING);
        childToChildSpacing = new CInterNodeSpacing(
                             MIN_CHILD_SPACING,
                             MAX_CHILD_SPACING);
        parentToChildSpacing.setPercentageSpacing(DEFAULT_PARENT_TO_CHILD_SPACING );
        childToChildSpacing.setPercentageSpacing(DEFAULT_CHILD_TO_CHILD_SPACING );

        nodeVisited = false;
        levelNumber = 0;

        t = new TextArea("", 0, 0, TextArea.SCROLLBARS_NONE);
        t.addKeyListener(new TextKeyHandler(this));
        editShown = false;
        t.setVisible(false);
        selected = false;

        collapsed = false;
        myListeners = new Vector(INITIAL_VECTOR_SIZE, VECTOR_GROW_BY);
        addMouseListener(new COrgNodeMouseHandler(this));
          // Only add t if we're not the root node
        if (nodeType != ROOT_NODE)
            myContainer.add(t);

        shapeChanged = false;
        osi = null;
        clippedOsi = null;
        osg = null;
        arrangement = null;

        fieldEdited = -1;
        cutCopyFlag = false;

        tracker = new MediaTracker(this);
        firstTimeGotFocus = true;
    }

    /** We use this constructor for the root node */
    public COrgNode(COrgChart container)
    {
    this();
    nodeType = ROOT_NODE;
    parentNode=this; // I'm my parent.
    // Reset so the next node created gets id 1, whatever id this() took.
    idStore = 1 ; /** Root node id is always 0 */

    // width and height here are what addField derived from the two default fields. They become the
    // class-wide initial size.
    INITIAL_NODE_WIDTH = width;
    INITIAL_NODE_HEIGHT = height;
    myContainer = container;

    // The root's text area is added here rather than in this(), because myContainer is only set
    // just above. Every later node then uses the same static container.
    myContainer.add(t);
    myContainer.add(this);
    parentToChildSpacing.setPercentageSpacing(DEFAULT_PARENT_TO_CHILD_SPACING );
    childToChildSpacing.setPercentageSpacing(DEFAULT_CHILD_TO_CHILD_SPACING );

    addOrgNodeEventListener(myContainer);
    }

    /** We use this contructor to build clones */
    public COrgNode(COrgNode originalNode)
    {

    // A clone gets a new id and starts detached as a normal node, with no listeners. Its ui list
    // holds only the original's border, wash, shadow and shape, so field labels must be added
    // later, as insertLabelsInUiList does.
    nodeId=idStore;
    idStore++;

    /** Root nodes aren't cloned */
    nodeType = NORMAL_NODE;
    parentNode=null;

        copyUiDescriptor(originalNode, this);
    // A pasted box keeps its shadow, shown with it; addToContainer hands it to the chart.
    CUIElement shadow = originalNode.getUiElement(CUIElement.BOX_SHADOW, 0);
    if (shadow != null)
    {
        shadow = shadow.copy();
        shadow.setVisible(true);
        nodeUiList.addUiElement(shadow);
    }
    next = null;
    prev = null;

    nodeVisited = false;
    levelNumber = 0;

    myListeners = new Vector(INITIAL_VECTOR_SIZE, VECTOR_GROW_BY);
    addMouseListener(new COrgNodeMouseHandler(this));
    t = new TextArea("", 0, 0, TextArea.SCROLLBARS_NONE);
    t.addKeyListener(new TextKeyHandler(this));
    editShown = false;
    t.setVisible(false);
    osi = null;
    clippedOsi = null;
    osg = null;

    fieldEdited = -1;
    cutCopyFlag = false;
    tracker = new MediaTracker(this);

    addFields = true;

    left = originalNode.left;
    top = originalNode.top;
    width = originalNode.width;
    height = originalNode.height;
        actualWidth = originalNode.actualWidth;
        actualHeight = originalNode.actualHeight;

    parentToChildSpacing = new CInterNodeSpacing(originalNode.parentToChildSpacing);
    childToChildSpacing = new CInterNodeSpacing(originalNode.childToChildSpacing);

    textFields = new CFieldList(originalNode.textFields);

    nodeVisited = originalNode.nodeVisited;
    shapeChanged = originalNode.shapeChanged;
    connectorsAdded = originalNode.connectorsAdded;
    staffConnectorsAdded = originalNode.staffConnectorsAdded;

        fieldEdited = originalNode.fieldEdited;
    collapsed = originalNode.collapsed;
    zoomFlag = originalNode.zoomFlag;
    headBeforeZoom = originalNode.headBeforeZoom;
    selectedFlag = originalNode.selectedFlag;

    countTopToBottomOrientation = originalNode.countTopToBottomOrientation;
    countBottomToTopOrientation = originalNode.countBottomToTopOrientation;
    countLeftToRightOrientation = originalNode.countLeftToRightOrientation;
    countRightToLeftOrientation = originalNode.countRightToLeftOrientation;
    cutCopyFlag = originalNode.cutCopyFlag;

        subordinateConnectors = new CConnector();
        subordinateConnectors.setForeground(new Color(0,0,200));

        staffConnectors = new CConnector();
        staffConnectors.setForeground(new Color(0,200,0));

        copyConnectorProperties(originalNode);
        subordinateList = new COrgNodeList(originalNode.subordinateList); /** list of linked subordinate nodes */
        staffList = new COrgNodeList(originalNode.staffList);     /** list of linked staff nodes */

     /**  Only the type and orientation of the arrangement are copied,
     *         and the Head is set to this node.
     */
        if (originalNode.arrangement != null)
        {
            try
            {
                // newInstance needs a public no-argument constructor on the arrangement class. If
                // creation fails, the exception is printed and arrangement stays null.
                arrangement = (CArrange)originalNode.arrangement.getClass().newInstance();
                arrangement.setOrientation(originalNode.arrangement.getOrientation());
                arrangement.setHead(this);
            }
            catch (Exception ex)
            {
                System.out.println("Exception in clone");
                ex.printStackTrace();
            }
        }
 }

    /**
     * Purpose: Add an OrgNodeEventListener to this node
     * and all the nodes in the branch.
     * <BR>

     * Requires: An OrgNodeEventListener
     * <BR>
     *
     * Promises: To add an OrgNodeEventListener to this node
     * and all the nodes in the branch.
     * <BR>
     */
    public void addOrgNodeEventListenerOfBranch(OrgNodeEventListener listener)
    {
    addOrgNodeEventListener(listener);
    subordinateList.addOrgNodeEventListenerOfBranch(listener);
    staffList.addOrgNodeEventListenerOfBranch(listener);
    }

    /**
     * Purpose: Return the node's identifier.
     * <BR>

     * Requires: Nothing
     * <BR>
     *
     * Promises: nodeId ID here.
     * <BR>
     */
    public int getId()
    {

         return nodeId;
    }

    /**
    * Purpose: Return the node type.
    * <BR>
    */
    public int getNodeType()
    {
    return nodeType;
    }

    /**
    * Purpose: Set the node type. Return false if
    * the value is out of range.
    * <BR>
    */
    public boolean setNodeType(int nodeType)
    {
    // Only 0 to 2 are accepted; any other value leaves the type unchanged.
    if (nodeType >= ROOT_NODE && nodeType <= NORMAL_NODE)
    {
        this.nodeType=nodeType;
        return(true);
    }
    else
    {
        return(false);
    }
    }
    /**
    * Purpose: Returns true if this is a root node
    * <BR>
    */
    public boolean isRootNode()
    {
    if (nodeType == ROOT_NODE)
        return(true);
    else
        return(false);
    }

    /**
    * Purpose: Returns true if this is a staff node
    * <BR>
    */
    public boolean isStaffNode()
    {
    if (nodeType == STAFF_NODE)
        return(true);
    else
        return(false);
    }

    /**
    * Purpose: Returns true if this is a normal node
    * <BR>
    */
    public boolean isNormalNode()
    {
    if (nodeType == NORMAL_NODE)
        return(true);
    else
        return(false);
    }

    /**  Purpose:  Return the Width and Height of the node
     *   Requires: Nothing
     *   Promises: Width and Height for return
     */
    public Dimension getNodeSize()
    {
            return(new Dimension(width, height));
    }

    /**  Purpose:  Return the unscaled Width and Height of the node
     *   Requires: Nothing
     *   Promises: Width and Height for return
     */
    public Dimension getActualNodeSize()
    {
       return(new Dimension(actualWidth, actualHeight));
    }

    /**  Purpose:  Set the width and height of this node
     *   Requires: Legit width and height, i.e., not zero or negative
     *   Promises: returns true and sets size accordingly
     */
    public boolean setNodeSize(Dimension size)
    {
    // The caller's Dimension is changed in place. After a call with 100 by 50, the node is 100 by
    // 50, while the ui elements and the passed object are 99 by 49.
    width = size.width;
    height = size.height;
    super.setBounds(new Rectangle(left, top, width, height));
    /**     The ui elements get a size one smaller than the node.
    */
    size.width--;
    size.height--;
    nodeUiList.setUiSize(size);
    return(true);
    }

    /**  Purpose:  Set the width and height of this node to its
     *             FULL SIZE
     *   Requires: Legit width and height, i.e., not zero or negative
     *   Promises: returns true and sets size accordingly
     */
    public boolean setActualNodeSize(Dimension size)
    {
    actualWidth = size.width;
    actualHeight = size.height;
    return(true);
    }

    public Rectangle getNodeBounds()
    {
        return(new Rectangle(left, top, width, height));
    }

    public boolean setNodeBounds(Rectangle bounds)
    {
        left = bounds.x;
        top = bounds.y;
        width = bounds.width;
        height = bounds.height;

        //  Set size for the uiElements.
        nodeUiList.setUiSize(new Dimension(width, height));
        // The edit text area is kept 10 pixels narrower than the node and 20 pixels high.
        t.setSize(width - 10, 20);
        super.setLocation(bounds.x, bounds.y);
        super.setSize(new Dimension(bounds.width, bounds.height));

        return(true);
    }

    public Point getNodeLocation()
    {
    return(new Point(left,top));
    }

    public boolean setNodeLocation(Point location)
    {
    left = location.x;
    top = location.y;
        super.setBounds(new Rectangle(left, top, width, height));
    return(true);
    }

    /**
     * Purpose: Returns the left position of the node.
     * <BR>

     * Requires: Nothing
     * <BR>
     *
     * Promises: Returns left
     * <BR>
     */
    public int getLeft()
    {
    return(left);
    }

    /**
     * Purpose: Returns the top position of the node.
     * <BR>

     * Requires: Nothing
     * <BR>
     *
     * Promises: Returns top
     * <BR>
     */
    public int getTop()
    {
    return(top);
    }

    /**
     * Purpose: Returns the width of the node.
     * <BR>

     * Requires: Nothing
     * <BR>
     *
     * Promises: Returns width
     * <BR>
     */
    public int getWidth()
    {
    return(width);
    }

    /**
     * Purpose: Returns the height of the node.
     * <BR>

     * Requires: Nothing
     * <BR>
     *
     * Promises: Returns height
     * <BR>
     */
    public int getHeight()
    {
    return(height);
    }

    /**
    * Returns the spacing in pixels between the parent and children
    */
    public int getParentToChildSpacing()
    {
        return(parentToChildSpacing.getSpacing());
    }

    /**
    * Returns the percentage spacing between the parent and children
    */
    public int getP2CSpacingPercentage()
    {
        return(parentToChildSpacing.getPercentageSpacing());
    }

    /**
    * Returns the spacing in pixels between the children
    */
    public int getChildToChildSpacing()
    {
        return(childToChildSpacing.getSpacing());
    }

    /**
    * Returns the percentage spacing between the children
    */
    public int getC2CSpacingPercentage()
    {
        return(childToChildSpacing.getPercentageSpacing());
    }

    /**
    * Returns the field list
    */
    public CFieldList getFieldList()
    {
        return(textFields);
    }

    /**
    * Here's where we import the field list
    */
    public boolean setFieldList(CFieldList fieldList)
    {
        // The list is kept, not copied. A null list is refused and the old one stays.
        if (fieldList != null)
        {
            textFields = fieldList;
            return(true);
        }
        else
        {
            return(false);
        }
    }

    /**
    * Adds a field to a node.
    */
    public boolean addField(String name)
    {
        boolean stat = textFields.addField(name);

        Dimension actualNodeSize = textFields.recalculateActualNodeSize();
        width = textFields.getWidestField();
        height = textFields.getTallestField();

        int borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;
        setBounds(new Rectangle(left, top, width, height));

        // Actual size is the text size plus twice the scaled border thickness, one per side: 100
        // by 40 of text with thickness 2 gives 104 by 44.
        actualWidth=actualNodeSize.width+borderWidth;
        actualHeight=actualNodeSize.height+borderWidth;

        // A shape other than a rectangle gives the text 80 percent of the width, so a node 150 wide
        // lays out its fields in 120. The same rule recurs wherever the node is resized.
        if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
        {
            int scaling = (width*20)/100;
            textFields.setNodeWidth(width-scaling);
        }
        else
            textFields.setNodeWidth(width);

        textFields.setNodeHeight(height);
        textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));

        CUIElement newLabel = (textFields.getLastField()).getFieldLabel();
        nodeUiList.addUiElement(newLabel);

        return(stat);
    }

    /**
    * Deletes a field from a node given by name.
    */
    public boolean deleteField(String name)
    {
        boolean stat;
        Dimension actualNodeSize = new Dimension();
        int borderWidth;

        // The field's own label is removed while getField can still find the field, before the
        // field itself is deleted.
        nodeUiList.removeUiElement(textFields.getField(name).getFieldLabel());

        stat = textFields.deleteField(name);

        borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;

        // With no fields left, the text area is taken as 10 by 10, so the node keeps a box inside
        // its border.
        if (textFields.getFieldCount() == 0)
        {
            actualNodeSize.width = 10;
            actualNodeSize.height = 10;
        }
        else
        {
            actualNodeSize = textFields.recalculateActualNodeSize();
        }

        setBounds(new Rectangle(left, top, width, height));

        actualWidth=actualNodeSize.width+borderWidth;
        actualHeight=actualNodeSize.height+borderWidth;

        if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
        {
            int scaling = (width*20)/100;
            textFields.setNodeWidth(width-scaling);
        }
        else
            textFields.setNodeWidth(width);

        textFields.setNodeHeight(height);
        textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));

        return(stat);
    }

    /**
    * Deletes a field from a node given by its fieldId
    */
    public boolean deleteField(int fieldId)
    {
        boolean stat;
        Dimension actualNodeSize = new Dimension();
        int borderWidth;

        // The field's own label is removed before the field itself is deleted.
        nodeUiList.removeUiElement(textFields.getField(fieldId).getFieldLabel());
        stat = textFields.deleteField(fieldId);

        borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;

        if (textFields.getFieldCount() == 0)
        {
            actualNodeSize.width = 10;
            actualNodeSize.height = 10;
        }
        else
        {
            actualNodeSize = textFields.recalculateActualNodeSize();
        }
            setBounds(new Rectangle(left, top, width, height));

        actualWidth=actualNodeSize.width+borderWidth;
        actualHeight=actualNodeSize.height+borderWidth;

        if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
        {
            int scaling = (width*20)/100;
            textFields.setNodeWidth(width-scaling);
        }
        else
            textFields.setNodeWidth(width);

        textFields.setNodeHeight(height);
        textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));

        return(stat);
    }

    /**
    * Renames a field given by name
    */
    public boolean renameField(String sourceName, String targetName)
    {
        Dimension actualNodeSize;
        int borderWidth;

        CField currentField = textFields.getField(sourceName);

        // An unedited field shows its name as a "<name>" placeholder, so its text changes and the
        // node is resized. An edited field shows its text, so only the name changes.
        if (currentField.isTextEdited() == false)
        {
            currentField.setFieldText(CFieldList.OPEN_BRACKET + targetName + CFieldList.CLOSE_BRACKET);

            textFields.renameField(sourceName, targetName);

            actualNodeSize = textFields.recalculateActualNodeSize();
            width = textFields.getWidestField();
            height = textFields.getTallestField();

            borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;
            setBounds(new Rectangle(left, top, width, height));

            actualWidth=actualNodeSize.width+borderWidth;
            actualHeight=actualNodeSize.height+borderWidth;

            if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
            {
                int scaling = (width*20)/100;
                textFields.setNodeWidth(width-scaling);
            }
            else
                textFields.setNodeWidth(width);

            textFields.setNodeHeight(height);
            textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));

            return(true);
        }
        else
            return(textFields.renameField(sourceName, targetName));

    }

    /**
    * Renames a field given by its fieldId
    */
    public boolean renameField(int sourceId, String targetName)
    {
        Dimension actualNodeSize;
        int borderWidth;

        CField currentField = textFields.getField(sourceId);

        if (currentField.isTextEdited() == false)
        {
            currentField.setFieldText(CFieldList.OPEN_BRACKET + targetName + CFieldList.CLOSE_BRACKET);
            textFields.renameField(sourceId, targetName);

            actualNodeSize = textFields.recalculateActualNodeSize();

            borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;
            setBounds(new Rectangle(left, top, width, height));

            actualWidth=actualNodeSize.width+borderWidth;
            actualHeight=actualNodeSize.height+borderWidth;

            if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
            {
                int scaling = (width*20)/100;
                textFields.setNodeWidth(width-scaling);
            }
            else
                textFields.setNodeWidth(width);

            textFields.setNodeHeight(height);
            textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));
            return(true);
        }
        else
            return(textFields.renameField(sourceId, targetName));

    }

    /**
    * Moves up a field given by name
    */
    public boolean moveFieldUp(String sourceName)
    {
        return(textFields.moveFieldUp(sourceName));
    }

    /**
    * Moves up a field given by its fieldId
    */
    public boolean moveFieldUp(int fieldId)
    {
        return(textFields.moveFieldUp(fieldId));
    }


    /**
    * Moves down a field given by source name
    */
    public boolean moveFieldDown(String sourceName)
    {
        return(textFields.moveFieldDown(sourceName));
    }

    /**
    * Moves down a field given by its fieldId.
    * It just returns CFieldList.moveFieldDown(fieldId);
    * Note that you'll still need to update the UI.
    */
    public boolean moveFieldDown(int fieldId)
    {
        return(textFields.moveFieldDown(fieldId));
    }

    /**
     * Purpose: Add a ui element
     * <BR>

     * Requires: CUIElement * element
     * <BR>
     *
     * Promises: To add a ui element to the list.
     * Returns true on success, false on failure.
     * <BR>
     */
    public boolean addUiElement(CUIElement element)
    {
            return (nodeUiList.addUiElement(element));
    }

    /**
     * Purpose: Delete a CUIElement*
     * <BR>

     * Requires: int knownType, int knownId to match the *it
     * <BR>
     *
     * Promises: To delete a CUIElement*
     * <BR>
     */
    public boolean removeUiElement(int type, int id)
    {
        return (nodeUiList.removeUiElement(type, id));
    }

    public boolean replaceUiElement(CUIElement sourceElement, CUIElement targetElement)
    {
        return(nodeUiList.replaceUiElement(sourceElement, targetElement));
    }

    /**
     * Purpose: Get a Node Element *
     * <BR>

     * Requires: int knownType, int knownId
     * <BR>
     *
     * Promises: To return a Node Element *
     * <BR>
     */
    public CUIElement getUiElement(int type, int id)
    {
        // the subordinate connector is not in nodeUiList
        if (type == CUIElement.SUB_CONNECTOR)
            return (subordinateConnectors);
        else
            return(nodeUiList.getUiElement(type, id));
    }


    /**
     * Purpose: Get the next Element of CUIElementList *
     * <BR>

     * Requires:  nothing
     * <BR>
     *
     * Promises: To return a Node Element *
     * <BR>
     */
    public CUIElement getNextUiElement()
    {
        return(nodeUiList.getNextUiElement());
    }

    public CUIElement getFirstUiElement(int type)
    {
        return(nodeUiList.getFirstUiElement(type));
    }

    public CUIElement getNextUiElement(int type)
    {
        return(null);
    }

    /**
     * Purpose: Set the bound of each uiElement
     * <BR>

     * Requires: Rectangle bound
     * <BR>
     *
     * Promises: To set the bound of each uiElement
     * <BR>
     */
    public void setUiBound(Rectangle bound)
    {
            nodeUiList.setUiBound(bound);
    }

    public void setUiLocation(Point location)
    {
        nodeUiList.setUiLocation(location);
    }
    /**
     * Purpose: Set the size of each uiElement.
     * <BR>

     * Requires: Dimension size
     * <BR>
     *
     * Promises: To set the size of each uiElement.
     * <BR>
     */
    public void setUiSize(Dimension size)
    {
        nodeUiList.setUiSize(size);
    }

      /**
       * Purpose: Get a Rectangle defining the bounds of given element
       * <BR>

       * Requires: int type,int knownId
       * <BR>
       *
       * Promises: return the Rectangle
       * <BR>
       */
    public Rectangle getUiElementBound(int type, int id)
    {
        return(nodeUiList.getUiElementBound(type,id));
    }

       /**
       * Purpose: Set the Bounds for a particular id
       * <BR>

       * Requires: int type,int knownId,Rectangle bounds
       * <BR>
       *
       * Promises: set the bound
       * <BR>
       */
    public boolean setUiElementBound(int type, int id, Rectangle bounds)

    {
        return (nodeUiList.setUiElementBound(type, id, bounds));
    }

    /**
     * Purpose: Returns the shape of the node
     * <BR>
     *
     * Promises:Shape of the node
     * <BR>
     */
    public int getShape()
    {
        return(nodeUiList.getShape());
    }

    /**
     * Purpose: Set the shape of this node.
     * <BR>
     */
    public void setShape(int knownShape)
    {
        nodeUiList.setShape(knownShape);
        shapeChanged = true;
    }
    public void setShape(CShape shape)
    {
        nodeUiList.setShape(shape);
        shapeChanged = true;
    }

        /**     Get the orientation parameter from the arrangement
    *         parameter.
    */
    public int getOrientationDisable()
    {
        // A non-root node is asked with its parent's orientation, so the parent needs an
        // arrangement. addSubordinate and addStaff give the parent one before attaching a child.
        if (nodeType != ROOT_NODE &&
            arrangement != null)
        {
            return(arrangement.getDisableWithParent(parentNode.arrangement.getOrientation()));
        }
        else if (arrangement != null)
            return(arrangement.getDisable());
        else
            return(15);
    }

        /**     Set the orientation parameter from the arrangement
    *         parameter.
    */
    public void setOrientationDisable(int disable)
    {
        if (arrangement != null)
            arrangement.setDisable(disable);
    }

    /**
     * Purpose: Not supported for a single node
     * <BR>
     * Promises: returns false
     * <BR>
     */
    public boolean addNode(OrgNodeInterface po)
    {
      return(false);
    }

    /**
     * Inserts po directly after tempNode and fixes both directions, so A-B becomes A-po-B. A null
     * po leaves the chain unchanged.
     */
    private void linkNode(COrgNode tempNode, COrgNode po)
    {
        if (po != null)
        {
            COrgNode temp_ptr = tempNode.next;
            tempNode.next = po;
            po.prev = tempNode;
            po.next = temp_ptr;
            if (temp_ptr != null)
                temp_ptr.prev = po;
        }
    }

    /**This method removes this node and its branch from its parent*/
    public boolean deleteNode(int knownId)
    {
        // The root is its own parent and cannot be deleted.
        if (parentNode == this)
            return(false);

        // This node's orientation leaves the parent's counts first, so the parent's arrangement
        // can re-enable it when no other child uses it.
        if (arrangement != null && parentNode != null)
            parentNode.decrementOrientationCount(arrangement.getOrientation());

        // The whole branch goes with this node. removeLinks, by contrast, detaches a node without
        // destroying its branch.
        subordinateList.destroyAllNodes();
        staffList.destroyAllNodes();
        myContainer.remove(this);

        myContainer.removeConnector(subordinateConnectors);
        myContainer.removeConnector(staffConnectors);
        myContainer.removeConnector(getUiElement(CUIElement.BOX_SHADOW, 0));   // the shadow
        myListeners.removeAllElements();

        /** Reduce previous nodes's connectors */
        if (parentNode != null)
        {
            if (nodeType == STAFF_NODE)
                parentNode.deleteStaff(nodeId);
            else
                parentNode.deleteSubordinate(nodeId);

            // Once the parent has no children of a kind, its connector of that kind is withdrawn
            // and its flag reset. The next add then registers it again.
            if (parentNode.getSubordinateCount() == 0)
            {
                myContainer.removeConnector(parentNode.subordinateConnectors);
                parentNode.connectorsAdded = false;
            }
            if (parentNode.getStaffCount() == 0)
            {
                myContainer.removeConnector(parentNode.staffConnectors);
                parentNode.staffConnectorsAdded = false;
            }
            // A parent left with no children drops its arrangement after taking its own
            // orientation out of the grandparent's counts. The next addSubordinate or addStaff
            // derives a new one.
            if (parentNode.getSubordinateCount() == 0 && parentNode.getStaffCount() == 0)
            {
                if (parentNode.nodeType != ROOT_NODE)
                    parentNode.parentNode.decrementOrientationCount(parentNode.arrangement.getOrientation());
                parentNode.arrangement = null;
            }

            /*  Make sure to re-link the OrgNode list.
            */
            COrgNode tempPrev = prev;
            COrgNode tempNext = next;
            if (tempPrev != null)
                tempPrev.next = tempNext;
            if (tempNext != null)
                tempNext.prev = tempPrev;

            next = null;
            prev = null;

            parentNode = null;
        }
        return(true);
    }

    /**
     * Counts, per parent, how many children use each orientation: 10 top to bottom, 11 bottom to
     * top, 12 right to left, 13 left to right. When the last child using one leaves, the parent's
     * arrangement enables it again. Other values change nothing. For the four known values this
     * node needs a non-null arrangement.
     */
    private void decrementOrientationCount(int orientation)
    {
        switch (orientation)
        {
            case CArrange.TOP_TO_BOTTOM:
                countTopToBottomOrientation--;
                if (countTopToBottomOrientation == 0)
                arrangement.enableOrientation(CArrange.TOP_TO_BOTTOM);
                break;

            case CArrange.BOTTOM_TO_TOP:
                countBottomToTopOrientation--;
                if (countBottomToTopOrientation == 0)
                arrangement.enableOrientation(CArrange.BOTTOM_TO_TOP);
                break;

            case CArrange.RIGHT_TO_LEFT:
                countRightToLeftOrientation--;
                if (countRightToLeftOrientation == 0)
                arrangement.enableOrientation(CArrange.RIGHT_TO_LEFT);
                break;

            case CArrange.LEFT_TO_RIGHT:
                countLeftToRightOrientation--;
                if (countLeftToRightOrientation == 0)
                arrangement.enableOrientation(CArrange.LEFT_TO_RIGHT);
                break;

            default:
                break;
        }
    }

    /**
     * Every call disables the orientation in this node's arrangement, including values outside 10
     * to 13, so arrangement must not be null. setOrientation pairs each increment with a decrement
     * of the old value.
     */
    private void incrementOrientationCount(int orientation)
    {
        switch (orientation)
        {
            case CArrange.TOP_TO_BOTTOM:
                countTopToBottomOrientation++;
                break;

            case CArrange.BOTTOM_TO_TOP:
                countBottomToTopOrientation++;
                break;

            case CArrange.RIGHT_TO_LEFT:
                countRightToLeftOrientation++;
                break;

            case CArrange.LEFT_TO_RIGHT:
                countLeftToRightOrientation++;
                break;

            default:
                break;
        }

        arrangement.disableOrientation(orientation);
    }

    public boolean deleteAllNodes( )
    {
        return(false);
    }


    private void deleteSubordinate(int knownId)
    {
        subordinateList.deleteNode(knownId) ;
    }

    private void deleteStaff(int knownId)
    {
        staffList.deleteNode(knownId);
    }

    /**
     * Purpose: This function returns the First Node in the list.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the First node
     * <BR>
     * EXCEPTIONS:
     */
    public  OrgNodeInterface getFirstNode()
    {
        return(this);
    }

    /**
     * Purpose: This function return the Next Node based on the Current Node.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Next node
     * <BR>
     * EXCEPTIONS:
     */
    public OrgNodeInterface getNextNode()
    {
         return(next);
    }

    /**
     * Purpose: This function return the Previous Node based on the Current Node.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Previous node
     * <BR>
     * EXCEPTIONS:
     */
    public OrgNodeInterface getPreviousNode()
    {
        return(prev);
    }

    /**
     * Purpose: This function returns the Last Node in the list.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Last node
     * <BR>
     * EXCEPTIONS:
     */
    public OrgNodeInterface getLastNode()
    {
        return(this);
    }

    /**
     * Purpose: This function returns a Node for the Specified Id.
     * <BR>
     * Requires:int knownId
     * <BR>
     * Promises: Returns the node
     * <BR>
     * EXCEPTIONS:
     */
    public OrgNodeInterface getNode(int knownId)
    {
        if (nodeId == knownId)
            return(this);
        else
            return(null);
    }

    /**
     * Purpose: This function returns the NodeCount.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Node count
     * <BR>
     * EXCEPTIONS:
     */
    public int getNodeCount()
    {
        return(1);
    }

    public boolean addSubordinate()
    {
        // Staff nodes cannot have subordinates.
        if (nodeType == STAFF_NODE)
            return(false);

        boolean stat = true;
        COrgNode subordinate = new COrgNode();

        /*    Take the arrangement from the nearest previous sibling
        *     that has one, else from the nearest next sibling,
        *     else from the parent.
        */
        if (arrangement == null)
        {
            COrgNode origNode = prev;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        // setOrientation must come after the arrangement is assigned. With
                        // arrangement null it does nothing, and it also records the orientation in
                        // the parent's counts.
                        setOrientation(origNode.arrangement.getOrientation());
                        arrangement.setHead(this);
                        break;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.prev;
            }
        }
        if (arrangement == null)
        {
            COrgNode origNode = next;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        setOrientation(origNode.arrangement.getOrientation());
                        arrangement.setHead(this);
                        break;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.next;
            }
        }

        if (arrangement == null)
        {
            if (parentNode != null && parentNode != this)
            {
                try
                {
                    arrangement = (CArrange)parentNode.arrangement.getClass().newInstance();
                    setOrientation(parentNode.arrangement.getOrientation());
                    arrangement.setHead(this);
                }
                catch (Exception e)
                {
                    System.out.println("Execption in addSubordinate()");
                    e.printStackTrace();
                }
            }
            else
            {
                // A root or detached node starts with a single arrangement in top-to-bottom
                // orientation. For the root, setOrientation records nothing, since the root has no
                // counting parent.
                arrangement = new CSingleArrange();
                setOrientation(CArrange.TOP_TO_BOTTOM);
                arrangement.setHead(this);
            }
        }

        subordinate.setParentNode(this);
        subordinate.levelNumber = levelNumber + 1;

        // Read before the new node is added, so endNode is the former last subordinate, or null
        // when this is the first.
        COrgNode endNode = (COrgNode)subordinateList.getSafeLastNode();

        if (endNode != null)
            linkNode(endNode, subordinate);

        stat = subordinateList.addNode(subordinate);

        /** If it's the first subordinate, copy the properties of this node,
        * otherwise those of the last subordinate.
        */
        if (endNode == null)
        {
            copyUiDescriptor(this, subordinate);
            subordinate.width = width;
            subordinate.height = height;
            subordinate.parentToChildSpacing.setPercentageSpacing(parentToChildSpacing.getPercentageSpacing());
            subordinate.childToChildSpacing.setPercentageSpacing(childToChildSpacing.getPercentageSpacing());
            // Only for the first subordinate. Connector looks come from the nearest previous
            // sibling that has subordinates, else from the parent; for the root that parent is the
            // node itself.
            copyConnectorProperties();
        }
        else
        {
            copyUiDescriptor(endNode, subordinate);
            subordinate.width = endNode.width;
            subordinate.height = endNode.height;
            subordinate.parentToChildSpacing.setPercentageSpacing(endNode.parentToChildSpacing.getPercentageSpacing());
            subordinate.childToChildSpacing.setPercentageSpacing(endNode.childToChildSpacing.getPercentageSpacing());
        }



        /*  Don't add connectors until after the first node is added.
        */
        if (!connectorsAdded)
        {
            // The subordinate connector is registered with the container once, on the first child.
            // connectorsAdded keeps it from being added twice.
            myContainer.addConnector(subordinateConnectors);
            connectorsAdded = true;
        }

    /** Add Label within FieldList */
        CField nodeField = subordinate.getFieldList().getFirstField();
        CUIElement origElement = nodeField.getFieldLabel();
        // Needed because copyUiDescriptor replaced the new node's ui list. Only the first field's
        // label comes back here.
        subordinate.nodeUiList.addUiElement(origElement);
    return(stat);
    }

    public void addSubordinate(COrgNode subordinate)
    {
    // Attaches an existing node with its branch. Unlike the no-argument version, it keeps that
    // node's own look, size and labels.
    if (nodeType == STAFF_NODE)
        return;

    /*    Take the arrangement from the nearest previous sibling
    *     that has one, else from the nearest next sibling,
    *     else from the parent.
    */
    if (arrangement == null)
    {
        COrgNode origNode = prev;
        while (origNode != null)
        {
            if (origNode.arrangement != null)
            {
                try
                {
                    arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                    setOrientation(origNode.arrangement.getOrientation());
                    arrangement.setHead(this);
                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
                origNode = origNode.prev;
        }
    }
    if (arrangement == null)
    {
        COrgNode origNode = next;
        while (origNode != null)
        {
            if (origNode.arrangement != null)
            {
                try
                {
                    arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                    setOrientation(origNode.arrangement.getOrientation());
                    arrangement.setHead(this);
                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
                origNode = origNode.next;
        }
    }

    if (arrangement == null)
    {
        if (parentNode != null && parentNode != this)
        {
            try
            {
                arrangement = (CArrange)parentNode.arrangement.getClass().newInstance();
                setOrientation(parentNode.arrangement.getOrientation());
                arrangement.setHead(this);
            }
            catch (Exception e)
            {
                System.out.println("Execption in addSubordinate()");
                e.printStackTrace();
            }
        }
        else
        {
            arrangement = new CSingleArrange();
            setOrientation(CArrange.TOP_TO_BOTTOM);
            arrangement.setHead(this);
        }
    }

    subordinate.setParentNode(this);
    // Must follow setParentNode, because the level is recomputed from the new parent for the whole
    // branch. A branch moved under a level-3 node starts at 4.
    subordinate.incrementLevelNumber();

    COrgNode endNode = (COrgNode)subordinateList.getSafeLastNode();

    if (endNode != null)
        linkNode(endNode, subordinate);

    subordinateList.addNode(subordinate);

    /*  Don't add connectors until after the first node is added.
    */
    if (!connectorsAdded)
    {
        myContainer.addConnector(subordinateConnectors);
        connectorsAdded = true;
    }
    }

   /**
    * Purpose: Adds the labels of all fields to the ui list,
    * for this node and its branch.
    * <BR>
    * Requires:nothing
    * <BR>
    * EXCEPTIONS:
    */
    public void insertLabelsInUiList()
    {
        // The do-while needs at least one field, so getFirstField must not return null.
        CFieldList list = textFields;
        CField nodeField = list.getFirstField();

        do
        {
            CUIElement origElement = nodeField.getFieldLabel();
            nodeUiList.addUiElement(origElement);

        } while ((nodeField = list.getNextField()) != null);

        // Repeat for children
        subordinateList.insertLabelsInUiList();
        staffList.insertLabelsInUiList();
    }

    public COrgNode addManager()
    {
        // Inserts a new node between this node and its parent. The manager takes this node's place
        // in the parent's list and in the sibling chain, and this node becomes its only
        // subordinate.
        COrgNode addedManager = new COrgNode();
        COrgNode origNode = null;

        /*    Take the arrangement from this node, else from the nearest
        *     previous sibling that has one, else from the nearest next
        *     sibling, else from the parent.
        */
        if (arrangement != null)
        {
            try
            {
                addedManager.arrangement = (CArrange)arrangement.getClass().newInstance();
                addedManager.arrangement.setHead(addedManager);
                // origNode records which node the arrangement came from. Its orientation is given
                // to the manager further down, or 10 when none was found.
                origNode = this;
            }
            catch (Exception e)
            {
                System.out.println("Execption in addManager() 1");
                e.printStackTrace();
            }
        }
        if (addedManager.arrangement == null)
        {
            origNode = prev;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        addedManager.arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        addedManager.arrangement.setHead(addedManager);
                        break;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Execption in addManager() 2");
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.prev;
            }
        }
        if (addedManager.arrangement == null)
        {
            origNode = next;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        addedManager.arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        addedManager.arrangement.setHead(addedManager);
                        break;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Execption in addManager() 3");
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.next;
            }
        }
        if (addedManager.arrangement == null)
        {
            if (parentNode != null && parentNode != this)
            {
                try
                {
                    addedManager.arrangement = (CArrange)parentNode.arrangement.getClass().newInstance();
                    addedManager.arrangement.setHead(addedManager);
                    origNode = parentNode;
                }
                catch (Exception e)
                {
                    System.out.println("Execption in addManager() 4");
                    e.printStackTrace();
                }
            }
            else
            {
                addedManager.arrangement = new CSingleArrange();
                addedManager.arrangement.setHead(addedManager);
                origNode = null;
            }
        }

        // This node becomes the manager's child, so its orientation is counted in the manager and
        // disabled there.
        if (arrangement != null)
            addedManager.incrementOrientationCount(arrangement.getOrientation());

        if (parentNode != null)
            parentNode.subordinateList.replaceNode(this, addedManager);

        // Special case for the root node
         if (parentNode == this)
         {
                // For the root, the role moves up: the manager becomes its own parent and this
                // node becomes a normal node.
                addedManager.nodeType = ROOT_NODE;
            addedManager.parentNode=addedManager; // I'm my parent.
             nodeType = NORMAL_NODE;
         }
        else
            addedManager.parentNode = parentNode;

            if (origNode != null)
            addedManager.setOrientation(origNode.arrangement.getOrientation());
        else
        addedManager.setOrientation(CArrange.TOP_TO_BOTTOM);

        // From here on, this node's parent is the manager. The setOrientation below therefore
        // counts against the manager, not the old parent.
        parentNode = addedManager;
        if (arrangement != null)
            setOrientation(arrangement.getOrientation());

        // The manager takes this node's old level and the branch moves one down. For example, a
        // node at level 2 gives a manager at 2, and the node itself goes to 3.
        addedManager.levelNumber = levelNumber;
        incrementLevelNumber();

        // The sibling links move to the manager before addConnector runs, because addConnector
        // copies the look of the manager's previous sibling.
        addedManager.next = next;
        addedManager.prev = prev;
        if (next != null)
            next.prev = addedManager;
        if (prev != null)
            prev.next = addedManager;
        next = null;
        prev = null;

        addedManager.subordinateList.addNode(this);

        // copy background of this node to the manager node
        copyUiDescriptor(this, addedManager);

        addedManager.parentToChildSpacing.setPercentageSpacing(parentToChildSpacing.getPercentageSpacing());
        addedManager.childToChildSpacing.setPercentageSpacing(childToChildSpacing.getPercentageSpacing());

        // addConnector registers the new connector with the container itself, so only the flag is
        // set here.
        addedManager.addConnector();
        if (!addedManager.connectorsAdded)
        {
            addedManager.connectorsAdded = true;
        }

    /** Add Label within FieldList */
        CField nodeField = addedManager.getFieldList().getFirstField();
        CUIElement origElement = nodeField.getFieldLabel();
        addedManager.nodeUiList.addUiElement(origElement);

        return addedManager;
    }

    // Sets the level from the parent's level, for the whole branch
    public void incrementLevelNumber()
    {
        levelNumber = parentNode.levelNumber + 1;
        subordinateList.incrementLevelNumber();
        staffList.incrementLevelNumber();
    }

    // Gives the parent this node's look and fields, and resets this node to those of a new node
    public void replaceManager()
    {
        // Requires a parent. The field list object itself moves to the parent, not a copy. This
        // node then takes the fresh node's look, size and fields.
        COrgNode freshNode = new COrgNode();

        // Copy our look and textFields to the parent. The shadow goes with the look: the parent's
        // own shadow leaves the chart and ours moves to the parent.
        CUIElement shadow = getUiElement(CUIElement.BOX_SHADOW, 0);
        myContainer.removeConnector(parentNode.getUiElement(CUIElement.BOX_SHADOW, 0));
        copyUiDescriptor(this, parentNode);
        if (shadow != null)
            parentNode.nodeUiList.addUiElement(shadow);
        parentNode.actualWidth = actualWidth;
        parentNode.actualHeight = actualHeight;
        parentNode.textFields = textFields;

        // Copy the new node over ourselves
        copyUiDescriptor(freshNode, this);
        actualWidth = freshNode.actualWidth;
        actualHeight = freshNode.actualHeight;
        textFields = freshNode.textFields;

        // Add the fields
        CField nodeField = parentNode.getFieldList().getFirstField();
        CUIElement origElement = nodeField.getFieldLabel();
        parentNode.nodeUiList.addUiElement(origElement);

        nodeField = textFields.getFirstField();
        origElement = nodeField.getFieldLabel();
        nodeUiList.addUiElement(origElement);
    }

    public COrgNode getNextFocusNode()
    {
        COrgNode tmpFocusNode;

        // Forward focus order is staff first, then subordinates, then the next sibling. A staff
        // node with no next sibling goes to the parent's first subordinate. Otherwise focus climbs
        // until an ancestor has a next sibling, and wraps to the root at the top. A root with no
        // children keeps focus.
        if (hasStaff())
            return(getFirstStaff());
        else if (hasSubordinate())
            return(getFirstSubordinate());
        else if (nodeType == ROOT_NODE)
            return(this);
        else if ((tmpFocusNode = next) != null)
            return(tmpFocusNode);
        else if (nodeType == STAFF_NODE &&
                 parentNode.hasSubordinate())
            return(parentNode.getFirstSubordinate());
        else
        {
            tmpFocusNode = parentNode;
            while (tmpFocusNode.next == null)
            {
                if (tmpFocusNode.nodeType == ROOT_NODE)
                    return(tmpFocusNode);
                tmpFocusNode = tmpFocusNode.parentNode;
            }
            tmpFocusNode = tmpFocusNode.next;
            return(tmpFocusNode);
         }
    }

    public COrgNode getPrevFocusNode()
    {
        COrgNode tmpFocusNode;

    // From a normal node with a previous sibling, focus goes to the deepest last subordinate under
    // that sibling, or to that node's last staff. A staff node only steps back to its previous
    // staff sibling.
    if ((tmpFocusNode = prev) != null)
    {
            if (nodeType == STAFF_NODE)
                return(tmpFocusNode);

            /*  First move all the way down the list
             *  of linked neighbors.
             */
            tmpFocusNode = prev;
            while (tmpFocusNode.hasSubordinate() != false)
                tmpFocusNode = tmpFocusNode.getLastSubordinate();

            /*  Now select the last node of the list.
             *  First, we check to see if it has any staff
             *  attached. If it does, then select the last
             *  node of the staff list.
             */
            if (tmpFocusNode.hasStaff())
                return(tmpFocusNode.getLastStaff());
            else
                return(tmpFocusNode);
        }
        else if (nodeType == ROOT_NODE)
        {
            if (hasSubordinate())
            {
                tmpFocusNode = getLastSubordinate();
                while (tmpFocusNode.hasSubordinate() != false)
                    tmpFocusNode = tmpFocusNode.getLastSubordinate();
                if (tmpFocusNode.hasStaff())
                    return(tmpFocusNode.getLastStaff());
                else
                    return(tmpFocusNode);
            }
            else
                return(this);
        }
        else if (nodeType == STAFF_NODE)
            return(parentNode);
        else
        {
             // A first subordinate steps back to the parent's last staff, because staff come
             // before subordinates in forward order.
             if (parentNode.hasStaff())
                return(parentNode.getLastStaff());
            else
                return(parentNode);
         }
    }

    /**
     * Purpose: This function return the First Subordinate.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the First node
     * <BR>
     * EXCEPTIONS:
     */
    public COrgNode getFirstSubordinate()
    {
        return((COrgNode)subordinateList.getFirstNode());
    }

    /**
     * Purpose: This function return the Next Subordinate based on the Cuurent Subordinate.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Next node
     * <BR>
     * EXCEPTIONS:
     */
    public COrgNode getNextSubordinate()
    {
        return((COrgNode)subordinateList.getNextNode());
    }

    /**
     * Purpose: This function return the Previous Subordinate based on the Cuurent Subordinate
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Previous node
     * <BR>
     * EXCEPTIONS:
     */
    public COrgNode getPreviousSubordinate()
    {
        return((COrgNode)subordinateList.getPreviousNode());
    }

    /**
     * Purpose: This function returns the Last Subordinate in the list.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Last node
     * <BR>
     * EXCEPTIONS:
     */
    public COrgNode getLastSubordinate()
    {
        return((COrgNode)subordinateList.getLastNode());
    }

    /**
     * Purpose: This function returns a Subordinate for the Specified Id.
     * <BR>
     * Requires:int knownId
     * <BR>
     * Promises: Returns the Subordinate
     * <BR>
     * EXCEPTIONS:
     */
    public COrgNode getSubordinate(int knownId)
    {
        return((COrgNode)subordinateList.getNode(knownId));
    }

    /**
     * Purpose: This function returns the SubordinateCount.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Subordinate count
     * <BR>
     * EXCEPTIONS:
     */
    public int getSubordinateCount()
    {
        return(subordinateList.getNodeCount());
    }

    /**
     * Purpose: This function returns the Total SubordinatesCount.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns the Total Subordinates count
     * <BR>
     * EXCEPTIONS:
     */
    public int getAllSubordinatesCount()
    {
        return(subordinateList.getTotalSubordinatesCount());
    }

     /** Add a staff node, which is empty */
    public boolean addStaff()
    {
        boolean stat=true;
        COrgNode staffPtr = new COrgNode();
        if (arrangement == null)
        {
            COrgNode origNode = prev;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        setOrientation(origNode.arrangement.getOrientation());
                        arrangement.setHead(this);
                        break;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Execption in addStaff()");
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.prev;
            }
        }
        if (arrangement == null)
        {
            COrgNode origNode = next;
            while (origNode != null)
            {
                if (origNode.arrangement != null)
                {
                    try
                    {
                        arrangement = (CArrange)origNode.arrangement.getClass().newInstance();
                        setOrientation(origNode.arrangement.getOrientation());
                        arrangement.setHead(this);
                        break;
                    }
                    catch (Exception e)
                    {
                        System.out.println("Execption in addStaff()");
                        e.printStackTrace();
                    }
                }
                else
                    origNode = origNode.next;
            }
        }
        if (arrangement == null)
        {
            if (parentNode != null && parentNode != this)
            {
                try
                {
                    arrangement = (CArrange)parentNode.arrangement.getClass().newInstance();
                    setOrientation(parentNode.arrangement.getOrientation());
                    arrangement.setHead(this);
                }
                catch (Exception e)
                {
                    System.out.println("Execption in addStaff()");
                    e.printStackTrace();
                }
            }
            else
            {
                arrangement = new CSingleArrange();
                setOrientation(CArrange.TOP_TO_BOTTOM);
                arrangement.setHead(this);
            }
        }

        // The staff type is set after the parent, so deleteNode and removeLinks later take this
        // node out of staffList rather than subordinateList.
        staffPtr.setParentNode(this);
        staffPtr.setNodeType(STAFF_NODE);
        staffPtr.levelNumber=levelNumber+1;

        COrgNode endNode = (COrgNode)staffList.getSafeLastNode();

        if (endNode != null)
            linkNode(endNode, staffPtr);

        stat = staffList.addNode(staffPtr);

        /** If it's the first staff node, copy the properties of this node,
         * otherwise those of the last staff node.
         */
        if (endNode == null)
        {
            copyUiDescriptor(this, staffPtr);
            staffPtr.width = width;
            staffPtr.height = height;
            staffPtr.parentToChildSpacing.setPercentageSpacing(parentToChildSpacing.getPercentageSpacing());
            staffPtr.childToChildSpacing.setPercentageSpacing(childToChildSpacing.getPercentageSpacing());
        }
        else
        {
            copyUiDescriptor(endNode, staffPtr);
            staffPtr.width = endNode.width;
            staffPtr.height = endNode.height;
            staffPtr.parentToChildSpacing.setPercentageSpacing(endNode.parentToChildSpacing.getPercentageSpacing());
            staffPtr.childToChildSpacing.setPercentageSpacing(endNode.childToChildSpacing.getPercentageSpacing());
        }

        /*   Don't add staffConnectors until after the first node is added.
        */
        if (!staffConnectorsAdded)
        {
            myContainer.addConnector(staffConnectors);
            staffConnectorsAdded = true;
        }

    /** Add Label within FieldList */
        CField nodeField = staffPtr.getFieldList().getFirstField();
        CUIElement origElement = nodeField.getFieldLabel();
        staffPtr.nodeUiList.addUiElement(origElement);

        staffConnectors.setForeground(new Color(0,200,0));

        return(stat);
    }

    public COrgNode addCoworker(boolean cutCopyFlag)
    {
        COrgNode newNode = new COrgNode();

        // Requires a parent. The new node joins the same list as this node, staff or subordinate,
        // and sits right before it (cutCopyFlag true: on the left) or right after it in the
        // sibling chain at the same level, as in the list.
        if (isStaffNode())
        {
            parentNode.staffList.addNode(this, cutCopyFlag, newNode);
            newNode.setNodeType(STAFF_NODE);
        }
        else
            parentNode.subordinateList.addNode(this, cutCopyFlag, newNode);

        if (!cutCopyFlag)
            linkNode(this, newNode);
        else if (prev != null)
            linkNode(prev, newNode);
        else
        {
            newNode.next = this;
            prev = newNode;
        }

        newNode.setParentNode(parentNode);
        newNode.levelNumber=levelNumber;

        copyUiDescriptor(this, newNode);
        newNode.width = width;
        newNode.height = height;
        newNode.parentToChildSpacing.setPercentageSpacing(parentToChildSpacing.getPercentageSpacing());
        newNode.childToChildSpacing.setPercentageSpacing(childToChildSpacing.getPercentageSpacing());

    /** Add Label within FieldList */
        CField nodeField = newNode.getFieldList().getFirstField();
        CUIElement origElement = nodeField.getFieldLabel();
        newNode.nodeUiList.addUiElement(origElement);

        return(newNode);
    }

    public COrgNode getFirstStaff()
    {
        return((COrgNode)staffList.getFirstNode());
    }

    public COrgNode getNextStaff()
    {
        return((COrgNode)staffList.getNextNode());
    }

    public COrgNode getPreviousStaff()
    {
        return((COrgNode)staffList.getPreviousNode());
    }

    public COrgNode getLastStaff()
    {
        return((COrgNode)staffList.getLastNode());
    }

    public COrgNode getStaff(int knownId)
    {
        return((COrgNode)staffList.getNode(knownId));
    }

    public int getStaffCount()
    {
        return(staffList.getNodeCount());
    }

    public void setParentNodeOfBranch(OrgNodeInterface node)
    {
        parentNode = (COrgNode)node;
        subordinateList.setParentNodeOfBranch(this);
        staffList.setParentNodeOfBranch(this);
    }

    /**
     * Purpose: This function sets ParentNode.
     * <BR>
     * Requires:parentNode
     * <BR>
     * Promises: Returns true on success
     * <BR>
     * EXCEPTIONS:
     */
    public boolean setParentNode(OrgNodeInterface po)
    {
        parentNode = (COrgNode)po;
        return(true);
    }

    /**
    * Each node maintains its 'parent'
    */
    public OrgNodeInterface getParentNode()
    {
        return(parentNode);
    }

    /**
     * Purpose: This function returns nodeVisited flag.
     * <BR>
     * Requires:Nothing
     * <BR>
     * Promises: Returns nodeVisited status
     * <BR>
     * EXCEPTIONS:
     */
    public boolean isNodeVisited()
    {
        return(nodeVisited);
    }

    /**
     * Purpose: This function sets nodeVisited flag.
     * <BR>
     * Requires:true/false
     * <BR>
     * Promises: Returns true on success
     * <BR>
     * EXCEPTIONS:
     */
    public boolean setNodeVisited(boolean stat)
    {
        nodeVisited=stat;
        return(true);
    }

    public int getLevelNumber()
    {
    return(levelNumber);
    }

    public int getMaxLevelNumber()
    {
    int genSubordinates = subordinateList.getMaxLevelNumber();

    if(genSubordinates > levelNumber)
    {
        return(genSubordinates);
    }
    else
    {
        return(levelNumber);
    }
    }

    public Point getFromParent()
    {
        return(new Point(leftFromParent, topFromParent));
    }

    public Point getInVNode()
    {
        return(new Point(leftInVNode, topInVNode));
    }

    public void setFromParent(Point location)
    {
        leftFromParent = location.x;
        topFromParent = location.y;
    }

    public void setInVNode(Point loc)
    {
        leftInVNode = loc.x;
        topInVNode = loc.y;
    }

    public Point getInSNode()
    {
        return(new Point(leftInSNode, topInSNode));
    }

    public void setInSNode(Point loc)
    {
        leftInSNode = loc.x;
        topInSNode = loc.y;
    }


    /**
     * Purpose: This function sets the actual position of this node and its branch
     * from the virtual node positions.
     * <BR>
     * Requires:Nothing
     * <BR>
     * EXCEPTIONS:
     */
    public void setActualCoords()
    {
        // Absolute position is the virtual node's position plus the offset inside it: vLeft 200
        // and leftInVNode 35 give left 235. Staff and subordinates are placed from this node's new
        // position, so this node must be set first.
        left = vLeft + leftInVNode;
        top = vTop + topInVNode;

        /** Position the collapsed node overlay as well */
        if (nodeUiList.getUiElement(CUIElement.BOX_SHADOW, 0) != null)
            getUiElement(CUIElement.BOX_SHADOW, 0).setLocation(new Point(left, top));
    setNodeBounds(new Rectangle(left, top, width, height));

    staffList.setActualCoords(new Point(left, top));
    subordinateList.setActualCoords(new Point(left, top));
    }

    public void Arrange()
    {
        /*  A node with an arrangement that is not collapsed is arranged by it.
        *   Otherwise the virtual and S node dimensions are those of the node itself.
        */
        if ((arrangement!=null) && (!collapsed))
            arrangement.Arrange();
        else
        {
            vHeight = height;
            vWidth = width;

            sHeight = height;
            sWidth = width;

            topInSNode = 0;
            leftInSNode = 0;
            topInVNode = 0;
            leftInVNode = 0;
        }
    }

    /**     Return the collapsed flag.
    */
    public boolean getCollapsed()
    {
        return(collapsed);
    }

    /**     Return the zoomed flag.
    */
    public boolean getZoomed()
    {
        return(zoomFlag);
    }

    /**     Collapse
    */
    public void setCollapsed()
    {
        CUIElement collapseFrame;
        Point loc = new Point(0,0);

        // Each call flips the flag, so this is a toggle, and the branch is hidden or shown to
        // match.
        collapsed = !collapsed;

        try
        {
            if (collapsed)
            {
                subordinateList.setVisible(false);
                staffList.setVisible(false);

                collapseFrame=new CCollapsedNode();
                collapseFrame.setForeground(Color.yellow);
                // The collapse marker sits 15 pixels in from the side where children attach. For
                // top-to-bottom on a 120 by 60 node, that is (60, 45), bottom centre.
                switch(arrangement.getOrientation())
                {
                    case CArrange.TOP_TO_BOTTOM:
                        loc=new Point(width/2,height-15);
                        break;
                    case CArrange.BOTTOM_TO_TOP:
                        loc=new Point(width/2,15);
                        break;
                    case CArrange.RIGHT_TO_LEFT:
                        loc=new Point(15,height/2);
                        break;
                    case CArrange.LEFT_TO_RIGHT:
                        loc=new Point(width-15,height/2);
                        break;
                }
                collapseFrame.setBounds(loc.x, loc.y, 0, 0);
                collapseFrame.setOrientation(arrangement.getOrientation());
                nodeUiList.addUiElement(collapseFrame);
                subordinateConnectors.setVisible(false);
                staffConnectors.setVisible(false);
                repaint();
            }
            else
            {
                subordinateList.setVisible(true);
                staffList.setVisible(true);
                subordinateConnectors.setVisible(true);
                staffConnectors.setVisible(true);

                /** Remove the collapsed frame ui element */
                nodeUiList.removeUiElement(CUIElement.COLLAPSE_NODE, 0);

                repaint();
            }
        }
        catch (NullPointerException e)
        {
            return;
        }
    }

    /**     Set the zoomed node.
    */
    public COrgNode setZoomed()
    {
        CUIElement zoomFrame;
        Point loc = new Point(0,0);
        COrgNode currNode;

        zoomFlag = !zoomFlag;

        try
        {
            if (zoomFlag)
            {
                // currZoomNode must be set before the root is hidden. Otherwise setVisible(false)
                // would hide this node and its branch along with the rest of the chart.
                currZoomNode = this;
                currNode = myContainer.getRootNode();
                currNode.setVisible(false);

                zoomFrame=new CZoomedNode();
                zoomFrame.setForeground(new Color(0,255,0));
                // The zoom marker goes on the side facing the parent, opposite the collapse
                // marker, and points the other way. Under top-to-bottom, a 120 by 60 node gets
                // the marker at (60, 15) pointing bottom-to-top.
                switch(arrangement.getOrientation())
                {
                case CArrange.TOP_TO_BOTTOM:
                    loc=new Point(width/2,15);
                    zoomFrame.setOrientation(CArrange.BOTTOM_TO_TOP);
                    break;
                case CArrange.BOTTOM_TO_TOP:
                    loc=new Point(width/2,height-15);
                    zoomFrame.setOrientation(CArrange.TOP_TO_BOTTOM);
                    break;
                case CArrange.RIGHT_TO_LEFT:
                    loc=new Point(width-15,height/2);
                    zoomFrame.setOrientation(CArrange.LEFT_TO_RIGHT);
                    break;
                case CArrange.LEFT_TO_RIGHT:
                    loc=new Point(15,height/2);
                    zoomFrame.setOrientation(CArrange.RIGHT_TO_LEFT);
                    break;
                }
                zoomFrame.setBounds(loc.x, loc.y, 0, 0);
                nodeUiList.addUiElement(zoomFrame);

                headBeforeZoom=currNode;
                return(this);
            }

            else
            {
                // The remembered head is shown first and only then becomes currZoomNode, so the
                // show pass is not skipped at the head.
                headBeforeZoom.setVisible(true);
                currZoomNode = headBeforeZoom;

                /** Remove the zoomed frame ui element */
                nodeUiList.removeUiElement(CUIElement.ZOOMED_NODE, 0);
                return (headBeforeZoom);
            }
        }
        catch (NullPointerException e)
        {
            return(this);
        }
    }

    /**     Selects the branch below this node.
    */
    public void selectCurrentBranch()
    {
        subordinateList.selectBranch();
        staffList.selectBranch();
    }

    /*  Reset the selected flag for the COrgNode branch.
    */
    public void resetSelectedFlag()
    {
        selectedFlag = false;

        subordinateList.resetSelectedFlag();
        staffList.resetSelectedFlag();
    }

    /*  Set the cutCopyFlag for the branch.
    */
    public void setCutCopyFlag(boolean stat)
    {
        cutCopyFlag = stat;
        subordinateList.setCutCopyFlag(stat);
        staffList.setCutCopyFlag(stat);
    }

    /**     Unlinks this node from its neighbors and its parent
    *         and removes it from the container.
    */
    public void removeLinks()
    {
        // Detaches this node but keeps its branch intact; addToContainer puts it back. Requires a
        // parent.
        if (next != null)
            next.prev = prev;
        if (prev != null)
            prev.next = next;

        if (parentNode != null)
        {
            if (nodeType == STAFF_NODE)
                parentNode.staffList.removeFromList(this);
            else
                parentNode.subordinateList.removeFromList(this);
        }

            // The parent's count for this node's orientation drops, so the parent can re-enable
            // it.
            if (arrangement != null)
            parentNode.decrementOrientationCount(arrangement.getOrientation());

         if (parentNode.getSubordinateCount() == 0)
         {
            myContainer.removeConnector(parentNode.subordinateConnectors);
             parentNode.connectorsAdded = false;
         }
         if (parentNode.getStaffCount() == 0)
         {
            myContainer.removeConnector(parentNode.staffConnectors);
             parentNode.staffConnectorsAdded = false;
         }

         if (parentNode.getSubordinateCount() == 0 && parentNode.getStaffCount() == 0)
            parentNode.arrangement = null;

        myContainer.remove(this);
        myContainer.remove(t);
        myContainer.removeConnector(subordinateConnectors);
        myContainer.removeConnector(staffConnectors);
        myContainer.removeConnector(getUiElement(CUIElement.BOX_SHADOW, 0));   // the shadow
    }

    /**     Adds this node, its text area, its connectors and its branch
    *         back to the container.
    */
    public void addToContainer()
    {
         myContainer.add(this);
        myContainer.add(t);

        // Connectors go back only for the kinds this node had registered before it was removed.
        if (connectorsAdded)
             myContainer.addConnector(subordinateConnectors);
         if (staffConnectorsAdded)
             myContainer.addConnector(staffConnectors);
         myContainer.addConnector(getUiElement(CUIElement.BOX_SHADOW, 0));   // the shadow

         subordinateList.addToContainer();
         staffList.addToContainer();
    }

    public boolean isCutCopied()
    {
        return(cutCopyFlag);
    }

    /** Fires a selection event for this node if it is not selected.
    */
    public void selectBranch()
    {
        if (!selected)
            // Select the current node.
            fireNodeEvent(new OrgNodeEvent(this, OrgNodeEvent.MULTIPLE_NODES_SELECTED, 500L, false, 0, 0));
    }

    public void selectLevel(int knownInt)
    {
        // Fires at most once per node until resetSelectedFlag clears selectedFlag. A matching node
        // does not search its branch, because every node below it is at a deeper level.
        if (levelNumber == knownInt && selectedFlag == false && selected == false)
        {
            // Select the current node.
            fireNodeEvent(new OrgNodeEvent(this, OrgNodeEvent.MULTIPLE_NODES_SELECTED, 500L, false, 0, 0));
            selectedFlag = true;
            selected = true;
        }
        else
        {
            subordinateList.selectLevel(knownInt);
            staffList.selectLevel(knownInt);
        }
    }

    public void setChildToChildSpacing(int percentage)
    {
        childToChildSpacing.setPercentageSpacing(percentage);
    }

    public void setParentToChildSpacing(int percentage)
    {
        parentToChildSpacing.setPercentageSpacing(percentage);
    }

    public void setOrientation(int orientation)
    {
        if (arrangement != null)
        {
            // Moves this node's entry in the parent's counts from the old orientation to the new
            // one. An old value of 14 is not decremented. The root keeps no counts with a parent.
            if (nodeType != ROOT_NODE)
            {
                if(arrangement.getOrientation() != CArrange.NO_ORIENTATION)
                    parentNode.decrementOrientationCount(arrangement.getOrientation());
                parentNode.incrementOrientationCount(orientation);
            }
            arrangement.setOrientation(orientation);
        }
    }

    /**

     * Purpose: This function returns wether this node has Subordinate(S).
     * <BR>
     * Requires: Nothing
     * <BR>
     */
    public boolean hasSubordinate()
    {
        if (subordinateList.getNodeCount() != 0)
            return(true);

            return(false);
    }

    /**
     * Purpose: This function returns wether this node has STaff(S).
     * <BR>
     * Requires: Nothing
     * <BR>
     */
    public boolean hasStaff()
    {
        if (staffList.getNodeCount() != 0)
            return(true);

            return(false);
    }

    /**
     * Purpose: This function returns the ARrangement Pointer.
     * <BR>
     * Requires: Nothing
     * <BR>
     */
    public CArrange getArrangement()
    {
        return(arrangement);
    }

    /**
     * Purpose: This function sets the ARrangement.
     * <BR>
     * Requires: CArrange
     * <BR>
     */
    public void setArrangement(CArrange arrang)
    {
        // Requires a non-null arrangement, which takes this node as its head. No orientation
        // counts change here.
        arrangement = arrang;
        arrangement.setHead(this);
    }

    public int getVLeft()
    {
        return(vLeft);
    }

    public int getVTop()
    {
        return(vTop);
    }

    public void setRelativeLocation(Point loc)
    {
        vLeft = loc.x;
        vTop = loc.y;
    }

    public void setVLeft(int vLeft)
    {
        this.vLeft = vLeft;
    }

    public void setVTop(int vTop)
    {
        this.vTop = vTop;
    }

    public void setVHeight(int vHeight)
    {
        this.vHeight = vHeight;
    }

    public void setVWidth(int vWidth)
    {
        this.vWidth = vWidth;
    }

    public int getVWidth()
    {
        return(vWidth);
    }

    public int getVHeight()
    {
        return(vHeight);
    }

    public int getSLeft()
    {
        return(sLeft);
    }

    public int getSTop()
    {
        return(sTop);
    }

    public void setSLeft(int sLeft)
    {
    this.sLeft = sLeft;
    }

    public void setSTop(int sTop)
    {
    this.sTop = sTop;
    }

    public void setSHeight(int sHeight)
    {
    this.sHeight = sHeight;
    }

    public void setSWidth(int sWidth)
    {
    this.sWidth = sWidth;
    }

    public int getSWidth()
    {
        return(sWidth);
    }

    public int getSHeight()
    {
        return(sHeight);
    }

    /*    Scales width, height and the inter-node spacings of
    *     this node and its branch by the given percentage.
    */
    public void scaleNodes(int scaleFactor)
    {

        /*
        *   Turn off scaling for 0
        */
        if (scaleFactor == 0)
            return;

        // Sizes come from the unscaled actual size, so repeated calls do not compound. An actual
        // width of 200 gives 100 at 50 percent; at 150 percent it gives 300, which is then held at
        // 200.
        int scaledWidth = (actualWidth*scaleFactor)/100;
        int scaledHeight = (actualHeight*scaleFactor)/100;
        int borderThickness = (nodeUiList.getUiElement(CUIElement.BORDER, 0)).getThickness();

        // The border thins only when scaling down; thickness 4 at 50 percent becomes 2.
        if (scaleFactor < 100)
        {
            int scaledBorderThickness = (borderThickness*scaleFactor)/100;
            (nodeUiList.getUiElement(CUIElement.BORDER, 0)).setScaledThickness(scaledBorderThickness);
        }

    /** Keep the scaled size at least one pixel when scaling down,
    * and no larger than the actual size.
    */
        if (scaledWidth < 1 && scaleFactor < 100)
            scaledWidth = MIN_NODE_WIDTH;
        else if (scaledWidth > actualWidth)
        {
            scaledWidth = actualWidth; // Take care of inaccuracies
            // Held back at full size, the border returns to its unscaled thickness.
            borderThickness = (nodeUiList.getUiElement(CUIElement.BORDER, 0)).getThickness();
            (nodeUiList.getUiElement(CUIElement.BORDER, 0)).setScaledThickness(borderThickness);
        }
        width = scaledWidth;

        if (scaledHeight < 1 && scaleFactor < 100)
            scaledHeight = MIN_NODE_HEIGHT;
        else if (scaledHeight > actualHeight)
        {
            scaledHeight = actualHeight; // Take care of inaccuracies
            borderThickness = (nodeUiList.getUiElement(CUIElement.BORDER, 0)).getThickness();
            (nodeUiList.getUiElement(CUIElement.BORDER, 0)).setScaledThickness(borderThickness);
        }
        height = scaledHeight;

    textFields.setScaleFactor(scaleFactor);

    /** Scale the width appropriately */
        textFields.setScaledFieldWidth(scaleFactor, width);

        if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
        {
            int scaling = (width*20)/100;
            textFields.setBounds(new Dimension(width-scaling, height));
        }
        else
            textFields.setBounds(new Dimension(width, height));

    /** recalculate the text alignment */
    textFields.setAlignment(textFields.getVerticalAlign());

    /**     Now scale the interNodeSpacing.
    */
    if(arrangement != null)
    {
        // Spacing is scaled only for nodes with an arrangement, that is, nodes that have had
        // children.
        parentToChildSpacing.applyScaling(scaleFactor);
        childToChildSpacing.applyScaling(scaleFactor);
    }

    /**     Scale the subordinates and staffers as well.
    */
    subordinateList.scaleNodes(scaleFactor);
    staffList.scaleNodes(scaleFactor);
    }

    /**     Get the scale factor from the container.
    */
    public float getScaleFactor()
    {
        return(myContainer.getScaleFactor());
    }

    public Point getMidPtOnTop()
    {
        // Midpoints are relative to the virtual node: leftInVNode 10 and width 80 give x 50. The S
        // variants use the S node offsets, and the Actual ones use absolute coordinates.
        return(new Point(leftInVNode + width/2, topInVNode));
    }

    public Point getMidPtOnBottom()
    {
        return(new Point(leftInVNode+width/2, topInVNode+height));
    }

    public Point getMidPtOnLeft()
    {
        return(new Point(leftInVNode, topInVNode+height/2));
    }

    public Point getMidPtOnRight()
    {
        return(new Point(leftInVNode+width, topInVNode+height/2));
    }

    public Point getSMidPtOnTop()
    {
        return(new Point(leftInSNode + width/2, topInSNode));
    }

    public Point getSMidPtOnBottom()
    {
        return(new Point(leftInSNode+width/2, topInSNode+height));
    }

    public Point getSMidPtOnLeft()
    {
        return(new Point(leftInSNode, topInSNode+height/2));
    }

    public Point getSMidPtOnRight()
    {
        return(new Point(leftInSNode+width, topInSNode+height/2));
    }

    public Point getActualMidPtOnTop()
    {
        return(new Point(left + width/2, top));
    }

    public Point getActualMidPtOnBottom()
    {
        return(new Point(left+width/2, top+height));
    }

    public Point getActualMidPtOnLeft()
    {
        return(new Point(left, top+height/2));
    }

    public Point getActualMidPtOnRight()
    {
        return(new Point(left+width, top+height/2));
    }

    /**     setToActualSize sets the width and height parameters to their
    *         actualWidth and actualHeight values in addition to setting
    *   their parentToChildSpacing and childToChildSpacing parameters
    *   accordingly.
    */
    public void setToActualSize()
    {
        // Resets to the unscaled size without changing the border's scaled thickness.
        width = actualWidth;
        height = actualHeight;

    /** Now scale the interNodeSpacing.
    */
    if(arrangement != null)
    {
        parentToChildSpacing.applyScaling(20000);
        childToChildSpacing.applyScaling(20000);
    }

    /** Scale the subordinates and staffers as well.
    */
    subordinateList.setToActualSize();
    staffList.setToActualSize();
    }

    /**     Implement the arrangeSubordinateConnectors method.
    */
    public void arrangeSubordinateConnectors(boolean processed)
    {
        if (arrangement != null)
            arrangement.arrangeSubordinateConnectors(processed);
    }

    /**     Implement the arrangeStaffConnectors method.
    */
    public void arrangeStaffConnectors(boolean processed)
    {
        if (arrangement != null)
            arrangement.arrangeStaffConnectors(processed);
    }

    /**     Implement the arrangeConnectors method.
    */
    public void arrangeConnectors(boolean processed)
    {
        if (arrangement != null)
            arrangement.arrangeConnectors(processed);
    }

    /**

    * Purpose: This function returns node Text
    * <BR>
    */
    public String getFieldText(int knownInt)
    {
        return(textFields.getFieldText(knownInt));
    }

    /**

    * Purpose: This function sets node Text
    * <BR>
    */
    public boolean setFieldText(int knownInt, String name)
    {
        return(textFields.setFieldText(knownInt, name));
    }

    /**
    * Start the edit of a field given by the x, y co-ordinates
    * inside the box.
    *
    */
    public void startFieldEdit(Frame frame, int x, int y)
    {
        CField currField = textFields.getClickedField(new Point(x, y));
        // -1 marks a click that is not on any field.
        int fieldId = -1;

        if (currField != null)
            fieldId = currField.getFieldId();

        /** Don't add a dialog if there are no textFields */
        if (textFields.getFieldCount() == 0)
            return;

        CEditTextDialog dialog = new CEditTextDialog(frame, textFields, x, y, fieldId);

        dialog.show();

        /** If the dialog was confirmed, change the textFields.
        *
        */
        if (dialog.getDialogStatus() == Constants.OK_PRESSED)
        {
            int numberOfEditedFields = 0;

            // Take a look at each row
            int i;
            boolean textChanged;
            String newText;


            // Fields are matched to dialog rows by index, so the dialog must list them in
            // textFields order.
            for (i = 0; i < textFields.getFieldCount(); i++)
            {
                textChanged = dialog.isFieldEdited(i);
                newText = dialog.getNewField(i);



                if (textChanged)
                {
                    textFields.getField(i).setFieldText(newText);
                    textFields.getField(i).setTextEdited(true);
            }
        }

            // Take a count of the edited fields
            for (i = 0; i < textFields.getFieldCount(); i++)
        {
            // Counts every field marked edited, including ones edited in earlier sessions, not
            // only this dialog's changes.
            if((textFields.getField(i)).isTextEdited() == true)
                numberOfEditedFields++;
        }

        int borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;

        /**     Recalculate the node size for the edited text.
        */
        textFields.setNumberOfEditedFields(numberOfEditedFields);
        Dimension actualNodeSize = textFields.recalculateActualNodeSize();
        actualWidth=actualNodeSize.width+borderWidth;
        actualHeight=actualNodeSize.height+borderWidth;
            width = textFields.getWidestField();
            height = textFields.getTallestField();

            if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
        {
                int scaling = (width*20)/100;
                textFields.setNodeWidth(width-scaling);
        }
            else
                textFields.setNodeWidth(width);

            textFields.setNodeHeight(height);
        textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));

        // Rearrange the chart for the new node size
            myContainer.arrangeChart();
        repaint();
        }
        // The dialog is disposed whether or not it was confirmed.
        dialog.dispose();
    }

    public void endFieldEdit()
    {
    }

    /*
    *   CUIElement private functions
    */
    private void createInitialUiDescription()
    {
    CUIElement newUi;

    newUi = new CNormalBorder();

    // width and height are still 0 when the constructor calls this.
    newUi.setBounds(0, 0, width, height);

    /* Set the foreground color for the border,
    * ie the box around the nodes, to black
    */
    newUi.setForeground(Color.black);
    addUiElement(newUi);
    newUi = null;

    /*
    *   Create a default vertical gradient wash
    */
    newUi = new CVerticalGradient();
    newUi.setPattern(0);
    newUi.setBackground(new Color(192,0,0));
    newUi.setForeground(new Color(0, 0, 192));
    newUi.setBounds( 0, 0, width, height);

    addUiElement(newUi);
    newUi = null;
    }

    public void setPrimaryColor(Color color)
    {
    CUIElement wash = nodeUiList.getUiElement(CUIElement.FILL, 0);
    // Applies to this node's wash and, through the lists, to the whole branch. A node without a
    // wash is skipped.
    if (wash != null)
        wash.setForeground(color);
    subordinateList.setPrimaryColor(color);
    staffList.setPrimaryColor(color);
    }

    public void setSecondaryColor(Color color)
    {
    CUIElement wash = nodeUiList.getUiElement(CUIElement.FILL, 0);
    if (wash != null)
        wash.setBackground(color);
    subordinateList.setSecondaryColor(color);
    staffList.setSecondaryColor(color);
    }

    private void copyUiDescriptor(COrgNode copyFromNode, COrgNode copyToNode)
    {
    // Replaces the target's whole ui list with a new one. It holds only copies of the border and
    // the wash, plus the shape. Labels, rubber band and markers on the target are
    // dropped. That is why every caller building a node adds the first field's label back, and
    // that must happen after this call.
    CUIElementList sourceUiList = copyFromNode.nodeUiList;

    copyToNode.nodeUiList = new CUIElementList();
    CUIElementList uiList = copyToNode.nodeUiList;

    int scaledThickness = 0;
    CUIElement border = sourceUiList.getUiElement(CUIElement.BORDER, 0);
    if (border != null)
    {
        CUIElement borderCopy = border.copy();
        // Preserve the scaledThickness
        scaledThickness = border.getScaledThickness();
        // Set explicitly so the copy draws at the source's scaled thickness. For example, a border
        // 4 thick scaled to 50 percent gives 2.
        borderCopy.setScaledThickness(scaledThickness);
        uiList.addUiElement(borderCopy);
    }

    CUIElement wash = sourceUiList.getUiElement(CUIElement.FILL, 0);
    if (wash != null)
        uiList.addUiElement(wash.copy());

    uiList.setShape(sourceUiList.getShape());
    }

    private void copyConnectorProperties()
    {
        boolean found = false;
        // When no previous sibling has subordinates, a parent is required.
        COrgNode firstClone = prev;
        while (firstClone != null)
        {
            if (firstClone.getSubordinateCount() > 0)
            {
                found = true;
                break;
            }
            firstClone = firstClone.prev;
        }

        if (found == false)
        {
            firstClone=parentNode;
        }

        subordinateConnectors.setConnectorType(firstClone.subordinateConnectors.getConnectorType());
        subordinateConnectors.setConnectorStyle(firstClone.subordinateConnectors.getConnectorStyle());
        subordinateConnectors.setForeground(firstClone.subordinateConnectors.getForeground());
        subordinateConnectors.setThickness(firstClone.subordinateConnectors.getThickness());

        staffConnectors.setConnectorType(firstClone.staffConnectors.getConnectorType());
        staffConnectors.setConnectorStyle(firstClone.staffConnectors.getConnectorStyle());
        staffConnectors.setForeground(firstClone.staffConnectors.getForeground());
        staffConnectors.setThickness(firstClone.staffConnectors.getThickness());
    }

    private void copyConnectorProperties(COrgNode firstClone)
    {
        subordinateConnectors.setConnectorType(firstClone.subordinateConnectors.getConnectorType());
        subordinateConnectors.setConnectorStyle(firstClone.subordinateConnectors.getConnectorStyle());
        subordinateConnectors.setForeground(firstClone.subordinateConnectors.getForeground());
        subordinateConnectors.setThickness(firstClone.subordinateConnectors.getThickness());

        staffConnectors.setConnectorType(firstClone.staffConnectors.getConnectorType());
        staffConnectors.setConnectorStyle(firstClone.staffConnectors.getConnectorStyle());
        staffConnectors.setForeground(firstClone.staffConnectors.getForeground());
        staffConnectors.setThickness(firstClone.staffConnectors.getThickness());
    }

    private void addConnector()
    {
        // Always builds a new connector. It copies the previous sibling's type, line style and
        // colour, otherwise it starts in the default blue. It is registered only when myContainer
        // is set.
        subordinateConnectors = new CConnector();

        COrgNode prevNode = prev;
        CConnector sPrevConnectors;
        if (prevNode != null)
        {
            // Copy the connector properties of the previous sibling
            if ((sPrevConnectors=prevNode.subordinateConnectors) != null)
            {
                subordinateConnectors.setConnectorType(sPrevConnectors.getConnectorType());
                subordinateConnectors.setLineStyle(sPrevConnectors.getLineStyle());
                subordinateConnectors.setForeground(sPrevConnectors.getForeground());
            }
        }
        else
        {
            subordinateConnectors.setForeground(new Color(0,0,200));
        }
        if (myContainer != null)
            myContainer.addConnector(subordinateConnectors);
    }

    public void setSubordinateConnectorType(int knownType)
    {
        if (subordinateConnectors != null)
        {
           subordinateConnectors.setConnectorType(knownType);
           if (arrangement != null)
           arrangement.arrangeSubordinateConnectors(false);
        }
    }

    public void setStaffConnectorType(int knownType)
    {
        if (staffConnectors != null)
        {
            staffConnectors.setConnectorType(knownType);
            if (arrangement != null)
            arrangement.arrangeStaffConnectors(false);
        }
    }

    public void setSubordinateConnectorStyle(CLineStyle style)
    {
        if (subordinateConnectors != null)
            subordinateConnectors.setConnectorStyle(style.getLineStyle());
    }

    public void setSubordinateConnectorStyle(BitSet style)
    {
        if (subordinateConnectors != null)
            subordinateConnectors.setConnectorStyle(style);
    }

    public void setStaffConnectorStyle(CLineStyle style)
    {
        if (staffConnectors != null)
            staffConnectors.setConnectorStyle(style.getLineStyle());
    }

    public void setStaffConnectorStyle(BitSet style)
    {
        if (staffConnectors != null)
            staffConnectors.setConnectorStyle(style);
    }

    public void setSubordinateConnectorColor(Color color)
    {
        if (subordinateConnectors != null)
            subordinateConnectors.setForeground(color);
    }

    public void setStaffConnectorColor(Color color)
    {
        if (staffConnectors != null)
            staffConnectors.setForeground(color);
    }

    public void setSubordinateConnectorThickness(int thickness)
    {
        if (subordinateConnectors != null)
            subordinateConnectors.setThickness(thickness);
    }

    public void setStaffConnectorThickness(int thickness)
    {
        if (staffConnectors != null)
            staffConnectors.setThickness(thickness);
    }

    public CConnector getSubordinateConnectors()
    {
         return(subordinateConnectors);
    }

    public CConnector getStaffConnectors()
    {
         return(staffConnectors);
    }

    public void drawSubordinateConnectors(Graphics g)
    {
         subordinateList.drawConnector(g);
    }

    public void drawStaffConnectors(Graphics g)
    {
         staffList.drawConnector(g);
    }

    public void drawConnector(Graphics g)
    {
        if (subordinateConnectors != null)
            subordinateConnectors.draw(g);
        if (staffConnectors != null)
            staffConnectors.draw(g);
    }

    public void drawAllConnectors(Graphics g)
    {
        boolean found = false;
        COrgNode tempNode = this;

        /** First, get the root node */
        while (!found)
        {
            // Climbs to the node that is its own parent, so every parent link on the way must be
            // set.
            if (tempNode.parentNode == tempNode)
                found = true;
            else
                tempNode = tempNode.parentNode;
        }

        tempNode.drawSubordinateConnectors(g);
        tempNode.drawStaffConnectors(g);

        tempNode.subordinateList.drawSubordinateConnectors(g);
        tempNode.staffList.drawStaffConnectors(g);
    }

    public void paint(Graphics gc)
    {
        int iHeight;
        int iWidth;

        /** My private mechanism for erasing my background corners */
        if (shapeChanged)
        {
            // A shape change erases 26 by 26 corners once to clear the old outline. After that, 6
            // by 6 corners are erased while unselected and none while selected.
            iHeight = 26;
            iWidth = 26;
            shapeChanged = false;
        }
        else if (!selected)
        {
            iHeight = 6;
            iWidth = 6;
        }
        else
        {
            iHeight = 0;
            iWidth = 0;
        }

        gc.setColor(myContainer.getBackground());
        gc.fillRect(0, 0, iWidth, iHeight);
        gc.fillRect(0, height - iHeight, iWidth, iHeight);
        gc.fillRect(width - iWidth, 0, iWidth, iHeight);
        gc.fillRect(width - iWidth, height - iHeight, iWidth, iHeight);

        // A new off-screen image is made on each paint, at the current scaled size.
        osi = this.createImage(width, height);

        clippedOsi = nodeUiList.draw(osi);

        // Waits until the image returned by the ui list is fully prepared before drawing it.
        // Removing it afterwards keeps ID 0 from collecting images. An interrupted wait draws
        // whatever is ready.
        tracker.addImage(clippedOsi, 0);

        try
        {
            tracker.waitForID(0);
        }
        catch (InterruptedException e)
        {
        }
        tracker.removeImage(clippedOsi);

        /** If there is a rubber band, draw it first */

        CUIElement rubberBand;
        if ((rubberBand = getUiElement(CUIElement.RUBBER_BAND, 0)) != null)
        {
            rubberBand.draw(gc);

        }

        gc.drawImage(clippedOsi, 0, 0, null);
    }

    public void print(Graphics g)
    {
        // Uses the image from the last paint, so a node must have been painted first. The branch
        // prints after this node; a hidden node is left out, as on screen.
        if (isVisible())
            g.drawImage(clippedOsi, left, top, this);
        subordinateList.print(g);
        staffList.print(g);
    }

    /** Make this focus traversable, to hear keystrokes, etc */
    public boolean isFocusTraversable()
    {
        return(true);
    }

    /** OrgNode instances must support selection */
    public void setSelect(boolean select)
    {
        selected = select;

        // Selection is shown as a rubber band ui element, and both connectors get the same state.
        if (selected)
            addRubberBand();
        else
            removeRubberBand();
        subordinateConnectors.setSelect(select);
        staffConnectors.setSelect(select);
        repaint();
    }

    public boolean getSelect()
    {
        return(selected);
    }

    private void addRubberBand()
    {
        /** Select an existing rubber band */
        CUIElement element;

        // An existing band is marked selected, and a new band is still added every time.
        if ((element = getUiElement(CUIElement.RUBBER_BAND, 0)) != null)
            element.setSelect(true);

        element = new CRubberBand();
        element.setBounds(0, 0, width, height);
        element.setForeground(Color.yellow);
        element.setBackground(Color.black);
        element.setSelect(true);

        addUiElement(element);
    }

    private void removeRubberBand()
    {
        removeUiElement(CUIElement.RUBBER_BAND, 0);
    }

    /** Each node maintains a list of listeners of type OrgNodeEvent */
    public void addOrgNodeEventListener(OrgNodeEventListener listener)
    {
        myListeners.addElement(listener);
    }

    /** Each node maintains a list of listeners of type OrgNodeEvent */
    public void removeOrgNodeEventListener(OrgNodeEventListener listener)
    {
        myListeners.removeElement(listener);
    }

    /** Passes the event to every listener */
    void fireNodeEvent(OrgNodeEvent event)
    {
        Enumeration listeners = myListeners.elements();
        while (listeners.hasMoreElements())
        {
            OrgNodeEventListener listener = (OrgNodeEventListener)listeners.nextElement();
            // A NoSuchElementException from one listener is swallowed so the remaining listeners
            // still get the event. Any other exception ends the loop.
            try
            {
                listener.nodeSelected(event);
            }
            catch (NoSuchElementException e)
            {
            }
        }
    }

    /*
    * Adds the container as a listener to this node and its branch.
    */
    public void setEventListener()
    {
    // Vector keeps duplicates. Each call adds the container again for every node in the branch,
    // and it then receives each event once per call.
    addOrgNodeEventListener(myContainer);
    COrgNode tempNode = (COrgNode)subordinateList.getFirstNode();
    while (tempNode != null)
    {
        tempNode.setEventListener();
        tempNode = (COrgNode)tempNode.getNextNode();
    }
    tempNode = (COrgNode)staffList.getFirstNode();
    while (tempNode != null)
    {
        tempNode.setEventListener();
        tempNode = (COrgNode)tempNode.getNextNode();
    }
    }

    public void printNode()
    {
        if (nodeType==ROOT_NODE)
            System.out.print("Root Node");
        else if (nodeType==STAFF_NODE)
            System.out.print("Staff Node");
        else
            System.out.print("Normal Node");
        System.out.println("\tNodeId: "+nodeId);
        System.out.println("Node Coords are: \t "+left+" "+top+" "+width+" "+height);

        if (staffList.getNodeCount() != 0)
        {
            System.out.println("\tSTART STAFF LIST =>"+nodeId);
            staffList.printNode();
            System.out.println("\tEND STAFF LIST =>"+nodeId);
        }

        if (subordinateList.getNodeCount() != 0)
        {
            System.out.println("\tSTART OF SUBORDINATE LIST OF NODE "+nodeId);
            subordinateList.printNode();
            System.out.println("\tEND OF SUBORDINATE LIST OF NODE " + nodeId);
        }
    }

    public void printThisNode()
    {
        if (nodeType==ROOT_NODE)
            System.out.println("Root Node");
        else if (nodeType==STAFF_NODE)
            System.out.println("Staff Node");
        else
            System.out.println("Normal Node");
    }

    private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
    {
        // Transient fields come back with default values, not their initializers: selected and
        // editShown false, fieldEdited 0 rather than -1, osi and clippedOsi null. TextKeyHandler
        // is not Serializable, so AWT leaves it out when writing the text area, and it is added
        // again here. The container is not re-registered as a listener here; setEventListener does
        // that.
        stream.defaultReadObject();

        /** Reconstitute the transient members before going on */
        myListeners = new Vector(INITIAL_VECTOR_SIZE, VECTOR_GROW_BY);
        addMouseListener(new COrgNodeMouseHandler(this));
        t.addKeyListener(new TextKeyHandler(this));
    }

    private void writeObject(ObjectOutputStream stream)
    throws IOException
    {
        /** Put all field labels back into the ui list */
        int editedFields = textFields.getNumberOfEditedFields();

        if (textFields.getFieldCount() != editedFields)
        {
            CUIElement element;
            do
            {
                element = nodeUiList.getUiElement(CUIElement.LABEL, 0);
                if (element != null)
                    nodeUiList.removeUiElement(element);
            } while (element != null);

            CField currField = textFields.getFirstField();
            CUIElement newLabel = currField.getFieldLabel();
            do
            {
                nodeUiList.addUiElement(newLabel, 4);
                currField = textFields.getNextField();
                if (currField == null)  break;
                newLabel = currField.getFieldLabel();
            } while (true);
        }

        stream.defaultWriteObject();
    }

    /*
    * Write static data members associated with the node
    * class, should be called before the node data
    * themselves are written.
    */
    public static void writeStaticState(ObjectOutputStream stream)
    throws IOException
    {
        // myContainer and idStore are static, so defaultWriteObject never writes them. This must
        // be written before any node, and readStaticState read back first, or the restored nodes
        // have no container and new nodes repeat their ids.
        stream.writeObject(myContainer);
        stream.writeInt(idStore);
    }

    /*
    * Read back static members
    */
    public static void readStaticState(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
    {
       myContainer = (COrgChart)stream.readObject();
       idStore = stream.readInt();
    }

    /** Set/Get Font properties */
    public Font getFontProperties()
    {
        return(textFields.getFirstField().getFontProperties());
    }

    public void setFontProperties(Font font)
    {
        textFields.setFontProperties(font);

        /** Recalculate node size */
        Dimension actualNodeSize = textFields.recalculateActualNodeSize();
        int borderWidth =nodeUiList.getUiElement(CUIElement.BORDER, 0).getScaledThickness()*2;
        actualWidth=actualNodeSize.width+borderWidth;
        actualHeight=actualNodeSize.height+borderWidth;
            width = textFields.getWidestField();
           height = textFields.getTallestField();

        if (nodeUiList.getShape() != Constants.RECTANGLE_SHAPE)
           {
                int scaling = (width*20)/100;
                textFields.setNodeWidth(width-scaling);
        }
            else
                textFields.setNodeWidth(width);

            textFields.setNodeHeight(height);
        textFields.setCurrentNodeSize(new Dimension(actualWidth, actualHeight));
    }

    /** Recalculate field widths */
    public void setBounds(Dimension dim)
    {
    textFields.setBounds(dim);
    }

    /** Recalculate the field heights */
    public void recalculateHeights()
    {
    textFields.recalculateHeights();
    }

    /**
     * Hiding the root recurses through every branch, but the zoomed node returns before touching
     * itself or its own branch. That branch therefore stays on screen alone while the rest of the
     * chart is hidden.
     */
    public void setVisible(boolean visible)
    {
    // The zoomed node keeps its visibility
    if (this == currZoomNode)
        return;

    // A collapsed node keeps its branch and connectors hidden whatever the caller asks. Only the
    // node itself changes visibility.
    if (!collapsed)
    {
        subordinateList.setVisible(visible);
        staffList.setVisible(visible);

        subordinateConnectors.setVisible(visible);
        staffConnectors.setVisible(visible);
    }
    if (getUiElement(CUIElement.BOX_SHADOW, 0) != null)
        getUiElement(CUIElement.BOX_SHADOW, 0).setVisible(visible);     // the shadow goes with the box
    super.setVisible(visible);
    }

    /** This function allows us to hide and show the field labels */
    public synchronized void setVisibility(boolean visible)
    {
        CField currField;
        CUIElement element;
        CUIElement newLabel;

        currField = textFields.getLastField();
        // A node with no fields has no labels to show or hide, and its branch is not visited
        // either.
        if (currField == null)
            return;

        // Showing restores every label, but it is skipped until a hide has happened once, and when
        // all fields are edited; the branch is visited either way. Hiding removes every label and
        // adds back only those of edited fields.
        if (visible)
        {
            /** Put all field labels back unless all fields are edited */
            int editedFields = textFields.getNumberOfEditedFields();
            // Look out for toggles
            if (firstTimeGotFocus == false && textFields.getFieldCount() != editedFields)
            {
            do
            {
                element = nodeUiList.getUiElement(CUIElement.LABEL, 0);
                if (element != null)
                    nodeUiList.removeUiElement(element);
            } while (element != null);


            currField = textFields.getFirstField();
            newLabel = currField.getFieldLabel();

            do
            {
                nodeUiList.addUiElement(newLabel, 4);
                currField = textFields.getNextField();
                if (currField == null)  break;
                newLabel = currField.getFieldLabel();
            } while (true);
            }
        }
        else
        {
            do
            {
                element = nodeUiList.getUiElement(CUIElement.LABEL, currField.getFieldId());
                nodeUiList.removeUiElement(element);
                currField = textFields.getPreviousField();
            } while (currField != null);

            // Now add back the edited ones
             currField = textFields.getLastField();
             do
             {
                 if (currField.isTextEdited())
                 {
                     newLabel=currField.getFieldLabel();
                     nodeUiList.addUiElement(newLabel , 4);
                 }
            currField = textFields.getPreviousField();
        } while (currField != null);

        // From the first hide on, later show calls are acted on.
        firstTimeGotFocus = false;
        }

        repaint();
        subordinateList.setVisibility(visible);
        staffList.setVisibility(visible);
    }


    /** Get the text color of the node */
    public final Color getForeground()
    {
    // textFields is null until the constructor assigns it, so any call made before that, such as
    // one from the superclass constructor, gets white.
    if (textFields == null)
        return(Color.white);

    if (textFields.getForeground() == null)
        return(Color.white);

    return (textFields.getForeground());
    }

    /** Set the text color of the node */
    public void setForeground(Color color)
    {
       textFields.setForeground(color);
    }

    private transient boolean  editShown = false;
    private transient boolean  selected=false;


    private transient Vector myListeners;
    private static final int INITIAL_VECTOR_SIZE = 10;
    private static final int VECTOR_GROW_BY = 10;

      /**     subordinateConnectors connects parent to its subordinates.
      *         staffConnectors connects parent to its staff.
      */
    private CConnector subordinateConnectors;
    private CConnector staffConnectors;

    /**
     * Shared by every node; set by the root constructor and by readStaticState.
     */
    private static COrgChart myContainer;

    /**
     * Off-screen images used by paint.
     * shapeChanged makes paint erase a larger background area.
     */
    private transient Image osi;
    private transient Graphics osg;
    private transient Image clippedOsi;
    private boolean shapeChanged;
    private boolean connectorsAdded;
    private boolean staffConnectorsAdded;
    private transient int fieldEdited;

    boolean collapsed = false;
    boolean zoomFlag = false;
    /**
     * The root that was hidden when zooming started, shown again on unzoom.
     */
    COrgNode headBeforeZoom;

    /*
    * The node currently zoomed, and the flag used when selecting levels.
    */
    private static COrgNode currZoomNode = null;
    private transient boolean selectedFlag = false;

    /*
    * Number of children using each orientation.
    * An orientation is disabled while it is in use.
    */
    private int countTopToBottomOrientation;
    private int countBottomToTopOrientation;
    private int countLeftToRightOrientation;
    private int countRightToLeftOrientation;

    private MediaTracker tracker;

    private transient boolean cutCopyFlag = false; /** True if the node is being cut or copied */
    boolean addFields = true;

    /**
     * Keeps setVisibility(true) from acting until the first hide.
     */
    private boolean firstTimeGotFocus = true;
}
