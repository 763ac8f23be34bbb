/*
 * Builds and shows a fixed-layout launcher window listing labs supplied by an
 * EconLabMainInterface, filtered by the part chosen in a combo box. Releasing the mouse on a list
 * row runs that lab through the interface with the current specs folder. The specs folder is local
 * on a recognized test machine and on the web otherwise. In web mode the window appears only if a
 * file named after the version number exists in that folder; if not, the window is hidden and the
 * install preparation window opens instead.
 */
package calrevel;

import telvilia.ConvertString;
import telvilia.DateTimeAux;
import telvilia.FileAsciiRead;
import telvilia.FileUtility;
import telvilia.swing.JQueryBox;
import telvilia.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class EconLabMain 
{
	
	JPanel contentPane;
	JList<String> listLab;
	JRadioButton rdbtnDataComputer;
	JRadioButton rdbtnWeb;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	boolean bVisibleButtons = true;
	JComboBox<String> comboBoxParts;
	/**
	 * Maps each visible list row to a row index of strLabInfo; rebuilt on every filter change.
	 */
	int[] iLabsToBeIncluded;
	/**
	 * Web folder or local txt folder chosen by the radio buttons, and passed to every runLab call.
	 */
	String strSpecsPathDir;
	EconLabGlobals econLabGlobals;
	long lVersionID;
	EconLabMainInterface inter;
	JFrame parent;
	String strLabID;
	String strTitle;
	/**
	 * Each row holds a part number as text in column 0 and a lab title in column 1.
	 */
	String[][] strLabInfo;
	String[] strParts;
	
	
	public EconLabMain(JFrame parent, String strLabID, String strTitle, long lVersionID, EconLabMainInterface inter)
	{
		
		this.parent = parent;
		this.strLabID = strLabID;
		this.strTitle = strTitle;
		this.lVersionID = lVersionID;
		econLabGlobals = new EconLabGlobals(strLabID);

		// Lab rows and parts are read once here; later changes in the interface are not picked up.
		this.strLabInfo = inter.getLabInfo();
		this.strParts = inter.getParts();
	
		// The version number is converted to a year, month and day, joined with dots, for the
		// title.
		int[] iYearMonthDay = DateTimeAux.getDate(lVersionID);
		String strYearMonthDay = DateTimeAux.formatDate(iYearMonthDay, ".");
		parent.setTitle(strTitle + " - Version: " + strYearMonthDay);
		
		this.inter = inter;

		parent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		parent.setBounds(0, 0, 523, 434);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		parent.setContentPane(contentPane);
		JWindowUtility.center(parent);	
		
		char cCopyright = 169;
		String strCopyright = "Copyright " + cCopyright + " Example Labs 2005. All rights reserved.";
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
		// Adding the first item selects it, and removing items changes the selection, and both
		// fire this listener, so displayLabList runs several times while displayPartsList refills
		// the box.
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
			public void mouseReleased(MouseEvent e) 
			{
				// getSelectedIndex is -1 when no row is selected; otherwise the row maps through
				// iLabsToBeIncluded to the lab's index in strLabInfo.
				int iSelectedIndex = listLab.getSelectedIndex();
				if (iSelectedIndex < 0) return;
				int iLab = iLabsToBeIncluded[iSelectedIndex];
				runLab(iLab);
			}
		});
		scrollPaneLabList.setViewportView(listLab);
		
		rdbtnDataComputer = new JRadioButton("Computer");
		rdbtnDataComputer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDataDirectoryPCOrWeb();
			}
		});
		buttonGroup.add(rdbtnDataComputer);
		rdbtnDataComputer.setBounds(6, 9, 99, 23);
		contentPane.add(rdbtnDataComputer);
		
		rdbtnWeb = new JRadioButton("Web");
		rdbtnWeb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDataDirectoryPCOrWeb();
			}
		});
		buttonGroup.add(rdbtnWeb);
		rdbtnWeb.setBounds(429, 9, 66, 23);
		contentPane.add(rdbtnWeb);

		
		String strInstallSetupAppPath =  FileUtility.constructDocFilePath(econLabGlobals.getInstallSetupAppFileNameExt());
		// Removes the setup app file from the documents folder at every start.
		FileUtility.deleteFile(strInstallSetupAppPath);		

		setUp();
		
	}
	
	
	private void runLab(int iLab)
	{

		inter.runLab(strSpecsPathDir, iLab);
		
	}
	
	
	private void setUp()
	{

		/*****  Computer or Web radio buttons.  *****/
		
		String strUsername = System.getProperty("user.name");
		// Test mode needs both a fixed user name and an existing local txt folder; otherwise both
		// buttons stay hidden and Web is selected.
		boolean bFWPC = strUsername.equals("labadmin");
		String strSpecPathFWPC = FileUtility.constructDocFilePath(econLabGlobals.getPCFWAppDir() + "/txt/");
		boolean bSpecPathPC = FileUtility.isDirectory(strSpecPathFWPC);
		boolean bTestMode = bFWPC && bSpecPathPC;
		rdbtnDataComputer.setVisible(bTestMode);
		rdbtnDataComputer.setSelected(bTestMode);
		rdbtnWeb.setVisible(bTestMode);
		rdbtnWeb.setSelected(!bTestMode);
		// setSelected fires no action events, so this explicit call chooses the folder and fills
		// the lists.
		setDataDirectoryPCOrWeb();
		
	}
	
	
	private void setDataDirectoryPCOrWeb()
	{
		
		if (rdbtnWeb.isSelected()) 
		{
			strSpecsPathDir = econLabGlobals.getUrlAppAndSpecDir();
		}
		else 
		{
			strSpecsPathDir = FileUtility.constructDocFilePath(econLabGlobals.getPCFWAppDir() + "/txt/");
		}

		// When the version check fails, the lists are left as they were and the window is not made
		// visible.
		if (checkForCurrentVersion())
		{
			
			displayPartsList();
			displayLabList();
			parent.setVisible(true);
		}
		
	}
	
	
	private boolean checkForCurrentVersion()
	{
		
		if (rdbtnDataComputer.isSelected()) 
		{
			return true;
		}
		else 
		{
			try
			{
				// The check only tests that <specs folder>/<lVersionID>.ver opens, e.g. 12345.ver
				// for version 12345; its contents are never read.
				String strLabListFilePath = FileUtility.webPath(strSpecsPathDir, lVersionID + ".ver");
				FileAsciiRead far = new FileAsciiRead(strLabListFilePath);
				far.close();
				return true;
			} 
			catch (FileNotFoundException e) 
			{
				
				// A missing version file is treated as an outdated build: the window is hidden and
				// shrunk, and the install preparation window takes over.
				parent.setVisible(false);
				parent.setBounds(0, 0, 10, 10);
				EconLabInstallPrep installApp = new EconLabInstallPrep(strLabID, false);
				installApp.setVisible(true);
			} 
			
			catch (Exception e)
			{
				String strException = e.toString();
				new JQueryBox("checkForCurrentVersion", strException + "\nPlease report this.", "OK");
			}
		}
		return false;
		
	}
	
	
	private void displayPartsList()
	{
		
		comboBoxParts.removeAllItems();
		for (int i=0; i<strParts.length; i++)
		{
			comboBoxParts.addItem(strParts[i]);
		}
		
	}
	
	
	private void displayLabList()
	{

		String strLabIndexes = "";
		// Index 0 or no selection (-1) shows every lab. A higher index shows only labs whose
		// column 0 parses to that index: index 2 matching rows 1 and 4 builds "1 4 ", which
		// becomes [1, 4]. Column 0 is parsed only when the index is above 0.
		int iPart = comboBoxParts.getSelectedIndex();
		for (int i=0; i<strLabInfo.length; i++)
		{
			if (iPart <= 0 || iPart == Integer.valueOf(strLabInfo[i][0]))
			{
				strLabIndexes = strLabIndexes + i + " ";
			}
		}
		iLabsToBeIncluded = ConvertString.toInteger(strLabIndexes, " ");
		String[] strLabTitles = new String[iLabsToBeIncluded.length];
		for (int i=0; i<strLabTitles.length; i++)
		{
			strLabTitles[i] = strLabInfo[iLabsToBeIncluded[i]][1];
		}
		listLab.setListData(new String[] { });																			
		listLab.setListData(strLabTitles);
		
	}
	
	
}
