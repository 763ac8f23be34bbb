/*
 * Keeps a fixed grid of editable flags, all false at the start; setting a flag outside the grid
 * throws, while a query outside it answers false.
 */
package telvilia.swing;

// ============================================================
// TableAuxSpecsEditable
// ------------------------------------------------------------
// Which cells of a table are editable; none outside it.
// ============================================================
class TableAuxSpecsEditable
{
	boolean[][] bEditable;

	TableAuxSpecsEditable(int iRowCount, int iColumnCount)
	{
		bEditable = new boolean[iRowCount][iColumnCount];
	}

	void setCellEditable(int iRow, int iColumn, boolean bEditable)
	{
		this.bEditable[iRow][iColumn] = bEditable;
	}

	boolean isCellEditable(int iRow, int iColumn)
	{
		// For example, in a 3 by 2 grid, row 5 gives false without indexing the array.
		return iRow >= 0 && iRow < bEditable.length && iColumn >= 0
				&& iColumn < bEditable[iRow].length && bEditable[iRow][iColumn];
	}
}
