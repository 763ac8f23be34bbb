/*
 * Keeps a running jar current. It finds the jar or class folder that the given window's class was
 * loaded from, and takes a project name and a jar name from that path. It then looks for a
 * matching release either on a web server or in a local test folder under Documents.
 * checkForUpdate compares the client file's modification time with the server's upload time. When
 * the client is older, it copies the installer jar into a new temporary folder, runs it and ends
 * the JVM. Server paths are built from shared static settings plus the project name, and
 * checkForUpdate must run before getAuxDirFilePath, which reads the aux folder it records.
 */
package calrevel;

import telvilia.FileAsciiRead;
import telvilia.FileUtility;
import telvilia.Split;
import telvilia.swing.JQueryBox;
import telvilia.swing.JWindowUtility;

import java.awt.Window;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.JFrame;

public class EconLabJarInstallerUtility {

	/**
	 * The client path comes from this window's class location; the no-argument updateJarFile casts
	 * it to JFrame, so it must be one there.
	 */
	Window frame;
	String strFramePath;
	String strProjectName;
	/**
	 * Jar name without its extension; stays null when the code is not run from a jar.
	 */
	String strJarFileName;
	/**
	 * Set once in the constructor from the specs-file probe; it selects the web or file join in
	 * getAuxDirFilePath and the link form used by the instance helpers.
	 */
	boolean bUnixServer;
	/**
	 * Aux folder on the chosen server, or the local folder beside the class path, recorded by
	 * checkForUpdate; null until that method has run.
	 */
	private String strAuxDirFileDir;
	
	/**********************************************************************************************
	* Server--Test/Local Settings
	**********************************************************************************************/ 

	private static String strServerFWTestDirectory = FileUtility.getDocumentsPath();

	/**
	 * Web root of the release server, taken from the server.url system property when it is set, so
	 * a launch option redirects every link built below.
	 */
	public static String strServerUnixLink = System.getProperty("server.url", "https://apps.example");
	public static String strServerSubdirectory = "JarServerDirectory";
	public static String strServerAuxSubdirectory = "AuxDir";

	
	/**********************************************************************************************
	* Project file type specifications
	**********************************************************************************************/ 

	private static String[][] strFileTypeSpecs = 
	{
			{"J", ".jar"}, {"I", "Installer.jar"}, {"S", "Specs.txt"}
	};
	
	
	
	/**
	 * The project name defaults to the folder that holds the code location. For a jar it is
	 * replaced by the jar name: /apps/Lab/LabX.jar ends in the segments Lab and LabX.jar, so
	 * strJarFileName and strProjectName both become LabX. Only the jar case runs the network
	 * probe.
	 */
	public EconLabJarInstallerUtility(Window frame)
	{
		
		this.frame = frame;
		strFramePath = getWindowPath(frame);

		String[] strVector = splitFileSeparator(strFramePath);
		strProjectName = strVector[strVector.length - 2];
		if (isJar(strFramePath))
		{
			String strJarNameExt = strVector[strVector.length - 1];
			// lastIndexOf strips only the last extension, so My.Lab.jar becomes My.Lab.
			strJarFileName = strJarNameExt.substring(0, strJarNameExt.lastIndexOf("."));
			strProjectName = strJarFileName;
			bUnixServer = isJarOnUnixServer();
		}
		else
		{
			bUnixServer = false;
		}
		
	}
	
	
	/**
	 * Backslashes become slashes first, so Windows paths from getWindowPath split on the same
	 * separator as Unix ones.
	 */
	private String[] splitFileSeparator(String str)
	{
		String[] strVector = null;
		char[] cArray = str.toCharArray();
		for (int i = 0; i < cArray.length; i++)
		{
			if (cArray[i] == '\\') cArray[i] = '/';
		}
		String strTemp = String.copyValueOf(cArray);
		strVector = Split.toString(strTemp, "/");
		return strVector;
	}
	
	
	
	/**********************************************************************************************
	* Misc. getters and boolean query methods.
	**********************************************************************************************/ 

	public static String getWindowPath(Window frame)
	{
		
		String strReturn = null;

		try 
		{ 
			// The code source location is the jar file or class folder the window's class was
			// loaded from; toURI().getPath() decodes escapes such as %20 into spaces.
			strReturn = frame.getClass().getProtectionDomain().getCodeSource().getLocation().toURI().getPath();

			// On Windows the URI path looks like /C:/dir/app.jar; dropping the leading slash and
			// flipping the separators gives C:\dir\app.jar.
			if (FileUtility.isOSWindows() && strReturn.startsWith("/"))
			{
				strReturn = strReturn.substring(1);
				char[] charReturns = strReturn.toCharArray();
				for (int i=0; i<charReturns.length; i++)
				{
					if (charReturns[i] == '/') charReturns[i] = '\\';
				}
				strReturn = String.copyValueOf(charReturns);
			}
		} 
		catch (URISyntaxException e1) 
		{
			// After the report the method returns null.
			JWindowUtility.reportException(null, e1);
		}
		
		return strReturn;
		
	}
	

