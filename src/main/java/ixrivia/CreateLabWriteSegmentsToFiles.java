/*
 * Inserts caller-supplied segments into the temp unedited java and specs files at marker lines,
 * writes edited copies, and then copies those back over the unedited files. One index runs through
 * both files. Java markers (lines containing " >>>>") consume segments first, then specs markers
 * (lines ending in ">>>>"). The array therefore needs one entry per marker in that combined order.
 * Each segment is written just before its marker, and the marker line is kept.
 */
package ixrivia;

import telvilia.FileAsciiRead;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

class CreateLabWriteSegmentsToFiles
{
	protected static void insertCodeSegments(CreateLabConstructFilePaths filePaths, String [] strCodeSegments)
	{
		try {
			FileAsciiRead far = new FileAsciiRead(filePaths.getTempUneditedJavaCodeFilePath());
			FileAsciiWrite faw = new FileAsciiWrite(filePaths.getTempEditedJavaCodeFilePath());
			int iSegmentIndex = 0;

			String strLine = "";
			while((strLine = far.readLine()) != null)
			{	if(strLine.indexOf(" >>>>") >= 0)
				{	if(!strCodeSegments[iSegmentIndex].equals(""))
						faw.write(strCodeSegments[iSegmentIndex]);
					faw.write(strLine+"\n");
					iSegmentIndex++;
					continue;
				}
				faw.write(strLine+"\n");
			}
			far.close();
			faw.flush();
			faw.close();

			far = new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath());
			faw = new FileAsciiWrite(filePaths.getTempEditedSpecsTextFilePath());
			while((strLine = far.readLine()) != null)
			{	if(strLine.endsWith(">>>>"))
				{
					// Specs segments are flattened to one line, so "a\nb\n" becomes "a b".
					if(!strCodeSegments[iSegmentIndex].equals(""))
					{	String strTemp = strCodeSegments[iSegmentIndex];
						strTemp = strTemp.replaceAll("\n", " ");
						strTemp = strTemp.trim()+"\n";
						faw.write(strTemp);
					}
					faw.write(strLine+"\n");
					iSegmentIndex++;
					continue;
				}
				faw.write(strLine+"\n");
			}
			far.close();
			faw.flush();
			faw.close();

			// Copying back means the next call inserts after earlier segments, and the kept
			// markers stay available for it.
			FileUtility.copyFile(filePaths.getTempEditedJavaCodeFilePath(), filePaths.getTempUneditedJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getTempEditedSpecsTextFilePath(), filePaths.getTempUneditedSpecsTextFilePath());
		}
		catch(Exception e) { e.printStackTrace(); JWindowUtility.reportException("Error: newEdit()", e); }

	}
}
