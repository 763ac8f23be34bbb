/*
 * Builds and prepares file paths under a server directory for one project's installer files, and
 * writes a specs file recording a jar path and the current time. The server root is chosen by
 * operating system and extended with a fixed subdirectory; the constructor creates the project
 * directory under it, level by level, when missing. Static helpers let callers check that the
 * server directory is reachable, and the program exits when it is not.
 */
package ixrivia;

import calrevel.EconLabJarInstallerUtility;

import telvilia.DateTimeAux;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

import java.io.File;

public class LabInstallerAux{
  String strProjectName;
  String strServerAuxDirSubdirectory;
  private String strServerProjectDirectory;

  /**
   * Creating the object has a side effect: any missing directory levels of the project path on the
   * server are created.
   */
  public LabInstallerAux(String strProjectName) {
    this.strProjectName = strProjectName;
    strServerAuxDirSubdirectory = EconLabJarInstallerUtility.strServerAuxSubdirectory;
    strServerProjectDirectory = FileUtility.constructFilePath(getServerDirectory(), strProjectName);
    checkDirectories(strServerProjectDirectory);
  }
  
  /**
   * The file name comes from the project name and a type code such as "S", which the specs writer
   * uses.
   */
  public String constructFilePath(String strFileType) {   
    String strFileNameExt = EconLabJarInstallerUtility.constructFileNameExt(strProjectName, strFileType);
    String strFilePath = FileUtility.constructFilePath(strServerProjectDirectory, strFileNameExt);
    return strFilePath;
  }
  
  /**
   * Joins the root, project and auxiliary subdirectory with literal "/" separators before
   * appending the file name.
   */
  public String constructServerAuxDirPath(String strFileNameExt) {
    String strServerExtraPath =
            FileUtility.constructFilePath(getServerDirectory()+"/"+strProjectName+"/"+
            strServerAuxDirSubdirectory, strFileNameExt);
    return strServerExtraPath;
  }

  public String getFWFileNameExt(String strFileType) {
    String strFileNameExt = null;
    String strFileTypeUpperCase =
        EconLabJarInstallerUtility.convertToSingleStringUpperCase(strFileType);
    // Only "H" and "I" are accepted after conversion; any other code shows an error box and ends
    // the program.
    if (strFileTypeUpperCase.equals("H"))
      strFileNameExt = "Templates/TEMPLATE.html";
    else if (strFileTypeUpperCase.equals("I"))
      strFileNameExt = "Installer.jar";
    if (strFileNameExt == null) {
      JWindowUtility.optionBox("JarInstallerAux.getFWFilePath Error", "File type specified incorrectly.", "OK", 0);
      System.exit(0);
    }
    return strFileNameExt;
  }

  private void checkDirectories(String strDirectory) {
    // Splits on "/" only and rebuilds the path one level at a time, creating each missing
    // directory in order from the top.
    String[] strSubdirectories = strDirectory.split("/");
    String strTemp = "";
    for (int i =0; i<strSubdirectories.length; i++) {
      strTemp = FileUtility.constructFilePath(strTemp, strSubdirectories[i]);
      if (!FileUtility.isDirectory(strTemp)) {
        FileUtility.createDirectory(strTemp);
      }
    }
  }

  /**
   * Any old specs file is deleted first, then the jar path is written on one line and the time as
   * a decimal number with no trailing newline. Failures are shown in an exception report.
   */
  public void writeInstallProjectSpecsFile(String strJarProjectFilePath) {
    String strInstallSpecsFilePath = constructFilePath("S");
    long lCurrentTime = DateTimeAux.getTime();
    String strCurrentTime = Long.toString(lCurrentTime);
    FileAsciiWrite faw;
    try {
      FileUtility.deleteFile(strInstallSpecsFilePath);
      faw = new FileAsciiWrite(strInstallSpecsFilePath);
      faw.write(strJarProjectFilePath+"\n");
      faw.write(strCurrentTime);
      faw.flush();
      faw.close();
    } catch (Exception e) {
      JWindowUtility.reportException(null, e);
      strInstallSpecsFilePath = null;
    }

  }
  
  public static String getServerDirectory() {
    String strUnixDirectory = getServerUnixDirectory();
    return strUnixDirectory+File.separator+EconLabJarInstallerUtility.strServerSubdirectory;
  }
  
  /**
   * Returns quietly when the server directory exists; otherwise it shows a message and ends the
   * program.
   */
  public static void connectToServerQuery() {
    boolean bServerConnected = isConnectedToServer();
    if (bServerConnected) {
      return;
    }
    String strReport =
        "You must be connected to the server.\n" +
        "Do so and then return to this application.";
    JWindowUtility.reportMessage("Server Connection", strReport);
    System.exit(0);
  }
  
  /**
   * "Connected" means only that the operating-system-specific server directory exists as a
   * directory.
   */
  static boolean isConnectedToServer() {
    String strServerUnixDirectory = getServerUnixDirectory();
    return FileUtility.isDirectory(strServerUnixDirectory);
  }
  
  protected static String getServerUnixDirectory() {
    // Mac systems use one directory, and every other operating system uses the Windows one.
    String strServerUnixDirectory = null;
    if (FileUtility.isOSMac()) strServerUnixDirectory = 
        IxriVia.strServerUnixDirectoryMac;
    else strServerUnixDirectory =
        IxriVia.strServerUnixDirectoryWindow;
    return strServerUnixDirectory;
  }
}
