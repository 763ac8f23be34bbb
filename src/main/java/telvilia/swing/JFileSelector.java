package telvilia.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import telvilia.FileUtility;

// ============================================================
// JFileSelector
// ------------------------------------------------------------
// A window holding a file chooser, shown when made. Mode O
//  opens one file, S names a new one (the extension added when
//  it is typed without it), M opens several. The extension
//  filters the files; null shows all. The chosen paths, or
//  null on Cancel or close, go to selectedFilePaths.
// ============================================================
public class JFileSelector extends JDialog
{
	private static final long serialVersionUID = 1L;

	JFileChooser fileChooser = new JFileChooser();
	JFileSelectorInterface inter;
	String strMode;
	String strExtension;

	public JFileSelector(JFrame owner, JFileSelectorInterface inter, String strMode, String strExtension)
	{
		super(owner, strMode.equalsIgnoreCase("S") ? "Save File" : "Open File");
		this.inter = inter;
		this.strMode = strMode.toUpperCase();
		this.strExtension = strExtension;

		fileChooser.setDialogType(this.strMode.equals("S") ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
		fileChooser.setMultiSelectionEnabled(this.strMode.equals("M"));
		if(strExtension != null)
		{
			fileChooser.setFileFilter(new FileNameExtensionFilter(strExtension + " files", strExtension));
		}
		fileChooser.addActionListener(e -> {
			if(e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) inter.selectedFilePaths(getSelectedFilePaths());
			else inter.selectedFilePaths(null);
		});
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				inter.selectedFilePaths(null);
			}
		});
		getContentPane().add(fileChooser);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	// --------------------------------------------------------
	// getSelectedFilePaths
	// ..........................................................
	private String[] getSelectedFilePaths()
	{
		File[] files = fileChooser.getSelectedFiles();
		if(!strMode.equals("M") || files.length == 0)
		{
			files = new File[] { fileChooser.getSelectedFile() };
		}
		String[] strFilePaths = new String[files.length];
		for(int i = 0; i < files.length; i++)
		{
			strFilePaths[i] = files[i].getPath();
			if(strMode.equals("S") && strExtension != null && !strFilePaths[i].endsWith("." + strExtension))
			{
				strFilePaths[i] += "." + strExtension;
			}
		}
		return strFilePaths;
	}

	// --------------------------------------------------------
	// setDirectory: the folder shown
	// ..........................................................
	public void setDirectory(String strDirectory)
	{
		fileChooser.setCurrentDirectory(new File(strDirectory));
	}

	// --------------------------------------------------------
	// setPartialDirectory: the folder of that name under Documents
	// ..........................................................
	public void setPartialDirectory(String strPartialDirectory)
	{
		setDirectory(FileUtility.constructFilePath(FileUtility.getDocumentsPath(), strPartialDirectory));
	}
}
