package telvilia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import telvilia.swing.JWindowUtility;

/**************************************************************************
 This class is a collection of static methods for working with files.
 **************************************************************************/
public class FileUtility{

    //----------------- Platform Utilities --------------------------------------//

    /*--------------------------------------------------------------------------
    This method determines if the operating system is unix based, which is
    assumed when it is neither windows nor mac.
    --------------------------------------------------------------------------*/
    public static boolean isOSUnix(){

        // Any os.name that does not start with W or M is taken as unix, so every other system
        // counts here.
        if( !isOSWindows() && !isOSMac() ){ //if this is not windows or mac then it must be unix
            return true; //unix
        }
        return false; //windows or mac
    }

    /*--------------------------------------------------------------------------
     This method returns true when the operating system is Windows.
     --------------------------------------------------------------------------*/
    public static boolean isOSWindows(){

        // Only the first character is compared, case-sensitively, so any os.name beginning with a
        // capital W is treated as Windows.
        return System.getProperty("os.name").startsWith("W");  //Windows operating systems begin with W
    }

    /*--------------------------------------------------------------------------
     This method returns true when the operating system is Mac.
     --------------------------------------------------------------------------*/
    public static boolean isOSMac(){

        // Likewise, any os.name beginning with a capital M counts as Mac.
        return System.getProperty("os.name").startsWith("M"); //Mac operating systems begin with M
    }

    //----------------- Filename Utilities --------------------------------------//

    /*--------------------------------------------------------------------------
     This method returns the path of the current user's Documents directory.
     --------------------------------------------------------------------------*/
    public static String getDocumentsPath(){

        //the Documents directory is in the user's home directory on every system
        String strReturn = System.getProperty("user.home") + File.separator + "Documents";

        // The path is built by plain concatenation; the directory is not checked for existence or
        // created here.
        return strReturn;
    }

    /*--------------------------------------------------------------------------
     This static method takes a directory, filename, and a file extension and 
     combines them into a properly constructed file path, taking the operating
     system into account.     
     --------------------------------------------------------------------------*/
    public static String constructDocFilePath(String strDocDirectory, String strFileName, String strFileExt){

        // The period is always inserted, so the extension is passed without one: "Labs", "Demand",
        // "txt" resolves to <home>/Documents/Labs/Demand.txt.
        return constructDocFilePath(strDocDirectory, strFileName + "." + strFileExt);
    }

    /*--------------------------------------------------------------------------
     This static method takes a directory and file name with or without an 
     extension and combines them into a properly constructed file path, taking 
     the operating system into account.
     --------------------------------------------------------------------------*/
    public static String constructDocFilePath(String strDocDir, String strFileNameExt){

        //add a file separator to the document directory filepath
        String strDocFilepath = strDocDir + File.separator + strFileNameExt;

        return constructDocFilePath(strDocFilepath);
    }

    /*--------------------------------------------------------------------------
    This static method takes a path, directory, and filename with or without an
    extension and combines them into a properly constructed file path, taking 
    the operating system into account.
    --------------------------------------------------------------------------*/
    public static String constructDocFilePath(String strDocFilePath){

        // Every doc path is taken relative to the user's Documents directory; a separator the
        // caller puts at the start is collapsed with the one added here.
        return constructFilePath(getDocumentsPath() + File.separator + strDocFilePath);
    }

    /*--------------------------------------------------------------------------
     This static method takes a directory, filename, and a file extension and 
     combines them into a properly constructed file path, taking the operating 
     system into account.     
     --------------------------------------------------------------------------*/
    public static String constructFilePath(String strDirectory, String strFileName, String strFileExt){

        // As with the doc variant, the extension comes without its period: "/tmp", "a", "txt"
        // gives "/tmp/a.txt".
        return constructFilePath(strDirectory, strFileName + "." + strFileExt);
    }

    /*--------------------------------------------------------------------------
     This static method takes a directory and file name with or without an 
     extension and combines them into a properly constructed file path, taking 
     the operating system into account.
     --------------------------------------------------------------------------*/
    public static String constructFilePath(String strDirectory, String strFilePath){

        //add a file separator to the directory filepath
        String strFilepath = strDirectory + File.separator + strFilePath;

        // A directory that already ends with a separator is accepted, since the doubled separator
        // is condensed in the next step.
        return constructFilePath(strFilepath);
    }

