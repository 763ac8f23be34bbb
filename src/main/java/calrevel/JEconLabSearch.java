package calrevel;

import telvilia.Split;

import java.awt.Toolkit;

import javax.swing.JLabel;

/**
 * Ties a slider to an optimal value. It beeps once each time the slider arrives there and shows
 * one of three messages: below, at or above.
 */
public class JEconLabSearch 
{
	JEconLabSlider sliderSearch;
	boolean bWasSliderAtOptimalValue = false; //controls when the beep first occurs
	boolean bWasOptimal = false;
	/**
	 * Indexed 0 below, 1 at, 2 above, so it must hold at least three entries or setting the label
	 * text fails.
	 */
	String[] strSearchMessages; // search messages: below, at and above the optimal value

	public JLabel labelSearch;
	double dCurrentSearchValue = Double.NaN;
	
	//================================================
	/* Constructors */
	//================================================
	public JEconLabSearch(JEconLabSlider sliderSearch, JLabel labelSearch, String strSearchMessageString) {
		this.sliderSearch = sliderSearch;
		this.labelSearch = labelSearch;
		this.strSearchMessages = convertSearchMessageStringToVector(strSearchMessageString);
	}
	
	public JEconLabSearch(JEconLabSlider sliderSearch, JLabel labelSearch, String[] strSearchMessages) {
		this.sliderSearch = sliderSearch;
		this.labelSearch = labelSearch;
		this.strSearchMessages = strSearchMessages;
	}
		
	public JEconLabSearch(JEconLabSlider sliderSearch, JLabel labelSearch) {
		this.sliderSearch = sliderSearch;
		this.labelSearch = labelSearch;
	}
	
	public JEconLabSearch(JEconLabSlider sliderSearch) {
		this.sliderSearch = sliderSearch;
	}
	
	public JEconLabSearch() {
		//set all variables to null (by default)
		this.sliderSearch = null;
	}
	//================================================
	/* Initialize search message array from string */
	//================================================	
	public void init(String strSearchMessageString) {
		this.strSearchMessages = convertSearchMessageStringToVector(strSearchMessageString);
	}
	public void init(String[] strSearchMessages) {
		this.strSearchMessages = strSearchMessages;
	}
	//================================================
	/* Check for exact distance/position */
	//================================================
	//Beeps when the slider value first equals the optimal value.
	//Also sets the search message for below, at or above the optimal value.
	public boolean isSliderValueOptimal(double dOptimalValue) {
		// Starts at 1, the "at optimal" message; the branches below change it only when the slider
		// is off the optimal value.
		int iMessage = 1;
		boolean bOptimal;
		// Equality is tested in scroll-bar steps, so any optimal value that rounds to the current
		// step counts as reached.
		if (this.sliderSearch.isSliderValueEqual(dOptimalValue)){
			// The beep fires only on arrival. Any non-optimal call clears the flag, so leaving and
			// coming back beeps again.
			if (!this.bWasSliderAtOptimalValue){
				//this is when optimal value first occurred so do the special stuff		    	
				Toolkit.getDefaultToolkit().beep();
				this.bWasSliderAtOptimalValue = true;
			}
			bOptimal = true;
		} else if(this.sliderSearch.getSliderDouble() < dOptimalValue){
			iMessage = 0;
			this.bWasSliderAtOptimalValue = false;
			bOptimal = false;
		} else {
			iMessage = 2;
			this.bWasSliderAtOptimalValue = false;
			bOptimal = false;
		}	
		// Label and messages are null after the shorter constructors; then only the return value
		// reports the result.
		if(this.labelSearch != null && this.strSearchMessages != null) {
			this.labelSearch.setText(strSearchMessages[iMessage]);
		}	
		return bOptimal;
	}
	//Beeps when the value first comes within the tolerance of zero.
	public boolean isSliderValueZero(double dValue, double dTolerance){
		boolean bOptimal;
		// Strict comparison, so a tolerance of zero or less never counts as optimal.
		bOptimal = (Math.abs(dValue) < dTolerance);
		if (bOptimal){
			// Uses its own flag, separate from the slider's, so this check and
			// isSliderValueOptimal track arrival independently.
			if (!this.bWasOptimal){
				Toolkit.getDefaultToolkit().beep();
				this.bWasOptimal = true;
			}	
			bOptimal = true;
		} else {
			bOptimal = false;
		}
		// Copies the result so that dropping out of tolerance re-arms the beep.
		bWasOptimal = bOptimal;
		return bOptimal;
	}
	//================================================
	/* Show/hide search related components */
	//================================================
	// Affects the slider, the associated label, and the search message object
	public void setVisibleAll(boolean bVisible) {
		// Needs a slider; the no-argument constructor leaves it null.
		this.sliderSearch.setSliderVisible(bVisible);
		setVisible(bVisible);
	}
	// Does not affect slider
	// Affects only message object
	public void setVisible(boolean bVisible) {
		if(this.labelSearch != null) this.labelSearch.setVisible(bVisible);
	}
	//================================================
	/* Convert search message string to vector */
	//================================================
	private String[] convertSearchMessageStringToVector(String strSearchMessageString) {
		// Parse string with search messages into a vector
		// NOTE: Developers should use the standard of "_" to represent spaces
		String[] strSearchMessages = Split.toString(strSearchMessageString, " ");
		// Turn the "_" placeholders back into spaces
		for(int i=0; i<strSearchMessages.length; i++) {
			// replaceAll takes a regex, but "_" has no special meaning in one. "Too_low Just_right
			// Too_high" gives three messages.
			strSearchMessages[i] = strSearchMessages[i].replaceAll("_", " ");
		}
		return strSearchMessages;
	}
	
}
