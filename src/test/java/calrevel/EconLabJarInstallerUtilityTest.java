/*
 * Tests how the jar installer utility picks an update source and builds names and links. A project
 * folder with an installer jar and a specs file is served over HTTP. A client jar's modification
 * time is then set a minute either side of the upload time in the specs file, to force or skip an
 * update. A local test-server folder and a run from the class folder are also covered, each with
 * its own paths.
 */
package calrevel;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telvilia.FileUtility;
import testutil.Boxes;
import testutil.ExitGuard;
import testutil.LabFrame;
import testutil.Marker;
import testutil.WebServer;

public class EconLabJarInstallerUtilityTest {

	/**
	 * Upload time in milliseconds. It is written into the specs file and is the reference the
	 * client jar's modification time is compared with.
	 */
	static final long lUploadTime = 1746100800000L;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@AfterClass
	public static void removeUserFolders() {
		FileUtility.removeDirectoryTree("/Users/econlabtest");
	}

	// The install server's folder: JarServerDirectory/Proj with its specs and installer
	WebServer serveProject() throws Exception {
		File fileProject = new File(temp.getRoot(), "server/JarServerDirectory/Proj");
		Marker.writeJar(new File(fileProject, "ProjInstaller.jar"));
		// The specs file holds two lines: the jar's project path, then the upload time.
		Files.write(new File(fileProject, "ProjSpecs.txt").toPath(), ("/Eclipse/Proj/Proj.jar\n" + lUploadTime + "\n").getBytes());
		WebServer server = new WebServer(new File(temp.getRoot(), "server"));
		// strServerUnixLink is a static field, so each serveProject call points it at that test's
		// server.
		EconLabJarInstallerUtility.strServerUnixLink = server.strUrl;
		return server;
	}

	// A jar older than its upload fetches the installer from the web server and runs it, also from a Documents path with a space
	@Test
	public void olderJarRunsTheInstallerFromTheWebServer() throws Exception {
		String strHome = System.getProperty("user.home");
		try (WebServer server = serveProject()) {
			// A home folder with a space in it checks that the installer gets the Documents path
			// as one whole argument.
			System.setProperty("user.home", "/Users/econlab test");
			File fileJar = new File(temp.getRoot(), "client/Proj.jar");
			JFrame frame = LabFrame.fromJar(fileJar);
			// One minute before the upload time, so the jar counts as obsolete.
			fileJar.setLastModified(lUploadTime - 60000);
			EconLabJarInstallerUtility utility = new EconLabJarInstallerUtility(frame);
			// The old marker is deleted so the wait below can only pass on this run.
			Marker.ranFile("Installer.jar").delete();
			List<String> strTexts = Boxes.answer("OK");
			assertEquals(0, ExitGuard.run(() -> utility.checkForUpdate(frame)));
			assertTrue(strTexts.get(0).contains("Your version of the Proj application is obsolete."));
			assertTrue(Boxes.waitFor(() -> Marker.ranFile("Installer.jar").isFile()));
			String strArgs = new String(Files.readAllBytes(Marker.ranFile("Installer.jar").toPath()));
			// The marker holds the installer's arguments: the running jar's path in user.dir, then
			// a folder under the new home's Documents.
			assertTrue(strArgs.startsWith(System.getProperty("user.dir") + "/Proj.jar /Users/econlab test/Documents/"));
			assertTrue(strArgs.endsWith("/Installer.jar"));
		} finally {
			System.setProperty("user.home", strHome);
			// Restores user.home and removes the spaced home tree the run created.
			FileUtility.removeDirectoryTree("/Users/econlab test");
		}
	}

	@Test
	public void webServerChoiceTimeNamesAndLinks() throws Exception {
		try (WebServer server = serveProject()) {
			File fileJar = new File(temp.getRoot(), "client/Proj.jar");
			JFrame frame = LabFrame.fromJar(fileJar);
			// One minute after the upload time, so there is no update and checkForUpdate is
			// expected to report -1.
			fileJar.setLastModified(lUploadTime + 60000);
			EconLabJarInstallerUtility utility = new EconLabJarInstallerUtility(frame);
			assertEquals(fileJar.getPath(), utility.getFramePath());
			assertEquals("Proj", utility.getProjectName());
			assertTrue(utility.isJarOnUnixServer());
			assertFalse(utility.isJarOnTestServer());
			assertEquals(lUploadTime, utility.getUnixServerUploadTime());
			// The key "specs" gives the specs file name, "J" the jar name and "I" the installer's
			// link under the project's server folder.
			assertEquals("ProjSpecs.txt", utility.constructFileNameExt("specs"));
			assertEquals("Proj.jar", utility.constructFileNameExt("J"));
			assertEquals(server.strUrl + "/JarServerDirectory/Proj/ProjInstaller.jar", utility.constructFilePathLink("I"));
			assertEquals(-1, ExitGuard.run(() -> utility.checkForUpdate(frame)));
			assertEquals(server.strUrl + "/JarServerDirectory/Proj/AuxDir/data.txt", utility.getAuxDirFilePath("data.txt"));
			assertEquals(server.strUrl + "/JarServerDirectory/Proj/AuxDir/Lab.txt",
					EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(frame, "Proj", "Lab.txt"));
		}
	}

	@Test
	public void localTestServerChoiceAndLinks() throws Exception {
		// The local test server is the JarServerDirectory under Documents. Having Local.jar there
		// is what the test-server check is expected to see, and that jar's modification time is
		// the upload time read back.
		String strServerProject = "/Users/econlabtest/Documents/JarServerDirectory/Local";
		FileUtility.createDirectory(strServerProject);
		new File(strServerProject, "Local.jar").createNewFile();
		new File(strServerProject, "Local.jar").setLastModified(lUploadTime);
		JFrame frame = LabFrame.fromJar(new File(temp.getRoot(), "client/Local.jar"));
		EconLabJarInstallerUtility utility = new EconLabJarInstallerUtility(frame);
		assertFalse(utility.isJarOnUnixServer());
		assertTrue(utility.isJarOnTestServer());
		assertEquals(lUploadTime, utility.getTestServerUploadTime());
		assertEquals(strServerProject + "/LocalInstaller.jar", utility.constructFilePathLink("I"));
		assertEquals(-1, ExitGuard.run(() -> utility.checkForUpdate(frame)));
		assertEquals(strServerProject + "/AuxDir/data.txt", utility.getAuxDirFilePath("data.txt"));
	}

	@Test
	public void programRunFromItsClassFolderReadsItsOwnFolder() {
		EconLabInstallSetup frame = new EconLabInstallSetup("905");
		// The window is disposed at once, and the test reads only paths through it.
		frame.dispose();
		assertTrue(EconLabJarInstallerUtility.getWindowPath(frame).endsWith("/bin/"));
		// Run from the class folder, the spec file path falls back to a file in user.dir, not the
		// server's AuxDir.
		assertEquals(System.getProperty("user.dir") + "/Lab.txt",
				EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(frame, "Proj", "Lab.txt"));
		EconLabJarInstallerUtility utility = new EconLabJarInstallerUtility(frame);
		// Called without ExitGuard, so on this path it has to return without exiting.
		utility.checkForUpdate(frame);
		assertEquals(new File(System.getProperty("user.dir"), "data.txt").getPath(), utility.getAuxDirFilePath("data.txt"));
	}
}
