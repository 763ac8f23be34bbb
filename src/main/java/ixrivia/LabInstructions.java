/*
 * Builds step-by-step Eclipse instructions for adding components, exporting runnable jars and
 * running Ant builds. Each one is shown in a detached dialog through
 * JOptionBoxDetached.getResponse, and the method returns that call's string. Every method fixes a
 * dialog size pair, a location pair and a title, then assembles text with backtick tokens such as
 * `RED and `BLD around words. The path-based methods first cut the documents directory prefix from
 * their path argument, so the dialog shows a shorter path.
 */
package ixrivia;

import telvilia.FileUtility;
import telvilia.swing.JOptionBoxDetached;

public class LabInstructions {

	/**
	 * Replaces every backslash with a forward slash, so Windows paths can be searched for "/src/"
	 * further on. All other characters stay as they are.
	 */
	private static String fileSeparatorToMac(String strLine) {
		
		char[] cLine = strLine.toCharArray();
		
		for (int ii=0; ii<cLine.length; ii++) {
			if (cLine[ii]=='\\') cLine[ii] = '/';
		}
		String strReturn = String.valueOf(cLine);
		return strReturn;
	}
	//
	//
	//================	Methods for starter components
	//
	//
	protected static String getInstructionCreateNewComponents(String strProjectName, String strPackageName, String strLabName, String[] strButtonTitles) {
		
		// Built with forward slashes on every platform, because the path is only inserted into the
		// displayed text.
		String strJavaFilePath = "Eclipse/"+strProjectName+"/src/"+strPackageName+"/"+strLabName+".java";

		// Each dialog gets its own size pair and location pair. Both are passed unchanged to
		// getResponse along with the title and the text.
		int[] iDetachedDialogSize = new int[] {500,220};
		double[] dLocation = new double[] {1,1};
		String strTitle = "Add Components";
		
		String strInstructionCreateNewComponents = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. `BLDSelect`BLD the project folder "+ strProjectName + " and `BLDstrike`BLD the F5 key\n"+
					  "  2. `BLDOpen`BLD the file "+strJavaFilePath+"\n" +
					  "  3. `BLDClick`BLD Design and add the components you want\n"+
					  "  4. Rename the added components `BLDretaining the component's prefix`BLD\n"+
					  "       Special Scrollbar Notation: scrollBarXXXX   sbValXXXX   sbMsgXXXX\n"+
					  "  5. `BLDSave`BLD " + strLabName + ".java\n" +
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateNewComponents, strButtonTitles);
		
		return strResponse;
	}

//
//
//================	Methods for Jar
//

	protected static String getInstructionCreateJarNew0(String strJavaFilePath, String[] strButtonTitles) {
		
		// Precondition: strJavaFilePath starts with the documents path, because exactly that many
		// leading characters are dropped. A shorter string throws StringIndexOutOfBoundsException.
		String strDocumentsDirectory = strJavaFilePath.substring(FileUtility.getDocumentsPath().length());
		strDocumentsDirectory = fileSeparatorToMac(strDocumentsDirectory);
		// Skips the first nine characters of the remainder and stops before the first "/src/". For
		// example, "/Eclipse/Proj/src/p/A.java" yields "/Proj/". Without "/src/", indexOf returns
		// -1 and substring throws.
		String strEclipseTopFolder = "/"+ strDocumentsDirectory.substring(9, strDocumentsDirectory.indexOf("/src/"))+"/";
		
		int[] iDetachedDialogSize = new int[] {450,200};
		double[] dLocation = new double[] {0.95,0.6};
		String strTitle = "Create Run Configuration";
		
		String strInstructionCreateJarNew0 = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. `BLDSelect`BLD the Eclipse project folder "+ strEclipseTopFolder + " and strike the F5 key\n"+
					  "  2. `BLDRun`BLD the the file "+strDocumentsDirectory+" to create a run configuration\n" +
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateJarNew0, strButtonTitles);
		
		return strResponse;
	}

	protected static String getInstructionCreateJarNew1(String strJavaFilePath, String[] strButtonTitles) {
		
		// Unlike the previous method, this remainder is not passed through fileSeparatorToMac, so
		// it keeps the platform's own separators.
		String strDocumentsDirectory = strJavaFilePath.substring(FileUtility.getDocumentsPath().length());
		
		int[] iDetachedDialogSize = new int[] {400,275};
		double[] dLocation = new double[] {0.95,0.5};
		String strTitle = "Create Jar File";
		
		String strInstructionCreateJarNew1 = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. `BLDRight click`BLD the file "+strDocumentsDirectory + ";\n"+
					  "  2. `BLDClick`BLD Export\n"+
					  "  3. `BLDClick`BLD Runnable File\n"+
					  "  4. `BLDClick`BLD Run Configurations drop down box\n"+
					  "  5. `BLDSelect`BLD Launch configuration\n"+
					  "          Check the specifications `BLD very carefully`BLD.\n"+
					  "      NB: If you cannot find the run configuration:\n"+
					  "              Run > Run Configurations > JRE Java Application\n"+
					  "              Delete Configurations and then start over\n"+
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateJarNew1, strButtonTitles);
		
		return strResponse;
	}

	protected static String getInstructionCreateJarNew2(String[] strButtonTitles) {
		
		int[] iDetachedDialogSize = new int[] {450,175};
		double[] dLocation = new double[] {0.95,0.6};
		String strTitle = "Specify Jar Destination";
		
		// No path is computed here, so the text is fixed and only the button titles vary between
		// calls.
		String strInstructionCreateJarNew2 = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. Focus on the Export destination: textfield\n"+
					  "  2. Its correct contents has been copied to your clipboard\n"+
					  "  3. `BLDHighlight`BLD the current contents and `BLDstrike`BLD <command>V\n"+
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateJarNew2, strButtonTitles);
		
		return strResponse;
	}

	protected static String getInstructionCreateJarNew3(String[] strButtonTitles) {
		
		int[] iDetachedDialogSize = new int[] {450,205};
		double[] dLocation = new double[] {0.95,0.1};
		String strTitle = "Specify ANT Destination";
		
		String strInstructionCreateJarNew3 = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. `BLDSelect`BLD Save in the ANT script checkbox\n"+
					  "  2. Focus on the ANT file location: textfield\n"+
					  "  3. Its correct contents has been copied to your clipboard\n"+
					  "  4. Highlight the current contents and `BLDstrike`BLD <command>V\n"+
					  "  5. `BLDClick`BLD Finish and then click through the subsequent queries\n"+
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateJarNew3, strButtonTitles);
		
		return strResponse;
	}

