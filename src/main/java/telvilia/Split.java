/*
 * Splits a string at a fixed delimiter and keeps only the non-empty pieces.
 */
package telvilia;

import java.util.Vector;

/**************************************************************************
 This class splits strings into their pieces.
 **************************************************************************/
public class Split{

    /*--------------------------------------------------------------------------
     This method splits a string at each delimiter and returns the non-empty
     pieces.
     --------------------------------------------------------------------------*/
    public static String[] toString(String str, String strDelimiter){

        Vector<String> vecPieces = new Vector<String>();

        int iStart = 0;
        // Allowing iStart to equal the length lets the piece after the last delimiter be taken.
        while( iStart <= str.length() ){

            int iDelimiter = str.indexOf(strDelimiter, iStart);
            if( iDelimiter < 0 ){

                iDelimiter = str.length();
            }
            // Empty pieces are dropped, so "a  b" split at " " gives [a, b].
            if( iDelimiter > iStart ){

                vecPieces.addElement(str.substring(iStart, iDelimiter));
            }
            iStart = iDelimiter + strDelimiter.length();
        }
        return vecPieces.toArray(new String[0]);
    }
}
