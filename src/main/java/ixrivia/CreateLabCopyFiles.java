/*
 * Moves a lab's java code and specs text between the template, temp and Eclipse locations given by
 * a CreateLabConstructFilePaths, and reads component declarations from the temp unedited java
 * copy. A new lab starts with fromTemplateToUnedited and an existing one with
 * fromEclipseToUnedited. Both then scan the unedited java copy and return one {type, name, text}
 * row per recognised declaration. fromTempToEclipse and fromEditedToUneditedAndDeletedEdited write
 * results back to the Eclipse paths, and deleteTempFiles removes all four temp files. Failures
 * inside the copy and read blocks are caught and printed rather than thrown.
 */
package ixrivia;

import telvilia.FileAsciiRead;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.Split;
import telvilia.swing.JWindowUtility;

import java.util.Vector;

class CreateLabCopyFiles
{	CreateLabConstructFilePaths filePaths;
	/**
	 * Type names a trimmed java line must begin with, followed by a space, to count as a component
	 * declaration.
	 */
	String [] strComponentTypes;
	String strChildFolderPath;			//temp folder used during edits


	CreateLabCopyFiles(CreateLabConstructFilePaths filePaths, String [] strComponentTypes, String strChildFolderPath)
	{	this.filePaths = filePaths;
		this.strComponentTypes = strComponentTypes;
		this.strChildFolderPath = strChildFolderPath;
	}
	/**
	 * The child folder is created first because the temp copies are written into it. The scan then
	 * reads the substituted copy, so its rows already carry the real lab name.
	 */
	protected String[][] fromTemplateToUnedited(String strLabName, String strPackageName)
	{			String strTemporary = FileUtility.constructFilePath(strChildFolderPath);
			if(!FileUtility.isDirectory(strTemporary))
				FileUtility.createDirectory(strTemporary);
		copyFileAndReplace(filePaths.getTemplateJavaCodeFilePath(), filePaths.getTempUneditedJavaCodeFilePath(), strLabName, strPackageName);
		copyFileAndReplace(filePaths.getTemplateSpecsTextFilePath(), filePaths.getTempUneditedSpecsTextFilePath(), strLabName, strPackageName);
		String[][] strGenericComponentInfo = this.getGenericComponentInfo();
		return strGenericComponentInfo;
	}
	/**
	 * If either copy fails, the exception is only printed and the scan still runs on whatever the
	 * unedited java path already holds.
	 */
	protected String[][] fromEclipseToUnedited()
	{	try{
			FileUtility.copyFile(filePaths.getEclipseJavaCodeFilePath(), filePaths.getTempUneditedJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getEclipseSpecsTextFilePath(), filePaths.getTempUneditedSpecsTextFilePath());
		} catch(Exception e){ e.printStackTrace(); }
		String [][] strGenericComponentInfo = this.getGenericComponentInfo();
		return strGenericComponentInfo;
	}
	/**
	 * Rows come out in file order. Invalid names are collected into one message but still
	 * returned, so the caller receives every declaration found.
	 */
	private String[][] getGenericComponentInfo()
	{
		Vector<String[]> vectorGenericComponentInfo = new Vector<>(0);
		try{
			FileAsciiRead far = new FileAsciiRead(filePaths.getTempUneditedJavaCodeFilePath());
			String strLine = "";
			while((strLine = far.readLine()) != null)
			{	String [] strComponentAll = getComponentSpecs(strLine);
				if(strComponentAll != null)
					vectorGenericComponentInfo.addElement(strComponentAll);
			}
			far.close();
		} catch(Exception e){ e.printStackTrace(); JWindowUtility.reportException("Error: getGenericComponentInfo()", e); }
		String [][] strGenericComponentInfo = CreateLabUtility.convertVectorToString(vectorGenericComponentInfo);
		String strIncorrectNames = "";
		// For example, a JButton named "okButton" matches no "btn" prefix and adds the line
		// "JButton: okButton".
		for(int i=0;i<strGenericComponentInfo.length;i++)
		{	if(strGenericComponentInfo[i][0].equals("JButton") && (strGenericComponentInfo[i][1].equals("buttonPrevious") || strGenericComponentInfo[i][1].equals("buttonNext")))
				continue;		//buttonPrevious and buttonNext are exempt from the prefix check
			if(!CreateLabUtility.isComponentNameValid(strGenericComponentInfo[i]))
				strIncorrectNames += strGenericComponentInfo[i][0]+": "+strGenericComponentInfo[i][1]+"\n";
		}
		if(strIncorrectNames.length() > 0)
			JWindowUtility.reportMessage("Component Name Error", strIncorrectNames);
		return strGenericComponentInfo;
	}
	/**
	 * For example, "JLabel lblTitle = new JLabel("Price");" is trimmed, loses its last character,
	 * and splits into tokens. The second token gives the name, giving {"JLabel", "lblTitle",
	 * "Price"}.
	 */
	private String[] getComponentSpecs(String strLine)
	{
		if(strLine.indexOf(" new ") < 0)
			return null;

		if(strLine.indexOf(" labelProblemTitle ") >= 0)
			return null;

		String strTrim = strLine.trim();
		if(strTrim.startsWith("!!"))
			return null;

		for(int i=0;i<strComponentTypes.length;i++)
		{	strTrim = strTrim.replaceAll("<String>", "");
			if(strTrim.startsWith(strComponentTypes[i]+" "))
			{	strTrim = strTrim.substring(0, strTrim.length() - 1);
				String [] strVector = Split.toString(strTrim, " ");
				String strComponentName = strVector[1];
				String strComponentText = getComponentText(strLine);
				String strSpecs []= {strComponentTypes[i], strComponentName, strComponentText};
				return strSpecs;
			}
		}
		return null;
	}
	/**
	 * Takes everything between the first and the last double quote, so "new JLabel("Price")" gives
	 * Price. With fewer than two quotes the result is null.
	 */
	private String getComponentText(String strCodeLine)
	{	String strLabelText = null;
		int iFirstDoubleQuote = strCodeLine.indexOf("\"");
		int iLastDoubleQuote = strCodeLine.lastIndexOf("\"");
		if(iLastDoubleQuote > iFirstDoubleQuote)
			strLabelText = strCodeLine.substring(iFirstDoubleQuote + 1, iLastDoubleQuote);
		return strLabelText;
	}
	/**
	 * Copies the edited temp files onto the Eclipse paths. The edited temps are deleted only when
	 * both copies succeed, so a failed copy leaves the edits in place.
	 */
	protected void fromEditedToUneditedAndDeletedEdited()
	{
		try{
			FileUtility.copyFile(filePaths.getTempEditedJavaCodeFilePath(), filePaths.getEclipseJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getTempEditedSpecsTextFilePath(), filePaths.getEclipseSpecsTextFilePath());
			}
		catch(Exception e){ e.printStackTrace(); JWindowUtility.reportException("Error: fromEditedToUneditedAndDeletedEdited()", e); return; }
		FileUtility.deleteFile(filePaths.getTempEditedJavaCodeFilePath());
		FileUtility.deleteFile(filePaths.getTempEditedSpecsTextFilePath());
	}
	protected void fromTempToEclipse()
	{	try{
			FileUtility.copyFile(filePaths.getTempUneditedJavaCodeFilePath(), filePaths.getEclipseJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getTempUneditedSpecsTextFilePath(), filePaths.getEclipseSpecsTextFilePath());
		} catch(Exception e){ e.printStackTrace(); JWindowUtility.reportException("Error: fromTempToEclipse()", e); }
	}
	 /**
	  * Copies a template line by line, writing each line with "\n".
	  */
	 private void  copyFileAndReplace(String strTemplateFilePath, String strDestinationFilePath, String strFileName, String strPackageName)
	 {		 	try {
			     FileAsciiRead far = new FileAsciiRead(strTemplateFilePath);
			     FileAsciiWrite faw = new FileAsciiWrite(strDestinationFilePath);
			     String strLine = "";
			     while((strLine = far.readLine()) != null)
			     {	strLine = strLine.replaceAll("TEMPLATEPACKAGE", strPackageName);
				    strLine = strLine.replaceAll("TEMPLATE", strFileName);
				   	faw.write(strLine+"\n");
				}
			      far.close();
			      faw.flush();
			      faw.close();
			}
			catch(Exception e) { e.printStackTrace(); JWindowUtility.reportException("Error: copyFileAndReplace(...)", e); }

       }
	 /**
	  * Removes only the files, not the child folder created by fromTemplateToUnedited.
	  */
	 protected void deleteTempFiles()
	 {	FileUtility.deleteFile(filePaths.getTempEditedJavaCodeFilePath());
	 	FileUtility.deleteFile(filePaths.getTempEditedSpecsTextFilePath());
	 	FileUtility.deleteFile(filePaths.getTempUneditedJavaCodeFilePath());
	 	FileUtility.deleteFile(filePaths.getTempUneditedSpecsTextFilePath());
	 }
}