    public String getFramePath() {
		return strFramePath;
	}


	public String getProjectName() {
		return strProjectName;
	}


	public String getJarFileName() {
		return strJarFileName;
	}


	/**
	 * The path counts as a jar exactly when FileUtility.getFileName accepts it without throwing;
	 * the name it returns is discarded.
	 */
	public static boolean isJar(String strFramePath)
	{

		boolean bJar = true;
		try
		{
			FileUtility.getFileName(strFramePath);
		}
		catch (Exception e)
		{
			bJar = false;
		}
		return bJar;
		
	}

	
	public static String getServerFWTestDirectory() {
		return strServerFWTestDirectory;
	}


	public static String getServerSubdirectory() {
		return strServerSubdirectory;
	}


	public static String getServerAuxDirSubdirectory() {
		return strServerAuxSubdirectory;
	}


	public static String getServerUnixLink() {
		return strServerUnixLink;
	}

	
	
	/**********************************************************************************************
	* Server determination.
	**********************************************************************************************/ 

	public boolean isJarOnUnixServer()
	{
		return isJarOnUnixServer(strProjectName, strJarFileName);
	}
	
	/**
	 * Probes <link>/JarServerDirectory/<project>/<jar>Specs.txt. The server counts as holding the
	 * jar only if that file opens, and any failure, network or otherwise, gives false.
	 */
	public static boolean isJarOnUnixServer(String strProjectName, String strJarFileName)
	{
		
		String strInstallSpecsFilePath = strServerUnixLink + "/" + strServerSubdirectory + "/"
				+ strProjectName + "/" + strJarFileName + "Specs.txt";
		boolean bJarOnUnixServer = false;
		try
		{
			FileAsciiRead far = new FileAsciiRead(strInstallSpecsFilePath);
			bJarOnUnixServer = true;
			far.close();
		}
		catch (Exception e)
		{
		}
		return bJarOnUnixServer;
		
	}

	
	public boolean isJarOnTestServer()
	{
		return isJarOnTestServer(strProjectName, strJarFileName);
	}
	
	/**
	 * Checks for Documents/JarServerDirectory/<project>/<jar>.jar on local disk, by file existence
	 * alone.
	 */
	public static boolean isJarOnTestServer(String strProjectName, String strJarFileName)
	{
		
		String strJarPath = FileUtility.constructFilePath(strServerFWTestDirectory + "/"
				+ strServerSubdirectory + "/" + strProjectName,
				strJarFileName, "jar");
		boolean bJarOnTestServer = FileUtility.isFile(strJarPath);
		return bJarOnTestServer;
		
	}

	
	/**********************************************************************************************
	* Unix Server time specification and reading
	**********************************************************************************************/ 

	public long getUnixServerUploadTime()
	{
		return getUnixServerUploadTime(strProjectName, strJarFileName);
	}

	/**
	 * The upload time is the second line of <project>Specs.txt on the web server, parsed as a
	 * long; a missing or non-numeric line makes Long.valueOf throw.
	 */
	public static long getUnixServerUploadTime(String strProjectName, String strJarFileName)
	{
		String strJarSpecsLink = constructFilePathLink(true, strProjectName, "S");
		String[] strSpecs = readJarUnixSpecsFile(strJarSpecsLink);
		long lUploadTime = Long.valueOf(strSpecs[1]);
		return lUploadTime;
	}
	
	public String[] readJarUnixSpecsFile()
	{
		String strJarPathLink = constructFilePathLink("S");
		return readJarUnixSpecsFile(strJarPathLink);
	}

	/**
	 * Reads the first two lines into a two-slot array; index 1 holds the upload time used by
	 * getUnixServerUploadTime.
	 */
	public static String[] readJarUnixSpecsFile(String strJarPathLink)
	{
		String[] strSpecs = new String[2];
		try
		{
			FileAsciiRead far = new FileAsciiRead(strJarPathLink);
			for (int i=0; i<strSpecs.length; i++)
			{
				strSpecs[i] = far.readLine();
			}
			far.close();
			return strSpecs;
		}
		catch (Exception e)
		{
			JWindowUtility.reportException(null, "readJarUnixSpecsFile", e);
			// A missing or unreadable specs file stops the application here, so the update check
			// never goes on without a server time.
			System.exit(0);
		}
		return strSpecs;
		
	}