    /*--------------------------------------------------------------------------
     This static method takes a file path with or without an extension and 
     combines them into a properly constructed file path, taking the operating 
     system into account.
     --------------------------------------------------------------------------*/
    public static String constructFilePath(String strFilePath){

        //make sure that we have the correct file separator
        strFilePath = correctFileSeparator(strFilePath);

        // Separators are corrected first because condensing looks only for File.separator; on unix
        // a path such as a\/b becomes a//b and then a/b.
        return condenseDuplicateSeparators(strFilePath);
    }

    /*--------------------------------------------------------------------------
     This static method takes a filename and corrects its file separator to make
     it suitable for the current operating system. In most cases, this means 
     converting forward slashes to backwards slashes for Windows and vice versa.
     Paths starting with http: always keep forward slashes.
     --------------------------------------------------------------------------*/
    public static String correctFileSeparator(String strFilePath){

        String strReturn = strFilePath;

        // Only the "http:" prefix is exempt, and only on Windows; on other systems backslashes
        // become forward slashes, which leaves a link's own slashes unchanged.
        if( isOSWindows() && !strFilePath.startsWith("http:") ){

            //change forward slashes to backslashes
            strReturn = strReturn.replace('/', '\\');
        }else{

            //change backslashes to forward slashes
            strReturn = strReturn.replace('\\', '/');
        }
        return strReturn; //return the filepath
    }

    /*--------------------------------------------------------------------------
     This static method looks for duplicate File.separator's in a string and
     then replaces them with a single separator.
     --------------------------------------------------------------------------*/
    private static String condenseDuplicateSeparators(String str){

        // String.replace makes a single pass over non-overlapping pairs, so a///b only becomes
        // a//b; the loop repeats until no pair is left.
        String strDuplicateSeparators = File.separator + File.separator;

        //search for duplicate separators
        while( str.indexOf(strDuplicateSeparators) >= 0 ){

            //replace duplicate separators with a single separator
            str = str.replace(strDuplicateSeparators, File.separator);
        }
        return str;
    }

    /*--------------------------------------------------------------------------
     The method combines a http directory and a filename with an extension.
     --------------------------------------------------------------------------*/
    public static String webPath(String strHttpDir, String strFileName, String strFileExt){

        return webPath(strHttpDir, strFileName + "." + strFileExt);
    }

    /*--------------------------------------------------------------------------
     This method combines a http directory and a filename with an extension.
     --------------------------------------------------------------------------*/
    public static String webPath(String strHttpDir, String strFileNameExt){

        String strHttpDirFileNameExt = strHttpDir;

        if( !strHttpDir.endsWith("/")){

            strHttpDirFileNameExt += "/"; //add forward slash
        }

        if( strFileNameExt.startsWith("/") ){

            // Only one leading slash is dropped, so "//a.txt" still leaves a doubled slash.
            strHttpDirFileNameExt += strFileNameExt.substring(1); //remove forward slash
        }else{

            strHttpDirFileNameExt += strFileNameExt;
        }
        return strHttpDirFileNameExt;
    }

    /*--------------------------------------------------------------------------
    This method returns an array containing:
    1. File Directory
    2. File Name
    3. File Extension
    --------------------------------------------------------------------------*/
    public static String[] getFileDirectoryNameExtension(String strFilePath){

        // Index 0 holds the directory, 1 the name without its period, 2 the extension; for
        // /a/b.txt on unix that is "/a", "b", "txt".
        String[] strReturns = new String[3];

        strReturns[0] = getFileDirectory(strFilePath); //directory
        strReturns[1] = getFileName(strFilePath); //filename
        strReturns[2] = getFileExtension(strFilePath); //extension

        return strReturns;
    }

    //------------------- File Directory, Name, and Extension lookup -------------------//

