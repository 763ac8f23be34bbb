/*
 * Derives per-lab file names, web paths and local directories from one lab ID. The URL root comes
 * from the econlab.url system property, with a fixed default when that property is unset.
 */
package calrevel;

import telvilia.FileUtility;

import java.io.File;

public class EconLabGlobals {
	
	String strUrlRootDir = System.getProperty("econlab.url", "https://econlab.example");
	String strLabID;
	
	public EconLabGlobals(String strLabID) {
		this.strLabID = strLabID;
	}
	public String getLabProjectName() {
		return "EconLab"+strLabID;
	}
//
	public String getLabAppFileNameExt() {
		// Lab ID "3" gives EconLab3App.jar. The other name getters follow the same pattern.
		return "EconLab"+strLabID+"App.jar";
	}
//
	public String getInstallPrepAppFileNameExt() {
		return "EconLab"+strLabID+"InstallPrepApp.jar";
	}

//
	public String getInstallSetupAppFileNameExt() {
		return "EconLab"+strLabID+"InstallSetupApp.jar";
	}

//
	public String getUrlAppAndSpecDir() {
		return strUrlRootDir+"/EconLab/"+strLabID+"/";
	}
//
	public String getUrlInstallPrepAppHtmlPath() {
		return strUrlRootDir+"/EconLab/EconLab"+strLabID+"Install.html";
	}
//
	public String getUrlManualInstallPrepAppHtmlPath() {
		return strUrlRootDir+"/EconLab/EconLab"+strLabID+"ManualInstall.html";
	}
//
	public String getPCUserLabDirPath() {

		String strReturn = System.getProperty("user.home"); 
		String strEconLabName = "";
		// On Windows the result is the Documents folder under the user's home directory. Elsewhere
		// it is a per-lab folder under home, such as EconLab3.
		if (FileUtility.isOSWindows()) {
			strEconLabName = "Documents";
		}
		else {
			strEconLabName = "EconLab"+strLabID;
		}
		return strReturn += File.separator 
			+strEconLabName;
	}
//
	public String getPCFWAppDir() {
		return File.separator
			+"Eclipse/EconLab"+strLabID;
	}
}