	/**********************************************************************************************
	* Test Server time specification and reading
	**********************************************************************************************/ 

	public long getTestServerUploadTime()
	{
		return getTestServerUploadTime(strProjectName, strJarFileName);
	}

	/**
	 * For the test server, the upload time is simply the jar file's last-modified time on disk.
	 */
	public static long getTestServerUploadTime(String strProjectName, String strJarFileName)
	{
		
		String strJarPath = FileUtility.constructFilePath(strServerFWTestDirectory + "/"
				+ strServerSubdirectory + "/" + strProjectName,
				strJarFileName, "jar");
		long lUploadTime = FileUtility.lastModified(strJarPath);
		return lUploadTime;
		
	}
	
	
	/**********************************************************************************************
	* Updating jar file.
	**********************************************************************************************/ 


	public void checkForUpdate(JFrame frame)
	{
		boolean bJar = isJar(strFramePath);
		if (bJar)
		{
			
			// Relative part shared by both servers: JarServerDirectory/<project>/AuxDir.
			String strAuxDirFilePathLinkSuffix = 
					getServerSubdirectory() + "/" + strProjectName + "/" + getServerAuxDirSubdirectory();
			// Local choice for this check: the Unix server wins when both servers hold the jar,
			// and the choice is passed on to updateJarFile.
			boolean bUnixServer = false;
			// The branch that leaves -1 in place ends the JVM, so -1 never reaches the comparison
			// below.
			long lServerTime = -1;
			if (isJarOnUnixServer())
			{
				bUnixServer = true;
				lServerTime = getUnixServerUploadTime();
				strAuxDirFileDir = getServerUnixLink() + "/" + strAuxDirFilePathLinkSuffix;
			}
			else if (isJarOnTestServer())
			{
				bUnixServer = false;
				lServerTime = getTestServerUploadTime();
				strAuxDirFileDir = strServerFWTestDirectory + "/" + strAuxDirFilePathLinkSuffix;
			}
			else
			{
				JWindowUtility.reportMessage("Error", "Jar file is not on either Unix or Test server.\nIt must be uploaded to a server.");
				System.exit(0);
			}
			
			// Only a client file strictly older than the server release triggers the update; equal
			// times count as current.
			long lClientTime = FileUtility.lastModified(strFramePath);
			
			if (lClientTime < lServerTime)
			{
				updateJarFile(frame, bUnixServer, strProjectName);
			}
		} 
		else 
		{
			// Not a jar: the aux folder is the class location minus its last four characters, so
			// /work/Lab/bin/ becomes /work/Lab/.
			strAuxDirFileDir = strFramePath.substring(0, strFramePath.length() - 4);
		}
		
	}


	/**
	 * Joins the recorded aux folder with a file name, as a web path when the constructor found the
	 * jar on the Unix server and as a file path otherwise.
	 */
	public String getAuxDirFilePath(String strFileNameExt)
	{
		String strAuxDirFilePath = null;
		if (bUnixServer)
		{
			strAuxDirFilePath = FileUtility.webPath(strAuxDirFileDir, strFileNameExt);
		}
		else
		{
			strAuxDirFilePath = FileUtility.constructFilePath(strAuxDirFileDir, strFileNameExt);
		}
		return strAuxDirFilePath;
	}
	
	
	/**
	 * Probes the Unix server again rather than using the stored flag, then runs the same update
	 * sequence.
	 */
	public void updateJarFile()
	{
		boolean bUnixServer = isJarOnUnixServer();
		updateJarFile((JFrame)frame, bUnixServer, strProjectName);
	}
	
	
	/**
	 * The dialog only informs: the update goes ahead however it is closed.
	 */
	private static void updateJarFile(JFrame frame, boolean bUnixServer, String strProjectName)
	{
		JWindowUtility.optionBox(frame, 
				"Update Needed",
				"Your version of the " + strProjectName + " application is obsolete.\n"
					+ "The updated version is required.",
				"OK",
				0);
		
		// The folder name is chosen so that it does not yet exist; the folder is created here,
		// before the copy.
		String strClientTemporaryDirectory = getClientTemporaryDirectory();
		FileUtility.createDirectory(strClientTemporaryDirectory);
		
		try
		{
			
			String strClientTemporaryInstallerFilePath = 
					FileUtility.constructFilePath(strClientTemporaryDirectory, "Installer.jar");

			// File-copy failures are reported inside this call rather than thrown, so the presence
			// check below decides whether to continue.
			copyInstallerFromServerToClient(bUnixServer, strProjectName, strClientTemporaryInstallerFilePath);
			
			// A failed copy has been reported: there is no installer to run
			if (!FileUtility.isFile(strClientTemporaryInstallerFilePath))
			{
				FileUtility.removeDirectory(strClientTemporaryDirectory);
				return;
			}
		
			String strClientProjectFilePath = getClientProjectFilePath(strProjectName);
			
			// Run the installer with the client project jar and the installer path as arguments, waiting for it to finish.
						
			runJar(strClientTemporaryInstallerFilePath, true, strClientProjectFilePath, strClientTemporaryInstallerFilePath);
			
			// Cleanup happens only after the installer has exited, because runJar was told to
			// wait.
			FileUtility.deleteFile(strClientTemporaryInstallerFilePath);
			FileUtility.deleteDirectory(FileUtility.getFileDirectory(strClientTemporaryInstallerFilePath));
		
			// After a completed installer run the caller never returns to the current session.
			System.exit(0);
			
		}
		catch (Exception e)
		{
			
			// An exception is only reported. The method then returns, the application keeps
			// running on its current jar, and the temporary folder stays in place.
			JWindowUtility.reportException(null, "ClientUpdateCheck.update(...)", e);
			
		}
		
	}


