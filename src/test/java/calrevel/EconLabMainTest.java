/*
 * Tests the lab launcher window. It is built on the event thread against a web server holding a
 * version file, and the lab it runs is recorded through a callback. The tests cover filtering the
 * list by part and running the released lab from the web folder, the install prep window shown on
 * a version mismatch, and the labadmin choice between the local and web spec folders. A plain
 * launcher with no server is checked the same way.
 */
package calrevel;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telvilia.FileUtility;
import testutil.Boxes;
import testutil.WebServer;

public class EconLabMainTest {

	/**
	 * The same number names the .ver file on the server, and the launcher shows it as a date in
	 * the title.
	 */
	static final long lVersion = 1746100800000L;	// 2025.05.01 12:00 UTC

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Set by the callback when a lab runs; iLabRun stays -1 until then.
	 */
	String strSpecsDir;
	int iLabRun = -1;

	/**
	 * Each row is {part number, lab name}. Part 1 lists Lab A and Lab C, and Part 2 lists Lab B.
	 */
	String[][] strLabInfo = {{"1", "Lab A"}, {"2", "Lab B"}, {"1", "Lab C"}};
	String[] strParts = {"All Parts", "Part 1", "Part 2"};

	@After
	public void closeWindows() throws Exception {
		Boxes.closeFrames();
	}

	@AfterClass
	public static void removeUserFolders() {
		FileUtility.removeDirectoryTree("/Users/econlabtest");
		FileUtility.removeDirectoryTree("/Users/labadmin");
	}

	static String[] shown(JList<String> list) {
		String[] strShown = new String[list.getModel().getSize()];
		for (int i = 0; i < strShown.length; i++) strShown[i] = list.getModel().getElementAt(i);
		return strShown;
	}

	/**
	 * Selects the row, then sends a mouse release straight to the list, which is what makes the
	 * launcher run a lab.
	 */
	static void release(JList<String> list, int iIndex) {
		list.setSelectedIndex(iIndex);
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	EconLabMainInterface inter = new EconLabMainInterface() {
		public void runLab(String strSpecsPathDir, int iLab) {
			strSpecsDir = strSpecsPathDir;
			iLabRun = iLab;
		}

		public String[][] getLabInfo() {
			return strLabInfo;
		}

		public String[] getParts() {
			return strParts;
		}
	};

	/**
	 * Writes an empty file named by lVersion under EconLab/<lab ID>, starts the server and points
	 * econlab.url at it.
	 */
	WebServer serveVersion(String strLabID) throws Exception {
		File fileVer = new File(temp.getRoot(), "EconLab/" + strLabID + "/" + lVersion + ".ver");
		fileVer.getParentFile().mkdirs();
		fileVer.createNewFile();
		WebServer server = new WebServer(temp.getRoot());
		System.setProperty("econlab.url", server.strUrl);
		return server;
	}

	EconLabMain launch(JFrame frame, String strLabID, long lVersionID) throws Exception {
		EconLabMain[] main = new EconLabMain[1];
		// The launcher is built on the event thread, and the one-element array carries it out of
		// the lambda.
		SwingUtilities.invokeAndWait(() -> main[0] = new EconLabMain(frame, strLabID, "Test Labs", lVersionID, inter));
		return main[0];
	}

	// The launcher of a current version filters the labs by part and runs the one released on
	@Test
	public void launcherFiltersByPartAndRunsTheLab() throws Exception {
		try (WebServer server = serveVersion("901")) {
			JFrame frame = new JFrame();
			EconLabMain main = launch(frame, "901", lVersion);
			assertTrue(frame.getTitle().startsWith("Test Labs - Version: 2025.05.0"));
			assertTrue(frame.isVisible());
			assertFalse(main.rdbtnWeb.isVisible());
			SwingUtilities.invokeAndWait(() -> {
				assertArrayEquals(new String[] {"Lab A", "Lab B", "Lab C"}, shown(main.listLab));
				main.comboBoxParts.setSelectedIndex(1);
				assertArrayEquals(new String[] {"Lab A", "Lab C"}, shown(main.listLab));
				main.comboBoxParts.setSelectedIndex(2);
				assertArrayEquals(new String[] {"Lab B"}, shown(main.listLab));
				main.comboBoxParts.setSelectedIndex(1);
				release(main.listLab, 1);
			});
			// Row 1 of the Part 1 list is Lab C, which is row 2 of strLabInfo. So the index passed
			// on is the unfiltered one.
			assertEquals(2, iLabRun);
			// Web runs read their specs from the lab's folder on the server, with a trailing
			// slash.
			assertEquals(server.strUrl + "/EconLab/901/", strSpecsDir);
		}
	}

	@Test
	public void missingVersionFileShowsTheInstallPrepWindow() throws Exception {
		try (WebServer server = serveVersion("901")) {
			JFrame frame = new JFrame();
			// The server has no .ver file for lVersion + 1. The main frame then stays hidden, and
			// the prep window shows instead.
			launch(frame, "901", lVersion + 1);
			assertFalse(frame.isVisible());
			boolean bPrepShown = false;
			for (Frame window : Frame.getFrames()) {
				bPrepShown |= window instanceof EconLabInstallPrep && window.isVisible();
			}
			assertTrue(bPrepShown);
		}
	}

	@Test
	public void labadminChoosesTheComputerOrTheWebFolder() throws Exception {
		String strUser = System.getProperty("user.name");
		// user.name is JVM-wide, so it is set here and restored in finally.
		System.setProperty("user.name", "labadmin");
		try (WebServer server = serveVersion("902")) {
			// The local spec folder must exist, and the Computer choice is then selected at the
			// start.
			String strLocal = FileUtility.constructDocFilePath("/Eclipse/EconLab902/txt/");
			FileUtility.createDirectory(strLocal);
			EconLabMain main = launch(new JFrame(), "902", lVersion);
			assertTrue(main.rdbtnDataComputer.isVisible() && main.rdbtnDataComputer.isSelected());
			SwingUtilities.invokeAndWait(() -> release(main.listLab, 0));
			assertEquals(strLocal, strSpecsDir);
			SwingUtilities.invokeAndWait(() -> {
				// Choosing Web switches the folder passed to runLab to the server's.
				main.rdbtnWeb.doClick();
				release(main.listLab, 0);
			});
			assertEquals(server.strUrl + "/EconLab/902/", strSpecsDir);
		} finally {
			System.setProperty("user.name", strUser);
		}
	}

	// The plain launcher
	@Test
	public void plainLauncherFiltersByPartAndRunsTheLab() throws Exception {
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			// The plain launcher takes a version string and has no server check. In Part 2, row 0
			// is Lab B, which is row 1 overall.
			LabAppAux aux = new LabAppAux(frame, "Plain Labs", "1.0", new LabAppAuxInterface() {
				public void runLab(int iLab) {
					iLabRun = iLab;
				}

				public String[][] getLabInfo() {
					return strLabInfo;
				}

				public String[] getParts() {
					return strParts;
				}
			});
			assertEquals("Plain Labs - Version: 1.0", frame.getTitle());
			aux.comboBoxParts.setSelectedIndex(2);
			assertArrayEquals(new String[] {"Lab B"}, shown(aux.listLab));
			release(aux.listLab, 0);
		});
		assertEquals(1, iLabRun);
	}
}
