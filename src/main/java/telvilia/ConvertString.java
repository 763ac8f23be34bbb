package telvilia;

/**************************************************************************
 This class converts strings to other types.
 **************************************************************************/
public class ConvertString{

    /*--------------------------------------------------------------------------
     This method converts a delimited string of whole numbers to an array.
     --------------------------------------------------------------------------*/
    public static int[] toInteger(String str, String strDelimiter){

        String[] strPieces = Split.toString(str, strDelimiter);
        int[] iValues = new int[strPieces.length];

        for( int i = 0; i < strPieces.length; i++ ){

            iValues[i] = Integer.parseInt(strPieces[i].trim());
        }
        return iValues;
    }

    /*--------------------------------------------------------------------------
     This method returns the line without its // comment.
     --------------------------------------------------------------------------*/
    public static String stripComment(String strLine){

        int iComment = strLine.indexOf("//");

        if( iComment >= 0 ){

            strLine = strLine.substring(0, iComment).trim();
        }
        return strLine;
    }
}
