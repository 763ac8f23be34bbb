package calrevel;

import telvilia.FormattedOutput;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * Maps a double range onto integer scroll-bar steps 0..iValueMaximum, each step worth
 * dValueIncrement, and mirrors the value into an optional label.
 */
public class JEconLabSlider {
	
	//Components
	public JScrollBar scrollBar;			//The slider component
	
	//Specifications
	double dValueMinimum;					//Actual minimum value of the slider range
	double dValueMaximum;					//Actual maximum value of the slider range
	double dValueIncrement;					//Increment value of the slider range
	double dValueDefault;					//Default value of the slider
	int iDecimals;							//Number of decimals to display in output values
	String[] strSpecsArray;					//Array of the slider's minimum, maximum, increment, and default specifications
	
	//Associated components
	JLabel labelOutlet;						//Outlet used to display output value
	String strPrefix;						//Optional string to precede labeled output value
	
	//Other information
	int iValueMaximum;						//Internal maximum value of the scroll bar
	int iActiveRange;
	int iSliderLength;
	int iDefault;							//Internal default value of the scroll bar

	//Unicode minus sign used in formatted negative values
	final Character charUnicodeMinusSign = new Character('\u2212'); //or 0x2212. use alt+8722 as alternative
	final String strUnicodeMinusSign = charUnicodeMinusSign.toString();

