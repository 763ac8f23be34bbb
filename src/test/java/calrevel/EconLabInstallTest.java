/*
 * Drives the two install windows against a local web server that serves marker jars. The install
 * prep downloads and starts the setup app. The setup downloads and starts the lab app, stores it
 * on the desktop when one exists, and shows an error box when the download fails. Each test then
 * checks where the jar landed, the window text, the exit status that ExitGuard reports, and the
 * marker that a launched jar leaves behind.
 */
package calrevel;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telvilia.FileUtility;
import testutil.Boxes;
import testutil.ExitGuard;
import testutil.Marker;
import testutil.WebServer;

public class EconLabInstallTest {

	/**
	 * The folder for lab ID 903 that the tests expect the jars to be stored in.
	 */
	static final String strLabFolder = "/Users/econlabtest/EconLab903";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		// Closing the frames after each test keeps a later test's button lookups from finding
		// windows left over from an earlier one.
		Boxes.closeFrames();
	}

	@AfterClass
	public static void removeUserFolders() {
		FileUtility.removeDirectoryTree("/Users/econlabtest");
	}

	/**
	 * Writes both marker jars under EconLab/903 and deletes old ran-markers, so a later waitFor
	 * can only pass on a fresh launch. It then points the econlab.url property at the new server.
	 * The caller must close the returned server.
	 */
	WebServer serveJars() throws Exception {
		Marker.writeJar(new File(temp.getRoot(), "EconLab/903/EconLab903InstallSetupApp.jar"));
		Marker.writeJar(new File(temp.getRoot(), "EconLab/903/EconLab903App.jar"));
		Marker.ranFile("EconLab903InstallSetupApp.jar").delete();
		Marker.ranFile("EconLab903App.jar").delete();
		WebServer server = new WebServer(temp.getRoot());
		System.setProperty("econlab.url", server.strUrl);
		return server;
	}

	static AbstractButton button(Frame frame, String strText) {
		return Boxes.find(frame, strText);
	}

	// Install downloads the install-setup app into the user's lab folder, runs it and quits
	@Test
	public void installPrepDownloadsAndRunsTheSetupApp() throws Exception {
		try (WebServer server = serveJars()) {
			EconLabInstallPrep prep = new EconLabInstallPrep("903", true);
			// The click is expected to end with exit status 0 as ExitGuard reports it.
			assertEquals(0, ExitGuard.run(() -> button(prep, "Install").doClick()));
			assertTrue(new File(strLabFolder, "EconLab903InstallSetupApp.jar").isFile());
			// The downloaded jar runs in its own process, so its marker shows up later and is
			// polled for.
			assertTrue(Boxes.waitFor(() -> Marker.ranFile("EconLab903InstallSetupApp.jar").isFile()));
		}
	}

	@Test
	public void installPrepCancelQuits() {
		// With the false flag the window offers Cancel and shows the obsolete-version text.
		EconLabInstallPrep prep = new EconLabInstallPrep("903", false);
		assertTrue(Boxes.text(prep.getContentPane()).contains("obsolete version of the EconLab903"));
		assertEquals(0, ExitGuard.run(() -> button(prep, "Cancel").doClick()));
	}

	// The lab app goes to the lab folder where there is no desktop, and Run Lab runs it
	@Test
	public void installSetupDownloadsTheLabAppAndRunsIt() throws Exception {
		try (WebServer server = serveJars()) {
			EconLabInstallSetup setup = new EconLabInstallSetup("903");
			button(setup, "Run Installation App").doClick();
			assertTrue(new File(strLabFolder, "EconLab903App.jar").isFile());
			assertTrue(setup.textArea.getText().contains("stored as EconLab903App.jar on the subdirectory\n     " + strLabFolder));
			assertTrue(setup.buttonRunLab.isVisible());
			assertEquals(0, ExitGuard.run(() -> setup.buttonRunLab.doClick()));
			assertTrue(Boxes.waitFor(() -> Marker.ranFile("EconLab903App.jar").isFile()));
		}
	}

	@Test
	public void installSetupUsesTheDesktopWhereThereIsOne() throws Exception {
		// os.name is JVM-wide state, so it is saved and restored in finally.
		String strOS = System.getProperty("os.name");
		try (WebServer server = serveJars()) {
			// A Desktop folder plus a macOS name makes the setup choose the desktop over the lab
			// folder.
			FileUtility.createDirectory("/Users/econlabtest/Desktop");
			System.setProperty("os.name", "Mac OS X");
			EconLabInstallSetup setup = new EconLabInstallSetup("903");
			button(setup, "Run Installation App").doClick();
			assertTrue(new File("/Users/econlabtest/Desktop/EconLab903App.jar").isFile());
			assertTrue(setup.textArea.getText().contains("stored on your desktop"));
		} finally {
			System.setProperty("os.name", strOS);
		}
	}

	@Test
	public void installSetupShowsTheErrorBoxWhenTheDownloadFails() throws Exception {
		try (WebServer server = serveJars()) {
			// The server has no files for lab 904, so the download fails. The queued "OK" answers
			// the error box, and its text is collected.
			EconLabInstallSetup setup = new EconLabInstallSetup("904");
			List<String> strTexts = Boxes.answer("OK");
			assertEquals(0, ExitGuard.run(() -> button(setup, "Run Installation App").doClick()));
			assertTrue(strTexts.get(0).contains("An installation error has occurred."));
			// A failed download leaves no lab jar behind.
			assertFalse(new File("/Users/econlabtest/EconLab904/EconLab904App.jar").exists());
		}
	}
}
