package telvilia.swing;

import javax.swing.JTable;

// ============================================================
// TableAuxSpecsMisc
// ------------------------------------------------------------
// Header names, column widths and auto-resizing of a table.
// ============================================================
class TableAuxSpecsMisc
{
	JTableAux tableAux;

	TableAuxSpecsMisc(JTableAux tableAux)
	{
		this.tableAux = tableAux;
	}

	// --------------------------------------------------------
	// setAutoResize: the columns fill the table's width
	// ..........................................................
	void setAutoResize(boolean bAutoResize)
	{
		tableAux.setAutoResizeMode(bAutoResize ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	// --------------------------------------------------------
	// column widths, from a string of widths or an array
	// ..........................................................
	void setColumnWidthsString(String strColumnWidths)
	{
		setColumnWidths(telvilia.ConvertString.toInteger(strColumnWidths, " "));
	}

	void setColumnWidths(int[] iColumnWidths)
	{
		for(int i = 0; i < iColumnWidths.length && i < tableAux.getColumnCount(); i++)
		{
			tableAux.getColumnModel().getColumn(i).setPreferredWidth(iColumnWidths[i]);
		}
	}

	// --------------------------------------------------------
	// header names, from a string with _ for spaces
	// ..........................................................
	void setHeaderNamesString(String strHeaderNames)
	{
		String[] strNames = telvilia.Split.toString(strHeaderNames, " ");
		for(int i = 0; i < strNames.length && i < tableAux.getColumnCount(); i++)
		{
			tableAux.getColumnModel().getColumn(i).setHeaderValue(strNames[i].replaceAll("_", " "));
		}
		tableAux.getTableHeader().repaint();
	}
}
