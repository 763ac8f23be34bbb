package telvilia;

import java.io.File;
import java.io.FilenameFilter;

/**************************************************************************
This class contains logic to filter directories from files and other
items in a directory.
**************************************************************************/
class FileUtilityDirectoryFilter implements FilenameFilter{

    /*--------------------------------------------------------------------------
     This method filters out all files and retrieves only directories within 
     a directory.
     --------------------------------------------------------------------------*/
    @Override
    public boolean accept(File dir, String filename){

        //create a file based on the directory and filename
        File fTest = new File(dir.getPath() + File.separator + filename);

        //if the filename is a directory
        if( fTest.isDirectory() ){

            //return true
            return true;
        }
        //return false
        return false;
    }//accept
}