    /*--------------------------------------------------------------------------
     This method extracts the directory from a file path, or returns an empty
     string when there is no file separator.
     --------------------------------------------------------------------------*/
    public static String getFileDirectory(String strFilePath){

        // The result stays empty when the corrected path has no separator, for example "b.txt".
        String strReturn = "";

        //correct the file separator
        String strCorrectedFilePath = correctFileSeparator(strFilePath);

        //lookup the last file separator
        int iLastFileSeparator = strCorrectedFilePath.lastIndexOf(File.separator);

        //make sure there is a file separator
        if( iLastFileSeparator >= 0 ){

            //extract directory from file path
            strReturn = strCorrectedFilePath.substring(0, strCorrectedFilePath.lastIndexOf(File.separator));
        }
        // The directory is returned without a trailing separator: "/a/b.txt" gives "/a".
        return strReturn;
    }

    /*--------------------------------------------------------------------------
     This static method takes a full filepath and extracts the name of the file
     and its extension. It corrects the file separator so that compatibility for 
     any operating system is assured.
     --------------------------------------------------------------------------*/
    public static String getFileNameExtension(String strFilePath){

        // Appending a period and the extension lets getFileName drop only that added part:
        // /a/b.txt becomes /a/b.txt.txt, whose name up to the last period is "b.txt".
        return FileUtility.getFileName(strFilePath + "." + FileUtility.getFileExtension(strFilePath));
    }

    /*--------------------------------------------------------------------------
    This static method takes a full filepath and extracts the name of the file.
    It corrects the filename's file separator so that it is compatible with any 
    operating system.
    --------------------------------------------------------------------------*/
    public static String getFileName(String strFilePath){

        // The name runs from just after the last separator up to the last period, so "/a/b.c.txt"
        // gives "b.c".
        int iLastPeriod, iLastFileSeparator;

        //correct the file separator
        String strCorrectedFilePath = correctFileSeparator(strFilePath);

        //lookup the last file separator
        //if a file separator is not found (-1), then the filename begins at the beginning
        iLastFileSeparator = strCorrectedFilePath.lastIndexOf(File.separator);

        //lookup the last period
        iLastPeriod = strCorrectedFilePath.lastIndexOf(".");

        //extract filename from file path
        return strCorrectedFilePath.substring(iLastFileSeparator + 1, iLastPeriod);
    }

    /*--------------------------------------------------------------------------
     This method extracts the file extension without the period.
     --------------------------------------------------------------------------*/
    public static String getFileExtension(String strFilePath){

        //lookup the last period
        int iLastPeriod = strFilePath.lastIndexOf(".");

        //extract file extension from file path
        return strFilePath.substring(iLastPeriod + 1);
    }

    //------------------- File Operations --------------------//

    /*--------------------------------------------------------------------------
     This static method determines if a filename already exists in the 
     filesystem.     
     --------------------------------------------------------------------------*/
    public static boolean isFile(String strFilePath){

        //return whether the file corresponding to the filepath exists
        return (new File(correctFileSeparator(strFilePath))).exists();
    }

    //------------------ Directory Operations -----------------//

    /*--------------------------------------------------------------------------
     Determines if a directory exists.
     --------------------------------------------------------------------------*/
    public static boolean isDirectory(String strDirectoryPath){

        //check to see if this directory already has a separator and removes it if necessary
        String strTemp = appendSeparator(stripEndingSeparator(strDirectoryPath));

        //if the directory exists then return true
        return FileUtility.exists(strTemp);
    }

    //------------------- File Operations --------------------//

    /*--------------------------------------------------------------------------
    This private method determines if a file or directory path exists.
    --------------------------------------------------------------------------*/
    private static boolean exists(String strFilePath){

        //return whether the path exists
        return (new File(correctFileSeparator(strFilePath))).exists();
    }

    /*--------------------------------------------------------------------------
     This static method deletes a file from the filesystem.
     --------------------------------------------------------------------------*/
    public static boolean deleteFile(String strFilePath){

        //delete and return if delete was successful
        return (new File(correctFileSeparator(strFilePath))).delete();
    }

