package TEMPLATEPACKAGE;

import calrevel.EconLabAndProbSpecsTuple;
import calrevel.EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility;
import calrevel.EconLabJarInstallerUtility;
import calrevel.JEconLabDialogue;
import calrevel.JEconLabSearch;
import calrevel.JEconLabSlider;

import telvilia.swing.JGraph;
import telvilia.swing.JWindowUtility;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * The TEMPLATE lab. Its specs are read from TEMPLATE.txt in the folder it runs in.
 * IxriVia inserts the code of the components added in the designer at the marker lines.
 */
public class TEMPLATE extends JFrame {

	private static final long serialVersionUID = 1L;

	// Designer components: fields made on one line each
	JPanel contentPane = new JPanel();
	JLabel labelProblemTitle = new JLabel("Problem");
	JScrollPane scrollPaneText = new JScrollPane();
	JButton buttonPrevious = new JButton("Previous");
	JButton buttonNext = new JButton("Next");

	// Declarations >>>>

	JEconLabDialogue dialogue;
	EconLabAndProbSpecsTuple tuple;
	String[] strProbSpecs;
	int iProblem;

	public static void main(String[] args) {
		new TEMPLATE().setVisible(true);
	}

	public TEMPLATE() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("TEMPLATE");
		setBounds(100, 100, 600, 500);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		labelProblemTitle.setBounds(20, 10, 560, 25);
		contentPane.add(labelProblemTitle);
		scrollPaneText.setBounds(20, 350, 560, 70);
		contentPane.add(scrollPaneText);
		buttonPrevious.setBounds(150, 430, 120, 29);
		buttonPrevious.addActionListener(e -> showProblem(iProblem - 1));
		contentPane.add(buttonPrevious);
		buttonNext.setBounds(330, 430, 120, 29);
		buttonNext.addActionListener(e -> showProblem(iProblem + 1));
		contentPane.add(buttonNext);

		dialogue = new JEconLabDialogue(scrollPaneText);
		String strSpecsPath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(this, "TEMPLATE", "TEMPLATE.txt");
		tuple = EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsPath, "TEMPLATE");
		if (tuple == null) {
			JWindowUtility.reportMessage("TEMPLATE", "The specs could not be read from " + strSpecsPath);
			System.exit(0);
		}

		// Set-up code >>>>

		showProblem(0);
		JWindowUtility.center(this);
	}

	// Shows a problem: its title, its text and its component specs
	void showProblem(int iProblem) {
		if (iProblem < 0 || iProblem >= tuple.strProbSpecs.length) return;
		this.iProblem = iProblem;
		strProbSpecs = tuple.strProbSpecs[iProblem];
		labelProblemTitle.setText("Problem " + (iProblem + 1) + " of " + tuple.strProbSpecs.length);
		dialogue.setDialogueText(strProbSpecs[strProbSpecs.length - 1]);
		buttonPrevious.setEnabled(iProblem > 0);
		buttonNext.setEnabled(iProblem < tuple.strProbSpecs.length - 1);
		String strSpec;

		// Problem code >>>>
	}

	// The spec line that starts with the name, without the name: the current problem's, else the lab's
	String getSpec(String strName) {
		for (String[] strSpecs : new String[][] {strProbSpecs, tuple.strLabSpecs}) {
			for (int i = 0; i < strSpecs.length; i++) {
				if (strSpecs[i].startsWith(strName + " ")) return strSpecs[i].substring(strName.length() + 1).trim();
			}
		}
		return null;
	}

	// The words of a spec, with _ for spaces
	String[] getWords(String strSpec) {
		String[] strWords = strSpec.split(" +");
		for (int i = 0; i < strWords.length; i++) strWords[i] = strWords[i].replaceAll("_", " ");
		return strWords;
	}

	// A graph on the label from a spec "xmin ymin xmax ymax xname yname"
	JGraph drawGraph(JLabel label, String strSpec) {
		String[] strWords = strSpec.split(" +");
		return new JGraph(label, strWords[0] + " " + strWords[1] + " " + strWords[2] + " " + strWords[3],
				strWords[4] + " " + strWords[5], "T T");
	}
}
