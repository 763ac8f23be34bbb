/*
 * Runs the lab-creation tool end to end, as a user would. Modal boxes are answered in advance and
 * file choosers are approved, while button clicks and row releases are queued on the event thread.
 * A new lab is made from the templates, and designer components are added by editing its source.
 * Their specs are then added through the component table. The result is checked in the written
 * files, compiled with the system compiler and loaded, and it shows its spec values.
 */
package ixrivia;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calrevel.EconLabJarInstallerUtility;
import telvilia.FileUtility;
import telvilia.swing.JFileSelector;
import telvilia.swing.JTableAux;
import testutil.Boxes;
import testutil.WebServer;

public class IxriViaTest {

	/**
	 * The lab project sits under Documents/Eclipse, with its sources in the demo package.
	 */
	static final String strProject = "/Users/econlabtest/Documents/Eclipse/DemandProject";
	static final String strPackage = strProject + "/src/demo";
	/**
	 * The working folder is the template root and holds the compiled classes under bin.
	 */
	static final String strRoot = System.getProperty("user.dir");

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Besides closing windows, removes the project and the Installer.jar and src/ixrivia tree that
	 * runs leave in the working folder.
	 */
	@After
	public void closeWindows() throws Exception {
		Boxes.closeFrames();
		FileUtility.removeDirectoryTree(strProject);
		new File(strRoot, "Installer.jar").delete();
		FileUtility.removeDirectoryTree(strRoot + "/src/ixrivia");
	}

	@AfterClass
	public static void removeUserFolders() {
		FileUtility.removeDirectoryTree("/Users/econlabtest");
	}

	static IxriVia start(String strButton) throws Exception {
		IxriVia[] ixrivia = new IxriVia[1];
		SwingUtilities.invokeAndWait(() -> {
			ixrivia[0] = new IxriVia();
			ixrivia[0].setVisible(true);
		});
		// The click is only queued, because it opens modal windows that would block invokeAndWait.
		// The caller answers them afterwards.
		SwingUtilities.invokeLater(() -> Boxes.find(ixrivia[0], strButton).doClick());
		return ixrivia[0];
	}

	// Chooses the files in the file selector that shows next, as a user does
	static void choose(String... strPaths) {
		// The chooser is found in the JFileSelector window, and the selection and approval are
		// queued on the event thread.
		JFileChooser chooser = Boxes.find(Boxes.window(JFileSelector.class), JFileChooser.class);
		SwingUtilities.invokeLater(() -> {
			if (strPaths.length == 1) chooser.setSelectedFile(new File(strPaths[0]));
			else chooser.setSelectedFiles(java.util.Arrays.stream(strPaths).map(File::new).toArray(File[]::new));
			chooser.approveSelection();
		});
	}

	static String read(String strPath) throws Exception {
		return new String(Files.readAllBytes(new File(strPath).toPath()));
	}

	static void write(String strPath, String strText) throws Exception {
		// Creates missing parent folders before writing.
		new File(strPath).getParentFile().mkdirs();
		Files.write(new File(strPath).toPath(), strText.getBytes());
	}

	// As a user runs it: the new lab's files are made from the templates
	static void createLab() throws Exception {
		IxriVia ixrivia = start("Create a New Lab");
		// The instructions box is answered with "Exit", and its text is collected.
		List<String> strTexts = Boxes.answer("Exit");
		// The package folder must exist before it is chosen. "Demand" without an extension names
		// the new lab.
		FileUtility.createDirectory(strPackage);
		choose(strPackage + "/Demand");
		// The tool shows its main window again once the lab's files are written.
		assertTrue(Boxes.waitFor(ixrivia::isVisible));
		assertTrue(strTexts.get(0).contains("Open the file Eclipse/DemandProject/src/demo/Demand.java"));
		SwingUtilities.invokeAndWait(ixrivia::dispose);
	}

	// A new lab from the templates, then the add-components instructions
	@Test
	public void createsANewLabFromTheTemplates() throws Exception {
		createLab();
		String strJava = read(strPackage + "/Demand.java");
		assertTrue(strJava.startsWith("package demo;"));
		assertTrue(strJava.contains("public class Demand extends JFrame"));
		assertTrue(strJava.contains("readAndProcessFile(strSpecsPath, \"Demand\")"));
		// The specs file goes in the project folder, while the Java file goes in the package.
		assertTrue(read(strProject + "/Demand.txt").contains(":String Demand Demand \"\"\""));
		assertArrayEquals(new String[] {"Demand.txt"}, FileUtility.getListOfFiles(strProject));
	}

