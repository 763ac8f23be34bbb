/*
 * Tests the slider wrapper around a scroll bar and the search helper built on it. Specs give min,
 * max, step and start value. The bar holds value / step, and the label shows the value with its
 * prefix, grouping and a minus sign. Vertical bars run upside down. The search compares the slider
 * value with an optimal value, sets one of three messages, and keeps a flag for having reached it.
 */
package calrevel;

import static org.junit.Assert.*;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.Test;

public class JEconLabSliderAndSearchTest {

	// A slider from its specs, shown in its label with its prefix
	@Test
	public void sliderShowsItsValueWithThePrefix() {
		JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		JLabel label = new JLabel();
		JEconLabSlider slider = new JEconLabSlider(scrollBar, label);
		// Specs are min, max, step and value: 1200 / 100 = 12 on the bar, and the label groups
		// thousands.
		slider.init("0 5000 100 1200", "Income: ");
		assertEquals("Income: 1,200", label.getText());
		assertEquals(12, scrollBar.getValue());
		// Position 30 × step 100 = 3000, read after updateSliderValue.
		scrollBar.setValue(30);
		slider.updateSliderValue();
		assertEquals(3000, slider.getSliderInteger());
		assertEquals("Income: 3,000", label.getText());
		// "L" hides the bar but keeps the label showing.
		slider.setSliderVisible("L");
		assertFalse(scrollBar.isVisible());
		assertTrue(slider.isSliderLabelVisible());
	}

	@Test
	public void negativeValuesDecimalsAndVerticalBars() {
		JLabel label = new JLabel();
		JEconLabSlider slider = new JEconLabSlider(new JScrollBar(JScrollBar.HORIZONTAL), label, "Profit: $");
		// A step of 0.25 needs 2 decimals. A negative value puts U+2212 before the "$" part of the
		// prefix.
		slider.init("-10 10 0.25 -2.5");
		assertEquals(2, slider.getSliderDecimals());
		assertEquals("Profit: \u2212$2.50", label.getText());
		slider.setSliderPrefix(null);
		// A value this close to zero shows as 0.00 with no minus sign, and a null prefix shows
		// none.
		slider.setSliderValue(-0.0000001);
		assertEquals("0.00", label.getText());

		JScrollBar scrollBarVertical = new JScrollBar(JScrollBar.VERTICAL);
		JEconLabSlider sliderVertical = new JEconLabSlider(scrollBarVertical);
		// On a vertical bar the position is max − value: 10 − 3 = 7, and position 0 reads as 10.
		sliderVertical.init("0 10 1 3");
		assertEquals(7, scrollBarVertical.getValue());
		assertEquals(3, sliderVertical.getSliderDouble(), 1e-9);
		scrollBarVertical.setValue(0);
		assertEquals(10, sliderVertical.getSliderDouble(), 1e-9);
		assertTrue(sliderVertical.isSliderValueEqual(10));
	}

	// Below, at and above the optimal value; the beep only on first reaching it
	@Test
	public void searchMessagesAndTheSingleBeep() {
		JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		JEconLabSlider slider = new JEconLabSlider(scrollBar);
		slider.init("0 10 1 2");
		JLabel label = new JLabel();
		// Messages are split at spaces, and underscores become spaces.
		JEconLabSearch search = new JEconLabSearch(slider, label, "Too_low Just_right Too_high");
		assertFalse(search.isSliderValueOptimal(6));
		assertEquals("Too low", label.getText());
		slider.setSliderValue(6);
		// Only isSliderValueOptimal sets the flag; moving the slider does not.
		assertFalse(search.bWasSliderAtOptimalValue);
		assertTrue(search.isSliderValueOptimal(6));
		assertEquals("Just right", label.getText());
		assertTrue(search.bWasSliderAtOptimalValue);
		assertTrue(search.isSliderValueOptimal(6));
		slider.setSliderValue(8);
		assertFalse(search.isSliderValueOptimal(6));
		assertEquals("Too high", label.getText());
		// Leaving the optimal value clears the flag, so reaching it again counts as a new first
		// time.
		assertFalse(search.bWasSliderAtOptimalValue);

		// |−0.004| is within 0.01 of zero, 0.5 is not, and bWasOptimal follows each result.
		assertTrue(search.isSliderValueZero(-0.004, 0.01));
		assertTrue(search.bWasOptimal);
		assertFalse(search.isSliderValueZero(0.5, 0.01));
		assertFalse(search.bWasOptimal);
	}
}
