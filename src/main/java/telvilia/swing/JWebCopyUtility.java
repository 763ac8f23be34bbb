package telvilia.swing;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

import javax.swing.JProgressBar;

import telvilia.FileUtility;

// ============================================================
// JWebCopyUtility
// ------------------------------------------------------------
// Copies a web file to a file path while the given progress
//  bar shows the progress. copyFile names the copy;
//  setVisible(true) shows the bar and makes the copy, which is
//  complete when it returns. A failed copy leaves no file.
// ============================================================
public class JWebCopyUtility
{
	JProgressBar progressBar;
	String strLink;
	String strFilePath;

	public JWebCopyUtility(JProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}

	// --------------------------------------------------------
	// copyFile: the web link and the file path of the copy
	// ..........................................................
	public void copyFile(String strLink, String strFilePath)
	{
		this.strLink = strLink;
		this.strFilePath = strFilePath;
	}

	// --------------------------------------------------------
	// setVisible: show the bar and copy, or hide the bar
	// ..........................................................
	public void setVisible(boolean bVisible)
	{
		progressBar.setVisible(bVisible);
		if(!bVisible || strLink == null) return;

		String strFilePath = FileUtility.correctFileSeparator(this.strFilePath);
		try
		{
			URLConnection connection = new URL(strLink).openConnection();
			int iLength = connection.getContentLength();
			progressBar.setMinimum(0);
			progressBar.setMaximum(Math.max(iLength, 1));
			progressBar.setValue(0);
			try(InputStream inputStream = connection.getInputStream();
					OutputStream outputStream = new FileOutputStream(strFilePath))
			{
				byte[] bBuffer = new byte[8192];
				int iRead, iTotal = 0;
				while((iRead = inputStream.read(bBuffer)) > 0)
				{
					outputStream.write(bBuffer, 0, iRead);
					iTotal += iRead;
					progressBar.setValue(iTotal);
					progressBar.paintImmediately(0, 0, progressBar.getWidth(), progressBar.getHeight());
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			FileUtility.deleteFile(strFilePath);
		}
		strLink = null;
	}
}
