/*
 * Holds a {background, foreground} pair for each header column and each cell, plus one pair each
 * for selected and editable cells. It sets the border and grid colours directly on the table. The
 * grid keeps the sizes given when it is made, and header and cell changes call back into tableAux
 * to redraw.
 */
package telvilia.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

// ============================================================
// TableAuxSpecsColor
// ------------------------------------------------------------
// The border, grid, header, cell, selection and editable
//  colours of a table, each as {background, foreground}.
// ============================================================
class TableAuxSpecsColor
{
	JTableAux tableAux;
	Color[][] colorsHeader;
	Color[][][] colorsArray;
	Color[] colorsSelected;
	Color[] colorsEditable;

	TableAuxSpecsColor(JTableAux tableAux, int iRowCount, int iColumnCount)
	{
		this.tableAux = tableAux;
		colorsHeader = new Color[iColumnCount][];
		colorsArray = new Color[iRowCount][iColumnCount][];
		for(int j = 0; j < iColumnCount; j++)
		{
			// Headers start in the look and feel's header colours, and cells in black on white.
			colorsHeader[j] = new Color[] { UIManager.getColor("TableHeader.background"), UIManager.getColor("TableHeader.foreground") };
			for(int i = 0; i < iRowCount; i++)
			{
				colorsArray[i][j] = new Color[] { Color.white, Color.black };
			}
		}
	}

	void setBorderColors(Color colorBorders, Color colorGrid)
	{
		tableAux.scrollPane.setBorder(BorderFactory.createLineBorder(colorBorders));
		tableAux.setGridColor(colorGrid);
	}

	void setHeaderColors(Color[] colorsBackground, Color[] colorsForeground)
	{
		for(int j = 0; j < colorsHeader.length; j++)
		{
			// Both arrays need at least one entry per column.
			colorsHeader[j] = new Color[] { colorsBackground[j], colorsForeground[j] };
		}
		tableAux.headerRenderer();
	}

	void setArrayColors(Color colorBackground, Color colorForeground, int iRow, int iColumn)
	{
		// A row or column outside the sizes given at construction throws an index exception.
		colorsArray[iRow][iColumn] = new Color[] { colorBackground, colorForeground };
		tableAux.repaint();
	}

	void setArrayColorsAll(Color colorBackground, Color colorForeground)
	{
		for(int i = 0; i < colorsArray.length; i++)
		{
			for(int j = 0; j < colorsArray[i].length; j++)
			{
				colorsArray[i][j] = new Color[] { colorBackground, colorForeground };
			}
		}
		tableAux.repaint();
	}

	/**
	 * These two pairs stay null until they are set.
	 */
	void setSelectionColors(Color colorBackground, Color colorForeground)
	{
		colorsSelected = new Color[] { colorBackground, colorForeground };
	}

	void setEditableColors(Color colorBackground, Color colorForeground)
	{
		colorsEditable = new Color[] { colorBackground, colorForeground };
	}
}