    /*--------------------------------------------------------------------------
     This static method returns the last modified date of a file in milliseconds 
     and returns zero if the file does not exist.
     --------------------------------------------------------------------------*/
    public static long lastModified(String strFilePath){

        //open the file specified by strFilePath
        File fTemp = new File(correctFileSeparator(strFilePath));

        //if the file doesn't exist
        if( !fTemp.exists() ){

            // File.lastModified also reports zero for a missing file, so a missing file and one
            // dated at the epoch look the same to the caller.
            return 0; //return zero
        }

        //return the date when the file was last modified
        return fTemp.lastModified();
    }

    /*--------------------------------------------------------------------------
    This static method sets the last modified date of a file in milliseconds 
    and does nothing if the file does not exist.
    --------------------------------------------------------------------------*/
    public static void setLastModified(String strFilePath, long lDate){

        //open the file specified by strFilePath
        File fTemp = new File(correctFileSeparator(strFilePath));

        //if the file exists
        if( fTemp.exists() ){

            // Whether the date was actually changed is not reported to the caller.
            fTemp.setLastModified(lDate); //set last modified date
        }
    }

    /*--------------------------------------------------------------------------
     Renames a file and returns true if the operation was successful.
     --------------------------------------------------------------------------*/
    public static boolean rename(String strFilePathInput, String strFilePathOutput){

        // Both paths are corrected before renaming, so either may be given with forward or
        // backward slashes; renameTo reports failure by returning false rather than throwing.
        File fInput = new File(correctFileSeparator(strFilePathInput));
        File fOutput = new File(correctFileSeparator(strFilePathOutput));

        //rename the file and return if operation was successful
        return fInput.renameTo(fOutput);
    }

    /*--------------------------------------------------------------------------
     This static copies a file to a new file. The default copy buffer is 4096.
     --------------------------------------------------------------------------*/
    public static void copyFile(String strFilePathInput, String strFilePathOutput) throws Exception{

        // Reads are made 4096 bytes at a time; the long literal matches the type of the buffer
        // parameter.
        FileUtility.copyFile(strFilePathInput, strFilePathOutput, 4096L);
    }

    /*--------------------------------------------------------------------------
     This static copies a file to a new file and also takes with it the last 
     modified date. The caller specifies the size of the copy buffer.
     --------------------------------------------------------------------------*/
    public static void copyFile( String strFilePathInput, String strFilePathOutput, 
            long lBufferMax ) throws Exception{

        //get the files corresponding to the file paths
        File fInput = new File(FileUtility.correctFileSeparator(strFilePathInput));
        // The output keeps the input's last-modified date, which is set only after the try block
        // has closed both streams so that no later write changes it again.
        File fOutput = new File(FileUtility.correctFileSeparator(strFilePathOutput));

        //if the file exists
        if( fOutput.exists() ){

            // An existing output is removed first so that old bytes never mix with new ones; the
            // result of the delete is not checked, and FileOutputStream truncates the file in any
            // case.
            fOutput.delete();
        }
        //local variables
        long lSize = fInput.length(), lBuffer;

        //create the input and output streams, closed at the end of the copy
        try( FileInputStream fInputStream = new FileInputStream(fInput);
             FileOutputStream fOutputStream = new FileOutputStream(fOutput) ){

            //copy all the data of the input file to the output file
            while( lSize > 0 ){

                // Each pass reads at most lBufferMax bytes and never more than remain, so a
                // 10000-byte file with the default buffer is read as 4096, 4096 and 1808.
                // lBufferMax must be positive and must fit in an int for the cast below.
                lBuffer = Math.min(lSize, lBufferMax);
                int iBuffer = (int) lBuffer;
                // The loop stops at the length taken before the streams were opened, so bytes
                // added to the input during the copy are not copied.
                byte bBuffer[] = new byte[iBuffer];

                //read file
                int iRead = fInputStream.read(bBuffer);
                //stop where the file has shrunk
                if( iRead < 0 ) break;

                //write the bytes read
                fOutputStream.write(bBuffer, 0, iRead);

                //adjust the amount of work that needs to be completed
                lSize -= iRead;
            }
        }

        //get the last modified date of the input file
        long lLastModified = fInput.lastModified();

        //set the last modified date of the output file
        fOutput.setLastModified(lLastModified);
    }