	/**********************************************************************************************
	* Copy the installer jar from the server to the given client path.
	**********************************************************************************************/ 

	public void copyInstallerFromServerToClient(String strClientInstallerFilePath)
	{
		copyInstallerFromServerToClient(bUnixServer, strProjectName, strClientInstallerFilePath);
	}
	
	
	/**
	 * The installer link is <project>Installer.jar under the project's server folder. The web
	 * branch leaves error handling to its own call, while the file branch reports copy failures.
	 */
	private static void copyInstallerFromServerToClient(boolean bUnixServer, String strProjectName, String strClientInstallerFilePath)
	{

		String strServerInstallerPathLink = constructFilePathLink(bUnixServer, strProjectName, "I");
				
		if (bUnixServer)
		{
			FileUtility.copyFileFromWeb(strServerInstallerPathLink, strClientInstallerFilePath);
		}
		else
		{
			try
			{
				FileUtility.copyFile(strServerInstallerPathLink, strClientInstallerFilePath);
			}
			catch (Exception e)
			{
				JWindowUtility.reportException(null, "ClientUpdateCheck.copyInstallerFromServerToClient", e);
			}
		}
		
	}

	
	public String getClientProjectFilePath()
	{
		return getClientProjectFilePath(strProjectName);
	}
	
	/**
	 * The client jar is taken to be <user.dir>/<project>.jar, in the working directory the app was
	 * started from.
	 */
	private static String getClientProjectFilePath(String strProjectName)
	{
		
		String strUserDirectory = System.getProperty("user.dir");
		String strClientProjectFilePath = FileUtility.constructFilePath(strUserDirectory, strProjectName, "jar");
		return strClientProjectFilePath;
		
	}
	

    /**********************************************************************************************
    * Get randomized client temporary directory
    **********************************************************************************************/
    
    public static String getClientTemporaryDirectory()
    {
        
        Random randomGenerator = new Random();

        // If directory exists generate another random directory.
        
        int iRandom;
        // The first candidate is a fixed name; random names are tried only while the candidate
        // already exists as a directory.
        String strRandom = FileUtility.constructFilePath(FileUtility.getDocumentsPath(), "00000000");
        while (FileUtility.isDirectory(strRandom))
        {
            // nextInt(Integer.MAX_VALUE - 2) yields 0 to 2147483644, so adding 1 gives 1 to
            // 2147483645 and never 0.
            iRandom = randomGenerator.nextInt(Integer.MAX_VALUE - 2) + 1;
            strRandom = FileUtility.constructFilePath(FileUtility.getDocumentsPath(), Integer.toString(iRandom));
        }
        // Only the path is returned; the caller creates the folder.
        return strRandom;
        
    }	


