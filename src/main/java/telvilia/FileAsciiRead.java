package telvilia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**************************************************************************
 This class reads a text file line by line, from a local file path or from
 a web link (http:, https: or file:). A file or link that is not there
 throws a FileNotFoundException.
 **************************************************************************/
public class FileAsciiRead{

    BufferedReader reader;

    /*--------------------------------------------------------------------------
     This constructor opens the file path or web link for reading.
     --------------------------------------------------------------------------*/
    public FileAsciiRead(String strPathOrLink) throws IOException{

        InputStream inputStream;

        if( strPathOrLink.startsWith("http:") || strPathOrLink.startsWith("https:") || strPathOrLink.startsWith("file:") ){

            inputStream = new URL(strPathOrLink).openStream();
        }else{

            inputStream = new FileInputStream(FileUtility.correctFileSeparator(strPathOrLink));
        }
        reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    }

    /*--------------------------------------------------------------------------
     This method returns the next line, or null at the end of the file.
     --------------------------------------------------------------------------*/
    public String readLine() throws IOException{

        return reader.readLine();
    }

    /*--------------------------------------------------------------------------
     This method closes the file.
     --------------------------------------------------------------------------*/
    public void close() throws IOException{

        reader.close();
    }
}
