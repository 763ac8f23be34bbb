/*
 * Static helpers for Swing windows and for user feedback. They fit a frame around its content and
 * center windows on a parent or the screen. They grow windows by their insets, resize a component
 * toward its root pane's edges, and build title strings. They also show option boxes for messages
 * and exceptions, and sound timed beeps. The class holds no state, so each call stands alone.
 * resizeAndCenterFrame is the one place where an order of calls matters: the frame must be sized
 * before it is centered.
 */
package telvilia.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

public final class JWindowUtility 
{
	// --------------------------------------------------------
	// resizeAndCenterFrame
	// ..........................................................
	public static void resizeAndCenterFrame(JFrame frame)
	{
		// The size must be final before centering, because center reads the frame's current size
		// to place it.
		resizeFrame(frame);
		center(frame);
		return;
	}

	// --------------------------------------------------------
	// resizeFrame
	// ..........................................................
	public static void resizeFrame(JFrame frame)
	{
		int iMarginLeft = 5;
		int iMarginRight = 5;
		int iMarginBottom = 5;
		int iMarginTop = 1;
		int iXMin = Integer.MAX_VALUE;
		int iYMin = Integer.MAX_VALUE;
		int iWidth = 0;
		int iHeight = 0;
		int i = 0;
		Component[] components = null;
		Point p = null;
		Rectangle rect = null;
		Insets insets = null;
		Dimension dim = null;
		
		// The frame is shown before any bounds are read, so the positions and sizes gathered below
		// come from the displayed frame.
		frame.setVisible(true);
		components = frame.getContentPane().getComponents();
		// This finds the bounding box of all content-pane children: the smallest x and y, and the
		// largest right and bottom edges. With children at (20,30) sized 100x50 and at (200,40)
		// sized 80x60, the minimum is (20,30), the width edge is 280 and the height edge is 100.
		for(i = 0; i < components.length; i++)
		{
			rect = components[i].getBounds();
			iXMin = Math.min(iXMin, rect.x);
			iYMin = Math.min(iYMin, rect.y);
			iWidth = Math.max(iWidth, rect.x + rect.width);
			iHeight = Math.max(iHeight, rect.y + rect.height);
			
		}
		// Each child moves by the same amount, so the layout is kept but its top-left corner sits
		// at the margins. In the example above, the children go to (5,1) and (185,11).
		for(i = 0; i < components.length; i++)
		{
			p = components[i].getLocation();
			p.x = p.x - iXMin + iMarginLeft;
			p.y = p.y - iYMin + iMarginTop;
			components[i].setLocation(p);
		}
		// This turns the far edges into a content size plus margins: 280-20+5+5 = 270 wide and
		// 100-30+5+1 = 76 high.
		iWidth = iWidth - iXMin + iMarginLeft + iMarginRight;
		iHeight = iHeight - iYMin + iMarginBottom + iMarginTop;
		
		insets = frame.getInsets();
		
		// Frame insets (borders and title bar) are added because setSize sets the outer size of
		// the window, not the content area.
		dim = new Dimension(
					iWidth + insets.left + insets.right
					,iHeight + insets.top + insets.bottom);
		frame.setSize(dim);
		return;
	}

	// --------------------------------------------------------
	// center
	// ..........................................................
    public static void center(Window windParent, Window wind)
    {
    	// With no parent, the screen acts as the parent and the origin as its location.
    	Dimension dParentSize = Toolkit.getDefaultToolkit().getScreenSize();
    	Point pParentLocation = new Point(0,0);
    	Dimension dwindSize = null;
    	int iY = 0;
    	int iX = 0;
    	
    	if(windParent != null)
    	{
    		dParentSize = windParent.getSize();
    		pParentLocation = windParent.getLocation();
    	}
    	
        dwindSize = wind.getSize();
        // Math.max clamps the result, so a window larger than its parent never gets a negative x
        // or y. A 800x600 window on a 1920x1080 screen lands at (560,240).
        iX = Math.max(0,pParentLocation.x + (dParentSize.width - dwindSize.width) / 2);
        iY = Math.max(0,pParentLocation.y + (dParentSize.height - dwindSize.height) / 2);
        
        wind.setLocation(iX, iY);
        
		return;
    }

