/*
 * Package-wide default settings for a JTableAux, applied in a single setup pass. initialize first
 * attaches new spec objects to the table. Only then does it call the table's setters with these
 * defaults, because specsFont is used directly. The defaults are static and mutable, so changing
 * them affects every later call.
 */
package telvilia.swing;

import telvilia.ColorAux;

import java.awt.Color;
import java.awt.Font;

// ============================================================
// TableAuxInitialize
// ------------------------------------------------------------
// Define the initialization variables for table aux.
// Populate the spec variables of table aux and then
//  apply the default settings to them.
// ------------------------------------------------------------
class TableAuxInitialize
{
	static boolean bDefaultAutoResize = false;
	static String strDefaultColumnWidth = "100";
	static String strDefaultSelectionMode = "";
	static boolean bDefaultSelectionMultiple = false;
	static Font fontDefaultFont = new Font("Dialog", Font.PLAIN, 12);
	static String strDefaultAlign = "l";
	static Color[] colorsDefaultArray = { Color.white, Color.black };
	static Color[] colorsDefaultSelection = { Color.black, Color.white };
	static Color[] colorsDefaultEditable = { ColorAux.white, ColorAux.lightRed };

	// --------------------------------------------------------
	// initialize()
	// --------------------------------------------------------
	public static void initialize(JTableAux tableAux)
	{
		// Row and column counts are read once, before any setup, and they size the color and
		// editable specs.
		int iRowCount = tableAux.getRowCount();
		int iColumnCount = tableAux.getColumnCount();

		tableAux.specsMisc = new TableAuxSpecsMisc(tableAux);
		tableAux.specsAlign = new TableAuxSpecsAlign(tableAux);
		tableAux.specsFont = new TableAuxSpecsFont();
		tableAux.specsColor = new TableAuxSpecsColor(
				tableAux, iRowCount, iColumnCount);
		tableAux.specsEditable = new TableAuxSpecsEditable(
				iRowCount, iColumnCount);
		
		tableAux.setAutoResize(bDefaultAutoResize);
		String strColumnWidth = strDefaultColumnWidth;
		for (int i = 1; i < iColumnCount; i++) 
		{
			strColumnWidth = strColumnWidth + " 0" + strDefaultColumnWidth;
		}
		tableAux.setColumnWidthsString(strColumnWidth);
		// One align code is written per column, separated by spaces, so three columns give "l l
		// l". With zero columns, the loop does not run and the string still holds one "l".
		String strAlignString = strDefaultAlign;
		for (int i = 1; i < iColumnCount; i++)
		{
			strAlignString = strAlignString + " " + strDefaultAlign;
		}
		tableAux.setHeaderColumnAlignsString(strAlignString);
		tableAux.setArrayColumnAlignsString(strAlignString);

		tableAux.specsFont.setHeaderFont(fontDefaultFont);
		tableAux.specsFont.setArrayFont(fontDefaultFont);

		// Each two-element default array is passed in index order, element 0 and then element 1.
		tableAux.setBorderColors(
				colorsDefaultArray[ 0 ], colorsDefaultArray[ 1 ]);
		tableAux.setSelectionColors(
				colorsDefaultSelection[ 0 ], colorsDefaultSelection[ 1 ]);
		tableAux.setEditableColors(
				colorsDefaultEditable[ 0 ], colorsDefaultEditable[ 1 ]);

		tableAux.setSelectionMode(strDefaultSelectionMode);
		tableAux.setSelectionMultiple(bDefaultSelectionMultiple);

		tableAux.specsEditable = new TableAuxSpecsEditable(
				iRowCount, iColumnCount);
	}
}
