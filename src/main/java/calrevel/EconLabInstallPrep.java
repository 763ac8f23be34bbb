/*
 * A setup window that downloads a lab's installation setup app from the web and runs it. The
 * constructor builds a fixed-layout window and fills the text area with an install or update
 * message chosen by bFirstInstall, followed by a manual-install URL. Pressing Install runs
 * install(), which ensures the user lab directory exists and downloads the setup JAR into it with
 * this window's progress bar. It then hides the window, launches the JAR and ends the process.
 * Pressing Cancel ends the process without downloading.
 */
package calrevel;

import telvilia.FileUtility;
import telvilia.swing.JWebCopyUtility;
import telvilia.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Install preparation window.
 * Downloads the installation setup app from the web and runs it.
 */
public class EconLabInstallPrep extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Version string shown in the window title.
	 */
	String strVersion = "2020.05.18";
	
	JLabel labelDownloadLabApp;
	JProgressBar progressBar;
	/**
	 * Created in the constructor from the lab ID, and read by both the constructor and install()
	 * for paths and URLs.
	 */
	EconLabGlobals econLabGlobals;
	
	/**
	 * Create the frame.
	 */
	public EconLabInstallPrep(String strLabID,boolean bFirstInstall) {
		// Closing the window ends the whole JVM, as Cancel does.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 621, 335);
		// With a null layout, every component is placed by the absolute bounds given to it below.
		getContentPane().setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 6, 588, 159);
		getContentPane().add(scrollPane);
		
		final JTextArea textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane.setViewportView(textArea);
		
		JButton buttonAutomatedUpdate = new JButton("Install");
		buttonAutomatedUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				install();
				setVisible(false);
			}
		});
		buttonAutomatedUpdate.setBounds(78, 178, 143, 29);
		getContentPane().add(buttonAutomatedUpdate);
		
		JButton buttonCancel = new JButton("Cancel");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);			
			}
		});
		buttonCancel.setBounds(388, 178, 117, 29);
		getContentPane().add(buttonCancel);
		
		labelDownloadLabApp = new JLabel("Preparing to Install");
		labelDownloadLabApp.setHorizontalAlignment(SwingConstants.CENTER);
		labelDownloadLabApp.setBounds(147, 215, 313, 16);
		getContentPane().add(labelDownloadLabApp);
		
		progressBar = new JProgressBar();
		progressBar.setBounds(183, 240, 240, 20);
		getContentPane().add(progressBar);
		
		// Title, show and center window
		setTitle("Download Install App - Version: " + strVersion);
		setVisible(true);
		setAlwaysOnTop(true);
		JWindowUtility.center(this);
		
		// Setup global object
		econLabGlobals = new EconLabGlobals(strLabID);

		// The first-install and update cases differ only in the opening sentence, and both end
		// with the manual-install URL.
		String strDialog = "";
		if (bFirstInstall) {
			strDialog = "Install the EconLab" + strLabID + " Lab by clicking the Install button.";
		}
		else {
			strDialog = "You have an obsolete version of the EconLab" + strLabID + ". " + 
						"Install the update by clicking the Install button.";
		}
		strDialog += "\n\n" + 
					 "If the install procedure fails, connect to the following url in your browser:" + "\n" + "      "+
					 econLabGlobals.getUrlManualInstallPrepAppHtmlPath();
		textArea.setText(strDialog);
		
		// The status label and progress bar stay hidden until install() begins; install() shows
		// only the label itself.
		labelDownloadLabApp.setVisible(false);
		progressBar.setVisible(false);
	}
	
	/**
	 * Uses the user lab directory from the globals as the target and downloads the setup JAR from
	 * the web app directory.
	 */
	public void install() {
		labelDownloadLabApp.setVisible(true);
		
		// JAR path: PC
		String strPCAppJarDocumentsDirPath = econLabGlobals.getPCUserLabDirPath();
		// The directory is created when missing, so the file path built next points into an
		// existing folder.
		if (!FileUtility.isDirectory(strPCAppJarDocumentsDirPath)) {
			FileUtility.createDirectory(strPCAppJarDocumentsDirPath);
		}
		String strPCUserInstallSetupAppPath = FileUtility.constructFilePath(strPCAppJarDocumentsDirPath,econLabGlobals.getInstallSetupAppFileNameExt());
		// Removes any earlier setup JAR at the target path before the new download is written
		// there.
		FileUtility.deleteFile(strPCUserInstallSetupAppPath);

		// JAR path: Web
		String strUrlInstallSetupAppPath = FileUtility.webPath(econLabGlobals.getUrlAppAndSpecDir(),econLabGlobals.getInstallSetupAppFileNameExt());
		// The copy utility is given this window's progress bar.
		JWebCopyUtility webCopy = new JWebCopyUtility(progressBar);
		webCopy.copyFile(strUrlInstallSetupAppPath,strPCUserInstallSetupAppPath);
		webCopy.setVisible(true);
		
		// Launch install JAR
		setVisible(false);			
		// The window is hidden before the downloaded setup JAR is launched, and System.exit then
		// ends this prep process.
		EconLabJarInstallerUtility.runJar(strPCUserInstallSetupAppPath,false);
		
		// Exit this prep app			
		System.exit(0);
	}

}
