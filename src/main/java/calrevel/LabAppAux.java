/*
 * Runs a lab-picker window inside a caller-supplied JFrame, showing labs filtered by the part
 * chosen in a combo box. The constructor reads the lab table and part names from the callback
 * interface once, lays out the fixed-position widgets, then calls setUp to fill both lists and
 * show the frame. Changing the part rebuilds the lab list. Releasing the mouse on a list entry
 * maps that row back to its lab index and passes it to the interface's runLab.
 */
package calrevel;

import telvilia.ConvertString;
import telvilia.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class LabAppAux {

  JPanel contentPane;
  JList<String> listLab;
  boolean bVisibleButtons = true;
  JComboBox<String> comboBoxParts;
  /**
   * Maps each visible list row to its row in strLabInfo; displayLabList rebuilds it together with
   * the list contents.
   */
  int[] iLabsToBeIncluded;
  String strSpecsPathDir, strVersion;
  LabAppAuxInterface inter;

  JFrame parent;
  String strTitle;
  /**
   * Per lab: column 0 is its part number as a decimal string, column 1 the title shown in the
   * list.
   */
  String[][] strLabInfo;
  String[] strParts;

  public LabAppAux(JFrame parent, String strTitle, String strVersion, LabAppAuxInterface inter) {
    this.parent = parent;
    this.strTitle = strTitle;
    this.strVersion = strVersion;
    strLabInfo = inter.getLabInfo();
    strParts = inter.getParts();

    parent.setTitle(strTitle + " - Version: " + strVersion);

    this.inter = inter;
    parent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    parent.setBounds(0, 0, 523, 434);
    contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    contentPane.setLayout(null);
    parent.setContentPane(contentPane);
    JWindowUtility.center(parent);

    char cCopyright = 169;
    String strCopyright = "Copyright " + cCopyright + " Example Works 2005. All rights reserved.";
    JLabel lblDirectoryOrCopyright = new JLabel(strCopyright);
    lblDirectoryOrCopyright.setForeground(Color.RED);
    lblDirectoryOrCopyright.setHorizontalAlignment(SwingConstants.CENTER);
    lblDirectoryOrCopyright.setBounds(33, 44, 428, 16);
    contentPane.add(lblDirectoryOrCopyright);

    JLabel lblTitleLabel = new JLabel(strTitle);
    lblTitleLabel.setForeground(Color.RED);
    lblTitleLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 25));
    lblTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitleLabel.setBounds(33, 6, 428, 33);
    contentPane.add(lblTitleLabel);

    comboBoxParts = new JComboBox<String>();
    comboBoxParts.setMaximumRowCount(9);
    comboBoxParts.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        displayLabList();
      }
    });
    comboBoxParts.setBounds(27, 80, 468, 27);
    contentPane.add(comboBoxParts);

    JScrollPane scrollPaneLabList = new JScrollPane();
    scrollPaneLabList.setBounds(27, 109, 468, 262);
    contentPane.add(scrollPaneLabList);

    listLab = new JList<String>();
    listLab.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        int iSelected = listLab.getSelectedIndex();
        // Nothing selected (e.g. an empty list)
        if (iSelected < 0) return;
        // Translates the list row to a lab index, e.g. if the filter shows labs 3 and 5, row 1
        // runs lab 5.
        int iLab = iLabsToBeIncluded[iSelected];
        runLab(iLab);
      }
    });
    scrollPaneLabList.setViewportView(listLab);

    // Must come after listLab exists, since filling the combo box can fire the listener that calls
    // displayLabList.
    setUp();

  }

  private void runLab(int iLab) {
    this.inter.runLab(iLab);
  }

  private void setUp() {
    displayPartsList();
    displayLabList();
    parent.setVisible(true);
  }

  private void displayPartsList() {
    for (int i = 0; i < strParts.length; i++) comboBoxParts.addItem(strParts[i]);
  }

  private void displayLabList() {
    String strLabIndexes = "";
    int iPart = comboBoxParts.getSelectedIndex();
    for (int i = 0; i < strLabInfo.length; i++) {
      // A selected index of 0, or -1 for no selection, keeps every lab; otherwise only labs whose
      // part number equals the index.
      if (iPart <= 0 || iPart == Integer.valueOf(strLabInfo[i][0])) strLabIndexes = strLabIndexes + i + " ";
    }
    // Indices are gathered as a space-separated string such as "3 5 " and then split back into
    // ints.
    iLabsToBeIncluded = ConvertString.toInteger(strLabIndexes, " ");
    String[] strLabTitles = new String[iLabsToBeIncluded.length];
    for (int i = 0; i < iLabsToBeIncluded.length; i++)
      strLabTitles[i] = strLabInfo[iLabsToBeIncluded[i]][1];
    listLab.setListData(new String[0]);
    listLab.setListData(strLabTitles);
  }

}
