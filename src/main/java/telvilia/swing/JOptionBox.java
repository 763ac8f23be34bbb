package telvilia.swing;

import telvilia.FileUtility;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

class JOptionBox {
	
	public static int optionBox(String strTitle, String strMessage, String strOptionsString, int iDefaultOption) {
		// Note that when parent = null, JOptionPane will use Frame parentComponent = JOptionPane.getRootFrame();
		// as its frame; which is in fact a hidden frame which Java creates itself: not null
		int iSelectedOption = optionBox(null, strTitle, strMessage, strOptionsString, iDefaultOption);
		return iSelectedOption; 
	}
	
	
	/**
	 * Options come as one space-separated string, with underscores standing for spaces. The
	 * returned index refers to that original order. iDefaultOption must be a valid index into the
	 * options.
	 */
	public static int optionBox(Object owner, String strTitle, String strMessage, String strOptionsString, int iDefaultOption)  {
				
		// On Mac the options are displayed in reverse order
		boolean bReorderOptionsForMacOS = true;
		
		// Do these here so the default option works
		int iMessageInteger = JOptionPane.PLAIN_MESSAGE;
		
		// If a "?" is at the end of the message, use the question icon (warning icon on Mac)
		if (strMessage.endsWith("?")) {
			iMessageInteger = JOptionPane.QUESTION_MESSAGE;
			if (FileUtility.isOSMac()) iMessageInteger = JOptionPane.WARNING_MESSAGE;
		// Do this only if not already changed to a question option in the line above
		} else if (strMessage.endsWith("!")) iMessageInteger = JOptionPane.ERROR_MESSAGE;
				
		// Create the options array
		String[] strOptionsArray = strOptionsString.split(" ");
		
		// Replace all underscores with spaces to allow options with more than one word
		for (int i=0; i < strOptionsArray.length; i++) strOptionsArray[i] = strOptionsArray[i].replaceAll("_", " ");

		// Reverse the array on Mac
		bReorderOptionsForMacOS = bReorderOptionsForMacOS && FileUtility.isOSMac();		
		if (bReorderOptionsForMacOS) {
			String[] strTempArray = new String[strOptionsArray.length];
			int iTempIndex = strOptionsArray.length;
			for (int i=0; i < strOptionsArray.length; i++) {
				iTempIndex--;
				strTempArray[iTempIndex] = strOptionsArray[i];
			}
			strOptionsArray = strTempArray;
			// On Mac the list is shown reversed, so indices are mirrored. With 3 options, default
			// 0 becomes 2, and a selected 2 maps back to 0. A negative result from closing the
			// dialog is left unmapped.
			iDefaultOption = (strOptionsArray.length -1) - iDefaultOption;
		}
		
		// Show the option box
		int iSelectedOption = 0;
		
		if (owner != null) {
			// The owner is either a JDialog or a JFrame
			if (owner instanceof JDialog) {
				JDialog dialog = (JDialog) owner;
				iSelectedOption = JOptionPane.showOptionDialog(dialog, strMessage, strTitle, JOptionPane.DEFAULT_OPTION, iMessageInteger, null, strOptionsArray, strOptionsArray[iDefaultOption]);                   
			} else {
				// Any owner that is not a JDialog is cast to JFrame, so any other type throws
				// ClassCastException.
				JFrame frame = (JFrame) owner;
				iSelectedOption = JOptionPane.showOptionDialog(frame, strMessage, strTitle, JOptionPane.DEFAULT_OPTION, iMessageInteger, null, strOptionsArray, strOptionsArray[iDefaultOption]);                
			}			
		} else iSelectedOption = JOptionPane.showOptionDialog(null, strMessage, strTitle, JOptionPane.DEFAULT_OPTION, iMessageInteger, null, strOptionsArray, strOptionsArray[iDefaultOption]);
		
		// If the list of options was reordered for Mac, re-reorder here
		if (bReorderOptionsForMacOS && iSelectedOption >= 0) iSelectedOption = (strOptionsArray.length -1) - iSelectedOption;
				
		// Return the option index number selected
		return iSelectedOption;
	
	}

}