	/**********************************************************************************************
	* Utility construction methods
	**********************************************************************************************/ 
	
	
	public String constructFilePathLink(String strFileType)
	{
		return constructFilePathLink(bUnixServer, strProjectName, strFileType);
	}
	
	
	/**
	 * Unix links join the server URL with slashes, so type S for project Lab ends in
	 * /JarServerDirectory/Lab/LabSpecs.txt. Test paths go through constructFilePath under the
	 * Documents test folder.
	 */
	public static String constructFilePathLink(boolean bUnixServer, String strProjectName, String strFileType)
	{

		String strFileNameExt = constructFileNameExt(strProjectName, strFileType);
		String strProjectSubdirectory = strServerSubdirectory + "/" + strProjectName;
		String strFilePathLink = null;
		if (bUnixServer)
		{
			strFilePathLink = strServerUnixLink + "/" + strProjectSubdirectory + "/" + strFileNameExt;
		}
		else
		{
			String strServerDirectory = FileUtility.constructFilePath(strServerFWTestDirectory, strProjectSubdirectory);
			strFilePathLink = FileUtility.constructFilePath(strServerDirectory, strFileNameExt);
		}
		return strFilePathLink;

	}
	
	
	public String constructFileNameExt(String strFileType)
	{
		return constructFileNameExt(strProjectName, strFileType);
	}
	
	
	public static String constructFileNameExt(String strProjectName, String strFileType)
	{

		String strFileNameExt = null;
		String strFileTypeUpperCase = convertToSingleStringUpperCase(strFileType);
		for (int i=0; i<strFileTypeSpecs.length; i++)
		{
			if (strFileTypeUpperCase.startsWith(strFileTypeSpecs[i][0]))
			{
				strFileNameExt = strProjectName + strFileTypeSpecs[i][1];
				break;
			}
		}
		if (strFileNameExt == null)
		{
			JWindowUtility.reportMessage("Error", "JarInstallerAuxClient.constructFileNameExt(...)\n"
			+ "     File type specified incorrectly: " + strFileType);
			System.exit(0);
		}
		return strFileNameExt;

	}
	
	
	/**
	 * Returns only the first character, upper-cased; an empty string makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String convertToSingleStringUpperCase(String strFilePathType)
	{
	
		String strReturn = strFilePathType.toUpperCase();
		return strReturn.substring(0, 1);
		
	}


    /**********************************************************************************************
     * Run a jar file.
     * 
     * @param strPath - jar file path
     * @param bParentWait - If true Java Virtual Machine waits for termination of jar file before
     * continuing.
     * @param strArgs - arguments handed to the jar
     **********************************************************************************************/
    
    public static void runJar(String strPath, boolean bParentWait, String... strArgs)
    {
        
        try
        {
            // An argument list, so that a path with spaces stays one argument
            List<String> listCommand = new ArrayList<String>(Arrays.asList("java", "-jar", strPath));
            listCommand.addAll(Arrays.asList(strArgs));
            // exec with an array passes each element as one argument, with no shell parsing.
            Process process = Runtime.getRuntime().exec(listCommand.toArray(new String[0]));
            // Without the wait, the child process keeps running on its own and this method returns
            // at once.
            if (bParentWait) process.waitFor();
        }
        catch (Exception exc)
        {
            // Any failure to launch or to wait shows a dialog and ends the JVM.
            new JQueryBox("runJar Error", exc.toString(), "OK");
            System.exit(0);
        }

    }
    
    
    
	/**********************************************************************************************
	 * Construct the proper file (with path) for a given specs file name (without path), check for 
	 * JAR updates if necessary.
	 *
	 * @param frame
	 * @param strProjectName
	 * @param strSpecsFileNameExt
	 * @return specs file path or link
	 **********************************************************************************************/
	
	public static String constructSpecsFilePathAndCheckForUpdate(JFrame frame, String strProjectName, String strSpecsFileNameExt)
	{

		String strFramePath = getWindowPath(frame);
		boolean bRunFromJarFile = isJar(strFramePath);

		String strSpecsFilePath = null;
		if (bRunFromJarFile)
		{
			// When run from a jar, the specs link always points at the Unix server's aux folder,
			// whichever server checkForUpdate picks.
			String strHttpLink = getServerUnixLink() + "/" + getServerSubdirectory() + "/" + strProjectName + "/" + getServerAuxDirSubdirectory() + "/";
			strSpecsFilePath = FileUtility.webPath(strHttpLink, strSpecsFileNameExt);
			EconLabJarInstallerUtility jarUtility = new EconLabJarInstallerUtility(frame);
			// The update check may end the JVM, so the link is returned only when no update ran or
			// the update failed.
			jarUtility.checkForUpdate(frame);
		}
		else
		{
			// Outside a jar, the specs file is read from the working directory.
			strSpecsFilePath = FileUtility.constructFilePath(System.getProperty("user.dir"), strSpecsFileNameExt);
		}
		return strSpecsFilePath;
		
	}
	
	
}
