/*
 * Drives the install-server setup and update flows end to end through the GUI and checks the files
 * that land in a temporary server folder served over HTTP. Before each test, startServer points
 * both IxriVia server folder fields and the installer utility's link at a fresh folder and its web
 * server, and writes a demo project holding a source file, a jar and a specs file. Modal boxes are
 * answered by Boxes.answer on a background thread, so each answer list is registered before the
 * action that shows those boxes. stopServer closes the server and any windows left open.
 */
package ixrivia;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calrevel.EconLabJarInstallerUtility;
import telvilia.FileUtility;
import testutil.Boxes;
import testutil.WebServer;

public class LabInstallerUploadTest {

	/**
	 * Taken from IxriViaTest so that these tests and its write, read and choose helpers work on
	 * the same project and root paths.
	 */
	static final String strProject = IxriViaTest.strProject;
	static final String strRoot = IxriViaTest.strRoot;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	String strServer;
	WebServer server;

	// The install server: a folder standing for the mounted server, served on 127.0.0.1
	@Before
	public void startServer() throws Exception {
		// Each test gets its own server folder from the TemporaryFolder rule, so files uploaded by
		// one test never show up in another.
		strServer = temp.newFolder("server").getPath();
		// Both the Mac and the Windows field get the same folder, so the test holds whichever of
		// the two the code reads.
		IxriVia.strServerUnixDirectoryMac = strServer;
		IxriVia.strServerUnixDirectoryWindow = strServer;
		server = new WebServer(new File(strServer));
		// The report and the saved link are built from this value, which is why the expected page
		// link below starts with server.strUrl.
		EconLabJarInstallerUtility.strServerUnixLink = server.strUrl;
		// Demand.java is the file picked in the project chooser; Demand.jar and Demand.txt are
		// expected on the server afterwards, the jar in the project folder and the text file under
		// AuxDir.
		IxriViaTest.write(strProject + "/src/demo/Demand.java", "package demo;\n");
		IxriViaTest.write(strProject + "/Demand.jar", "the lab jar");
		IxriViaTest.write(strProject + "/Demand.txt", "the lab specs");
	}

	@After
	public void stopServer() throws Exception {
		server.close();
		new IxriViaTest().closeWindows();
	}

	@AfterClass
	public static void removeUserFolders() {
		// Runs once after every test in the class, because this folder lies outside the temporary
		// folder and nothing else removes it.
		FileUtility.removeDirectoryTree("/Users/econlabtest");
	}

