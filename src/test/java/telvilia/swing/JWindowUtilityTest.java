package telvilia.swing;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

import testutil.Boxes;

public class JWindowUtilityTest {

	// A frame resized to its content and centred on the screen
	@Test
	public void resizesAndCentresAFrame() {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(null);
		JButton button = new JButton("A");
		button.setBounds(50, 40, 100, 30);
		frame.getContentPane().add(button);
		// shown and settled first: the display's late report of a new window's size would undo the resize
		frame.setVisible(true);
		assertTrue(Boxes.waitFor(frame::isShowing));
		Boxes.sleep(500);
		JWindowUtility.resizeFrame(frame);
		frame.dispose();	// a shown frame's place may still be moved by the display
		JWindowUtility.center(frame);
		// resizeFrame moves the content to 5, 1 and sizes the frame to it: 5 + 100 + 5 wide and 1
		// + 30 + 5 high.
		assertEquals(5, button.getX());
		assertEquals(1, button.getY());
		java.awt.Insets insets = frame.getInsets();
		assertEquals(5 + 100 + 5, frame.getWidth() - insets.left - insets.right);
		assertEquals(1 + 30 + 5, frame.getHeight() - insets.top - insets.bottom);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring uses integer division of the space that is left.
		assertEquals((screen.width - frame.getWidth()) / 2, frame.getX());
		assertEquals((screen.height - frame.getHeight()) / 2, frame.getY());
	}

	@Test
	public void optionBoxAnswersWithTheIndexOfANameWithSpaces() {
		// Queued before optionBox, which blocks until the box is answered.
		List<String> strTexts = Boxes.answer("Add More");
		// The underscore in "Add_More" shows as a space on the button, and the answer is its
		// index, 0.
		assertEquals(0, JWindowUtility.optionBox("Confirmation", "Add more or exit?", "Add_More Exit", 1));
		assertTrue(strTexts.get(0).contains("Add more or exit?"));
		Boxes.answer("Exit");
		assertEquals(1, JWindowUtility.optionBox(new JFrame(), "Confirmation", "Add more or exit?", "Add_More Exit", 0));
	}
}
