/*
 * Enlarges the caller's rectangle in place by the frame's insets, applies it as the frame bounds,
 * then centers the frame.
 */
package calrevel;

import telvilia.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JFrame;

public class JEconResizeLabPanel {

	public static void resizeLabPanel(JFrame parent, Rectangle rect) {
		Insets insets = parent.getInsets();
		rect.height += (insets.top + insets.bottom);
		rect.width += (insets.left + insets.right);
		parent.setBounds(rect);
		JWindowUtility.center(parent);
	}
	
}
