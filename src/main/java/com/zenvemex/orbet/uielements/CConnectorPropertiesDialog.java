package com.zenvemex.orbet.uielements;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;

/**
 * Modal dialog for editing staff and subordinate connector settings, with a preview that is
 * redrawn after every change. Callers set the values, show the dialog, then read the getters and
 * getDialogStatus once it is hidden.
 */
public class CConnectorPropertiesDialog extends JDialog 
  implements ActionListener, ItemListener, WindowListener {
  
  private Frame parentWindow;
  /**
   * Connector type: 0 none, 1 right-angle, 2 direct. This is the same encoding that
   * setConnectorType and getSubordinateConnectorType use.
   */
  private int currentType;
  /**
   * 0 after OK, 1 otherwise. It is read by getDialogStatus.
   */
  private int dialogState;
 
  private CLineThicknessSelector staffThickness;
  private CLineThicknessSelector subordinateThickness;
  private CLineStyleSelector staffStyle;
  private CLineStyleSelector subordinateStyle;
  private CColorSelectButton staffColor;
  private CColorSelectButton subordinateColor;
 
  private JCheckBox showStaff;       // Show staff connectors?
  private JCheckBox showSubordinate; // Show subordinate connectors?
  private JButton okButton;
  private JButton cancelButton;
  private ButtonGroup connectorStyle;
  private JRadioButton directConnect, rightConnect;

  /**
   * Creates the dialog box from which Connector options can be edited.
   * @param ParentWindow  The parent {@link Frame} of the window
   * @param x location of the dialog on the screen in the x-coordinate
   * @param y location of the dialog on the screen in the y-coordinate
   */
  public CConnectorPropertiesDialog(Frame ParentWindow, int x, int y) {
    // Because the dialog is modal, showing it blocks the caller until onOK, onCancel or
    // windowClosing hides it.
    super(ParentWindow,true);   // modal dialog
    // With no layout manager every component needs setBounds. Bounds of components inside the two
    // panels are relative to their panel, not to the dialog.
    getContentPane().setLayout(null);
    setResizable(false);

    parentWindow = ParentWindow;
    this.setBounds(x,y,485,335);
    setTitle("Connectors");

    okButton = new JButton("OK");
    cancelButton = new JButton("Cancel");
    
    JLabel connectorTypes = new JLabel("Connection type:");
    getContentPane().add(connectorTypes);
    connectorTypes.setBounds(10,10,150,15);

    connectorStyle = new ButtonGroup();
    // Direct starts selected before any item listener is attached, so no event fires. currentType
    // stays 0 until setConnectorType or a radio click, and until then the preview draws only the
    // vertical line.
    directConnect = new JRadioButton("Direct",true);
    directConnect.setToolTipText("Connection is direct");
    rightConnect  = new JRadioButton("Right angles", false);
    rightConnect.setToolTipText("Connection is right-angled");
    connectorStyle.add(directConnect);
    connectorStyle.add(rightConnect);

    JPanel FrmStaffGrp = new JPanel();
    FrmStaffGrp.setBorder(new TitledBorder("Staff connectors"));
    getContentPane().add(FrmStaffGrp);
    FrmStaffGrp.setBounds(10,50,210,120);
    FrmStaffGrp.setLayout(null);
    FrmStaffGrp.setToolTipText("Change staff connector properties");

    JPanel FrmSubGrp = new JPanel();
    FrmSubGrp.setBorder(new TitledBorder("Subordinate connectors"));
    getContentPane().add(FrmSubGrp);
    FrmSubGrp.setBounds(10,180,210,120);
    FrmSubGrp.setLayout(null);
    FrmSubGrp.setToolTipText("Change subordinate connector properties");
    
    showStaff = new JCheckBox("Show staff connectors", true);
    showStaff.setHorizontalAlignment(AbstractButton.LEFT);
    showSubordinate = new JCheckBox("Show subordinate connectors", true);
    // showSubordinate also gets an item listener below. This action listener is what turns type 0
    // into 1 when the box is ticked.
    showSubordinate.addActionListener(this);
    showSubordinate.setHorizontalAlignment(AbstractButton.LEFT);

    staffColor = new CColorSelectButton(parentWindow);
    subordinateColor = new CColorSelectButton(parentWindow);
    
    staffThickness = new CLineThicknessSelector(parentWindow);
    subordinateThickness = new CLineThicknessSelector(parentWindow);

    staffStyle = new CLineStyleSelector(parentWindow);
    subordinateStyle = new CLineStyleSelector(parentWindow);
    
    JLabel FrmStaffColorLbl = new JLabel("Connector color:");
    FrmStaffColorLbl.setBounds(10,40,120,22);
    FrmStaffGrp.add(FrmStaffColorLbl);

    JLabel FrmSubColorLbl = new JLabel("Connector color:");
    FrmSubColorLbl.setBounds(10,40,120,22);
    FrmSubGrp.add(FrmSubColorLbl);
    
    JLabel FrmStaffLineLbl = new JLabel("Connector line-style:");
    FrmStaffLineLbl.setBounds(10,65,120,22);
    FrmStaffGrp.add(FrmStaffLineLbl);

    JLabel FrmSubLineLbl = new JLabel("Connector line-style:");
    FrmSubLineLbl.setBounds(10,65,120,22);
    FrmSubGrp.add(FrmSubLineLbl);

    JLabel FrmStaffLineThickLbl = new JLabel("Line thickness:");
    FrmStaffLineThickLbl.setBounds(10,90,120,22);
    FrmStaffGrp.add(FrmStaffLineThickLbl);

    JLabel FrmSubLineThickLbl = new JLabel("Line thickness:");
    FrmSubLineThickLbl.setBounds(10,90,120,22);
    FrmSubGrp.add(FrmSubLineThickLbl);
    
    getContentPane().add(okButton);
    getContentPane().add(cancelButton);
    getContentPane().add(directConnect);
    getContentPane().add(rightConnect);
    FrmStaffGrp.add(showStaff);
    FrmSubGrp.add(showSubordinate);
    FrmStaffGrp.add(staffColor);
    FrmSubGrp.add(subordinateColor);
    FrmStaffGrp.add(staffThickness);
    FrmSubGrp.add(subordinateThickness);
    FrmStaffGrp.add(staffStyle);
    FrmSubGrp.add(subordinateStyle);

    // OK and Cancel at y 275 plus height 25 end at 300, inside the 335-high dialog with its title
    // bar.
    okButton.setBounds(310,275,75,25);
    cancelButton.setBounds(390,275,75,25);
    directConnect.setBounds(10,25,100,20);
    rightConnect.setBounds(115,25,100,20);
    showStaff.setBounds(10,15,200,20);
    showSubordinate.setBounds(10,15,200,20);
    staffColor.setBounds(145,40,45,45);
    subordinateColor.setBounds(145,40,45,45);
    staffStyle.setBounds(145,65,45,45);
    subordinateStyle.setBounds(145,65,45,45);
    staffThickness.setBounds(145,90,45,45);
    subordinateThickness.setBounds(145,90,45,45);
  
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    directConnect.addItemListener(this);
    rightConnect.addItemListener(this);
    showStaff.addItemListener(this);
    showSubordinate.addItemListener(this);
    staffColor.addActionListener(this);
    subordinateColor.addActionListener(this);
    staffThickness.addActionListener(this);
    subordinateThickness.addActionListener(this);
    staffStyle.addActionListener(this);
    subordinateStyle.addActionListener(this);

    // The state starts as cancelled, so any close other than OK reports 1.
    dialogState = 1;   // cancelled
  }

  /**
   * Paint the contents of the dialog box.
   * @param g The graphics context
   */
  public void paint(Graphics g) {
    super.paint(g);
    // Shifts the preview box left by 100. It is drawn at x 230 to 470 and y 30 to 250.
    int offset = 100;

    g.setColor(Color.gray);
    g.fillRect(330-offset, 30, 240, 220);
    g.setColor(Color.black);
    g.drawRect(330-offset, 30, 240, 220);
    
    // Lines are drawn before the grey frames at the end, so the frames cover the line ends.
    if (getStaffStatus()) {
      g.setColor(getStaffColor());
      CLineStyle ConnectorLine = new CLine(300, 140, 350, 140);
      ConnectorLine.setLineStyle(getStaffStyle());
      ConnectorLine.setThickness(getStaffThickness());
      ConnectorLine.draw(g);
    }
    if (getSubordinateStatus()) {
      g.setColor(getSubordinateColor());
      CLineStyle ConnectorVertical = new CLine(350, 90, 350, 180);
      ConnectorVertical.setLineStyle(getSubordinateStyle());
      ConnectorVertical.setThickness(getSubordinateThickness());
      ConnectorVertical.draw(g);
  
      // Type 0 matches neither case, so only the vertical line is drawn.
      switch (currentType) {
        // A bar at y 180 from x 268 to 428, with drops to y 200 at both ends, meeting the two
        // lower frames.
        case 1:   // right-angle connectors
          CLineStyle ConnectorLeftHoriz = new CLine(268, 180, 350, 180);
          ConnectorLeftHoriz.setLineStyle(getSubordinateStyle());
          ConnectorLeftHoriz.setThickness(getSubordinateThickness());
          ConnectorLeftHoriz.draw(g);
          CLineStyle ConnectorLeftVert = new CLine(268, 180, 268, 200);
          ConnectorLeftVert.setLineStyle(getSubordinateStyle());
          ConnectorLeftVert.setThickness(getSubordinateThickness());
          ConnectorLeftVert.draw(g);
  
          CLineStyle ConnectorRightHoriz = new CLine(428, 180, 350, 180);
          ConnectorRightHoriz.setLineStyle(getSubordinateStyle());
          ConnectorRightHoriz.setThickness(getSubordinateThickness());
          ConnectorRightHoriz.draw(g);
          CLineStyle ConnectorRightVert = new CLine(428, 180, 428, 200);
          ConnectorRightVert.setLineStyle(getSubordinateStyle());
          ConnectorRightVert.setThickness(getSubordinateThickness());
          ConnectorRightVert.draw(g);
          break;
        // Diagonals from the vertical line's foot (350,180) down to (268,200) and (428,200).
        case 2:   // direct connectors
          CLineStyle ConnectorLeft = new CLine(268, 200, 350, 180);
          ConnectorLeft.setLineStyle(getSubordinateStyle());
          ConnectorLeft.setThickness(getSubordinateThickness());
          ConnectorLeft.draw(g);

          CLineStyle ConnectorRight = new CLine(428, 200, 350, 180);
          ConnectorRight.setLineStyle(getSubordinateStyle());
          ConnectorRight.setThickness(getSubordinateThickness());
          ConnectorRight.draw(g);
          break;
      }
    }
    
    // The frames are painted last so they sit on top of the connector ends.
    g.setColor(new Color(192, 192, 192));
    g.fillRect(325, 50, 50, 40);   // Draw midground Frame
    g.fillRect(250, 120, 50, 40);  // Left foreground frame
    g.fillRect(245, 200, 50, 40);  // Left background frame
    g.fillRect(405, 200, 50, 40);  // Right background frame
 }

  /**
   * Update the contents of the dialog box.
   * @param g The graphics context
   */
  public void update(Graphics g) {
    // Painting into an off-screen image and copying it with one drawImage means the screen is
    // never shown half-drawn. The image covers 480 by 310 pixels of the 485 by 335 dialog.
    int width = 480;
    int height = 310;
    Image memImage = createImage(width, height);
    Graphics memGc = memImage.getGraphics();
    memGc.setColor(getBackground());
    memGc.fillRect(0, 0, width, height);
    paint(memGc);
    g.drawImage(memImage, 0, 0, this);
  }
  
  private void onOK() {
    // The status must be set before hiding, because hiding releases the caller's modal call, and
    // the caller then reads getDialogStatus.
    dialogState = 0;
    setVisible(false);
  }

  private void onCancel() {
    dialogState = 1;
    setVisible(false);
  }
  
  /**
   * Return the integer encoded response from the dialog box.
   * @return 0 if the dialog was confirmed with OK, 1 otherwise
   */
  public int getDialogStatus(){
    return dialogState;
  }

  /**
   * Respond to a button event by either updating the dialog or else
   * closing it.
   * @param e The mouse click event
   */
  public void actionPerformed(ActionEvent e) {
    // These checks are not chained with else. Every source falls through to the repaint at the
    // end.
    if(e.getSource() == okButton)
      onOK();
    if(e.getSource() == cancelButton)
      onCancel();
    // Ticking the box while the type is 0 switches the preview to right-angle. The radio buttons
    // are left as they are.
    if (e.getSource() == showSubordinate) {
      if ((showSubordinate.isSelected() == true) && (currentType == 0))
        currentType = 1;
    }
    // Editing any staff colour, style or thickness ticks the staff box so the change shows in the
    // preview. The subordinate controls below do the same for their box.
    if ((e.getSource() == staffColor) || (e.getSource() == staffStyle) ||
        (e.getSource() == staffThickness))
        setStaffStatus(true);
    if ((e.getSource() == subordinateColor) || (e.getSource() == subordinateStyle) ||
        (e.getSource() == subordinateThickness))
        setSubordinateStatus(true);  
    repaint();
  }
  
  /**
   * Indicate that a selection has been made, and set the current connector
   * state accordingly. 
   * @param ie The corresponding item event
   */
  public void itemStateChanged(ItemEvent ie) {
    // Both SELECTED and DESELECTED events arrive here and the state change is not checked. The
    // type left behind is set by whichever radio button's event comes last.
    if (ie.getSource() == directConnect)
      currentType = 2;
    if (ie.getSource() == rightConnect)
      currentType = 1;
    repaint();
  }
  
  /**
   * Set the width value of staff connector lines.
   * @param line_thick The line width of the stroke
   */
  public void setStaffThickness(int line_thick) {
    staffThickness.setThickness(line_thick);
  }
  
  /**
   * Set the width value of subordinate connector lines.
   * @param line_thick The line width of the stroke
   */
  public void setSubordinateThickness(int line_thick) {
    subordinateThickness.setThickness(line_thick);
  }
  
  /**
   * Set the bit style of a staff connector.
   * @param line_style The {@link BitSet} specifying the pattern on / off
   *                   pixels
   */
  public void setStaffStyle(BitSet line_style) {
    staffStyle.setPattern(line_style);
  }
  
  /**
   * Set the bit style of a subordinate connector.
   * @param line_style The {@link BitSet} specifying the pattern on / off
   *                   pixels
   */
  public void setSubordinateStyle(BitSet line_style) {
    subordinateStyle.setPattern(line_style);
  }
  
  /**
   * Set the color that staff connectors are drawn in.
   * @param color The {@link Color} used in drawing the lines
   */
  public void setStaffColor(Color color) {
    staffColor.setButtonColor(color);
  }
  
  /**
   * Set the color that subordinate connectors are drawn in.
   * @param color The {@link Color} used in drawing the lines
   */
  public void setSubordinateColor(Color color) {
    subordinateColor.setButtonColor(color);
  }
  
  /**
   * Set the staff connector status.
   * @param status <b>true</b> if staff connectors are to be displayed,
   *               <b>false</b> if they're not
   */
  public void setStaffStatus(boolean status) {
    showStaff.setSelected(status);
  }
  
  /**
   * Set the subordinate connector status.
   * @param status <b>true</b> if subordinate connectors are to be displayed,
   *               <b>false</b> if they're not
   */
  public void setSubordinateStatus(boolean status) {
    showSubordinate.setSelected(status);
  }
  
  /**
   * Set the type of the connector.
   * @param type The integer type specifying the connector
   *             (0 = no connectors,
   *             1 = right-angle connectors,
   *             2 = direct connectors)
   */
  public void setConnectorType(int type) {
    // Selecting a radio button here can fire itemStateChanged, which assigns the matching type
    // again. Type 0 unticks both show boxes and leaves the radio selection unchanged.
    currentType = type;
    switch(currentType) {
      case 0:
        showStaff.setSelected(false);
        showSubordinate.setSelected(false);
        break;
      case 1:
        rightConnect.setSelected(true);
        break;
      case 2:
        directConnect.setSelected(true);
        break;
    }
  }
  
  /**
   * Obtain the width value of staff connector lines.
   * @return line_thick The line width of the stroke
   */
  public int getStaffThickness() {
    return staffThickness.getThickness();
  }
  
  /**
   * Obtain the width value of subordinate connector lines.
   * @return line_thick The line width of the stroke
   */
  public int getSubordinateThickness() {
    return subordinateThickness.getThickness();
  }
  
  /**
   * Get the bit style of a staff connector.
   * @return line_style The {@link BitSet} specifying the pattern on/off
   *                    pixels
   */
  public BitSet getStaffStyle() {
    return staffStyle.getPattern();
  }
  
  /**
   * Get the bit style of a subordinate connector.
   * @return line_style The {@link BitSet} specifying the pattern on/off
   *                    pixels
   */
  public BitSet getSubordinateStyle() {
    return subordinateStyle.getPattern();
  }
  
  /**
   * Get the colour of staff connector lines.
   * @return color The {@link Color} to draw staff lines in
   */
  public Color getStaffColor() {
    // Reads the button's currColor field directly.
    return staffColor.currColor;
  }
  
  /**
   * Get the colour of subordinate connector lines.
   * @return color The {@link Color} to draw subordinate lines in
   */
  public Color getSubordinateColor() {
    return subordinateColor.currColor;
  }
  
  /**
   * Find out if the staff connectors are to be displayed or not.
   * @return status <b>true</b> if staff connectors are to be displayed,
   *                <b>false</b> if they're not
   */
  public boolean getStaffStatus() {
    return showStaff.isSelected();
  }
  
  /**
   * Find out if the subordinate connectors are to be displayed or not.
   * @return status <b>true</b> if subordinate connectors are to be displayed,
   *                <b>false</b> if they're not
   */
  public boolean getSubordinateStatus() {
    return showSubordinate.isSelected();
  }
  
  /**
   * Get the type of the subordinate connector.
   * @return The integer type specifying the connector
   *         (0 = no subordinate connectors,
   *         1 = right-angle connectors,
   *         2 = direct connectors)
   */
  public int getSubordinateConnectorType() {
    // An unticked box reports 0 even though currentType keeps its last value. Ticking the box
    // again restores that value.
    if(getSubordinateStatus())
      return currentType;
    else
      return 0;
  }
  
  /**
   * Get the type of the staff connector.
   * @return The integer type specifying the connector
   *         (0 = no staff connectors,
   *         1 = staff connectors shown)
   */
  public int getStaffConnectorType() {
    // The staff type is only ever 0 or 1, with no right-angle or direct distinction.
    if(getStaffStatus())
      return 1;
    else
      return 0;
  }
  
  /**
   * Handles WindowListener - window opened event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowOpened(WindowEvent we) {
  }
  
  /**
   * Handles WindowListener - window activated event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowActivated(WindowEvent we) {
  }
 
  /**
   * Handles WindowListener - window closed event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowClosed(WindowEvent we) {
  }
  
  /**
   * Handles WindowListener - window deactivated event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowDeactivated(WindowEvent we) {
  }
 
  /**
   * Handles WindowListener - window deiconified event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowDeiconified(WindowEvent we) {
  }
  
  /**
   * Handles WindowListener - window iconified event.
   * This is currently unimplemented.
   * @param we The Window event in progress
   */
  public void windowIconified(WindowEvent we) {
  }
  
  /**
   * Handles WindowListener - window closing event.
   * Simply set the dialog to invisible.
   * @param we The Window event in progress
   */
  public void windowClosing(WindowEvent we) {
    // Hides without touching dialogState, so the value already held (1 unless OK was pressed) is
    // what callers see.
    setVisible(false);
  }
}
