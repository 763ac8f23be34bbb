/*
 * Renders a marked-up string into a styled text pane. writeText empties the pane and resets
 * styles, turns "`0" escapes into single characters, then appends plain runs while each
 * three-letter key after a grave accent changes the style of the text that follows. Style flags
 * are fields kept between calls, so each write clears them first.
 */
package calrevel;

import telvilia.ColorAux;
import telvilia.swing.JTextPaneOutput;

class JEconLabTextWrite {
	
	JTextPaneOutput textPaneOutput;
	/**
	 * Tab stops handed to the pane; the first one, 25, is also the left indent that the IND key
	 * switches on.
	 */
	int[] iTabs = new int[] {25, 50, 75, 100};
	
	JEconLabTextWrite(JTextPaneOutput textPaneOutput) {
		this.textPaneOutput = textPaneOutput;
		textPaneOutput.setTabs(iTabs);
	}
	
	protected void writeText(String strLine) {
		// Both the pane text and the style flags are reset, so toggles left open by an earlier
		// call do not carry into this one.
		textPaneOutput.setText("");
		clearFormatting();
		// Escapes are resolved before keys are read; otherwise "`0" would be taken as the start of
		// an unknown key and its digits would be printed.
		strLine = insertUnicodeSymbols(strLine);
		insertFormattingAndWrite(strLine);
		textPaneOutput.setCaretPosition(0);
	}
	
	// Replaces each "`0" marker followed by one character and four hex digits with that character
	private String insertUnicodeSymbols(String strLine) {
		while (true) {
			int iSymbol = strLine.indexOf("`0");
			if (iSymbol<0)
				break;
			// Example: for "a`0u03B1b", iSymbol is 1, strHex is "03B1" (945), and the seven
			// characters from index 1 through 7 are replaced, leaving a, character 945, then b.
			String strHex = strLine.substring(iSymbol+3, iSymbol+7);
			int iHex = Integer.valueOf(strHex, 16);
			char cHex = (char) iHex;
			strLine = strLine.substring(0, iSymbol) + cHex + strLine.substring(iSymbol+7);
		}
		return strLine;
	}
	
	
	private void insertFormattingAndWrite(String strLine) {
		int iKeyLength = 3; // length of key following grave accent (i.e., `BLD)
		while (true) {
			int iGraveAccent = strLine.indexOf("`");
			if (iGraveAccent<0) {
				break;
			} else {
				// Text before the accent is written with the styles set so far; for "A`BLDb`BLDc",
				// A is plain, b bold and c plain again.
				textPaneOutput.append(strLine.substring(0, iGraveAccent));
				strLine = strLine.substring(iGraveAccent+1);
				// Every accent needs at least three characters after it, or substring throws.
				String strKey = strLine.substring(0,iKeyLength);
				processKey(strKey);
				strLine = strLine.substring(iKeyLength);
			}
		}
		if(strLine.length()>0) textPaneOutput.append(strLine);
	}
	
	/**
	 * On/off state for each toggle key, flipped by processKey and reset only by clearFormatting.
	 */
	boolean bBold = false;
	boolean bItalics = false;
	boolean bUnderline = false;
	boolean bSubscript = false;
	boolean bSuperscript = false;
	boolean bIndent = false;
	
	private void processKey(String strKey) {
		// Keys match regardless of case; colour keys are not toggles and hold until another colour
		// or CLR.
		switch(strKey.toUpperCase()) {
			case "CLR": clearFormatting(); break;
			
			case "BLD": bBold = !bBold;
						textPaneOutput.setBold(bBold); break;
			case "ITL": bItalics = !bItalics;
						textPaneOutput.setItalics(bItalics); break;
			case "UND": bUnderline = !bUnderline;
						textPaneOutput.setUnderline(bUnderline); break;
			case "SUB": bSubscript = !bSubscript;
						textPaneOutput.setSubscript(bSubscript); break;		
			case "SUP": bSuperscript = !bSuperscript;
						textPaneOutput.setSuperscript(bSuperscript); break;	
			case "IND": bIndent = !bIndent;
						if(bIndent) textPaneOutput.setLeftIndent(iTabs[0]);
						else textPaneOutput.setLeftIndent(0); break;  
						
			case "BLK": textPaneOutput.setForegroundColor(ColorAux.black); break;	  
			case "GRY": textPaneOutput.setForegroundColor(ColorAux.gray); break;
			case "DGY": textPaneOutput.setForegroundColor(ColorAux.darkGray); break;
			case "LGY": textPaneOutput.setForegroundColor(ColorAux.lightGray); break;
			case "RED": textPaneOutput.setForegroundColor(ColorAux.red); break;
			case "DRD": textPaneOutput.setForegroundColor(ColorAux.darkRed); break;
			case "LRD": textPaneOutput.setForegroundColor(ColorAux.lightRed); break;
			case "BLU": textPaneOutput.setForegroundColor(ColorAux.blue); break;
			case "DBL": textPaneOutput.setForegroundColor(ColorAux.darkBlue); break;
			case "LBL": textPaneOutput.setForegroundColor(ColorAux.lightBlue); break;
			case "GRN": textPaneOutput.setForegroundColor(ColorAux.green); break;
			case "MGR": textPaneOutput.setForegroundColor(ColorAux.mediumGreen); break;
			case "DGR": textPaneOutput.setForegroundColor(ColorAux.darkGreen); break;
			case "PUR": textPaneOutput.setForegroundColor(ColorAux.purple); break;
			case "MAG": textPaneOutput.setForegroundColor(ColorAux.magenta); break;
			case "CYN": textPaneOutput.setForegroundColor(ColorAux.cyan); break;
			case "TUR": textPaneOutput.setForegroundColor(ColorAux.turquoise); break;
			case "DOR": textPaneOutput.setForegroundColor(ColorAux.darkOrange); break;
			case "YEL": textPaneOutput.setForegroundColor(ColorAux.yellow); break;
			case "DYE": textPaneOutput.setForegroundColor(ColorAux.darkYellow); break;
			case "BRN": textPaneOutput.setForegroundColor(ColorAux.brown); break;
			case "PNK": textPaneOutput.setForegroundColor(ColorAux.pink); break;
			case "WHT": textPaneOutput.setForegroundColor(ColorAux.white); break;
			
			default:
				// Unknown keys are ignored
				break;
		}
	}
	
	/**
	 * Flags and pane styles are reset together so they stay in step; colour returns to black.
	 */
	protected void clearFormatting() {
		bBold = false;
		bItalics = false;
		bUnderline = false;
		bSubscript = false;
		bSuperscript = false;
		bIndent = false;
		textPaneOutput.setBold(false);
		textPaneOutput.setItalics(false);
		textPaneOutput.setUnderline(false);
		textPaneOutput.setSubscript(false);
		textPaneOutput.setSuperscript(false);
		textPaneOutput.setLeftIndent(0);
		textPaneOutput.setForegroundColor(ColorAux.black);
	}
	
}
