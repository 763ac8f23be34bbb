package telvilia.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import calrevel.JEconLabDialogue;

// ============================================================
// JOptionBoxDetached
// ------------------------------------------------------------
// A modal box of a given size placed at a fraction of the
//  screen (so that it stands beside Eclipse), its text shown
//  with the `RED `BLD ... codes, one button per title.
// ============================================================
public class JOptionBoxDetached
{
	// --------------------------------------------------------
	// getResponse: the clicked title, or null when closed
	// ..........................................................
	public static String getResponse(int[] iSize, double[] dLocation, String strTitle,
			String strText, String[] strButtonTitles)
	{
		// The dialog is modal, so setVisible below blocks until a button or the close box disposes
		// of it.
		JDialog dialog = new JDialog((java.awt.Frame) null, strTitle, true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// A one-element array lets the button listeners set the response from inside a lambda; it
		// stays null when the box is closed without a click.
		String[] strResponse = new String[1];

		JScrollPane scrollPane = new JScrollPane();
		new JEconLabDialogue(scrollPane).setDialogueText(strText);
		dialog.getContentPane().add(scrollPane, BorderLayout.CENTER);

		JPanel panelButtons = new JPanel(new FlowLayout());
		for(String strButtonTitle : strButtonTitles)
		{
			JButton button = new JButton(strButtonTitle);
			button.addActionListener(e -> {
				strResponse[0] = strButtonTitle;
				dialog.dispose();
			});
			panelButtons.add(button);
		}
		dialog.getContentPane().add(panelButtons, BorderLayout.SOUTH);

		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setSize(iSize[0], iSize[1]);
		// dLocation gives fractions of the free screen space, where 0 is the left or top edge and
		// 1 the right or bottom; a 600-wide box at 0.5 on a 1920-wide screen sits at x = 660.
		dialog.setLocation((int) (dLocation[0] * (dimScreen.width - iSize[0])),
				(int) (dLocation[1] * (dimScreen.height - iSize[1])));
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
		return strResponse[0];
	}
}