    /*--------------------------------------------------------------------------
     This static method copies the file at a web link (http, https or file) to
     a file path. A failed copy is reported in an option box.
     --------------------------------------------------------------------------*/
    public static void copyFileFromWeb(String strLink, String strFilePath){

        // URL accepts http, https and file links alike; try-with-resources closes the stream even
        // when the copy fails.
        try( InputStream inputStream = new URL(strLink).openStream() ){

            // REPLACE_EXISTING overwrites an existing target instead of failing with
            // FileAlreadyExistsException.
            Files.copy(inputStream, Paths.get(correctFileSeparator(strFilePath)), StandardCopyOption.REPLACE_EXISTING);
        }catch( Exception e ){

            // Failures are shown to the user and not rethrown, so the caller gets no sign that the
            // file was not written.
            JWindowUtility.reportException(null, "FileUtility.copyFileFromWeb", e);
        }
    }

    //------------------ Directory Operations -----------------//

    /*--------------------------------------------------------------------------
     Creates a directory including nested directories in the filesystem.
     This method returns true if the directory was sucessfully created.
     --------------------------------------------------------------------------*/
    public static boolean createDirectory(String strDirectory){

        //make sure the directory ends with a single separator
        //create the file
        File fTemp = new File(appendSeparator(strDirectory));

        //make the directories
        fTemp.mkdirs();

        //return true if the directories were created
        return fTemp.exists();
    }

    /*--------------------------------------------------------------------------
    This method deletes an empty directory. It will not delete the files in 
    a directory.
    --------------------------------------------------------------------------*/
    public static boolean removeDirectory(String strDirectory){

        // File.delete removes a directory only when it is empty, so this returns false for one
        // that still holds entries.
        return FileUtility.deleteFile(appendSeparator(strDirectory));
    }

    /*--------------------------------------------------------------------------
    This method deletes a directory and all its files. Sub-directories will 
    not be deleted by this method.     
    --------------------------------------------------------------------------*/
    public static boolean deleteDirectory(String strDirectory){

        // Failed deletes of individual entries are not reported; if any entry remains, the final
        // delete of the directory returns false.
        String[] strNames = FileUtility.getListOfFiles(appendSeparator(strDirectory));

        //loop through all the files in the directory
        for( int i = 0; i < strNames.length; i++ ){

            //delete the file
            FileUtility.deleteFile(appendSeparator(strDirectory) + strNames[i]);
        }

        //delete the main directory
        return FileUtility.deleteFile(stripEndingSeparator(strDirectory));
    }

    /*--------------------------------------------------------------------------
    This method deletes a directory tree in a depth first manner from the
    bottom up. The directory tree is defined as a directory with files and/or
    sub-directories, which in turn can contain files and/or sub-directories.                   
    --------------------------------------------------------------------------*/
    public static boolean removeDirectoryTree(String strDirectory){

        // The walk descends along the first sub-directory until it reaches one without
        // sub-directories, deletes it, and then starts again from the top; for root/a/b the
        // deletions are b, then a, then root.
        String strCurrentDirectory = strDirectory;
        String[] strDirectories;
        boolean bContinue = true;

        //while the deletion is successful
        while( bContinue ){

            //correct the file separator
            String strTemp = FileUtility.correctFileSeparator(strCurrentDirectory);

            //get list of directories from the current directory
            strDirectories = FileUtility.getListOfDirectories(strTemp);

            //if there are directories
            if( strDirectories.length > 0 ){

                //set the current directory to the first directory
                strCurrentDirectory = constructFilePath(strTemp, strDirectories[0]);
            }else{

                //get the directory to remove
                bContinue = FileUtility.deleteDirectory(strCurrentDirectory);

                //if the current directory is the same as the original
                if( strCurrentDirectory.equals(strDirectory) ){

                    // The comparison holds because every restart sets the current directory back
                    // to the caller's own string; once that directory has been tried, there is
                    // nothing left to walk.
                    break;
                }

                //reset the current directory
                strCurrentDirectory = strDirectory;
            }
        }
        // The result is false when a delete failed partway, and the rest of the tree is then left
        // in place.
        return bContinue;
    }

