/*
 * Tests that reading a lab's spec file gives the named lab's specs, whether the file is read from
 * a path or over HTTP from a local web server. The sample is written to a temporary file, read
 * back by path and by URL, and checked by one shared assertion. A missing URL and an unknown lab
 * name both give null.
 */
package calrevel;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calrevel.EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility;
import testutil.WebServer;

public class EconLabAndProbSpecsTupleTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Two triple-quoted String blocks: the Other block must be skipped and only Demand's read.
	 * Trailing and whole-line comments and blank lines are dropped, and the tab in the graph line
	 * becomes a space. A problem's text after "` Text" is kept as written, up to "` End".
	 */
	static final String strSpecs = ""
			+ ":String Other Other \"\"\"\n"
			+ "`` Lab\n"
			+ "lblTitle Wrong_Lab\n"
			+ "`` Prob\n"
			+ "\"\"\"\n"
			+ "// the demand lab\n"
			+ ":String Demand Demand \"\"\"\n"
			+ "`` Lab\n"
			+ "lblTitle Demand_Curve   // the title\n"
			+ "\n"
			+ "// a whole-line comment\n"
			+ "graph\t0 0 20 10\n"
			+ "`` Prob\n"
			+ "` Start\n"
			+ "econBarPrice 0 10 0.5 2\n"
			+ "` Text\n"
			+ "`BLDProblem 1`BLD: first line\n"
			+ "second line\n"
			+ "` End\n"
			+ "\n"
			+ "` Start\n"
			+ "econBarPrice 0 10 1 5 // the slider\n"
			+ "optimal 6\n"
			+ "` Text\n"
			+ "Problem 2\n"
			+ "` End\n"
			+ "\"\"\"\n";

	/**
	 * Lab specs come back as one string per line. Each problem comes back as its spec lines, then
	 * its whole text as one last string ending in a newline.
	 */
	static void assertSpecs(EconLabAndProbSpecsTuple tuple) {
		assertArrayEquals(new String[] {"lblTitle Demand_Curve", "graph 0 0 20 10"}, tuple.strLabSpecs);
		assertEquals(2, tuple.strProbSpecs.length);
		assertArrayEquals(new String[] {"econBarPrice 0 10 0.5 2", "`BLDProblem 1`BLD: first line\nsecond line\n"}, tuple.strProbSpecs[0]);
		assertArrayEquals(new String[] {"econBarPrice 0 10 1 5", "optimal 6", "Problem 2\n"}, tuple.strProbSpecs[1]);
	}

	// The lab's and each problem's specs and text, from a file and from a web link
	@Test
	public void readsTheLabsSpecsFromAFileAndALink() throws Exception {
		File file = temp.newFile("Demand.txt");
		Files.write(file.toPath(), strSpecs.getBytes());
		assertSpecs(EconLabAndProbSpecsUtility.readAndProcessFile(file.getPath(), "Demand"));
		try (WebServer server = new WebServer(temp.getRoot())) {
			assertSpecs(EconLabAndProbSpecsUtility.readAndProcessFile(server.strUrl + "/Demand.txt", "Demand"));
			// A file the server does not have gives null rather than an exception.
			assertNull(EconLabAndProbSpecsUtility.readAndProcessFile(server.strUrl + "/Missing.txt", "Demand"));
		}
		// The file has no Supply block, so reading by that name gives null.
		assertNull(EconLabAndProbSpecsUtility.readAndProcessFile(file.getPath(), "Supply"));
	}
}
