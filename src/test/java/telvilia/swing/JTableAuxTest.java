/*
 * Checks that JTableAux writes edits back into the String array it was built from, calls its
 * Runnable on each mouse release, and sets header names, widths, aligns and colours as well as
 * cell backgrounds. Each test runs on the event thread through invokeAndWait, and the counter
 * field records the Runnable's calls.
 */
package telvilia.swing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JTableAuxTest {

	/**
	 * A field and not a local, because the lambda passed to the table must change it.
	 */
	int iClicks;

	/**
	 * Selects the cell and then sends a single-click mouse release at (1, 1); the test relies on
	 * this starting an edit on an editable cell and calling the table's Runnable once.
	 */
	void release(JTableAux table, int iRow, int iColumn) {
		table.changeSelection(iRow, iColumn, false, false);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	// A table from an array, a cell edited and written back, cellClicked on each click
	@Test
	public void editedCellIsWrittenBackToTheArray() throws Exception {
		String[][] strArray = {{"a", "b"}, {"c", "d"}};
		SwingUtilities.invokeAndWait(() -> {
			JTableAux table = new JTableAux(() -> iClicks++, new JScrollPane(), "First Second_Column", strArray);
			table.setCellEditable(1, 1, true);
			release(table, 1, 1);
			assertTrue(table.isEditing());
			// The editor's text is set and editing stopped so that the typed value is committed to
			// the table.
			table.getCellEditor().getTableCellEditorComponent(table, "typed", true, 1, 1);
			((javax.swing.JTextField) table.getEditorComponent()).setText("typed");
			table.getCellEditor().stopCellEditing();
			release(table, 0, 0);
			// The edit shows up in the backing array, while the other cells keep their values.
			assertEquals("typed", strArray[1][1]);
			assertEquals("a", strArray[0][0]);
			// One call for each of the two releases.
			assertEquals(2, iClicks);
			// Given as row, then column.
			assertArrayEquals(new int[] {0, 0}, table.getSelectedCell());
			// the default table is shown, set and flushed with its own scrollpane and specs
			JTableAux tableDefault = new JTableAux();
			tableDefault.setVisible(true);
			tableDefault.setAutoResize(true);
			tableDefault.flush();
		});
	}

	@Test
	public void headerNamesAlignsAndColours() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// This constructor takes the header names and preferred widths as arrays, with one
			// entry per column.
			JTableAux table = new JTableAux(() -> {}, new JScrollPane(), new String[] {"Type", "Long Name"}, new int[] {50, 80}, new String[][] {{"x", "y"}});
			assertEquals("Long Name", table.getColumnModel().getColumn(1).getHeaderValue());
			assertEquals(80, table.getColumnModel().getColumn(1).getPreferredWidth());
			// One align letter for each column, so the second column's header is right-aligned.
			table.setHeaderColumnAlignsString("l r");
			table.setHeaderColors(new Color[] {Color.blue, Color.cyan}, new Color[] {Color.white, Color.black});
			JLabel header = (JLabel) table.getColumnModel().getColumn(1).getHeaderRenderer()
					.getTableCellRendererComponent(table, "Long Name", false, false, -1, 1);
			assertEquals(SwingConstants.RIGHT, header.getHorizontalAlignment());
			assertEquals(Color.cyan, header.getBackground());

			table.setArrayColors(Color.red, Color.white, 0, 1);
			Component cell = table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
			assertEquals(Color.red, cell.getBackground());
			table.setSelectionMode("Cells");
			table.changeSelection(0, 1, false, false);
			// Once the cell is selected in Cells mode it renders black instead of the array
			// colour.
			assertEquals(Color.black, table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1).getBackground());
			table.setCellEditable(0, 1, true);
			// An editable cell renders in ColorAux.white, even while it is selected.
			assertEquals(telvilia.ColorAux.white, table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1).getBackground());
			// A row or column outside the table is reported as not editable instead of throwing.
			assertFalse(table.isCellEditable(-1, 1));
			assertFalse(table.isCellEditable(0, 5));
		});
	}
}