	// --------------------------------------------------------
	// center
	// ..........................................................
	public static void center(Window wind) 
	{
		center(null, wind);
		return;
	}

	// --------------------------------------------------------
	// resizeForInsets
	// ..........................................................
	// This method resets the size to accomodate the insets such
	//  that when the size is returned, it will accomodate the
	//  insets.
	// The method is used specifically for JFrame.  Notice that
	//  the JMenuBar is accounted for.  See resizeForInsets(Window wind) 
	//  for a more general case.
	// ..........................................................
	public static void resizeForInsets(JFrame frame)
	{
		int iMenuBarHeight = 0;
		JMenuBar mb = null;
		Dimension size = frame.getSize();
		Insets insets;
		
		mb = frame.getJMenuBar();
		if(mb != null)
		{
			// The menu bar's preferred height is added, because the menu bar takes space inside
			// the frame that the insets do not cover. Each call grows the frame again, so calling
			// it twice adds the extra space twice.
			iMenuBarHeight = mb.getPreferredSize().height;
		}
		insets = frame.getInsets();
		frame.setSize(
				insets.left + insets.right + size.width
				,insets.top + iMenuBarHeight + insets.bottom + size.height
		);
	}

	// --------------------------------------------------------
	// resizeForInsets
	// ..........................................................
	// This method resets the size to accomodate the insets such
	//  that when the size is returned, it will accomodate the
	//  insets.
	// The method is used specifically for Window.  See 
	//  resizeForInsets(JFrame frame) for JFrames with menus.
	// ..........................................................
	public static void resizeForInsets(Window wind)
	{
		Dimension size = wind.getSize();
		Insets insets;
		
		// Insets are added on top of the current size, so the size already set becomes the inner
		// area.
		insets = wind.getInsets();
		wind.setSize(
				insets.left + insets.right + size.width
				,insets.top + insets.bottom + size.height
		);
		return;
	}

	// --------------------------------------------------------
	// constructTitle()
	// ..........................................................
	// Construct title
	// ..........................................................
	public static String constructTitle(
			String strModule
			,String strVersion
			,String strFilename
	)
	{
		String strTitle = "";
		
		// For example, ("Viewer", "beta", "notes.txt") gives "Viewer beta - notes.txt".
		strTitle = constructTitle(strModule, strVersion) + " - " + strFilename;
		
		return(strTitle);
	}
	
	// --------------------------------------------------------
	// constructTitle()
	// ..........................................................
	public static String constructTitle(
			String strModule
			,String strVersion
	)
	{
		return(strModule + " " + strVersion);
	}
	
	// --------------------------------------------------------
	// constructVersion()
	// ..........................................................
	public static String constructVersion(
			String strVersion
	)
	{
		
		return("Version " + strVersion);
	}

	// --------------------------------------------------------
	// resizeComponent
	// ..........................................................
	// Resize the component, preserving top and left locations.
	// The component must be placed on the root pane to be 
	//  resized.
	// ..........................................................
	public static void resizeComponent(
			JComponent jComp
			,boolean bXResize
			,int iXBuffer
			,boolean bYResize
			,int iYBuffer
	)
	{
		int iNewSize = 0;
		
		// Only the height and the width change; x and y in rectComp are kept. The new size runs
		// from the component's edge to the root pane's far edge, less the buffer. With a root
		// height of 500, y of 100 and a buffer of 20, the height becomes 380.
		Rectangle rectComp = jComp.getBounds();
		JRootPane root = jComp.getRootPane();
		Rectangle rectRoot = root.getBounds();
		
		if(bYResize)
		{
			iNewSize = rectRoot.height - rectComp.y - iYBuffer;
			// A result of zero or less leaves that dimension as it was, so the component never
			// collapses.
			if(iNewSize > 0)
			{
				rectComp.height = iNewSize;
			}
		}
		if(bXResize)
		{
			iNewSize = rectRoot.width - rectComp.x - iXBuffer;
			if(iNewSize > 0)
			{
				rectComp.width = iNewSize;
			}
		}
		jComp.setBounds(rectComp);
		return;
	}
	