    /*--------------------------------------------------------------------------
    This method returns a list of files with a given file extension
    --------------------------------------------------------------------------*/
    public static String[] getListOfFiles(String strDirectory, String strFileExtension){

        String strTemp = FileUtility.correctFileSeparator(strDirectory);

        //instantiate fileFilter class to retrieve files with the extension in current directory
        FilenameFilter fileFilter = new FileUtilityFileFilter(strFileExtension);

        return FileUtility.getList(strTemp, fileFilter);
    }

    /*--------------------------------------------------------------------------
    This method returns a list of all files in a directory
    --------------------------------------------------------------------------*/
    public static String[] getListOfFiles(String strDirectory){

        String strTemp = FileUtility.correctFileSeparator(strDirectory);

        //instantiate fileFilter class to retrieve all files in current directory
        FilenameFilter fileFilter = new FileUtilityFileFilter();

        return FileUtility.getList(strTemp, fileFilter);
    }

    /*--------------------------------------------------------------------------
    This method returns a list of all directories that branch from this
    directory.
    --------------------------------------------------------------------------*/
    public static String[] getListOfDirectories(String strDirectory){

        String strTemp = FileUtility.correctFileSeparator(strDirectory);

        //instantiate fileFilter class to retrieve all directories in current directory
        FilenameFilter directoryFilter = new FileUtilityDirectoryFilter();

        return FileUtility.getList(strTemp, directoryFilter);
    }

    /*--------------------------------------------------------------------------
    This method returns a list of all directories or files for a given
    filter.
    --------------------------------------------------------------------------*/
    public static String[] getList(String strDirectory, FilenameFilter filter){

        //retrieve an array containing all names within the directory accepted by the filter
        String[] strNames = new File(appendSeparator(strDirectory)).list(filter);

        // File.list returns null when the path is not a directory or cannot be read; the empty
        // array lets callers loop without a null check.
        if( strNames == null ){

            strNames = new String[0];
        }
        return strNames;
    }

    /*--------------------------------------------------------------------------
    This method is used to append a file separator to the end of the string.
    --------------------------------------------------------------------------*/
    private static String appendSeparator(String str){

        // The result always has exactly one trailing separator: "a//" gives "a/", and the root "/"
        // is first stripped to "" and then becomes "/" again.
        return stripEndingSeparator(correctFileSeparator(str)) + File.separator;
    }

    /*--------------------------------------------------------------------------
    This method is used to strip the ending separator from a string.
    --------------------------------------------------------------------------*/
    private static String stripEndingSeparator(String str){

        correctFileSeparator(str);

        // All trailing separators are removed, so "a//" becomes "a", and a lone separator becomes
        // the empty string.
        while( str.endsWith(File.separator) ){

            if( str.length() > 1 ){

                str = str.substring(0, str.length() - 1);
            }else{

                str = "";
            }
        }
        return str;
    }

    //---------------------------- Other --------------------------//

    /*--------------------------------------------------------------------------
     This method shortens a file path name so that it begins at the Documents
     directory, prefixed with "...".
     --------------------------------------------------------------------------*/
    public static String abbreviateFilePathName(String strFilePathName){

        int iStart;
        // A null path gives the empty string.
        String strTemp = "";

        //if a file path name was given
        if( strFilePathName != null ){

            //correct file path name
            String strCorrectedFilePathName = FileUtility.correctFileSeparator(strFilePathName);

            //look up the Documents directory
            iStart = strCorrectedFilePathName.indexOf("Documents" + File.separator);

            //if it is not found, the name begins at zero
            iStart = Math.max(0, iStart);

            //get the abbreviated name
            strTemp = strCorrectedFilePathName.substring(iStart, strCorrectedFilePathName.length());

            //if iStart is greater than zero
            if( iStart > 0 ){

                // The prefix is added only when something was cut off before the first "Documents"
                // followed by a separator: "/home/u/Documents/x.txt" gives ".../Documents/x.txt".
                // A path that starts at Documents or does not contain it is returned whole.
                strTemp = "..." + strTemp;
            }
        }
        return strTemp;
    }

}
