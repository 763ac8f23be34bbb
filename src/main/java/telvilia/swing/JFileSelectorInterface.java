package telvilia.swing;

// ============================================================
// JFileSelectorInterface
// ------------------------------------------------------------
// Handed the chosen file paths by JFileSelector, or null on
//  Cancel or close.
// ============================================================
public interface JFileSelectorInterface
{
	public void selectedFilePaths(String[] strFilePaths);
}