	// --------------------------------------------------------
	// optionBox()
	// ..........................................................
	// object is either a JFrame or a JInternalFrame (or 
	//  null).  
	// ..........................................................
	public static int optionBox( 
			Object object
			,String strTitle
			,String strMessage
			,String strOptionsString
			,int iDefaultOption 
	)
	{
		// The caller's object and every argument are passed through unchanged to JOptionBox, and
		// its int result is returned.
		return(JOptionBox.optionBox(
				object, strTitle, strMessage, strOptionsString, iDefaultOption));
	}
	
	// --------------------------------------------------------
	// optionBox()
	// ..........................................................
	public static int optionBox( 
			String strTitle
			,String strMessage
			,String strOptionsString
			,int iDefaultOption 
	)
	{
		return(JOptionBox.optionBox(strTitle, strMessage, strOptionsString, iDefaultOption));
	}

	// --------------------------------------------------------
	// reportException()
	// ..........................................................
	public static void reportException(String strMessage, Exception exc) 
	{
		reportException(null, strMessage, exc);
		return;
	}

	// --------------------------------------------------------
	// reportException()
	// ..........................................................
	// Report an exception in an option box, with the
	//  exception message on its own line.
	// ..........................................................
	public static void reportException(
			Object object
			,String strLocation
			,Exception exc
	)
	{
		String strOptionException = "";
		String strException = "";
		
		// The text is split after the first colon, so the class name stays on the first line and
		// the message is indented on the next line. "java.io.IOException: disk full" becomes
		// "java.io.IOException:", a newline with a tab, then " disk full". With no colon, indexOf
		// gives -1, so the first part is empty and the whole text follows the tab.
		strException = exc.toString();
		strOptionException = 
				strException.substring(0, strException.indexOf(":") + 1) + 
				"\n\t" +
				strException.substring(strException.indexOf(":") + 1);
		if(strLocation != null)
		{
			strOptionException = strLocation + ":\n" + strOptionException;
		}
		if(object != null)
		{	
			// A non-null owner object picks the overload that takes the owner; otherwise the box
			// is shown without one.
			JOptionBox.optionBox(object, "Exception", strOptionException, "OK", 0);
		}
		else
		{
			JOptionBox.optionBox("Exception", strOptionException, "OK", 0);
		}
		// The stack trace still goes to standard error after the box is shown.
		exc.printStackTrace();
		return;
	}
	
	// --------------------------------------------------------
	// reportMessage()
	// ..........................................................
	// Report a message to an option box.
	// ..........................................................
	public static void reportMessage(String strTitle, String strMessage)
	{
		// "OK" is the only option, and option 0 is the default.
		optionBox(strTitle, strMessage, "OK", 0);
		return;
	}
	
	// --------------------------------------------------------
	// reportMessage()
	// ..........................................................
	// Report the message to an option box associated with
	//  a frame.
	// ..........................................................
	public static void reportMessage(
			Object object
			,String strTitle
			,String strMessage
	)
	{
		optionBox(object, strTitle, strMessage, "OK", 0);
		return;
	}

	// --------------------------------------------------------
	// beep
	// ..........................................................
	public static void beep()
	{
		Toolkit.getDefaultToolkit().beep();
		return;
	}

	// --------------------------------------------------------
	// beep
	// ..........................................................
	public static void beep(
			int iNbrOfBeeps
	)
	{
		beep(iNbrOfBeeps, 500);
		return;
	}
	
	// --------------------------------------------------------
	// beep
	// ..........................................................
	public static void beep(
			int iNbrOfBeeps
			,int iDelay
	)
	{
		int i = 0;
		
		// The first beep sounds before the loop, so n beeps have n-1 delays between them. A count
		// of zero or less still beeps once.
		beep();
		for(i = 0; i < iNbrOfBeeps - 1; i++)
		{
			delay(iDelay);
			beep();
		}
		
		return;
	}
	
	// --------------------------------------------------------
	// delay
	// ..........................................................
	public static void delay(int iDelay)
	{
		long lDelay = iDelay;
		
		try
		{
			// The delay is in milliseconds. A negative value makes Thread.sleep throw
			// IllegalArgumentException, which is not caught here.
			Thread.sleep(lDelay);
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
			// The interrupt flag is set again, so code further up can still see that the thread
			// was interrupted.
			Thread.currentThread().interrupt();
		}
	}
}
