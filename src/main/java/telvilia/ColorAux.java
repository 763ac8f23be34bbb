/*
 * Holds the shared named colours as constants. Some of them reuse the standard java.awt.Color
 * constants, and the rest are built from red, green and blue values.
 */
package telvilia;

import java.awt.Color;

/**************************************************************************
 This class holds the named colours of the formatted text and the tables.
 **************************************************************************/
public class ColorAux{

    /**
     * These aliases are the same objects as the Color constants they name.
     */
    public static final Color black = Color.black;
    public static final Color gray = Color.gray;
    public static final Color darkGray = Color.darkGray;
    public static final Color lightGray = Color.lightGray;
    public static final Color red = Color.red;
    /**
     * Each RGB colour is made once, when the class loads, with every channel in the range 0 to
     * 255.
     */
    public static final Color darkRed = new Color(139, 0, 0);
    public static final Color lightRed = new Color(255, 204, 204);
    public static final Color blue = Color.blue;
    public static final Color darkBlue = new Color(0, 0, 139);
    public static final Color lightBlue = new Color(173, 216, 230);
    public static final Color green = Color.green;
    /**
     * Its green channel of 170 lies between green's 255 and darkGreen's 100.
     */
    public static final Color mediumGreen = new Color(0, 170, 0);
    public static final Color darkGreen = new Color(0, 100, 0);
    public static final Color purple = new Color(128, 0, 128);
    public static final Color magenta = Color.magenta;
    public static final Color cyan = Color.cyan;
    public static final Color turquoise = new Color(64, 224, 208);
    public static final Color darkOrange = new Color(255, 140, 0);
    public static final Color yellow = Color.yellow;
    /**
     * Equal red and green with no blue, as for yellow, but at 204 rather than 255.
     */
    public static final Color darkYellow = new Color(204, 204, 0);
    public static final Color brown = new Color(139, 69, 19);
    public static final Color pink = Color.pink;
    public static final Color white = Color.white;
}