	// The lab jar, the installer, its page and an aux file uploaded; the report gives the page link
	@Test
	public void setsUpANewProjectOnTheInstallServer() throws Exception {
		IxriViaTest.write(strRoot + "/Installer.jar", "an old installer");
		// Setting the date 60000 ms back makes the installer older than the upload step, which
		// produces the Error box the test waits for below.
		new File(strRoot + "/Installer.jar").setLastModified(System.currentTimeMillis() - 60000);
		IxriVia ixrivia = IxriViaTest.start("New Install-Server Setup");
		Boxes.answer("Next", "Next", "Next", "Next");
		IxriViaTest.choose(strProject + "/src/demo/Demand.java");
		String strServerProject = strServer + "/JarServerDirectory/Demand";
		// A non-empty specs file on the server marks the end of the first upload step, so the
		// upload frame is looked up only after that.
		assertTrue(Boxes.waitFor(() -> new File(strServerProject + "/DemandSpecs.txt").length() > 0));
		LabInstallerUploadNew frame = Boxes.window(LabInstallerUploadNew.class);
		// The specs file must begin with the full path of the lab jar followed by a newline.
		assertTrue(IxriViaTest.read(strServerProject + "/DemandSpecs.txt").startsWith(strProject + "/Demand.jar\n"));
		// Registered before the click so that the text of the box opened by Next is captured and
		// checked after the run.
		List<String> strTexts = Boxes.answer("Next");
		// The click is queued on the event thread instead of being made here, because the modal
		// box it opens would block this thread and stop it from waiting and answering.
		SwingUtilities.invokeLater(() -> Boxes.find(frame.getContentPane(), "Next").doClick());
		// the installer is older than the step: it must be built again before the setup goes on
		assertTrue(Boxes.waitFor(() -> Boxes.findBox("Continue") != null));
		assertEquals("Error", ((java.awt.Dialog) Boxes.findBox("Continue")).getTitle());
		// The rewrite gives the installer a current date before Continue is clicked, so the setup
		// can go on past the date check.
		IxriViaTest.write(strRoot + "/Installer.jar", "the installer");
		Boxes.answer("Continue", "Yes");
		IxriViaTest.choose(strProject + "/Demand.txt");
		List<String> strReport = Boxes.answer("OK");
		// Done only once the report box has been answered and the main window is showing again, so
		// every file below has been written.
		assertTrue(Boxes.waitFor(() -> strReport.size() == 1 && ixrivia.isVisible()));

		assertTrue(strTexts.get(0).contains("Select the Eclipse " + new File(strRoot).getName() + " project directory."));
		String strLink = server.strUrl + "/JarServerDirectory/Demand/Demand.html";
		assertTrue(strReport.get(0).contains("You have installed the Demand on the Unix server."));
		assertTrue(strReport.get(0).contains("    " + strLink + "\n"));
		// The same link is also saved next to the project in DemandServerLink.txt.
		assertEquals(strLink, IxriViaTest.read(strProject + "/DemandServerLink.txt"));
		assertEquals("the lab jar", IxriViaTest.read(strServerProject + "/Demand.jar"));
		assertEquals("the installer", IxriViaTest.read(strServerProject + "/DemandInstaller.jar"));
		assertEquals("the lab specs", IxriViaTest.read(strServerProject + "/AuxDir/Demand.txt"));
		String strHtml = IxriViaTest.read(strServerProject + "/Demand.html");
		assertTrue(strHtml.contains("<title>Demand Installer</title>"));
		assertTrue(strHtml.contains("<h1>Installation Instructions for Demand</h1>"));
		assertTrue(strHtml.contains("/JarServerDirectory/Demand/DemandInstaller.jar\">DemandInstaller.jar</a>"));
		// The setup also rewrites InstallerSpecs.java under the root with the project's name.
		assertTrue(IxriViaTest.read(strRoot + "/src/ixrivia/InstallerSpecs.java").contains("static public String strProjectName = \"Demand\";"));
	}

	// The project chosen from the server folder, its specs read from the server's link, the new jar uploaded
	@Test
	public void updatesAnUploadedProject() throws Exception {
		String strServerProject = strServer + "/JarServerDirectory/Demand";
		// A specs file holding the jar path and 1000 on its second line, together with an old jar,
		// stands for a project that was uploaded earlier.
		IxriViaTest.write(strServerProject + "/DemandSpecs.txt", strProject + "/Demand.jar\n1000");
		IxriViaTest.write(strServerProject + "/Demand.jar", "the old jar");
		IxriVia ixrivia = IxriViaTest.start("Update an Uploaded Project");
		LabInstallerUploadAppend frame = Boxes.window(LabInstallerUploadAppend.class);
		// Three answers for the three boxes that selecting the project brings up; the third box
		// holds the update time.
		List<String> strTexts = Boxes.answer("Next", "No", "OK");
		// Selecting the item on the event thread is what starts the update.
		SwingUtilities.invokeLater(() -> frame.comboBoxServerItems.setSelectedItem("Demand"));
		assertTrue(Boxes.waitFor(() -> strTexts.size() == 3 && ixrivia.isVisible()));
		assertTrue(strTexts.get(0).contains("Right click the file Demand.xml file for this project."));
		assertTrue(strTexts.get(2).startsWith("Updateup Time: "));
		assertEquals("the lab jar", IxriViaTest.read(strServerProject + "/Demand.jar"));
		String[] strSpecs = IxriViaTest.read(strServerProject + "/DemandSpecs.txt").split("\n");
		assertEquals(strProject + "/Demand.jar", strSpecs[0]);
		// The second specs line has been rewritten with a value larger than the 1000 written at
		// setup.
		assertTrue(Long.parseLong(strSpecs[1]) > 1000);
	}
}
