/*
 * A lab launcher and a one-problem lab view. main hands EconLabMain a new frame, the lab ID, a
 * title, the version ID and an instance of this class, whose interface methods supply the parts
 * list, the lab list and runLab. runLab reads a lab's specs, builds a frame with a price slider,
 * its value and search-message labels, a graph and a text pane, and shows the first problem. Every
 * slider adjustment reruns one redraw step that refreshes the value, checks it against the optimal
 * price and repaints the graph.
 */
import calrevel.EconLabAndProbSpecsTuple;
import calrevel.EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility;
import calrevel.EconLabMain;
import calrevel.EconLabMainInterface;
import calrevel.JEconLabDialogue;
import calrevel.JEconLabSearch;
import calrevel.JEconLabSlider;

import telvilia.FileUtility;
import telvilia.swing.JGraph;
import telvilia.swing.JWindowUtility;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * The shortest lab program: a launcher for two labs; a lab shows its first
 * problem with a price slider, its search message, a graph and the text.
 * Run from the root after the build (see the README):
 *     java -cp bin -Deconlab.url=http://127.0.0.1:8000 examples/EconLabExample.java
 */
public class EconLabExample implements EconLabMainInterface {

	static final String strLabID = "101";
	/**
	 * Passed to EconLabMain as the version of this lab set.
	 */
	static final long lVersionID = 1746100800000L;	// 2025.05.01; the web folder holds 1746100800000.ver

	public static void main(String[] args) {
		new EconLabMain(new JFrame(), strLabID, "Example Labs", lVersionID, new EconLabExample());
	}

	public String[] getParts() {
		return new String[] {"All Parts", "Part 1: Demand", "Part 2: Supply"};
	}

	public String[][] getLabInfo() {
		return new String[][] {{"1", "Lab 1: The Demand Curve"}, {"2", "Lab 2: The Supply Curve"}};
	}

	// The spec line that starts with the name, without the name
	static String getSpec(String[] strSpecs, String strName) {
		// The name must be followed by a space, so "graph" never matches a "graphAxes ..." line;
		// the first matching line wins, and null means no line matched.
		for (String strSpec : strSpecs) {
			// For "curve 100 -2" and the name "curve", this returns "100 -2".
			if (strSpec.startsWith(strName + " ")) return strSpec.substring(strName.length() + 1).trim();
		}
		return null;
	}

	public void runLab(String strSpecsPathDir, int iLab) {
		// iLab counts from zero, so iLab 0 gives "Lab1", which is both the specs file name and the
		// name passed to the reader.
		String strLab = "Lab" + (iLab + 1);
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsUtility.readAndProcessFile(
				FileUtility.webPath(strSpecsPathDir, strLab + ".txt"), strLab);
		// When the specs cannot be read, the message is shown and no frame is built.
		if (tuple == null) {
			JWindowUtility.reportMessage("Lab", "The specs of " + strLab + " could not be read.");
			return;
		}
		String[] strLabSpecs = tuple.strLabSpecs;
		// Only the first problem's specs are used in this view.
		String[] strProbSpecs = tuple.strProbSpecs[0];

		// Underscores in the title spec stand for spaces.
		JFrame frame = new JFrame(getSpec(strLabSpecs, "lblTitle").replaceAll("_", " "));
		// The null layout lets each component's setBounds place it exactly.
		frame.getContentPane().setLayout(null);
		JScrollBar scrollBarPrice = new JScrollBar(JScrollBar.HORIZONTAL);
		scrollBarPrice.setBounds(20, 20, 300, 20);
		JLabel sbValPrice = new JLabel();
		sbValPrice.setBounds(330, 20, 120, 20);
		JLabel sbMsgPrice = new JLabel();
		sbMsgPrice.setBounds(20, 45, 430, 20);
		JLabel graphDemand = new JLabel();
		graphDemand.setBounds(20, 70, 430, 280);
		JScrollPane scrollPaneText = new JScrollPane();
		scrollPaneText.setBounds(20, 360, 430, 90);
		frame.getContentPane().add(scrollBarPrice);
		frame.getContentPane().add(sbValPrice);
		frame.getContentPane().add(sbMsgPrice);
		frame.getContentPane().add(graphDemand);
		frame.getContentPane().add(scrollPaneText);

		JEconLabSlider econBarPrice = new JEconLabSlider(scrollBarPrice, sbValPrice);
		econBarPrice.init(getSpec(strProbSpecs, "econBarPrice"), "Price: $");
		JEconLabSearch sbEMsgPrice = new JEconLabSearch(econBarPrice, sbMsgPrice, getSpec(strProbSpecs, "sbEMsgPrice"));
		// The search message compares the slider value against this optimal price on each redraw.
		double dOptimal = Double.parseDouble(getSpec(strProbSpecs, "optimal"));
		String[] strCurve = getSpec(strProbSpecs, "curve").split(" +");
		// The curve spec holds the quantity at a price of zero and the change in quantity per unit
		// of price: "100 -2" gives 100 and -2.
		double dQuantityAtZero = Double.parseDouble(strCurve[0]);
		double dQuantityPerPrice = Double.parseDouble(strCurve[1]);
		new JEconLabDialogue(scrollPaneText).setDialogueText(strProbSpecs[strProbSpecs.length - 1]);

		// Each run makes a new graph from the lab-wide graph and graphAxes specs, then draws the
		// demand line and a red point at the current price.
		Runnable redraw = () -> {
			econBarPrice.updateSliderValue();
			sbEMsgPrice.isSliderValueOptimal(dOptimal);
			double dPrice = econBarPrice.getSliderDouble();
			JGraph graph = new JGraph(graphDemand, getSpec(strLabSpecs, "graph"), getSpec(strLabSpecs, "graphAxes"), "T T");
			graph.drawLine(dQuantityAtZero, 0, 1 / dQuantityPerPrice, 2, Color.blue);
			// The point lies on the curve, quantity = a + b × price: with a = 100, b = -2 and a
			// price of 10, it is drawn at (80, 10).
			graph.drawPoint(dQuantityAtZero + dQuantityPerPrice * dPrice, dPrice, 8, Color.red, "XY");
		};
		scrollBarPrice.addAdjustmentListener(e -> redraw.run());
		// The direct run draws the starting state before any adjustment event arrives.
		redraw.run();

		frame.setSize(480, 500);
		JWindowUtility.center(frame);
		frame.setVisible(true);
	}
}
