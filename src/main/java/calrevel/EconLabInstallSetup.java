/*
 * An installation window that downloads a lab app JAR and then lets the user launch it. install()
 * picks a target folder through getPCAppJarDirPath(), which uses the desktop if one is found and
 * otherwise the user lab directory, recording the choice in bDesktop. It then deletes any old JAR,
 * downloads the new one and checks that the file now exists. On failure it shows an error box and
 * exits. On success it hides the install controls and shows a message and a Run Lab button.
 * runLab() launches the path stored by install(), so it relies on install() having succeeded, and
 * the Run Lab button only becomes visible after that has happened.
 */
package calrevel;

import telvilia.FileUtility;
import telvilia.swing.JQueryBox;
import telvilia.swing.JWebCopyUtility;
import telvilia.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Installation setup window.
 * Downloads the lab app JAR to the desktop or the user lab directory and runs it.
 */
public class EconLabInstallSetup extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	String strVersion = "2020.05.24";
	
	EconLabGlobals econLabGlobals;
	/**
	 * strLabAppJarPathPC is written by install() and read by runLab() to launch the downloaded
	 * JAR.
	 */
	String strLabAppJarPathPC,strLabName;
	JButton buttonInstall,buttonRunLab;
	JProgressBar progressBar;
	JScrollPane scrollPane;
	JTextArea textArea;
	/**
	 * Set as a side effect of getPCAppJarDirPath(); install() reads it afterwards to choose the
	 * success message.
	 */
	boolean bDesktop;
	
	/**
	 * Create the frame.
	 */
	public EconLabInstallSetup(String strLabID) {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 600, 312);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		progressBar = new JProgressBar();
		progressBar.setBounds(143, 36, 259, 20);
		contentPane.add(progressBar);
		
		buttonInstall = new JButton("Run Installation App");
		buttonInstall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				install();
			}
		});
		buttonInstall.setBounds(143, 6, 259, 29);
		contentPane.add(buttonInstall);
		
		buttonRunLab = new JButton("Run Lab");
		buttonRunLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runLab();
			}
		});
		buttonRunLab.setBounds(143, 231, 259, 29);
		contentPane.add(buttonRunLab);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(18, 68, 508, 151);
		contentPane.add(scrollPane);
		
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane.setViewportView(textArea);
		
		JLabel labelInstallLabApp = new JLabel("Installing Lab App");
		labelInstallLabApp.setHorizontalAlignment(SwingConstants.CENTER);
		labelInstallLabApp.setBounds(143, 10, 259, 16);
		contentPane.add(labelInstallLabApp);
		
		// Title, initial visibility, show and center window
		setTitle("Installation App - Version: " + strVersion);
		// At first only the install button is visible; the progress bar, the message area and Run
		// Lab stay hidden.
		progressBar.setVisible(false);
		scrollPane.setVisible(false);
		buttonRunLab.setVisible(false);
		buttonInstall.setVisible(true);
		setVisible(true);
		setAlwaysOnTop(true);
		JWindowUtility.center(this);

		
		// Setup global object
		econLabGlobals = new EconLabGlobals(strLabID);
	}
	
	/**
	 * The target directory must be resolved first, because that call also sets bDesktop, which the
	 * success message depends on.
	 */
	private void install() {	
		
		// Delete existing file
		String strPCAppJarDirPath = getPCAppJarDirPath();
		String strLabAppFileNameExt = econLabGlobals.getLabAppFileNameExt();
		strLabAppJarPathPC = FileUtility.constructFilePath(strPCAppJarDirPath,strLabAppFileNameExt);
		// Clears out an earlier JAR so that the existence check below can only pass for a file
		// written by this download.
		FileUtility.deleteFile(strLabAppJarPathPC);

		// JAR path: Web
		String strUrlAppAndSpecDir = econLabGlobals.getUrlAppAndSpecDir();
		String strLabAppPathWeb = FileUtility.webPath(strUrlAppAndSpecDir,strLabAppFileNameExt);

		// Copy file from web to PC
		JWebCopyUtility webCopyUtility = new JWebCopyUtility(progressBar);
		webCopyUtility.copyFile(strLabAppPathWeb,strLabAppJarPathPC);

		webCopyUtility.setVisible(true);
		
		// If the jar is missing, show an error and exit the program
		if (!FileUtility.isFile(strLabAppJarPathPC)) {
			// Show error message 
			@SuppressWarnings("unused")
			JQueryBox queryBox = new JQueryBox("Installation Error",
										       "An installation error has occurred.\n\n" + 
											   "Install again and choose the manual installation.",
											   "OK");
			System.exit(0);
		}

		// Update dialog to show that install was successful since the file exists
		buttonInstall.setVisible(false);
		progressBar.setVisible(false);
		scrollPane.setVisible(true);
		buttonRunLab.setVisible(true);
		
		String strLabName = econLabGlobals.getLabProjectName();
		String strDialogSuccess = "You have installed the " + strLabName + "App sucessfully. " +
								  "Click the Run Lab button below.\n\n";
		// Install strings
		textArea.setText(strDialogSuccess);
		String strDialog;
		// The desktop case points to the desktop icon; otherwise the message names the file and
		// its directory.
		if (bDesktop) {
			strDialog = "The lab has been stored on your desktop. In the future, access it by double clicking the " + strLabName + "App desktop icon.";
		}
		else {
			strDialog = "The lab has been stored as " + strLabAppFileNameExt + " on the subdirectory\n" + 
			 			"     " + getPCAppJarDocumentsPath() + "\n\n" + 
					    "In the future, access it by navigating to the subdirectory and double\n"+
					    "clicking on " + strLabAppFileNameExt + ".";
		}
		textArea.append(strDialog);
	}

	/**
	 * Falls back to the user lab directory when the desktop path is null or not an existing
	 * directory, setting bDesktop to false in that case.
	 */
	private String getPCAppJarDirPath() {
		String strPCAppJarDirPath = getPCAppDesktopPath();

		bDesktop = true;

		// If not found, use the user directory
		if ((strPCAppJarDirPath == null || !FileUtility.isDirectory(strPCAppJarDirPath))) {
			strPCAppJarDirPath = getPCAppJarDocumentsPath();
			bDesktop = false;
		}

		return strPCAppJarDirPath;
	}

	/**
	 * Returns null on systems that are neither Mac nor Windows. For example, with a home of "H" on
	 * a Mac the result is "H/Desktop/", and that directory is not checked here.
	 */
	private String getPCAppDesktopPath() {
		String strDesktopPath = null;
		String strHome = System.getProperty("user.home");

		if (FileUtility.isOSMac()) {
			strDesktopPath = strHome + "/Desktop/";
		}
		else if (FileUtility.isOSWindows()) {

			// Potential desktop directory names; the last existing one is used
			String[] strDesktopPaths = {"\\Desktop\\","\\OneDrive\\Desktop\\"};
			// Every candidate is tested, and a later match overwrites an earlier one, so if both
			// "H\Desktop\" and "H\OneDrive\Desktop\" exist, the OneDrive path is returned.
			for (int i = 0; i < strDesktopPaths.length; i++) {
				String strDesktopPathTest = strHome + strDesktopPaths[i];
				if (FileUtility.isDirectory(strDesktopPathTest)) {
					strDesktopPath = strDesktopPathTest; 
				}
			}
		}

		return strDesktopPath;
	}


	/**
	 * Creates the user lab directory when it is missing and returns its path.
	 */
	private String getPCAppJarDocumentsPath() {		
		String strPCAppJarDocumentsDirPath = econLabGlobals.getPCUserLabDirPath();
		if (!FileUtility.isDirectory(strPCAppJarDocumentsDirPath)) {
			FileUtility.createDirectory(strPCAppJarDocumentsDirPath);
		}
		return strPCAppJarDocumentsDirPath;
	}

	/**
	 * Launches the stored JAR path, which install() set before this button became visible, and
	 * then ends the installer process.
	 */
	private void runLab() {
		// Launch installed JAR and close
		EconLabJarInstallerUtility.runJar(strLabAppJarPathPC,false);
		System.exit(0);
	}
	
}
