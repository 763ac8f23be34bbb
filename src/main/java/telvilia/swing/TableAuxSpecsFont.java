/*
 * Holds the header font and the cell font for a table; both stay null until their setters are
 * called, and the getters return what was set.
 */
package telvilia.swing;

import java.awt.Font;

// ============================================================
// TableAuxSpecsFont
// ------------------------------------------------------------
// The fonts of the header and the cells.
// ============================================================
class TableAuxSpecsFont
{
	Font fontHeader;
	Font fontArray;

	void setHeaderFont(Font fontHeader) { this.fontHeader = fontHeader; }
	void setArrayFont(Font fontArray) { this.fontArray = fontArray; }
	Font getFontHeader() { return fontHeader; }
	Font getFontArray() { return fontArray; }
}