//
//
//================	Methods for Installer
//

	static String getInstructionInstaller(String strJarInstallerDirectory, String[] strButtonTitles) {
		
		int[] iDetachedDialogSize = new int[] {350,200};
		double[] dLocation = new double[] {0.90,0.1};
		String strTitle = "Create Installer Jar File";

		String strMessageInstaller = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. Select the Eclipse "+ strJarInstallerDirectory+" project directory.\n" +
					  "  2. Strike the F5 key - `RED`BLDThis is VERY important`BLD`RED\n" +
					  "  3. `BLDRight click`BLD on Installer.xml\n"+
					  "  4. `BLDClick Run`BLD As\n" +
					  "  5. `BLDClick`BLD 1 Ant Build\n" +
					  "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strMessageInstaller, strButtonTitles);
		return strResponse;
	}

//
//
//================	Methods for Append
//
//
	
	static String getInstructionCreateJarAppend(String strEclipseDirAndJavaFile, String[] strButtonTitles) {
		
		// The .xml file name in step 2 comes from getFileName applied to the same path.
		String strProjectName = FileUtility.getFileName(strEclipseDirAndJavaFile);
		int iFileNameExtLength = FileUtility.getFileNameExtension(strEclipseDirAndJavaFile).length();
		
		// Drops the documents path, the length of "Eclipse" and two more characters from the
		// front. From the end it drops the extension plus its dot; for example, "xml" removes four
		// characters. Throws if the path is shorter than these offsets.
		String strEclipseProjectDirectory = strEclipseDirAndJavaFile.substring(FileUtility.getDocumentsPath().length()+"Eclipse".length()+2, strEclipseDirAndJavaFile.length()-(iFileNameExtLength+1));
			
		int[] iDetachedDialogSize = new int[] {330,185};
		double[] dLocation = new double[] {0.90,0.1};
		String strTitle = "Create Project Jar File";
		
		String strInstructionCreateJarAppend = 
				"`RED`BLDIn Eclipse:`BLD`BLK\n"+
					  "  1. `BLDClick`BLD the Java directory "+ strEclipseProjectDirectory+"\n"+
					  "  2. `BLDRight click`BLD the file "+ strProjectName+".xml file for this project.\n"+
					  "  3. `BLDClick`BLD Run As\n" +
					  "  4. `BLDClick`BLD 1 Ant Build\n" +
					 "`RED`BLDClick Next below`BLD`BLK";
		
		String strResponse = JOptionBoxDetached.getResponse(iDetachedDialogSize, dLocation, strTitle, strInstructionCreateJarAppend, strButtonTitles);
		
		return strResponse;
	}

}
