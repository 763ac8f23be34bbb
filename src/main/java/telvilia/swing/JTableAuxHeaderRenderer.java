/*
 * Renders every header cell with one label whose font, colours and alignment are fixed when it is
 * made; each call only swaps the text and returns the same label.
 */
package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

// ============================================================
// JTableAuxHeaderRenderer
// ------------------------------------------------------------
// Shows a header cell in its font, colours and alignment.
// ============================================================
class JTableAuxHeaderRenderer extends JLabel implements TableCellRenderer
{
	private static final long serialVersionUID = 1L;

	JTableAuxHeaderRenderer(Font font, Color[] colors, int iAlign)
	{
		setFont(font);
		// colors[0] is the background and colors[1] the foreground, so the array needs two
		// entries.
		setBackground(colors[0]);
		setForeground(colors[1]);
		setHorizontalAlignment(iAlign);
		// Without this, a JLabel does not paint its background.
		setOpaque(true);
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean bSelected, boolean bFocus, int iRow, int iColumn)
	{
		setText(value == null ? "" : value.toString());
		return this;
	}
}
