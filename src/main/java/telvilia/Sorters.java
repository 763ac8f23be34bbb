package telvilia;

import java.util.Arrays;

/**************************************************************************
 This class sorts arrays.
 **************************************************************************/
public class Sorters{

    /*--------------------------------------------------------------------------
     This method sorts an array of strings in place.
     --------------------------------------------------------------------------*/
    public static void sortArray(String[] strArray){

        Arrays.sort(strArray);
    }
}
