package telvilia.swing;

// ============================================================
// JTableAuxInterface
// ------------------------------------------------------------
// Called back by JTableAux when a cell or a header is clicked.
// ============================================================
public interface JTableAuxInterface
{
	public void cellClicked();
}
