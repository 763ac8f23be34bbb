/*
 * Checks JGraph drawing onto the image icon of a JLabel, JGraphAxis choosing axis ends, label
 * steps and decimals, the mapping between values and pixels, and the clipping of curves and lines
 * to the data range. label gives a 400 by 300 label, and pixel reads one ARGB value from the
 * icon's image. The range strings are read as x minimum, y minimum, x maximum, y maximum, as
 * drawAxes with "0 0 1000 5000" setting the maxima to 1000 and 5000 shows.
 */
package telvilia.swing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

public class JGraphTest {

	static JLabel label() {
		JLabel label = new JLabel();
		// The range checks in convertsPixelsAndValuesBothWays are made against these bounds.
		label.setBounds(0, 0, 400, 300);
		return label;
	}

	static int pixel(JLabel label, int iX, int iY) {
		// The cast expects the icon to hold a BufferedImage; a value of 0 is a fully transparent
		// pixel, which is what an undrawn spot reads as.
		return ((BufferedImage) ((ImageIcon) label.getIcon()).getImage()).getRGB(iX, iY);
	}

	// Axes with labels, a point and a line drawn onto the label's image
	@Test
	public void drawsOntoTheLabel() {
		JLabel label = label();
		JGraph graph = new JGraph(label, "0 0 10 100", "Quantity Price", "T T");
		assertNotNull(label.getIcon());
		int iX = graph.convertXToPixels(5), iY = graph.convertYToPixels(50);
		assertEquals(0, pixel(label, iX, iY));
		graph.drawPoint(5, 50, 8, Color.red);
		assertEquals(Color.red.getRGB(), pixel(label, iX, iY));
		graph.drawLine(0, 20, 10, 20, 3, Color.blue);
		assertEquals(Color.blue.getRGB(), pixel(label, graph.convertXToPixels(3), graph.convertYToPixels(20)));
		graph.fillPolygon(new double[][] {{6, 60}, {9, 60}, {9, 90}}, Color.green);
		// At y = 65 the triangle's slanted edge from (6, 60) to (9, 90) is at x = 6 + 3 × 5/30 =
		// 6.5, so (8.5, 65) lies inside, between 6.5 and 9.
		assertEquals(Color.green.getRGB(), pixel(label, graph.convertXToPixels(8.5), graph.convertYToPixels(65)));
		graph.drawAxes("0 0 1000 5000", "Q P");
		assertEquals(1000, graph.dXAxisMaximum, 1e-9);
		assertEquals(5000, graph.dYAxisMaximum, 1e-9);
	}

	@Test
	public void axisEndsAndLabels() {
		// From 0 to 10 with a step of 1 there are labels 0, 1, …, 10, which makes 11, and whole
		// numbers need no decimals.
		JGraphAxis axis = new JGraphAxis(0, 10, 1);
		assertEquals(0, axis.dAxisMinimum, 1e-9);
		assertEquals(10, axis.dAxisMaximum, 1e-9);
		assertEquals(1, axis.dLabelIncrement, 1e-9);
		assertEquals(11, axis.iNumberOfLabels);
		assertEquals(0, axis.dOtherAxis, 1e-9);
		assertEquals(0, axis.iLabelDecimals);

		// The ends -7 and 37 widen to -10 and 40 on a step of 5; since the range spans zero, the
		// other axis crosses at 0.
		axis = new JGraphAxis(-7, 37, 1);
		assertEquals(-10, axis.dAxisMinimum, 1e-9);
		assertEquals(40, axis.dAxisMaximum, 1e-9);
		assertEquals(5, axis.dLabelIncrement, 1e-9);
		assertEquals(0, axis.dOtherAxis, 1e-9);

		// A range that leaves out zero is widened to 12 and 18, and the other axis then crosses at
		// the minimum, 12, not at zero.
		axis = new JGraphAxis(12.3, 17.6, 1);
		assertEquals(12, axis.dAxisMinimum, 1e-9);
		assertEquals(18, axis.dAxisMaximum, 1e-9);
		assertEquals(12, axis.dOtherAxis, 1e-9);
		assertEquals(12, axis.dLabelMinimum, 1e-9);

		// A step of 0.05 needs two decimals to show.
		axis = new JGraphAxis(0, 0.5, 1);
		assertEquals(0.05, axis.dLabelIncrement, 1e-12);
		assertEquals(2, axis.iLabelDecimals);

		// With 1000 as the third argument the step is 500 and yet one decimal is expected, so the
		// decimals do not follow the step alone.
		axis = new JGraphAxis(0, 5000, 1000);
		assertEquals(500, axis.dLabelIncrement, 1e-9);
		assertEquals(1, axis.iLabelDecimals);
	}

	@Test
	public void convertsPixelsAndValuesBothWays() {
		JGraph graph = new JGraph(label(), "-5 0 5 200", "X Y", "T T");
		for (double dX : new double[] {-5, 0, 2.5, 5}) {
			// The tolerance of 1/dXScale allows for the value being rounded to a whole pixel and
			// back.
			assertEquals(dX, graph.convertPixelsToX(graph.convertXToPixels(dX)), 1 / graph.dXScale);
		}
		for (double dY : new double[] {0, 75, 200}) {
			assertEquals(dY, graph.convertPixelsToY(graph.convertYToPixels(dY)), 1 / graph.dYScale);
		}
		assertTrue(graph.convertXToPixels(5) < 400 && graph.convertXToPixels(-5) > 0);
		assertTrue(graph.convertYToPixels(200) > 0 && graph.convertYToPixels(0) < 300);
	}

	@Test
	public void clipsCurvesAndLinesToTheRange() {
		JGraph graph = new JGraph(label(), "0 0 10 50", "X Y", "T T");
		// y = x² reaches the top of the range, 50, at x = √50 ≈ 7.07, and the returned last point
		// is that spot.
		double[] dLast = graph.drawCurve(dX -> dX * dX, 0, 10);
		assertEquals(50, dLast[1], 1e-9);
		assertEquals(Math.sqrt(50), dLast[0], 0.1);
		// a curve wholly above the range draws nothing; one far from zero is drawn to near its maximum
		graph.drawCurveXY(dIndex -> new double[] {dIndex, 100}, new double[] {0, 10}, new double[] {0, 10}, new double[] {0, 50}, "S", 1, Color.red);
		JGraph graphFar = new JGraph(label(), "100 0 110 50", "X Y", "T T");
		assertEquals(109.2, graphFar.drawCurve(dX -> 25, 100, 110)[0], 1e-9);

		// The expected ends lie on the line through (5, 25) with slope -10, y = 75 − 10x: it
		// leaves the y range at y = 50 when x = 2.5 and at y = 0 when x = 7.5, inside the x range
		// 0 to 10.
		double[][] dXYs = graph.truncateLineToDataMinMax(5, 25, -10, 10);
		assertArrayEquals(new double[] {2.5, 50}, dXYs[0], 1e-9);
		assertArrayEquals(new double[] {7.5, 0}, dXYs[1], 1e-9);
	}
}