	// The components a designer adds to the lab: fields on one line each, added to the frame
	static void addDesignerComponents() throws Exception {
		// The edits rely on the generated file's exact lines. String.replace leaves the text
		// unchanged if a line is absent, so a template change only shows up in later assertions.
		String strJava = read(strPackage + "/Demand.java");
		strJava = strJava.replace("import javax.swing.JButton;\n", "import javax.swing.JButton;\nimport javax.swing.JCheckBox;\n"
				+ "import javax.swing.JComboBox;\nimport javax.swing.JScrollBar;\n");
		// scrollBarPrice has value and message labels, and scrollBarTax has neither. Only
		// scrollBarPrice and graphDemand are added to the content pane.
		strJava = strJava.replace("\tJButton buttonNext = new JButton(\"Next\");\n", "\tJButton buttonNext = new JButton(\"Next\");\n"
				+ "\tJScrollBar scrollBarPrice = new JScrollBar(JScrollBar.HORIZONTAL);\n"
				+ "\tJLabel sbValPrice = new JLabel(\"Price: $\");\n"
				+ "\tJLabel sbMsgPrice = new JLabel(\"Message\");\n"
				+ "\tJScrollBar scrollBarTax = new JScrollBar(JScrollBar.HORIZONTAL);\n"
				+ "\tJLabel lblTitle = new JLabel(\"Title\");\n"
				+ "\tJLabel graphDemand = new JLabel(\"\");\n"
				+ "\tJCheckBox chckbxCurve = new JCheckBox(\"Curve\");\n"
				+ "\tJComboBox<String> comboBoxGood = new JComboBox<String>();\n");
		strJava = strJava.replace("\t\tcontentPane.add(buttonNext);\n", "\t\tcontentPane.add(buttonNext);\n"
				+ "\t\tscrollBarPrice.setBounds(20, 40, 300, 20);\n\t\tcontentPane.add(scrollBarPrice);\n"
				+ "\t\tgraphDemand.setBounds(20, 100, 400, 240);\n\t\tcontentPane.add(graphDemand);\n");
		write(strPackage + "/Demand.java", strJava);
	}

	static String[] rowNames(LabCreateCodeAndSpecs frame) {
		String[] strNames = new String[frame.strComponentArray.length];
		for (int i = 0; i < strNames.length; i++) strNames[i] = frame.strComponentArray[i][1];
		return strNames;
	}

