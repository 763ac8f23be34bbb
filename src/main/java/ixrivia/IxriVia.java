package ixrivia;

import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * IxriVia: creates lab source and spec files from the templates and
 * uploads lab jars to the install server, one button per task.
 */
public class IxriVia extends JFrame {

	private static final long serialVersionUID = 1L;

	String strVersion = "2025.05.01";

	// The install server's folder as mounted on a Mac and on Windows
	static String strServerUnixDirectoryMac = System.getProperty("server.dir", "/Volumes/JarServer");
	static String strServerUnixDirectoryWindow = System.getProperty("server.dir", "Z:\\JarServer");

	public static void main(String[] args) {
		new IxriVia().setVisible(true);
	}

	public IxriVia() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("IxriVia - Version: " + strVersion);
		JPanel contentPane = new JPanel(new GridLayout(4, 1, 5, 5));
		contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		setContentPane(contentPane);

		JButton buttonNewLab = new JButton("Create a New Lab");
		buttonNewLab.addActionListener(e -> new LabCreateCodeAndSpecs(this, false));
		contentPane.add(buttonNewLab);

		JButton buttonExistingLab = new JButton("Add Component Specs to an Existing Lab");
		buttonExistingLab.addActionListener(e -> new LabCreateCodeAndSpecs(this, true));
		contentPane.add(buttonExistingLab);

		JButton buttonUploadNew = new JButton("New Install-Server Setup");
		buttonUploadNew.addActionListener(e -> new LabInstallerUploadNew(this));
		contentPane.add(buttonUploadNew);

		JButton buttonUploadAppend = new JButton("Update an Uploaded Project");
		buttonUploadAppend.addActionListener(e -> new LabInstallerUploadAppend(this));
		contentPane.add(buttonUploadAppend);

		setSize(400, 220);
		JWindowUtility.center(this);
	}

	// The folder of the lab projects
	static String getStartDirectory() {
		return FileUtility.constructFilePath(FileUtility.getDocumentsPath(), "Eclipse");
	}

	// The IxriVia project folder, which holds Templates/: the folder of bin/ (or of the jar)
	static String getTemplateFolderPath() {
		try {
			return new File(IxriVia.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		} catch (Exception e) {
			return System.getProperty("user.dir");
		}
	}
}
