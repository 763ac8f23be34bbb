/*
 * Checks three things on known values. The first is the styled text that the dialogue pane builds
 * from inline codes. The second is the demand, elasticity and Cobb-Douglas formulas. The third is
 * two Swing helpers: a button group in which a second click clears the selection, and a frame
 * resized to a content rectangle and centred.
 */
package calrevel;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

import telvilia.swing.JTextPaneOutput;

public class EconLabTextFormulasAndPanelsTest {

	// The text codes and symbols shown in the pane
	@Test
	public void dialogueShowsTheTextCodes() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JScrollPane scrollPane = new JScrollPane();
			// The codes are removed from the text. `BLD and `SUB switch bold and subscript on and
			// off, `RED and `BLK set the colour, and `0x2022 inserts that character. The first
			// `IND indents its paragraph by 25, and the second turns the indent off again.
			new JEconLabDialogue(scrollPane).setDialogueText("`BLDBold`BLD plain `REDred`BLK H`SUB2`SUBO\n`IND`0x2022 item\n`INDafter");
			JTextPaneOutput pane = (JTextPaneOutput) scrollPane.getViewport().getView();
			StyledDocument document = pane.getStyledDocument();
			String strText = pane.getText();
			assertEquals("Bold plain red H2O\n\u2022 item\nafter", strText);
			assertTrue(StyleConstants.isBold(document.getCharacterElement(0).getAttributes()));
			assertFalse(StyleConstants.isBold(document.getCharacterElement(strText.indexOf("plain")).getAttributes()));
			AttributeSet red = document.getCharacterElement(strText.indexOf("red")).getAttributes();
			assertEquals(Color.red, StyleConstants.getForeground(red));
			assertTrue(StyleConstants.isSubscript(document.getCharacterElement(strText.indexOf("2")).getAttributes()));
			assertEquals(25f, StyleConstants.getLeftIndent(document.getParagraphElement(strText.indexOf("item")).getAttributes()), 0);
			assertEquals(0f, StyleConstants.getLeftIndent(document.getParagraphElement(strText.indexOf("after")).getAttributes()), 0);
		});
	}

	// The formulas on known values
	@Test
	public void demandElasticityAndCobbDouglasFormulas() {
		// Q = 20 − 2P turned into a curve gives P = 10 − 0.5Q: intercept −20 / −2 = 10 and slope 1
		// / −2. The last call turns it back.
		assertArrayEquals(new double[] {10, -0.5}, EconLabDemandFunctionAndCurveUtility.calDemandCurveInterceptAndSlope(20, -2), 1e-12);
		assertArrayEquals(new double[] {10, -0.5, 0.5}, EconLabDemandFunctionAndCurveUtility.calDemandCurveInterceptAndSlope(20, -2, 1), 1e-12);
		assertArrayEquals(new double[] {20, -2}, EconLabDemandFunctionAndCurveUtility.calDemandFunctionConstantAndCoef(10, -0.5), 1e-12);
		// (12 − 10) / 10 = 0.2.
		assertEquals(0.2, EconLabElasticityUtility.getPercentChange(10, 12), 1e-12);
		// The expected values fit Q = 15 − P at quantity 10 and price 5, since −1 × 5 / 10 = −0.5.
		// The curve form of the same line is P = 15 − Q.
		assertArrayEquals(new double[] {15, -1}, EconLabElasticityUtility.convertElasticityToFunctionConstantAndCoef(-0.5, 10, 5), 1e-12);
		assertArrayEquals(new double[] {15, -1}, EconLabElasticityUtility.convertElasticityToCurveInterceptAndSlope(-0.5, 10, 5), 1e-12);

		JCDFunction cd = new JCDFunction(0.5, 0.5, 1, 0.3, 0.7, 1, 0.5, 0.5);
		// With exponents 0.5 and 0.5: 4^0.5 × 9^0.5 = 6, and the inverse calls find 4 and 9 again
		// from 6.
		assertEquals(6, cd.calXQuantity(4, 9), 1e-12);
		assertEquals(4, cd.calXLFromXQAndXK(6, 9), 1e-12);
		assertEquals(9, cd.calXKFromXQAndXL(6, 4), 1e-12);
		assertEquals(6, cd.calUtility(4, 9), 1e-12);
		assertEquals(9, cd.calYQFromUtilAndXQ(6, 4), 1e-12);
		assertArrayEquals(new double[] {25, 50}, cd.calUtilityMaxPoint(100, 2), 1e-12);
		// Worked: (0.5 / 0.5) × (9 / 4) = 2.25.
		assertEquals(2.25, cd.calMarRateOfSub(4, 9), 1e-12);
		assertEquals(Math.pow(2, 0.3) * Math.pow(3, 0.7), cd.calYQuantity(2, 3), 1e-12);
	}

	// A second click clears the radio button; a frame sized to a content rectangle and centred
	@Test
	public void buttonGroupSecondClickClearsAndPanelIsResized() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ButtonGroup group = new ButtonGroup();
			JRadioButton rdbtnA = new JRadioButton("A"), rdbtnB = new JRadioButton("B");
			group.add(rdbtnA);
			group.add(rdbtnB);
			EconLabButtonGroup econGroup = new EconLabButtonGroup(group);
			// Each listener passes its button to updateButtonGroup, so clicking the already
			// selected button clears the group.
			rdbtnA.addActionListener(e -> econGroup.updateButtonGroup(rdbtnA));
			rdbtnB.addActionListener(e -> econGroup.updateButtonGroup(rdbtnB));
			rdbtnA.doClick();
			assertTrue(rdbtnA.isSelected());
			rdbtnB.doClick();
			assertTrue(rdbtnB.isSelected());
			rdbtnB.doClick();
			assertNull(group.getSelection());
			// After clearing, a third click selects the button again.
			rdbtnB.doClick();
			assertTrue(rdbtnB.isSelected());

			JFrame frame = new JFrame();
			// pack makes the frame displayable, so getInsets returns the real border sizes and not
			// zero.
			frame.pack();
			JEconResizeLabPanel.resizeLabPanel(frame, new Rectangle(0, 0, 300, 200));
			java.awt.Insets insets = frame.getInsets();
			assertEquals(300 + insets.left + insets.right, frame.getWidth());
			assertEquals(200 + insets.top + insets.bottom, frame.getHeight());
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// The frame is centred across the screen's width.
			assertEquals((screen.width - frame.getWidth()) / 2, frame.getX());
			frame.dispose();
		});
	}
}
