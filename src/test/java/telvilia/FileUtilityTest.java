/*
 * Checks FileUtility's path building, name splitting, listing, copying with dates, folder removal
 * and download from a link. Files are written and read through FileAsciiWrite and FileAsciiRead in
 * small helpers, each test works in its own JUnit temporary folder, and the web case uses a local
 * JDK HttpServer on a free port.
 */
package telvilia;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class FileUtilityTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Closes the writer before returning, so the file is complete when the test reads it back.
	 */
	static void write(String strPath, String strText) throws Exception {
		FileAsciiWrite faw = new FileAsciiWrite(strPath);
		faw.write(strText);
		faw.close();
	}

	/**
	 * Returns just the first line, which is enough because every file written here holds one line;
	 * the argument may be a path or a link, as the web test shows.
	 */
	static String read(String strPathOrLink) throws Exception {
		FileAsciiRead far = new FileAsciiRead(strPathOrLink);
		String strLine = far.readLine();
		far.close();
		return strLine;
	}

	// A file written under a Documents-style path, copied with its date and listed
	@Test
	public void copiesAndListsFilesInAFolder() throws Exception {
		// The doubled slash and the trailing slash in the name test that the built path is still
		// one that createDirectory accepts.
		String strDir = FileUtility.constructFilePath(temp.getRoot().getPath(), "lab//txt/");
		assertTrue(FileUtility.createDirectory(strDir));
		// The three-argument form takes the name and the extension apart and joins them with a
		// dot, giving Specs.txt.
		String strFile = FileUtility.constructFilePath(strDir, "Specs", "txt");
		write(strFile, "hello");
		// The copy must carry this exact date of 1000000000000 ms, as the check after the copy
		// shows.
		FileUtility.setLastModified(strFile, 1000000000000L);
		String strCopy = FileUtility.constructFilePath(strDir, "Copy.txt");
		FileUtility.copyFile(strFile, strCopy);
		assertEquals("hello", read(strCopy));
		assertEquals(1000000000000L, FileUtility.lastModified(strCopy));
		String[] strFiles = FileUtility.getListOfFiles(strDir, "txt");
		// Sorted before comparing, so the check does not rest on the order of the listing.
		Arrays.sort(strFiles);
		assertArrayEquals(new String[] {"Copy.txt", "Specs.txt"}, strFiles);
	}

	@Test
	public void buildsPathsAndNameParts() {
		// Traced: "/a//b\\" loses its doubled slash and its trailing backslash to become "/a/b",
		// then "c" and "txt" are appended as "/c.txt".
		assertEquals("/a/b/c.txt", FileUtility.constructFilePath("/a//b\\", "c", "txt"));
		String strHome = System.getProperty("user.home");
		// user.home is swapped to a known value and put back in finally, so a failed check cannot
		// leave it changed for later tests.
		System.setProperty("user.home", "/home/u");
		try {
			assertEquals("/home/u/Documents", FileUtility.getDocumentsPath());
		} finally {
			System.setProperty("user.home", strHome);
		}
		// The document path, the folder and the file name are joined with single slashes.
		assertEquals(FileUtility.getDocumentsPath() + "/Eclipse/x.java", FileUtility.constructDocFilePath("Eclipse", "x.java"));
		// Both webPath forms give the same link: a leading slash on the file and a trailing slash
		// on the base are each not doubled.
		assertEquals("http://h/d/f.jar", FileUtility.webPath("http://h/d", "/f.jar"));
		assertEquals("http://h/d/f.jar", FileUtility.webPath("http://h/d/", "f", "jar"));
		// The split yields the directory without a trailing slash, the bare name and the extension
		// without its dot.
		assertArrayEquals(new String[] {"/a/b", "Lab", "java"}, FileUtility.getFileDirectoryNameExtension("/a/b/Lab.java"));
		assertEquals("Lab.java", FileUtility.getFileNameExtension("/a/b/Lab.java"));
		assertEquals("Lab", FileUtility.getFileName("Lab.java"));
		// A name with no directory gives an empty string, not null.
		assertEquals("", FileUtility.getFileDirectory("Lab.java"));
		// Everything before Documents is replaced by three dots.
		assertEquals("...Documents/x/y.txt", FileUtility.abbreviateFilePathName("/Users/u/Documents/x/y.txt"));
		assertFalse(FileUtility.isOSWindows());
	}

	@Test
	public void listsFilesAndFoldersApart() throws Exception {
		String strDir = temp.getRoot().getPath();
		write(strDir + "/a.txt", "a");
		write(strDir + "/b.java", "b");
		FileUtility.createDirectory(strDir + "/sub");
		// Only folders are listed, so the two files are left out.
		assertArrayEquals(new String[] {"sub"}, FileUtility.getListOfDirectories(strDir));
		assertArrayEquals(new String[] {"b.java"}, FileUtility.getListOfFiles(strDir, "java"));
		assertEquals(2, FileUtility.getListOfFiles(strDir).length);
		// A missing folder yields an empty array rather than null.
		assertEquals(0, FileUtility.getListOfFiles(strDir + "/missing").length);
	}

	@Test
	public void removesFoldersWithTheirFiles() throws Exception {
		String strDir = temp.getRoot().getPath() + "/flat";
		FileUtility.createDirectory(strDir);
		write(strDir + "/a.txt", "a");
		assertTrue(FileUtility.deleteDirectory(strDir));
		assertFalse(FileUtility.isDirectory(strDir));

		String strTree = temp.getRoot().getPath() + "/tree";
		FileUtility.createDirectory(strTree + "/x/y");
		FileUtility.createDirectory(strTree + "/z");
		write(strTree + "/x/y/a.txt", "a");
		write(strTree + "/x/b.txt", "b");
		write(strTree + "/c.txt", "c");
		assertTrue(FileUtility.removeDirectoryTree(strTree));
		assertFalse(FileUtility.isDirectory(strTree));
	}

	@Test
	public void copiesAFileFromTheWeb() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
		// means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/f.txt", exchange -> {
			byte[] bytes = "from the web".getBytes();
			// The body length is sent in the headers so the reply has a fixed length.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			String strLink = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.txt";
			String strPath = temp.getRoot().getPath() + "/f.txt";
			FileUtility.copyFileFromWeb(strLink, strPath);
			assertEquals("from the web", new String(Files.readAllBytes(new File(strPath).toPath())));
			// FileAsciiRead also takes a link directly and reads its first line.
			assertEquals("from the web", read(strLink));
		} finally {
			// Stopped in finally so the server goes away even when a check fails.
			server.stop(0);
		}
	}
}
