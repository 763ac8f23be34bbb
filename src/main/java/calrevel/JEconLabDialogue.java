package calrevel;

import telvilia.swing.JTextPaneOutput;

import javax.swing.JScrollPane;

/**
 * The formatted-text pane of a lab: a text pane in the given scroll pane,
 * written through JEconLabTextWrite, so that the `RED, `BLD ... codes and
 * the `0x2022 symbols show as colour, bold and bullets.
 */
public class JEconLabDialogue {

	JTextPaneOutput textPaneOutput;
	JEconLabTextWrite textWrite;

	public JEconLabDialogue(JScrollPane scrollPane) {
		textPaneOutput = new JTextPaneOutput();
		textPaneOutput.setEditable(false);
		scrollPane.setViewportView(textPaneOutput);
		textWrite = new JEconLabTextWrite(textPaneOutput);
	}

	public void setDialogueText(String strText) {
		textWrite.writeText(strText);
	}

}
