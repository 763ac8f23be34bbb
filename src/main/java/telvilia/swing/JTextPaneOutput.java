/*
 * Appends text to its styled document using two attribute sets that the setters change. Character
 * attributes go with each insert, and paragraph attributes (indent and tabs) are merged over the
 * appended range afterwards. Setters affect only later appends, except setTabs, which also
 * restyles all text already there.
 */
package telvilia.swing;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

// ============================================================
// JTextPaneOutput
// ------------------------------------------------------------
// A text pane that appends text in the current style: bold,
//  italics, underline, subscript, superscript, colour and the
//  left indent of the paragraph.
// ============================================================
public class JTextPaneOutput extends JTextPane
{
	private static final long serialVersionUID = 1L;

	SimpleAttributeSet attributesCharacter = new SimpleAttributeSet();
	SimpleAttributeSet attributesParagraph = new SimpleAttributeSet();

	// --------------------------------------------------------
	// setTabs: tab stops at the given pixel positions
	// ..........................................................
	public void setTabs(int[] iTabs)
	{
		TabStop[] tabStops = new TabStop[iTabs.length];
		for(int i = 0; i < iTabs.length; i++)
		{
			tabStops[i] = new TabStop(iTabs[i]);
		}
		StyleConstants.setTabSet(attributesParagraph, new TabSet(tabStops));
		// Passing false merges the tab set into the existing paragraph attributes instead of
		// replacing them.
		getStyledDocument().setParagraphAttributes(0, getDocument().getLength(), attributesParagraph, false);
	}

	// --------------------------------------------------------
	// append: the text at the end, in the current style
	// ..........................................................
	public void append(String str)
	{
		StyledDocument document = getStyledDocument();
		int iStart = document.getLength();
		try
		{
			// Inserting at the document length adds the text at the end, and the character set's
			// bold, colour and other settings apply to this text only.
			document.insertString(iStart, str, attributesCharacter);
		}
		catch(BadLocationException e)
		{
			e.printStackTrace();
		}
		// Paragraph attributes cover whole paragraphs, so the paragraph that the text joins
		// changes too: appending "b" after "a" with indent 20 indents the whole line "ab".
		document.setParagraphAttributes(iStart, str.length(), attributesParagraph, false);
	}

	// --------------------------------------------------------
	// the current style
	// ..........................................................
	public void setBold(boolean b) { StyleConstants.setBold(attributesCharacter, b); }
	public void setItalics(boolean b) { StyleConstants.setItalic(attributesCharacter, b); }
	public void setUnderline(boolean b) { StyleConstants.setUnderline(attributesCharacter, b); }
	public void setSubscript(boolean b) { StyleConstants.setSubscript(attributesCharacter, b); }
	public void setSuperscript(boolean b) { StyleConstants.setSuperscript(attributesCharacter, b); }
	public void setForegroundColor(Color color) { StyleConstants.setForeground(attributesCharacter, color); }
	/**
	 * The indent is stored in the paragraph set and is applied on the next append.
	 */
	public void setLeftIndent(int iIndent) { StyleConstants.setLeftIndent(attributesParagraph, iIndent); }
}
