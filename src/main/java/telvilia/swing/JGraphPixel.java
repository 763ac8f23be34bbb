/*
 * Draws lines, points, polygons and text onto an ARGB image that is the label's icon, so the label
 * shows everything drawn. The image takes the label's size when the object is made. Each draw call
 * gets a fresh pen from graphics() with the current settings and paints once onto the same image.
 * It then calls show(), which disposes the pen and repaints the label, so drawings pile up and a
 * setter affects only later calls.
 */
package telvilia.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

// ============================================================
// JGraphPixel
// ------------------------------------------------------------
// Draws in pixels onto an image the size of the label, shown
//  as the label's icon.
// ============================================================
class JGraphPixel
{
	JLabel label;
	BufferedImage image;
	int iRectWidth;
	int iRectHeight;

	Color colorLine = Color.black;
	Color colorPoint = Color.black;
	Color colorFill = Color.lightGray;
	Color colorFont = Color.black;
	int iLineWidth = 1;
	int iPointDiameter = 6;
	String strFontName = "Dialog";
	int iFontStyle = Font.PLAIN;
	int iFontSize = 12;

	// --------------------------------------------------------
	// JGraphPixel
	// ..........................................................
	JGraphPixel(JLabel label)
	{
		this.label = label;
		// A label with no size yet, width or height 0, still gets a 1 by 1 image, since
		// BufferedImage refuses a zero size.
		iRectWidth = Math.max(1, label.getWidth());
		iRectHeight = Math.max(1, label.getHeight());
		image = new BufferedImage(iRectWidth, iRectHeight, BufferedImage.TYPE_INT_ARGB);
		label.setIcon(new ImageIcon(image));
	}

	// --------------------------------------------------------
	// graphics: a pen with the current settings; show() repaints
	// ..........................................................
	private Graphics2D graphics()
	{
		// Each call makes a new Graphics2D, so a changed width, font or colour takes effect on the
		// next draw; the caller must dispose it.
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(iLineWidth));
		g.setFont(new Font(strFontName, iFontStyle, iFontSize));
		return g;
	}

	private void show(Graphics2D g)
	{
		// The repaint is needed because the icon shows the image directly, and the label is not
		// told that its pixels changed.
		g.dispose();
		label.repaint();
	}

	// --------------------------------------------------------
	// string sizes
	// ..........................................................
	int getStringPixelWidth(String str)
	{
		Graphics2D g = graphics();
		int iWidth = g.getFontMetrics().stringWidth(str);
		g.dispose();
		return iWidth;
	}

	int getStringPixelHeight(String str)
	{
		Graphics2D g = graphics();
		// The height comes from the font metrics alone, so it is the same for any string in the
		// current font.
		int iHeight = g.getFontMetrics().getHeight();
		g.dispose();
		return iHeight;
	}

	// --------------------------------------------------------
	// lines, points and polygons
	// ..........................................................
	void drawLine(int iX0, int iY0, int iX1, int iY1)
	{
		Graphics2D g = graphics();
		g.setColor(colorLine);
		g.drawLine(iX0, iY0, iX1, iY1);
		show(g);
	}

	void drawPoint(int iX, int iY)
	{
		Graphics2D g = graphics();
		g.setColor(colorPoint);
		// The oval's box starts half a diameter up and to the left, which centres the point:
		// diameter 6 at (10, 10) fills the box from (7, 7), 6 wide.
		g.fillOval(iX - iPointDiameter / 2, iY - iPointDiameter / 2, iPointDiameter, iPointDiameter);
		show(g);
	}

	void drawPolygon(int[] iXs, int[] iYs)
	{
		Graphics2D g = graphics();
		g.setColor(colorLine);
		// The point count is the length of iXs, so iYs needs at least as many entries.
		g.drawPolygon(iXs, iYs, iXs.length);
		show(g);
	}

	void fillPolygon(int[] iXs, int[] iYs)
	{
		Graphics2D g = graphics();
		g.setColor(colorFill);
		g.fillPolygon(iXs, iYs, iXs.length);
		show(g);
	}

	// --------------------------------------------------------
	// drawString
	// ..........................................................
	// Positions: D below the point, centred; < left of the
	//  point; > right of the point; _ the header, centred at
	//  the top; ' ' centred on the point.
	// ..........................................................
	void drawString(String str, int iX, int iY, String strPosition)
	{
		drawString(str, iX, iY, strPosition.charAt(0));
	}

	void drawString(String str, int iX, int iY, char cPosition)
	{
		Graphics2D g = graphics();
		g.setColor(colorFont);
		FontMetrics metrics = g.getFontMetrics();
		int iWidth = metrics.stringWidth(str);
		// By default the baseline is placed so the text is centred on iY: ascent 12, descent 3 and
		// iY 100 give baseline 104. This also holds for < and >.
		int iBaseline = iY + (metrics.getAscent() - metrics.getDescent()) / 2;
		if(cPosition == 'D' || cPosition == '_')
		{
			iX -= iWidth / 2;
			// D and _ are handled the same way: the top of the text goes at iY, centred on iX.
			iBaseline = iY + metrics.getAscent();
		}
		else if(cPosition == '<')
		{
			iX -= iWidth;
		}
		else if(cPosition != '>')
		{
			// Any other character, such as ' ', centres the text on iX.
			iX -= iWidth / 2;
		}
		g.drawString(str, iX, iBaseline);
		show(g);
	}

	// --------------------------------------------------------
	// settings
	// ..........................................................
	void setLineColor(Color color) { colorLine = color; }
	void setLineWidth(int iLineWidth) { this.iLineWidth = iLineWidth; }
	void setPointColor(Color color) { colorPoint = color; }
	void setPointDiameter(int iPointDiameter) { this.iPointDiameter = iPointDiameter; }
	void setFillColor(Color color) { colorFill = color; }
	void setFontName(String strFontName) { this.strFontName = strFontName; }
	void setFontStyle(int iFontStyle) { this.iFontStyle = iFontStyle; }
	void setFontSize(int iFontSize) { this.iFontSize = iFontSize; }
	void setFontColor(Color color) { colorFont = color; }
}