	// Clicks the rows of the component table, as a user does
	static void clickRows(LabCreateCodeAndSpecs frame, int iFirstRow, int iLastRow) throws Exception {
		// Selects the first row, then extends the selection to the last row when it is larger.
		SwingUtilities.invokeAndWait(() -> {
			JTableAux table = frame.tableComponentAux;
			table.changeSelection(iFirstRow, 0, false, false);
			if (iLastRow > iFirstRow) table.changeSelection(iLastRow, 2, false, true);
		});
		// The release is queued, not waited for, because the tool may answer it with a modal box.
		SwingUtilities.invokeLater(() -> frame.tableComponentAux.dispatchEvent(
				new MouseEvent(frame.tableComponentAux, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
	}

	// As a user runs it: each listed component clicked, then saved
	static void addComponentSpecs() throws Exception {
		IxriVia ixrivia = start("Add Component Specs to an Existing Lab");
		choose(strPackage + "/Demand.java");
		LabCreateCodeAndSpecs frame = Boxes.window(LabCreateCodeAndSpecs.class);
		assertTrue(Boxes.waitFor(() -> frame.tableComponentAux != null));
		SwingUtilities.invokeAndWait(() -> {
			// Rows follow declaration order, and column 2 shows what each component is missing.
			assertArrayEquals(new String[] {"scrollBarPrice", "scrollBarTax", "lblTitle", "graphDemand", "chckbxCurve", "comboBoxGood"}, rowNames(frame));
			assertEquals("Both value and message present.", frame.tableComponentAux.getValueAt(0, 2));
			assertEquals("Both value and message absent.", frame.tableComponentAux.getValueAt(1, 2));
			assertEquals("Text absent", frame.tableComponentAux.getValueAt(3, 2));
		});
		// Next with no row clicked: Add goes through the instructions back to the shown table
		JTableAux tableShown = frame.tableComponentAux;
		// Queued in order: "Add" answers the box opened by Next, and "Next" answers the
		// instructions that follow.
		Boxes.answer("Add", "Next");
		SwingUtilities.invokeLater(frame.buttonNext::doClick);
		assertTrue(Boxes.waitFor(() -> frame.tableComponentAux != tableShown));
		// An empty invokeAndWait lets the queued event work finish before the window is checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(frame.isVisible());
		clickRows(frame, 0, 0);
		// A clicked row is taken off the table: six rows become five, leaving scrollBarTax first.
		assertTrue(Boxes.waitFor(() -> frame.strComponentArray.length == 5 && frame.strComponentArray[0][1].equals("scrollBarTax")));
		clickRows(frame, 0, 0);
		assertTrue(Boxes.waitFor(() -> frame.strComponentArray.length == 4));
		// Clicking two rows takes both off, so four rows become two.
		clickRows(frame, 0, 1);
		assertTrue(Boxes.waitFor(() -> frame.strComponentArray.length == 2));
		clickRows(frame, 0, 0);
		assertTrue(Boxes.waitFor(() -> frame.strComponentArray.length == 1));
		// For the last row, "Yes" confirms the save and "Exit" closes the report.
		List<String> strTexts = Boxes.answer("Yes", "Exit");
		clickRows(frame, 0, 0);
		assertTrue(Boxes.waitFor(ixrivia::isVisible));
		assertTrue(strTexts.get(0).contains("The following component specs were added:\n   scrollBarPrice\n   scrollBarTax\n"
				+ "   lblTitle\n   graphDemand\n   chckbxCurve\n   comboBoxGood\n"));
		SwingUtilities.invokeAndWait(ixrivia::dispose);
	}

	// The listed components' code and spec records are written back to the lab's files
	@Test
	public void addsTheComponentSpecsToAnExistingLab() throws Exception {
		createLab();
		addDesignerComponents();
		addComponentSpecs();
		String strJava = read(strPackage + "/Demand.java");
		// Each scroll bar gets a slider, only the one with a message label gets a search, and
		// graphDemand gets a JGraph. All are placed before the declarations marker.
		assertTrue(strJava.contains("\tJEconLabSlider econBarPrice;\n\tJEconLabSearch sbEMsgPrice;\n\tJEconLabSlider econBarTax;\n\tJGraph jgraphDemand;\n\t// Declarations >>>>"));
		assertTrue(strJava.contains("econBarPrice = new JEconLabSlider(scrollBarPrice, sbValPrice, \"Price: $\");"));
		assertTrue(strJava.contains("sbEMsgPrice = new JEconLabSearch(econBarPrice, sbMsgPrice);"));
		assertTrue(strJava.contains("econBarTax = new JEconLabSlider(scrollBarTax);"));
		assertTrue(strJava.contains("\t\tstrSpec = getSpec(\"lblTitle\");\n\t\tif (strSpec != null) lblTitle.setText(strSpec.replaceAll(\"_\", \" \"));\n"));
		String strSpecs = read(strProject + "/Demand.txt");
		// One marker line per component type is written under "`` Lab". The search exists only for
		// Price, because Tax has no message label.
		assertTrue(strSpecs.contains("`` Lab\n// JEconLabScrollBar> econBarPrice\n// JEconLabSearch> sbEMsgPrice\n// JEconLabScrollBar> econBarTax\n"
				+ "// JLabel> lblTitle graphDemand\n// JCheckBox> chckbxCurve\n// JComboBox> comboBoxGood\n// Component specs >>>>\n"));
		assertFalse(strSpecs.contains("sbEMsgTax"));
		// No Java file is left in the project folder.
		assertEquals(0, FileUtility.getListOfFiles(strProject, "java").length);
	}

	// A lab made from the templates, with its components added, compiles and, run in its project folder, shows problem 1 with its spec values
	@Test
	public void createdLabCompilesAndShowsItsSpecs() throws Exception {
		createLab();
		addDesignerComponents();
		addComponentSpecs();
		// Adds lab specs and first-problem specs for the new components so the compiled lab has
		// values to show.
		String strSpecs = read(strProject + "/Demand.txt")
				.replace("`` Lab\n", "`` Lab\nlblTitle Demand_and_Supply\ngraphDemand 0 0 20 10 Quantity Price\n")
				.replace("` Start\n", "` Start\neconBarPrice 0 10 0.5 5\nsbEMsgPrice Too_low Just_right Too_high\n"
						+ "chckbxCurve Show_the_curve\ncomboBoxGood Apples Pears\n");
		write(strProject + "/Demand.txt", strSpecs);
		File fileClasses = temp.newFolder("classes");
		// Compiles against the classes in bin, and a result of 0 means the compile succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", strRoot + "/bin",
				"-d", fileClasses.getPath(), strPackage + "/Demand.java"));
		// The lab reads Demand.txt from user.dir, so the project folder is set for the
		// construction and restored in finally.
		System.setProperty("user.dir", strProject);
		JFrame lab;
		// The loader's parent is the test class loader, so the lab shares the calrevel classes
		// already loaded.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {fileClasses.toURI().toURL()}, getClass().getClassLoader())) {
			lab = (JFrame) loader.loadClass("demo.Demand").getConstructor().newInstance();
		} finally {
			System.setProperty("user.dir", strRoot);
		}
		assertEquals("Problem 1 of 1", field(lab, "labelProblemTitle", JLabel.class).getText());
		assertEquals("Demand and Supply", field(lab, "lblTitle", JLabel.class).getText());
		// A step of 0.5 needs one decimal, so the value 5 shows as "5.0".
		assertEquals("Price: $5.0", field(lab, "sbValPrice", JLabel.class).getText());
		assertEquals("Show the curve", field(lab, "chckbxCurve", javax.swing.JCheckBox.class).getText());
		assertEquals("Pears", field(lab, "comboBoxGood", JComboBox.class).getItemAt(1));
		assertNotNull(field(lab, "graphDemand", JLabel.class).getIcon());
		// The message label still has its design text, since no search result has been shown yet.
		assertEquals("Message", field(lab, "sbMsgPrice", JLabel.class).getText());
		lab.dispose();
	}

	/**
	 * getDeclaredField finds only fields declared on the object's own class, and setAccessible
	 * lets private ones be read.
	 */
	static <T> T field(Object object, String strName, Class<T> cls) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(strName);
		field.setAccessible(true);
		return cls.cast(field.get(object));
	}
}
