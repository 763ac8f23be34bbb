package telvilia;

import java.io.File;
import java.io.FilenameFilter;

/**************************************************************************
This class contains logic to filter files from directories and other
items in a directory. It can be used with or without a file extension filter.
**************************************************************************/
class FileUtilityFileFilter implements FilenameFilter{

    String strFileExtension = null; 

    /*--------------------------------------------------------------------------
     This constructor lets the caller avoid file extension filtering.
     --------------------------------------------------------------------------*/
    FileUtilityFileFilter(){
    }

    /*--------------------------------------------------------------------------
     This constructor includes a file extension in the filter.
     --------------------------------------------------------------------------*/
    FileUtilityFileFilter(String strFileExtension){

        this.strFileExtension = strFileExtension;
    }
    
    /*--------------------------------------------------------------------------
     This method filters out files of a given extension and retrieves only 
     those files within a directory.
     --------------------------------------------------------------------------*/
    @Override
    public boolean accept(File dir, String filename){

        //check the file extension, if specified
        //if a file extension filter was specified and the file does not contain that file extension
        if( strFileExtension != null 
                && !filename.endsWith("." + strFileExtension) ){

            return false; //reject the file
        }

        //create a file based on the directory and filename
        File fTest = new File(dir.getPath() + File.separator + filename);

        //if the filename is a file
        if( fTest.isFile() ){

            //return true
            return true;
        }
        //return false
        return false;
    }//accept
}
