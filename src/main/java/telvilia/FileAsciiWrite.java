package telvilia;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**************************************************************************
 This class writes text to a new file.
 **************************************************************************/
public class FileAsciiWrite{

    BufferedWriter writer;

    /*--------------------------------------------------------------------------
     This constructor creates (or empties) the file at the path.
     --------------------------------------------------------------------------*/
    public FileAsciiWrite(String strPath) throws IOException{

        writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(FileUtility.correctFileSeparator(strPath)), StandardCharsets.UTF_8));
    }

    /*--------------------------------------------------------------------------
     This method writes the text as it is.
     --------------------------------------------------------------------------*/
    public void write(String str) throws IOException{

        writer.write(str);
    }

    /*--------------------------------------------------------------------------
     This method flushes the written text to the file.
     --------------------------------------------------------------------------*/
    public void flush() throws IOException{

        writer.flush();
    }

    /*--------------------------------------------------------------------------
     This method closes the file.
     --------------------------------------------------------------------------*/
    public void close() throws IOException{

        writer.close();
    }
}
