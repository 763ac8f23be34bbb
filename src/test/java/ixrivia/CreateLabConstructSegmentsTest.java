/*
 * Tests how the lab generator builds code segments for each component type from a lab's working
 * copies. Those copies are first made from the templates as for a new lab. Each call returns four
 * strings: declarations, construction, spec-reading code, and the marker line for the specs file.
 * A second test puts a component with a bad name prefix into the lab's Java file and checks that
 * only that name is reported.
 */
package ixrivia;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testutil.Boxes;

public class CreateLabConstructSegmentsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	// The lab's working copies made from the templates, as a new lab's are
	CreateLabConstructFilePaths filePaths() {
		String strFolder = temp.getRoot().getPath();
		// All folders are the temporary root, and the working folder is the template root.
		CreateLabConstructFilePaths filePaths = new CreateLabConstructFilePaths(strFolder, strFolder, strFolder, "Demand", IxriViaTest.strRoot);
		// Makes the unedited working copies for lab Demand in package demo.
		new CreateLabCopyFiles(filePaths, CreateLabUtility.getAllComponentTypes(), strFolder).fromTemplateToUnedited("Demand", "demo");
		return filePaths;
	}

	@Test
	public void segmentsFollowTheMarkersForEachType() {
		filePaths();
		CreateLabConstructSegments segments = new CreateLabConstructSegments("Demand", temp.getRoot().getPath());
		// Buttons need no declaration or construction, so the first two segments are empty. Each
		// button's text is read from its spec with underscores turned into spaces.
		assertArrayEquals(new String[] {"", "",
				"\t\tstrSpec = getSpec(\"btnReset\");\n\t\tif (strSpec != null) btnReset.setText(strSpec.replaceAll(\"_\", \" \"));\n"
				+ "\t\tstrSpec = getSpec(\"btnSolve\");\n\t\tif (strSpec != null) btnSolve.setText(strSpec.replaceAll(\"_\", \" \"));\n",
				"// JButton> btnReset btnSolve\n"},
				segments.constructCodeSegments("JButton", new String[][] {{"JButton", "btnReset", "Reset"}, {"JButton", "btnSolve", "Solve"}}));
		// The search's name and its slider's name come from the scroll bar's and the label's
		// names: sbMsgQ gives sbEMsgQ, and scrollBarQ gives econBarQ.
		String[] strSegments = segments.constructCodeSegments("JEconLabSearch", new String[][] {{"JScrollBar", "scrollBarQ", "sbMsgQ"}});
		assertEquals("\tJEconLabSearch sbEMsgQ;\n", strSegments[0]);
		assertEquals("\t\tsbEMsgQ = new JEconLabSearch(econBarQ, sbMsgQ);\n", strSegments[1]);
		assertEquals("// JEconLabSearch> sbEMsgQ\n", strSegments[3]);
		strSegments = segments.constructCodeSegments("JComboBox", new String[][] {{"JComboBox", "comboBoxGood", null}});
		// The part after the first line of spec code fills the combo box from the spec's words.
		assertEquals("\t\tif (strSpec != null) comboBoxGood.setModel(new DefaultComboBoxModel<String>(getWords(strSpec)));\n",
				strSegments[2].substring(strSegments[2].indexOf('\n') + 1));
	}

	@Test
	public void aNameWithoutAValidPrefixIsReported() throws Exception {
		CreateLabConstructFilePaths filePaths = filePaths();
		// Adds titleLabel, which lacks a valid prefix, and lblPrice, which has one, and saves the
		// result as the Eclipse copy of the lab.
		String strJava = IxriViaTest.read(filePaths.getTempUneditedJavaCodeFilePath())
				.replace("\tJButton buttonNext", "\tJLabel titleLabel = new JLabel(\"Title\");\n\tJLabel lblPrice = new JLabel(\"Price\");\n\tJButton buttonNext");
		IxriViaTest.write(filePaths.getEclipseJavaCodeFilePath(), strJava);
		new File(filePaths.getEclipseSpecsTextFilePath()).createNewFile();
		// The queued "OK" answers the report box, and its text is collected.
		List<String> strTexts = Boxes.answer("OK");
		String[][] strInfo = new CreateLabCopyFiles(filePaths, CreateLabUtility.getAllComponentTypes(), temp.getRoot().getPath()).fromEclipseToUnedited();
		assertEquals(4, strInfo.length);
		assertTrue(Boxes.waitFor(() -> strTexts.size() == 1));
		assertTrue(strTexts.get(0).contains("JLabel: titleLabel\n"));
		assertFalse(strTexts.get(0).contains("lblPrice"));
	}
}
