package telvilia;

/**************************************************************************
 This class converts a delimited string to an array; the delimiter is a
 space where none is given.
 **************************************************************************/
public class ConvertStringToArray{

    /*--------------------------------------------------------------------------
     This method converts a string of space separated numbers to an array.
     --------------------------------------------------------------------------*/
    public static double[] toDouble(String str){

        return toDouble(str, " ");
    }

    /*--------------------------------------------------------------------------
     This method converts a string of delimited numbers to an array.
     --------------------------------------------------------------------------*/
    public static double[] toDouble(String str, String strDelimiter){

        String[] strPieces = Split.toString(str, strDelimiter);
        double[] dValues = new double[strPieces.length];

        for( int i = 0; i < strPieces.length; i++ ){

            dValues[i] = Double.parseDouble(strPieces[i].trim());
        }
        return dValues;
    }

    /*--------------------------------------------------------------------------
     This method converts a string of space separated words to an array.
     --------------------------------------------------------------------------*/
    public static String[] toString(String str){

        return Split.toString(str, " ");
    }

    /*--------------------------------------------------------------------------
     This method converts a string of space separated T and F to an array.
     --------------------------------------------------------------------------*/
    public static boolean[] toBoolean(String str){

        String[] strPieces = toString(str);
        boolean[] bValues = new boolean[strPieces.length];

        for( int i = 0; i < strPieces.length; i++ ){

            bValues[i] = strPieces[i].toUpperCase().startsWith("T");
        }
        return bValues;
    }
}
