/*
 * Turns space-separated l, c and r codes into SwingConstants alignments. Header alignments are
 * only stored for getHeaderAligns, while cell alignments are set on the table's columns at once.
 */
package telvilia.swing;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// ============================================================
// TableAuxSpecsAlign
// ------------------------------------------------------------
// The l, c and r alignments of the header and the cells.
// ============================================================
class TableAuxSpecsAlign
{
	JTableAux tableAux;
	int[] iHeaderAligns;
	int[] iArrayAligns;

	TableAuxSpecsAlign(JTableAux tableAux)
	{
		this.tableAux = tableAux;
	}

	// --------------------------------------------------------
	// toAligns: "l c r" to SwingConstants
	// ..........................................................
	private static int[] toAligns(String strAligns)
	{
		String[] strCodes = telvilia.Split.toString(strAligns, " ");
		int[] iAligns = new int[strCodes.length];
		for(int i = 0; i < strCodes.length; i++)
		{
			// Only the first letter counts, in any case: the codes l, Center and r give LEFT,
			// CENTER and RIGHT, and any other letter gives LEFT.
			char cAlign = Character.toLowerCase(strCodes[i].charAt(0));
			iAligns[i] = cAlign == 'c' ? SwingConstants.CENTER : cAlign == 'r' ? SwingConstants.RIGHT : SwingConstants.LEFT;
		}
		return iAligns;
	}

	void setHeaderColumnAlignsString(String strHeaderAligns)
	{
		iHeaderAligns = toAligns(strHeaderAligns);
	}

	int[] getHeaderAligns()
	{
		return iHeaderAligns;
	}

	void setArrayColumnAlignsString(String strArrayAligns)
	{
		iArrayAligns = toAligns(strArrayAligns);
		// Codes beyond the column count are kept but not applied, and columns past the last code
		// keep their renderer; each column gets its own new renderer.
		for(int i = 0; i < iArrayAligns.length && i < tableAux.getColumnCount(); i++)
		{
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(iArrayAligns[i]);
			tableAux.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}
	}
}