	//================================================
	//Constructors
	//================================================
	public JEconLabSlider(JScrollBar scrollBar) {
		this.scrollBar = scrollBar;
	}
	public JEconLabSlider(JScrollBar scrollBar, JLabel labelOutlet) {
		this.scrollBar = scrollBar;
		this.labelOutlet = labelOutlet;
	}
	public JEconLabSlider(JScrollBar scrollBar, JLabel labelOutlet, String strPrefix) {
		this.scrollBar = scrollBar;
		this.labelOutlet = labelOutlet;
		this.strPrefix = strPrefix;
	}
	//================================================
	//Initialize Slider
	//================================================
	public void init(String strSpecs, String strPrefix) {
		this.strPrefix = strPrefix;
		this.init(strSpecs);
	}
	public void init(String strSpecs) {
		this.setupSlider(strSpecs);
		this.updateSliderValue();
	}
	public void init(JLabel labelOutlet, String strPrefix) {
		this.labelOutlet = labelOutlet;
		this.strPrefix = strPrefix;
	}
	public void init(JLabel labelOutlet) {
		this.labelOutlet = labelOutlet;
		this.strPrefix = null;
	}
	//================================================
	//Setup the slider
	//================================================
	private void setupSlider(String strSpecs) {
		// Separate string into number array
		strSpecs = strSpecs.trim(); // trim leading and trailing blanks
		// Trimming first and splitting on runs of spaces keeps empty tokens out of the four spec
		// positions.
		strSpecsArray = strSpecs.split(" +"); // split on one or more spaces
		setupSlider();
		updateSliderValue();
	}
	/**
	 * Needs at least four numeric entries, in the order minimum, maximum, increment, default.
	 * Fewer entries, or text that is not a number, throws.
	 */
	private void setupSlider() {
		// All four specs are required to be in the string
		dValueMinimum = Double.valueOf(strSpecsArray[0]);
		dValueMaximum = Double.valueOf(strSpecsArray[1]);
		dValueIncrement = Double.valueOf(strSpecsArray[2]);
		dValueDefault = Double.valueOf(strSpecsArray[3]);
		// Number of steps, for example min 0, max 10, increment 0.5 gives 20.
		iValueMaximum = (int) Math.round((dValueMaximum - dValueMinimum) / dValueIncrement);
		// Scroll box is one tenth of the steps but never under 1: 20 steps give 2, 5 steps give 1.
		int iExtent = Math.max(iValueMaximum / 10, 1); // visible size of scroll box
		// Largest decimal count across all four specs: "0 10 0.25 5" gives 2.
		iDecimals = calDecimalPlaces(strSpecsArray);
		// Set slider properties
		scrollBar.setMinimum(0);
		// A JScrollBar value can reach only maximum minus visible amount, so the extent is added
		// to keep iValueMaximum reachable: 20 + 2 = 22.
		scrollBar.setMaximum(iValueMaximum + iExtent);
		scrollBar.setUnitIncrement(1);
		scrollBar.setVisibleAmount(iExtent);
		// Set default value
		iDefault = convertDoubleValueToScrollBarValue(dValueDefault);
		// Every rebuild resets the position to the default; the scroll bar model clamps a default
		// outside the range.
		scrollBar.setValue(iDefault);
	}
	//================================================
	//Calculate decimal places
	//================================================
	public int calDecimalPlaces(String[] strSpecs) {
		int iDecimalPlaces = 0;
		for(int i=0; i<strSpecs.length; i++) {
			iDecimalPlaces = Math.max(iDecimalPlaces, calDecimalPlaces(strSpecs[i]));
		}
		return iDecimalPlaces;
	}
	/**
	 * Counts characters after the first "."; "3" gives 0 and "2.50" gives 2.
	 */
	private int calDecimalPlaces(String str) {
		int iDecimal = str.indexOf(".");
		if(iDecimal >= 0) iDecimal = str.length() - iDecimal - 1;
		return Math.max(0, iDecimal);
	}
	//================================================
	//Set slider specifications
	//================================================
	public void setSliderMinimum(String strMinimum) {
		this.modifySliderSpecs(0, strMinimum);
	}
	public void setSliderMaximum(String strMaximum) {
		this.modifySliderSpecs(1, strMaximum);
	}
	public void setSliderIncrement(String strIncrement) {
		this.modifySliderSpecs(2, strIncrement);
	}
	public void setSliderDefault(String strDefault) {
		this.modifySliderSpecs(3, strDefault);
	}
	public void setSliderDefault() {
		setSliderValue(this.dValueDefault);
	}
	/**
	 * iSpec follows the spec order 0 to 3. init must have run, and the rebuild moves the slider
	 * back to its default without refreshing the label.
	 */
	private void modifySliderSpecs(int iSpec, String strSpec) {
		strSpecsArray[iSpec] = strSpec;
		setupSlider();
	}
	//================================================
	//Set prefix and decimals
	//================================================
	public void setSliderPrefix(String strPrefix) {
		this.strPrefix = strPrefix;
	}
	/**
	 * The next spec change recomputes iDecimals and discards this value.
	 */
	public void setSliderDecimals(int iDecimals) {
		this.iDecimals = iDecimals;
	}
	//================================================
	//Set display of scrollbar and label
	//================================================
	public void setSliderVisible(String strVisible) {
		//Hide all components and then show the desired ones
		this.setSliderVisible(false);
		// Only the first letter matters, in any case: S shows the scroll bar, L the label, B both.
		// Anything else leaves both hidden.
		strVisible = strVisible.toUpperCase();
		if(strVisible.startsWith("S")) setSliderScrollbarVisible(true);
		else if(strVisible.startsWith("L")) setSliderLabelVisible(true);
		else if(strVisible.startsWith("B")) this.setSliderVisible(true);
	}
	public void setSliderVisible(boolean bVisible) {
		this.setSliderScrollbarVisible(bVisible);
		this.setSliderLabelVisible(bVisible);
	}
	private void setSliderScrollbarVisible(boolean bVisible) {
		this.scrollBar.setVisible(bVisible);
	}
	private void setSliderLabelVisible(boolean bVisible) {
		if(this.labelOutlet != null) this.labelOutlet.setVisible(bVisible);
	}
	public void setSliderLabelColor(Color color) {
		// Unlike the other label methods, this one requires a label.
		this.labelOutlet.setForeground(color);
	}
	//================================================
	//Set enabled
	//================================================
	public void setSliderEnabled(boolean bEnabled) {
		this.scrollBar.setEnabled(bEnabled);
	}
	//================================================
	//Set new slider value
	//================================================
	public void updateSliderValue() {
		// Reading and writing back snaps the value to a step and refreshes the label text.
		double dValue = getSliderDouble();
		setSliderValue(dValue);
	}
	public void setSliderValue(double dValue) {
		// Change value internally
		int iNativeValue = convertDoubleValueToScrollBarValue(dValue);
		// The scroll bar gets the nearest step, but the label shows dValue as passed, formatted to
		// iDecimals.
		scrollBar.setValue(iNativeValue);
		if(this.labelOutlet != null) {
			// Determine value to display
			String strValue = FormattedOutput.encodeWithCommas(dValue, this.iDecimals);
			
			// Add prefix to display
			if(this.strPrefix == null) {
				this.labelOutlet.setText(strValue);			
			} else {			
				// A prefix "$" with a value "−5" becomes "−$5" rather than "$−5".
				String strPrefixAndValue = this.strPrefix + strValue;
				//a negative value moves the minus sign in front of a trailing "$" of the prefix
				if(this.strPrefix.endsWith("$") && strValue.startsWith(this.strUnicodeMinusSign))
					strPrefixAndValue = this.strPrefix.substring(0, this.strPrefix.length()-1) + 
						this.strUnicodeMinusSign +
						"$" +
						strValue.substring(1);
				this.labelOutlet.setText(strPrefixAndValue);
			}
		}
	}
	//================================================
	//Get slider value
	//================================================
	public int getSliderInteger() {
		// the following could depend on decimals so that 5.61 would round to 5.6 if decimals = 1
		int iNativeValue = scrollBar.getValue();
		double dValue = convertScrollBarValueToDoubleValue(iNativeValue);
		// Math.round rounds halves up: 2.5 gives 3, −2.5 gives −2.
		int iInt = (int) Math.round(dValue);
		return iInt;
	}
	public double getSliderDouble() {
		int iNativeValue = scrollBar.getValue();
		double dValue = convertScrollBarValueToDoubleValue(iNativeValue);
		return dValue;
	}
	public String getSliderString() {
		int iNativeValue = scrollBar.getValue();
		double dValue = convertScrollBarValueToDoubleValue(iNativeValue);
		return FormattedOutput.encodeWithCommas(dValue, this.iDecimals);
	}
	public double getSliderMinimum() {
		return this.dValueMinimum;
	}
	public double getSliderMaximum() {
		return this.dValueMaximum;
	}
	public double getSliderIncrement() {
		return this.dValueIncrement;
	}
	public double getSliderDefault() {
		return this.dValueDefault;
	}
	public int getSliderDecimals() {
		return this.iDecimals;
	}
	//=================================================
	//Compare scrollbar value to a double
	//=================================================
	//Compares in terms of scroll bar values, not double values.
	public boolean isSliderValueEqual(double dValue) {
		// With min 0 and increment 0.5, both 1.1 and 1.2 map to step 2 and compare equal to it.
		int iScrollBarValue = convertDoubleValueToScrollBarValue(dValue);
		if(this.scrollBar.getValue() == iScrollBarValue){
			return true;
		}
		else {
			return false;
		}
	}
	//================================================
	//Check whether visible or not
	//================================================
	public boolean isSliderVisible() {
		boolean bReturn = scrollBar.isVisible();
		// True when either the scroll bar or the label is showing.
		if(this.labelOutlet != null) bReturn = bReturn || this.labelOutlet.isVisible();
		return bReturn;
	}
	public boolean isSliderLabelVisible() {
		boolean bReturn = false;
		if(this.labelOutlet != null) bReturn = this.labelOutlet.isVisible();
		return bReturn;
	}
	public boolean isSliderScrollBarVisible() {
		boolean bReturn = scrollBar.isVisible();
		return bReturn;
	}
	//================================================
	//Convert scroll bar internal value
	//================================================
	private int convertDoubleValueToScrollBarValue(double dValue) {
		int iValue = (int) Math.round((dValue - this.dValueMinimum) / this.dValueIncrement);
		// Vertical bars are reversed so the top holds the maximum. With iValueMaximum 20, step 3
		// becomes 17.
		if(scrollBar.getOrientation()==SwingConstants.VERTICAL) iValue = this.iValueMaximum - iValue;
		return iValue;
	}
	private double convertScrollBarValueToDoubleValue(int iValue) {
		// Must stay the exact inverse of convertDoubleValueToScrollBarValue.
		if(this.scrollBar.getOrientation()==SwingConstants.VERTICAL) iValue = this.iValueMaximum - iValue;
		double dValue = this.dValueMinimum + (iValue * this.dValueIncrement);
		return dValue;
	}
}
