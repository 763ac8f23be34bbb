package telvilia.swing;

// ============================================================
// JQueryBox
// ------------------------------------------------------------
// An option box shown when the query box is made.
// ============================================================
public class JQueryBox
{
	public JQueryBox(String strTitle, String strMessage, String strOptions)
	{
		JOptionBox.optionBox(strTitle, strMessage, strOptions, 0);
	}
}
