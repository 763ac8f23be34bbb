/*
 * Walks the user through publishing a jar to a server: choose a Java source file, follow dialogs
 * to export the jar, confirm page titles, build an installer jar, then upload. Control starts in
 * the constructor, which opens a file selector whose callback, selectedFilePaths, uses
 * bProjectFilePath to route either to setJarFilePath or to the upload step. The Next button leads
 * to createInstallerSpecsQuery, which writes InstallerSpecs.java and then waits in
 * checkInstallerJarCreationTime until the installer jar is newer than lTime. serverSetup then
 * queues {from, to} path pairs in vecFiles, writes the HTML page, and either asks for auxiliary
 * files or uploads at once. An Exit or null reply to any instruction dialog ends the process.
 */
package ixrivia;

import calrevel.EconLabJarInstallerUtility;

import telvilia.Clipboard;
import telvilia.DateTimeAux;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.swing.JFileSelector;
import telvilia.swing.JFileSelectorInterface;
import telvilia.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class LabInstallerUploadNew extends JFrame implements JFileSelectorInterface {
   private static final long serialVersionUID = 1L;

   private JPanel 	contentPane;
   
   /**
    * Shown in the window title.
    */
   String 			strVersion = "2025.04.24";
   
   IxriVia  parent;
   
   /**
    * Used both as the package declared in the generated InstallerSpecs.java and as its directory
    * under src.
    */
   String			strSpecsFilePackage = "ixrivia";
   JTextArea 		textArea;
   JLabel			labelProjectNameHeader;
   JLabel 			labelHtmlBrowserTabHeader;
   JLabel 			labelHtmlHeaderTitleHeader;
   private JTextField textFieldProjectName;
   private JTextField textFieldBrowserTab;
   private JTextField textFieldHeaderTitle;
   JLabel			labelSourceProjectFilePath;
   JLabel			labelServerBaseDirectory;
   JLabel 			labelUnixServer;
   JScrollPane 		scrollPane;
   
   String[]			strInstructions;
   JButton 			buttonNext;
   JButton 			buttonSourceProjectFilePath;
   
   LabInstallerAux		installerAux;
   /**
    * True while the selector is choosing the Java source file. serverSetup sets it false before
    * reopening the selector for auxiliary files, so selectedFilePaths can tell which stage called
    * back.
    */
   boolean				bProjectFilePath;
   /**
    * Taken just before the user is told to build the installer. checkInstallerJarCreationTime
    * accepts the installer jar only if its modification time is later than this.
    */
   long					lTime;
   String				strProjectName;
   JFileSelector 		fileSelector;
   /**
    * Each element is a two-entry {from, to} path pair handed to uploadFiles. serverSetup adds the
    * project jar and installer jar, and selected auxiliary files are added after them.
    */
   Vector<String[]> 	vecFiles = new Vector<String[]>(0);
   String[]				strSpecs;
   String				strEclipseDirectory;
   String				strHtmlFileLink;
   LabInstallerUploadAux 	installerUploadAux;
   
   /**
    * Callback from JFileSelector for both selector stages. The stage is chosen by
    * bProjectFilePath, not by the arguments.
    */
   public void selectedFilePaths(String[] strFilePaths) {
      // Cancelling the source-file choice disposes the selector and stops there, leaving this
      // frame hidden.
      if (strFilePaths == null && bProjectFilePath) {
    	  fileSelector.dispose();
         return;
      }
      if (bProjectFilePath) {
    	  String strJavaFilePath = strFilePaths[0];
       fileSelector.setVisible(false);
       fileSelector.dispose();
       setJarFilePath(strJavaFilePath);
   } else {
       // In the auxiliary stage a null result (cancel) still uploads the jar and installer pairs
       // already queued.
       if (strFilePaths != null) LabInstallerUploadAux.insertAuxDirFilesIntoVector(installerAux, strFilePaths, vecFiles);
       fileSelector.setVisible(false);
       installerUploadAux.storeUploadInfo(strProjectName, strHtmlFileLink);
       installerUploadAux.uploadFiles(installerAux, vecFiles);
   }
   fileSelector.dispose();
}
	
	/**
	 * Hides the launching IxriVia window for the rest of the flow.
	 */
	public LabInstallerUploadNew(IxriVia parent) {
		this.parent = parent;
		parent.setVisible(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 660, 400);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, every component is placed only by the absolute setBounds calls
		// below.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Jar Installer Server Setup - Version: " + strVersion);
		   scrollPane = new JScrollPane();
		   scrollPane.setBounds(10, 209, 631, 104);
		   contentPane.add(scrollPane);
		
		   textArea = new JTextArea();
		   scrollPane.setViewportView(textArea);
		
		labelProjectNameHeader = new JLabel("Jar File Name");
		labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelProjectNameHeader.setBounds(10, 110, 109, 16);
	    contentPane.add(labelProjectNameHeader);
		
		textFieldProjectName = new JTextField();
		textFieldProjectName.setColumns(10);
		textFieldProjectName.setBounds(131, 106, 266, 26);
	    contentPane.add(textFieldProjectName);
	   
	    labelSourceProjectFilePath = new JLabel("");
	    labelSourceProjectFilePath.setBounds(131, 78, 506, 16);

		contentPane.add(labelSourceProjectFilePath);
		
	    labelHtmlBrowserTabHeader = new JLabel("Browser Tab");
	    labelHtmlBrowserTabHeader.setHorizontalAlignment(SwingConstants.RIGHT);
	    labelHtmlBrowserTabHeader.setBounds(10, 145, 109, 16);
	    contentPane.add(labelHtmlBrowserTabHeader);
	    
		textFieldBrowserTab = new JTextField();
		textFieldBrowserTab.setColumns(10);
		textFieldBrowserTab.setBounds(131, 140, 510, 26);
	    contentPane.add(textFieldBrowserTab);
	   
	   labelHtmlHeaderTitleHeader = new JLabel("Header Title");
	   labelHtmlHeaderTitleHeader.setHorizontalAlignment(SwingConstants.RIGHT);
	   labelHtmlHeaderTitleHeader.setBounds(10, 175, 109, 16);
	   contentPane.add(labelHtmlHeaderTitleHeader);
	   
	   textFieldHeaderTitle = new JTextField();
	   textFieldHeaderTitle.setColumns(10);
	   textFieldHeaderTitle.setBounds(131, 170, 510, 26);
	   contentPane.add(textFieldHeaderTitle);
	   
	   buttonNext = new JButton("Next");
	   buttonNext.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent e) {
			   createInstallerSpecsQuery();
		   }
	   });
	   buttonNext.setBounds(264, 323, 102, 29);
	   Font font = buttonNext.getFont();
	   font = new Font(font.getFontName(),Font.BOLD,font.getSize());
	   buttonNext.setForeground(Color.BLACK);
	   buttonNext.setFont(font);
	   contentPane.add(buttonNext);
	   
	   labelUnixServer = new JLabel("New label");
	   labelUnixServer.setBounds(499, 14, 142, 16);
	   contentPane.add(labelUnixServer);
	   
	   labelServerBaseDirectory = new JLabel("Server Base Directory: ");
	   labelServerBaseDirectory.setHorizontalAlignment(SwingConstants.LEFT);
	   labelServerBaseDirectory.setBounds(10, 14, 477, 16);
	   contentPane.add(labelServerBaseDirectory);
	    
	   labelUnixServer.setText("Unix Server");
	   
	   // The frame is shown and centred only while the server connection query runs. It is then
	   // hidden until setJarFilePath has a project to display.
	   setVisible(true);
	   JWindowUtility.center(this);
	   LabInstallerAux.connectToServerQuery();
	   
	   setVisible(false);
	   
	   installerUploadAux = new LabInstallerUploadAux(parent);
	   // Starts the first selector stage; the flow resumes in selectedFilePaths.
	   getJavaFilePath();
	}
	private void getJavaFilePath() {
	        bProjectFilePath = true;
	        fileSelector = new JFileSelector(this, this, "O", "java");
	        fileSelector.setPartialDirectory("Eclipse");
	        JWindowUtility.center(fileSelector);
	    }
	/**
	 * Takes the project name from the chosen file and steps through four instruction dialogs.
	 * Before the third dialog it copies the jar export destination to the clipboard, and before
	 * the fourth it copies the xml path.
	 */
	protected void setJarFilePath(String strJavaFilePath) {
		strProjectName = FileUtility.getFileName(strJavaFilePath);
		
		String[] strButtonTitles = new String[] {"Next", "Exit"};
		
		String strResponse = LabInstructions.getInstructionCreateJarNew0(strJavaFilePath, strButtonTitles);
		   if (strResponse == null || strResponse.equals("Exit")) System.exit(0);

		  strResponse = LabInstructions.getInstructionCreateJarNew1(strJavaFilePath, strButtonTitles);
		   if (strResponse == null || strResponse.equals("Exit")) System.exit(0);
		   
		   int iIndexJavaFilePath = strJavaFilePath.indexOf("src");
		   String strJarFileDirectory = strJavaFilePath.substring(0,iIndexJavaFilePath);
		   // Example: "/w/Eclipse/Lab/src/..." gives strJarFileDirectory "/w/Eclipse/Lab/",
		   // "Eclipse" at index 3, and a subdirectory "Lab/" starting at index 11. The path must
		   // contain both "src" and "Eclipse", or indexOf returns -1.
		   int iIndexExportDestinationSubDirectory = strJarFileDirectory.indexOf("Eclipse");
		   // skip "Eclipse" and the separator that follows it
		   String strExportDestinationSubDirectory = strJarFileDirectory.substring(iIndexExportDestinationSubDirectory + 8);
		   String strExportDestination = FileUtility.constructFilePath(strExportDestinationSubDirectory, strProjectName, "jar");
		   Clipboard.copyText(parent, strExportDestination);
	    strResponse = LabInstructions.getInstructionCreateJarNew2(strButtonTitles);
	    if (strResponse == null || strResponse.equals("Exit")) System.exit(0);
	   
	    String strJarFilePath = FileUtility.constructFilePath(strJarFileDirectory, strProjectName, "jar");
	    // Drops the last three characters of the jar path and appends "xml", giving the xml file
	    // beside the jar.
	    String strXmlFilePath = strJarFilePath.substring(0,strJarFilePath.length() - 3) + "xml";
	    Clipboard.copyText(parent, strXmlFilePath);
	    strResponse = LabInstructions.getInstructionCreateJarNew3(strButtonTitles);
	    if (strResponse == null || strResponse.equals("Exit")) System.exit(0);
	   
	   // initializeLabels creates installerAux, so it must run before writeInstallProjectSpecsFile
	   // below.
	   initializeLabels(strJarFilePath);
       setVisible(true);
       
       installerAux.writeInstallProjectSpecsFile(strJarFilePath);
	  }
	/**
	 * When running from a jar, uses the jar's directory, e.g. "/x/Tool/App.jar" gives "/x/Tool".
	 * Otherwise uses everything before the bin directory, e.g. "/x/Tool/bin/..." gives "/x/Tool".
	 */
	private void setEclipseDirectory() {
	       strEclipseDirectory = "";
	       String strWindowPath = EconLabJarInstallerUtility.getWindowPath(this);
	       String strSeparator = File.separator;
	       if (strWindowPath.endsWith(".jar")) {
	    	   strEclipseDirectory = strWindowPath.substring(0,strWindowPath.lastIndexOf(strSeparator));
	       } else {
	    	   String strBinSubdirectory = strSeparator + "bin" + strSeparator;
	    	   // Outside a jar, this requires the window path to contain a bin directory between
	    	   // separators.
	    	   strEclipseDirectory = strWindowPath.substring(0,strWindowPath.indexOf(strBinSubdirectory));
	       }
	    }
	private void initializeLabels(String strProjectFilePath) {
		labelSourceProjectFilePath.setText(strProjectFilePath);
		textFieldProjectName.setText(strProjectName);
		installerAux = new LabInstallerAux(strProjectName);
		labelServerBaseDirectory.setText(LabInstallerAux.getServerDirectory());
		// Makes the input fields, the text area and Next visible, ready for the user to edit
		// before pressing Next.
		setVisibles(true);
		textFieldBrowserTab.setText(strProjectName + " Installer");
		textFieldHeaderTitle.setText("Installation Instructions for " + strProjectName);
		textArea.setText("Change the brower tab and/or header title if desired.");
		textFieldBrowserTab.setVisible(true);
	}
	private void setVisibles(boolean bVisible) {
		scrollPane.setVisible(bVisible);
		labelProjectNameHeader.setVisible(bVisible);
		labelHtmlBrowserTabHeader.setVisible(bVisible);
		labelHtmlHeaderTitleHeader.setVisible(bVisible);
		textFieldProjectName.setVisible(bVisible);
		textFieldBrowserTab.setVisible(bVisible);
		textFieldHeaderTitle.setVisible(bVisible);
		buttonNext.setVisible(bVisible);
	}
	/**
	 * Runs from the Next button.
	 */
	protected void createInstallerSpecsQuery() {
	       setVisible(false);
	       // Recorded before the instruction dialog so that only an installer jar built afterwards
	       // passes the time check.
	       lTime = DateTimeAux.getTime();
	       setEclipseDirectory();
	       // Last path component of the directory, e.g. "/x/Tool" gives "Tool".
	       String strJarInstallerDirectory = strEclipseDirectory.substring(strEclipseDirectory.lastIndexOf(File.separator) + 1);
	       createInstallerSpecsFile();
	       
	       String[] strButtonTitles = new String[] {"Next", "Exit"};
	       String strResponse = LabInstructions.getInstructionInstaller(strJarInstallerDirectory, strButtonTitles);
	       if (strResponse == null || strResponse.equals("Exit")) System.exit(0);
	       // Entered only after the user answers Next to the installer instruction.
	       checkInstallerJarCreationTime();
	    }
	/**
	 * Loops until the installer jar in strEclipseDirectory is newer than lTime. installerAux is
	 * rebuilt from strProjectName on every pass.
	 */
	protected void checkInstallerJarCreationTime() {
		do {
			
			installerAux = new LabInstallerAux(strProjectName);
			String strInstallerFilePath = FileUtility.constructFilePath(strEclipseDirectory,installerAux.getFWFileNameExt("I"));
			long lInstallerFileTime = FileUtility.lastModified(strInstallerFilePath);
			if (lInstallerFileTime > lTime) {
				serverSetup();
				return;
			} else {
				JWindowUtility.beep();
				// The second option, Exit, returns 1. Continue repeats the check.
				if (JWindowUtility.optionBox("Error","You must complete this step","Continue Exit",1) == 1) System.exit(0);
			}
			
		} while (true);
		
	}
	private void createInstallerSpecsFile() {
	      // This local lTime shadows the field and only supplies the date for the header comment.
	      // The field keeps the timestamp set in createInstallerSpecsQuery.
	      long lTime = DateTimeAux.getTime();
	      int[] iDate = DateTimeAux.getDate(lTime);
	      String strSpecsFileText = "// InstallerSpecs.java. " + iDate[1] + "/" + iDate[2] + "/" + iDate[0] + ".\n";
	      strSpecsFileText += "package " + strSpecsFilePackage + ";\n";
	      strSpecsFileText += "public class InstallerSpecs {\n";
	      // The generated class holds a single static field with the project name as a string
	      // literal.
	      strSpecsFileText += "\tstatic public String strProjectName = \"" + strProjectName + "\"" + ";\n";

	      strSpecsFileText += "}\n";
	      // Example: with strEclipseDirectory "/x/Tool", the file goes to
	      // "/x/Tool/src/ixrivia/InstallerSpecs.java", and the directory is created first.
	      String strInstallerSpecsFilePath = FileUtility.constructFilePath(strEclipseDirectory +  "/src/" + strSpecsFilePackage, "InstallerSpecs.java");
	      FileUtility.createDirectory(FileUtility.getFileDirectory(strInstallerSpecsFilePath));
	      try {
	         FileAsciiWrite faw = new FileAsciiWrite(strInstallerSpecsFilePath);
	         faw.write(strSpecsFileText);
	         faw.flush();
	         faw.close();
	      } catch (Exception e) {
	         // A write failure is reported but not rethrown, so the caller still goes on to the
	         // installer instruction.
	         JWindowUtility.reportException("JarServerSetup.createInstallerSpecsFile()",e);
	      }
	   }
	/**
	 * Checks that the jar path label and the name field are non-empty, shows what is missing, and
	 * returns without queuing anything.
	 */
	public void serverSetup() {
		String strSourceFilePath = labelSourceProjectFilePath.getText();
		String strServerClientFileName = textFieldProjectName.getText();
		
		String strMissingInfo = "";
		// This label holds the jar path set by initializeLabels, not the Java source path.
		if (strSourceFilePath.equals("")) strMissingInfo += "\n\tFile path not specified.";
		if (strServerClientFileName.equals("")) strMissingInfo +=  "\n\tServer file not specified.";
		
		if (!strMissingInfo.equals("")) {
			JWindowUtility.optionBox(this, "Missing info", "The following information is missing" + strMissingInfo,"OK", 0);
			return;
		}
		serverSetup(strSourceFilePath,strServerClientFileName);
	}  
	private void serverSetup(String strSourceFilePath, String strServerClientFileName) {
	       
		// Holds the jar path paired with "-1".
		strSpecs = new String[] {strSourceFilePath,"-1"};
	          
	       String strServerProjectFilePath = installerAux.constructFilePath("J");
	       // The first queued pair copies the local project jar to its server location.
	       String[] strProjectFileFromToFilePaths = {strSourceFilePath,strServerProjectFilePath};
	       vecFiles.addElement(strProjectFileFromToFilePaths);
	       
	       // The second queued pair copies the freshly built installer jar from the build
	       // directory to the server.
	       String strFWInstallerJarPath = FileUtility.constructFilePath(strEclipseDirectory,installerAux.getFWFileNameExt("I"));
	       String strServerInstallerPath = installerAux.constructFilePath("I");
	       String[] strInstallerFromToFilePaths = {strFWInstallerJarPath,strServerInstallerPath};
	       vecFiles.addElement(strInstallerFromToFilePaths);

	       String strHtmlTemplateFilePath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("H"));
	       // This local shadows the field and takes the name field's text, which the user may have
	       // edited. The HTML names, the links and the direct upload call all use this value.
	       String strProjectName = textFieldProjectName.getText();
	       String strServerSubdirectory = EconLabJarInstallerUtility.getServerSubdirectory();
	       String strHtmlSubdirectory = strServerSubdirectory + "/" + strProjectName;
	       String strHtmlDirectory = FileUtility.constructFilePath(LabInstallerAux.getServerDirectory(), strProjectName);
	       String strHtmlFilePath = FileUtility.constructFilePath(strHtmlDirectory, strProjectName + ".html");
	       String strServerUnixLink = EconLabJarInstallerUtility.getServerUnixLink();
	       // Example: link "L", subdirectory "S" and name "Lab" give "L/S/Lab/Lab.html". The
	       // installer link ends in "LabInstaller.jar" instead.
	       strHtmlFileLink = strServerUnixLink + "/" + strHtmlSubdirectory + "/" + strProjectName + ".html";
	       String strInstallerLink = strServerUnixLink + "/" + strHtmlSubdirectory + "/" + strProjectName + "Installer.jar";
	       // Browser tab, header title, installer link and installer name are passed in this order
	       // to the template writer.
	       String[] strHtmlReplacements = {textFieldBrowserTab.getText(), textFieldHeaderTitle.getText(),strInstallerLink, strProjectName + "Installer"};
	       
	       LabInstallerHtmlFile.writeReplacementFile(strHtmlTemplateFilePath, strHtmlFilePath, strHtmlReplacements);
	       Clipboard.copyText(this, strHtmlFileLink);
	       setAlwaysOnTop(false);
	       
	       // Set before the second selector opens so that its callback takes the upload branch.
	       bProjectFilePath = false;
	       int iReplyAuxDirFiles = JWindowUtility.optionBox(this,"AuxDir Files","Do you want to download auxillary files?","Yes No",1);
	       // A reply of 0 (Yes) opens a selector on the jar's directory. In that case the upload
	       // happens in selectedFilePaths once files are chosen or the selector is cancelled.
	       if (iReplyAuxDirFiles == 0) {
	    	   fileSelector = new JFileSelector(this, this, "M", null);
	    	   String strSourceFileDirectory = FileUtility.getFileDirectory(strSourceFilePath);
	    	   fileSelector.setDirectory(strSourceFileDirectory);
	    	   
	       } else {
	    	   // A No reply uploads the two queued pairs at once.
	    	   installerUploadAux.storeUploadInfo(strProjectName, strHtmlFileLink);
	    	   installerUploadAux.uploadFiles(installerAux, vecFiles);
	       }
	       
		
	}
}
