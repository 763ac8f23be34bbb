package telvilia;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**************************************************************************
 This class puts text on the system clipboard.
 **************************************************************************/
public class Clipboard{

    /*--------------------------------------------------------------------------
     This method copies the text to the system clipboard for the owner.
     --------------------------------------------------------------------------*/
    public static void copyText(Component owner, String strText){

        StringSelection selection = new StringSelection(strText);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
