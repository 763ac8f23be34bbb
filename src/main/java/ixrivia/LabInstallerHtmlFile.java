/*
 * Builds an output text file from a template by replacing each marker `i` (backtick, index,
 * backtick) with the i-th entry of strReplacements, line by line; the output is deleted and
 * rewritten, and any exception is passed to JWindowUtility.reportException.
 */
package ixrivia;

import telvilia.FileAsciiRead;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

public class LabInstallerHtmlFile
{
    public static void writeReplacementFile(String strTemplateFilePath,
                                            String strOutputFilePath,
                                            String[] strReplacements) {


        try {
            FileAsciiRead far = new FileAsciiRead(strTemplateFilePath);

            // create HTML file
            FileUtility.deleteFile(strOutputFilePath);
            FileAsciiWrite faw = new FileAsciiWrite(strOutputFilePath);

            String[] strReplacementMarkers
                = new String[strReplacements.length];
            for (int i = 0; i < strReplacementMarkers.length; i++) {
                strReplacementMarkers[i]
                    = "`" + Integer.toString(i) + "`";
            }

            String str;
            while ((str = far.readLine()) != null) {
                for (int i = 0; i < strReplacements.length; i++) {
                    // replaceAll reads a '$' or '\' in a value as a group reference or escape;
                    // markers go in index order, so a `2` inserted for `0` is replaced again.
                    str = str.replaceAll(strReplacementMarkers[i],
                            strReplacements[i]);
                }
                faw.write(str + "\n");
            }
            far.close();
            faw.flush();
            faw.close();
        }
        catch (Exception e) {
            JWindowUtility.reportException(null, e);
        }
    }
}
