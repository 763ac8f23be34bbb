/*
 * Plots data onto a Swing JLabel by converting data coordinates to pixels and passing all drawing
 * to a JGraphPixel. Setup runs in a fixed order. First come the data range, display factors, axis
 * names, label flags and any header. Then setAxisSpecs asks one JGraphAxis per axis for rounded
 * bounds and label steps, sizes the borders from measured text and derives a scale per axis, after
 * which drawAxes renders the axes. Later point, line, curve, polygon and string calls go through
 * convertXToPixels and convertYToPixels, which read the borders and scales that setAxisSpecs
 * stored. Overloads that take a color, width or font size set it on the shared JGraphPixel first;
 * the shorter overloads draw with whatever it holds.
 */
package telvilia.swing;

import telvilia.ConvertStringToArray;
import telvilia.FormattedOutput;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JLabel;

public class JGraph {

	/**
	 * Component the graph is drawn on; it also answers visibility queries and supplies the mouse
	 * position.
	 */
	JLabel labelGraph;
	/**
	 * Pixel drawing and text measuring helper built on labelGraph; its iRectWidth and iRectHeight
	 * feed the scales, and it receives every pen, fill and font setting.
	 */
	JGraphPixel graphpixel;
	/**
	 * Per-axis calculators built in setAxisSpecs from the data range and display factor; their
	 * bounds, intercept and label step are copied into the fields below.
	 */
	JGraphAxis graphXaxis;
	JGraphAxis graphYaxis;
	
	// basic parameters 
	String strXName;
	/**
	 * A non-null name or header reserves one text line of border in calculateBorders, so these
	 * must be set before setAxisSpecs runs.
	 */
	String strYName;
	String strHeader;
	/**
	 * Label flags also decide whether label specs are copied from JGraphAxis, whether borders grow
	 * for label text and whether a scale is snapped to whole pixels per label step.
	 */
	boolean bXAxisLabels = false;
	boolean bYAxisLabels = false;

	// data
	public double dXDataMinimum;
    /**
     * Raw data bounds as given; axes are rounded from these, while line clipping in
     * truncateLineToDataMinMax and calLineStartAndEndPoints uses these bounds, not the axis
     * bounds.
     */
    public double dXDataMaximum;
    public double dYDataMinimum;
    public double dYDataMaximum;
	
	// coordinates and convert pixels 
    public double dXIncrement;
	int iTicPixelLength = 3;		// pixel length of tics on graph axis
	int iBorderPixel = 6;			// blank pixels around graph axis
	/**
	 * Per-side borders in pixels, recomputed by calculateBorders; left and bottom place the plot
	 * origin in the pixel conversions.
	 */
	int iBorderPixelLeft = 0;
	int iBorderPixelRight = 0;
	int iBorderPixelTop = 0;
	int iBorderPixelBottom = 0;

	// x-axis coordinates 
	public double dXAxisMinimum;
	/**
	 * dXWindowMaximum is the axis maximum extended by the right border in data units; line and
	 * curve labels are kept left of it.
	 */
	public double dXAxisMaximum;
	public double dXWindowMaximum;
	/**
	 * X label start, step, decimals and count, copied only when x labels are enabled.
	 */
	double dXLabelMinimum;
	double dXLabelIncrement;
	int iXLabelDecimals;
	int iXNumberOfLabels;
	/**
	 * X position at which the y axis is drawn, taken from the x-axis calculator's dOtherAxis.
	 */
	double dYAxisXIntercept;
	/**
	 * Divisor applied to x label values before formatting; 1 unless a third bounds row or fifth
	 * range value supplies one.
	 */
	double dXLabelDisplayFactor;
	/**
	 * Pixels per x data unit, set by calculateXAxisOriginAndScale.
	 */
	protected double dXScale;
	
	// y-axis coordinates 
	public double dYAxisMinimum;
	public double dYAxisMaximum;
	public double dYWindowMaximum;
	double dYLabelMinimum;
	double dYLabelIncrement;
	int iYLabelDecimals;
	int iYNumberOfLabels;
	/**
	 * Y position at which the x axis is drawn, taken from the y-axis calculator.
	 */
	double dXAxisYIntercept;
	/**
	 * Pixels per y data unit, set by calculateYAxisOriginAndScale.
	 */
	double dYScale;
	double dYLabelDisplayFactor;
	
	/* ==================================================================================== */
	/* ==================================================================================== */
	/* CONSTRUCTORS */
	public JGraph(JLabel labelGraph, double[][] dBounds, String[] strAxisNames, boolean[] bAxisNumericalLabels)	{
		
		// Order matters: range and factors feed JGraphAxis in setAxisSpecs, and names and label
		// flags must be in place before calculateBorders measures them; axes are drawn at once, so
		// no header can be reserved here.
		initialize(labelGraph);
		setDataRange(dBounds);
		setDataFactors(dBounds);
		setAxisNames(strAxisNames);
		setAxisNumericalLabels(bAxisNumericalLabels);
		setAxisSpecs();
		drawAxes();
	}
		
	
	/* ==================================================================================== */
	private void initialize(JLabel labelGraph) {
		
		this.labelGraph = labelGraph;
		
		try {
			graphpixel = new JGraphPixel(labelGraph); 
		} catch (Exception exc) {
			// do nothing
		}
	}
	
	/* ==================================================================================== */
	public void setDataRange(double[][] dBounds) {
		
		// Row 0 holds the x and y minima and row 1 the maxima, each as {x, y}.
		dXDataMinimum = dBounds[0][0];
		dYDataMinimum = dBounds[0][1];
		dXDataMaximum = dBounds[1][0];
		dYDataMaximum = dBounds[1][1];
	}

	/* ==================================================================================== */
	public void setDataFactors(double[][] dBounds) {
		
		// A third row, when present, holds the x and y label display factors; with only two rows
		// labels show raw values.
		if (dBounds.length == 2) {
			dXLabelDisplayFactor = 1; 
			dYLabelDisplayFactor = 1; 
		} else {
			dXLabelDisplayFactor = dBounds[2][0]; 
			dYLabelDisplayFactor = dBounds[2][1]; 
		}
	}

	/* ==================================================================================== */
	public void setAxisNames(String[] strAxisNames) {
		
		// Index 0 is the x-axis name and index 1 the y-axis name; a null entry is not drawn and
		// reserves no border.
		strXName = strAxisNames[0];
		strYName = strAxisNames[1];
	}

	/* ==================================================================================== */
	public void setAxisNumericalLabels(boolean[] bXYAxisLabelNumerials) {
		
		// Index 0 enables x-axis numeric labels, index 1 y-axis labels.
		bXAxisLabels = bXYAxisLabelNumerials[0];
		bYAxisLabels = bXYAxisLabelNumerials[1];
	}

	/* ==================================================================================== */
	public void setAxisSpecs() {
		
		// x-axis
		graphXaxis = new JGraphAxis(dXDataMinimum, dXDataMaximum, dXLabelDisplayFactor);
		// Axis bounds and label specs are copied before borders are measured, because
		// calculateBorders reads the label count and step.
		setXAxisSpecs();
	
		// y-axis
		graphYaxis = new JGraphAxis(dYDataMinimum, dYDataMaximum, dYLabelDisplayFactor);
		setYAxisSpecs();
		
		// Borders must come before scales, since each scale divides the pixel span left after the
		// borders by the axis range.
		calculateBorders();
		calculateXAxisOriginAndScale();
		calculateYAxisOriginAndScale();
	}
	
	/* ==================================================================================== */
	public void drawAxes() {
		
		drawXAxis();
		drawYAxis();	
	}
	
	/* ==================================================================================== */
	public void setXAxisSpecs()	{
	
		// With labels off the label fields keep their old values; calculateBorders, the scale
		// snapping and the draw methods read them only under the same flag.
		if (graphXaxis != null) {
			dXAxisMinimum = graphXaxis.dAxisMinimum;
			dXAxisMaximum = graphXaxis.dAxisMaximum;
			dYAxisXIntercept = graphXaxis.dOtherAxis;
			if (bXAxisLabels) {
				dXLabelMinimum = graphXaxis.dLabelMinimum;
				dXLabelIncrement = graphXaxis.dLabelIncrement;
				iXNumberOfLabels = graphXaxis.iNumberOfLabels;
				iXLabelDecimals = graphXaxis.iLabelDecimals;
			}
		}
	}
	
	/* ==================================================================================== */
	public void setYAxisSpecs() {
	
		if (graphYaxis != null) {
			dYAxisMinimum = graphYaxis.dAxisMinimum;
			dYAxisMaximum = graphYaxis.dAxisMaximum;
			dXAxisYIntercept = graphYaxis.dOtherAxis;
			if (bYAxisLabels) {
				dYLabelMinimum = graphYaxis.dLabelMinimum;
				dYLabelIncrement = graphYaxis.dLabelIncrement;
				iYNumberOfLabels = graphYaxis.iNumberOfLabels;
				iYLabelDecimals = graphYaxis.iLabelDecimals;			
			}
		}
	}
	
	/* ==================================================================================== */
	public void calculateBorders() {
	
		// Each side starts at iBorderPixel (6) and grows for the text placed beside it.
		iBorderPixelLeft = iBorderPixel;
		iBorderPixelRight = iBorderPixel;
		iBorderPixelTop = iBorderPixel;
		iBorderPixelBottom = iBorderPixel;
						
		// calculate border pixels (left, bottom, top, right):
		int iFontHeight = graphpixel.getStringPixelHeight("H");
		// Header and y-axis name both sit above the plot, so each adds a line to the top border;
		// the x-axis name adds one below.
		if (strHeader != null) 
			iBorderPixelTop += iFontHeight;
		if (strYName != null) 
			iBorderPixelTop += iFontHeight;
		if (strXName != null) 
			iBorderPixelBottom += iFontHeight;			
		if (bXAxisLabels) {
			// X labels add a text line plus the tic length below the axis.
			iBorderPixelBottom += iFontHeight + iTicPixelLength;
		}		
		
		// Each y label from the first label value onward is formatted with commas and measured,
		// and the widest sets the left border: a widest label of 30 pixels gives 6 + 30 + 2 * 3 =
		// 42.
		if (bYAxisLabels) {
			// need to measure y labels to determine left border pixel length
			iYLabelDecimals = graphYaxis.iLabelDecimals;
			int iMaxYLabelPixelWidth = 0;
			double dYLabelValue = graphYaxis.dLabelMinimum;
			for (int i = 0; i < iYNumberOfLabels; i++)	{
			  String strLabel = FormattedOutput.encodeWithCommas(dYLabelValue, iYLabelDecimals);
			  iMaxYLabelPixelWidth = Math.max(iMaxYLabelPixelWidth, graphpixel.getStringPixelWidth(strLabel));
			  dYLabelValue += dYLabelIncrement;
			}
			iBorderPixelLeft += iMaxYLabelPixelWidth + 2 * iTicPixelLength;
		} else {
			// Without y labels the left border is a fixed 2 * 6 = 12 pixels, replacing the 6 set
			// above.
			iBorderPixelLeft = 2 * iBorderPixel;
		}
		
		if (bXAxisLabels)
		{
		 // need to measure the last x label to determine right border pixel length
		  iXLabelDecimals = graphXaxis.iLabelDecimals;
		  // Only the last x label overhangs the right end of the axis; half its width, rounded up,
		  // is reserved, so a 31-pixel label reserves 16 pixels.
		  double dMax = dXLabelMinimum + dXLabelIncrement * (iXNumberOfLabels - 1);
		  String strLabel = FormattedOutput.encodeWithCommas(dMax, iXLabelDecimals);
		  int iWidth = graphpixel.getStringPixelWidth(strLabel);
		  iBorderPixelRight = (iWidth + 1) / 2;
		}
	}
	
	/* ==================================================================================== */
	public void calculateXAxisOriginAndScale()
	{
	  double dNum = graphpixel.iRectWidth - iBorderPixelLeft - iBorderPixelRight;
	  double dDem = dXAxisMaximum - dXAxisMinimum;
	  dXScale = dNum / dDem;
	  if (bXAxisLabels)
	  {
	    // With x labels the scale is floored so one label step spans a whole number of pixels:
	    // width 400, borders 42 and 16, axis 0 to 10 gives 342 / 10 = 34.2; with a step of 2,
	    // floor(68.4) = 68, so the scale becomes 34.
	    dXScale = Math.floor(dXScale * dXLabelIncrement) / dXLabelIncrement;
	  }
	  
	  // Right border converted to data units; a label placed left of this x still fits inside the
	  // label component.
	  dXWindowMaximum = dXAxisMaximum + iBorderPixelRight / dXScale;
	}

	/* ==================================================================================== */
	public void calculateYAxisOriginAndScale() {
		
		double dNum = graphpixel.iRectHeight - iBorderPixelTop - iBorderPixelBottom;
		double dDem = dYAxisMaximum - dYAxisMinimum;
		dYScale = dNum / dDem;
	  	if (bYAxisLabels) {
			// Same whole-pixel snapping as the x axis, using the y label step.
			dYScale = Math.floor(dYScale * dYLabelIncrement) / dYLabelIncrement;
	  	}
		  
	  	// Top border in data units above the y-axis maximum.
	  	dYWindowMaximum = dYAxisMaximum + iBorderPixelTop / dYScale;
	}
	
	/* ==================================================================================== */
	public void drawXAxis() {
		
		// The x axis runs horizontally at the y value chosen by the y-axis calculator.
		drawLine(dXAxisMinimum, dXAxisYIntercept, dXAxisMaximum, dXAxisYIntercept);
		// The label row is anchored at the pixel of the y-axis minimum rather than the axis line,
		// so labels stay below the plot when the x axis crosses higher up.
		int iYLabel = convertYToPixels(dYAxisMinimum);
		if (bXAxisLabels) {
			double dXLabelValue = dXLabelMinimum;
			int iXAxisYIntercept = convertYToPixels(dXAxisYIntercept);
			for (int i = 0; i < iXNumberOfLabels; i++) {
				int iXLabel = convertXToPixels(dXLabelValue);
				// Each tic extends iTicPixelLength above and below the axis line.
				graphpixel.drawLine(iXLabel, iXAxisYIntercept - iTicPixelLength, iXLabel, iXAxisYIntercept + iTicPixelLength);
				// The shown value is the data value divided by the display factor: 5000 with a
				// factor of 1000 shows 5 at the label decimals.
				String strLabel = FormattedOutput.encodeWithCommas(dXLabelValue / dXLabelDisplayFactor, iXLabelDecimals);
				graphpixel.drawString(strLabel, iXLabel, iYLabel, "D");
				dXLabelValue += dXLabelIncrement;
			}
			// Moves the name row one text line lower so the x-axis name sits under the labels.
			iYLabel += graphpixel.getStringPixelHeight("H");
		}
		if (strXName != null) {
			// The name is centered on the middle of the axis range.
			int iMidXAxis = convertXToPixels((dXAxisMinimum + dXAxisMaximum) / 2.);
			graphpixel.drawString(strXName, iMidXAxis, iYLabel, "D");
		}
	}

	/* ==================================================================================== */
	public void drawYAxis() {
		
		// The y axis runs vertically at the x value chosen by the x-axis calculator.
		drawLine(dYAxisXIntercept, dYAxisMinimum, dYAxisXIntercept, dYAxisMaximum);
		// Y labels are placed at the pixel column of the x-axis minimum less the tic length, not
		// at the axis line.
		int iXAxisMinimumPixel = convertXToPixels(dXAxisMinimum);
		int iYLabelWidth = 0;
		if (bYAxisLabels) {
			double dYLabelValue = dYLabelMinimum;
			int iYAxisXIntercept = convertXToPixels(dYAxisXIntercept);
			for (int i = 0; i < iYNumberOfLabels; i++) {
				int iYLabel = convertYToPixels(dYLabelValue);
				graphpixel.drawLine(iYAxisXIntercept - iTicPixelLength, iYLabel, iYAxisXIntercept + iTicPixelLength, iYLabel);
				String strLabel = FormattedOutput.encodeWithCommas(dYLabelValue / dYLabelDisplayFactor, iYLabelDecimals);
				graphpixel.drawString(strLabel, iXAxisMinimumPixel - iTicPixelLength, iYLabel, "<");
				dYLabelValue += dYLabelIncrement;
				// The widest drawn label is kept so the y-axis name can be placed clear of it.
				iYLabelWidth = Math.max(iYLabelWidth, graphpixel.getStringPixelWidth(strLabel));
			}
		}
		// The width of "H" serves as the vertical offset of the y-axis name; with a header it
		// doubles to leave the header's row above the name.
		int iY = graphpixel.getStringPixelWidth("H");
		if (strHeader != null) {
			int iMidXAxis = convertXToPixels((dXAxisMinimum + dXAxisMaximum) / 2.);
			graphpixel.drawString(strHeader, iMidXAxis, 0, "_");
			iY += iY;
		}
		if (strYName != null) {
			int iYAxisXIntercept = convertXToPixels(dYAxisXIntercept);
			int iYNameWidth = graphpixel.getStringPixelWidth(strYName);
			// The name goes at the larger of two x positions, the left edge reached by the widest
			// label or half the name width left of the tic: axis-minimum pixel 42, label width 30,
			// intercept pixel 42 and name width 40 give max(12, 42 - 3 - 20 = 19) = 19.
			int iX = Math.max(iXAxisMinimumPixel - iYLabelWidth, iYAxisXIntercept - iTicPixelLength - iYNameWidth / 2);
			graphpixel.drawString(strYName, iX, iY, ">");		
		}
	}
	
	/* ==================================================================================== */
	public void setVisible(boolean b) {
		labelGraph.setVisible(b);
	}
	
	/* ==================================================================================== */
	public boolean isVisible() {
		return labelGraph.isVisible();
	}
	
	/* ==================================================================================== */
	public void setPointColor(Color uiColor) {
		graphpixel.setPointColor(uiColor);
	}
	public void setPointDiameter(int iPointDiameter) {
		graphpixel.setPointDiameter(iPointDiameter);
	}
	public void drawPoint(String strLine) {
		// The text is parsed into numbers and the first two become x and y.
		double[] dPoint = ConvertStringToArray.toDouble(strLine);
		drawPoint(dPoint[0], dPoint[1]);
	}
	public void drawPoint(double dX, double dY, int iPointDiameter, Color uiColor) {
		setPointDiameter(iPointDiameter);
		setPointColor(uiColor);
		drawPoint(dX, dY);
	}
	public void drawPoint(double dX, double dY, int iPointDiameter) {
		setPointDiameter(iPointDiameter);
		drawPoint(dX, dY);
	}
	public void drawPoint(double dX, double dY, Color uiColor) {
		setPointColor(uiColor);
		drawPoint(dX, dY);
	}
	/**
	 * The overloads that take a diameter or color set it first; this one draws with the current
	 * settings.
	 */
	public void drawPoint(double dX, double dY) {
		graphpixel.drawPoint(convertXToPixels(dX), convertYToPixels(dY));
	}
	public void drawPoint(double[] dXY, int iPointDiameter, Color uiColor) {
		setPointDiameter(iPointDiameter);
		setPointColor(uiColor);
		drawPoint(dXY);
	}
	public void drawPoint(double[] dXY, int iPointDiameter) {
		setPointDiameter(iPointDiameter);
		drawPoint(dXY);
	}
	public void drawPoint(double[] dXY, Color uiColor) {
		setPointColor(uiColor);
		drawPoint(dXY);
	}
	public void drawPoint(double[] dXY) {
		drawPoint(dXY[0], dXY[1]);
	}
	public void drawPoint(double[] dXY, int iPointSize, Color color, String strSpec) {
		
		drawPoint(dXY[0], dXY[1], iPointSize, color, strSpec);
	}
	/**
	 * Letters in strSpec pick guide lines from the point: X down to the y-axis minimum, Y left to
	 * the x-axis minimum, R right to the x-axis maximum, U up to the y-axis maximum; letters
	 * combine, so "XY" draws both drop lines.
	 */
	public void drawPoint(double dX0, double dY0, int iPointSize, Color color, String strSpec) {
		
		// The point color becomes the line color too and the line width is set to 1; nothing
		// restores the earlier pen afterwards.
		setPointColor(color);
		setLineColor(color);
		setLineWidth(1);
		if (strSpec.indexOf("X") >= 0) {
			drawLine(dX0, dY0, dX0, dYAxisMinimum);
		}
		if (strSpec.indexOf("Y") >= 0) {
			drawLine(dX0, dY0, dXAxisMinimum, dY0);
		}
		if (strSpec.indexOf("R") >= 0) {
			drawLine(dX0, dY0, dXAxisMaximum, dY0);
		}
		if (strSpec.indexOf("U") >= 0) {
			drawLine(dX0, dY0, dX0, dYAxisMaximum);
		}
		// Guide lines are drawn even when the point lies outside the axis range, but the point
		// itself is then skipped.
		if (dX0 < dXAxisMinimum || dX0 > dXAxisMaximum) return;
		if (dY0 < dYAxisMinimum || dY0 > dYAxisMaximum) return;
		setPointDiameter(iPointSize);
		drawPoint(dX0, dY0);
		
	}
	
	/* ==================================================================================== */
	public void setLineColor(Color uiColor) {
		graphpixel.setLineColor(uiColor);
	}
	public void setLineWidth(int iLineWidth) {
		graphpixel.setLineWidth(iLineWidth);
	}
	public void drawLine(String strLine) {
		// The text must yield at least four numbers, in the order x0, y0, x1, y1.
		double[] dLine = ConvertStringToArray.toDouble(strLine);
		drawLine(dLine[0], dLine[1], dLine[2], dLine[3]);
	}
	public void drawLineEquation(double dCoefX, double dCoefY, double dConstant, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawLineEquation(dCoefX, dCoefY, dConstant);
	}
	public void drawLineEquation(double dCoefX, double dCoefY, double dConstant, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawLineEquation(dCoefX, dCoefY, dConstant);
	}
	public void drawLineEquation(double dCoefX, double dCoefY, double dConstant, Color uiColor) {
		setLineColor(uiColor);
		drawLineEquation(dCoefX, dCoefY, dConstant);
	}
	public void drawLineEquation(double dCoefX, double dCoefY, double dConstant) {
		// for line in the format: dCoefX * X + dCoefY * Y = dConstant
		double dX = 0;
		// Solves a*x + b*y = c at x = 0: for 2x + 4y = 8 the anchor is (0, 2) and the slope -2/4 =
		// -0.5; a dCoefY of zero makes both values non-finite.
		double dY = dConstant / dCoefY;
		double dSlope = - dCoefX / dCoefY;
		drawLine(dX, dY, dSlope);
	}
	public void drawLine(double dX, double dY, double dSlope, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawLine(dX, dY, dSlope);
	}
	public void drawLine(double dX, double dY, double dSlope, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawLine(dX, dY, dSlope);
	}
	public void drawLine(double dX, double dY, double dSlope, Color uiColor) {
		setLineColor(uiColor);
		drawLine(dX, dY, dSlope);
	}
	public void drawLine(double dX, double dY, double dSlope) {
		
		// convert point at X,Y of slope to two points truncated to the data minimum and maximum
		double dXDelta = dXDataMaximum - dXDataMinimum;
		double[][] dXYs = truncateLineToDataMinMax(dX, dY, dSlope, dXDelta);
		drawLine(dXYs);
	}
	public double[][] drawLine(double dX, double dY, double dSlope, double dXMinimum, double dXMaximum, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		// Endpoints are clipped to the data y range and returned so callers can place a label at
		// the end.
		double[][] dXYs = calLineStartAndEndPoints(dX, dY, dSlope, dXMinimum, dXMaximum);
		drawLine(dXYs);
		return dXYs;
	}
	public double[][] drawLineAndLabel(double dX, double dY, double dSlope, String strLabel, int iLineWidth, Color uiColor) {
		double[][] dXYs = drawLine(dX, dY, dSlope, strLabel, iLineWidth, uiColor);
		return dXYs;
	}
	public double[][] drawLine(double dX, double dY, double dSlope, String strLabel, int iLineWidth, Color uiColor) {
		// The label width in data units shortens the line so the label fits before
		// dXWindowMaximum; the axis maximum still caps the line.
		double dLabelWidth = getStringWidth(" " + strLabel);
		double dXMaximum = Math.min(dXWindowMaximum - dLabelWidth, dXAxisMaximum);
		// The line starts at the data x minimum; the leading space separates the label from the
		// line end.
		double[][] dXYs = drawLine(dX, dY, dSlope, dXDataMinimum, dXMaximum, " " + strLabel, iLineWidth, uiColor);
		return dXYs;
	}
	private double[][] drawLine(double dX, double dY, double dSlope, double dXMinimum, double dXMaximum, String strLabel, int iLineWidth, Color uiColor) {
		double[][] dXYs = drawLine(dX, dY, dSlope, dXMinimum, dXMaximum, iLineWidth, uiColor);
		// The label goes at the clipped end point, row 1 of the result.
		drawLineLabel(strLabel, dXYs[1], uiColor);
		return dXYs;
	}
	public void drawLineLabel(String strLabel, double[] dXY, Color uiColor) {
		drawLineLabel(strLabel, dXY[0], dXY[1], uiColor);
	}
	public void drawLineLabel(String strLabel, double dX, double dY, Color uiColor) {
		// Exact equality holds because clipping assigns dYDataMinimum itself; a line ending on the
		// bottom gets its label raised by 0.2 of an "M" height with position ' ', otherwise '>'.
		if (dY == dYDataMinimum) {
			drawString(strLabel, dX, dY + 0.2 * getStringHeight("M"), ' ', uiColor);
		} else {
			drawString(strLabel, dX, dY, '>', uiColor);
		}
	}
	/**
	 * Evaluates the line through (dX, dY) at both x limits, then slides any end outside the data y
	 * range along the line to that y bound; a zero slope with an end out of range gives an
	 * infinite x.
	 */
	private double[][] calLineStartAndEndPoints(double dX, double dY, double dSlope, double dXLineMin, double dXLineMax) {
		double dX0 = dXLineMin;
		double dX1 = dXLineMax;
		double dY0 = dY - dSlope * (dX - dX0);
		double dY1 = dY - dSlope * (dX - dX1);
		// The lower check runs first, so an end set to the minimum cannot then fail the upper
		// check.
		if (dY0 < dYDataMinimum) {
			dY0 = dYDataMinimum;
			dX0 = dX - (dY - dY0) / dSlope;
		}
		if (dY0 > dYDataMaximum) {
			dY0 = dYDataMaximum;
			dX0 = dX - (dY - dY0) / dSlope;
		}
		if (dY1 < dYDataMinimum) {
			dY1 = dYDataMinimum;
			dX1 = dX - (dY - dY1) / dSlope;
		}
		if (dY1 > dYDataMaximum) {
			dY1 = dYDataMaximum;
			dX1 = dX - (dY - dY1) / dSlope;
		}
		double[][] dXYs = {{dX0, dY0}, {dX1, dY1}};
		return dXYs;
	}
	/**
	 * Same clipping as calLineStartAndEndPoints, but the x limits are the anchor plus or minus
	 * dXDelta, bounded by the data x range: data 0 to 10 on both axes, anchor (2, 3), slope 2 and
	 * reach 10 give y0 = -1 clipped to (0.5, 0) and y1 = 19 clipped to (5.5, 10).
	 */
	public double[][] truncateLineToDataMinMax(double dX, double dY, double dSlope, double dXDelta) {
                double dX0 = Math.max(dXDataMinimum, dX - dXDelta);
                double dX1 = Math.min(dXDataMaximum, dX + dXDelta);
                double dY0 = dY - dSlope * (dX - dX0);
                double dY1 = dY - dSlope * (dX - dX1);
		if (dY0 < dYDataMinimum) {
			dY0 = dYDataMinimum;
			dX0 = dX - (dY - dY0) / dSlope;
		}
		if (dY0 > dYDataMaximum) {
			dY0 = dYDataMaximum;
			dX0 = dX - (dY - dY0) / dSlope;
		}
		if (dY1 < dYDataMinimum) {
			dY1 = dYDataMinimum;
			dX1 = dX - (dY - dY1) / dSlope;
		}
		if (dY1 > dYDataMaximum) {
			dY1 = dYDataMaximum;
			dX1 = dX - (dY - dY1) / dSlope;
		}
		double[][] dXYs = {{dX0, dY0}, {dX1, dY1}};
		return dXYs;
	}
	public void drawLine(double dX0, double dY0, double dX1, double dY1, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawLine(dX0, dY0, dX1, dY1);
	}
	public void drawLine(double dX0, double dY0, double dX1, double dY1, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawLine(dX0, dY0, dX1, dY1);
	}
	public void drawLine(double dX0, double dY0, double dX1, double dY1, Color uiColor) {
		setLineColor(uiColor);
		drawLine(dX0, dY0, dX1, dY1);
	}
	public void drawLine(double dX0, double dY0, double dX1, double dY1) {
		// Every data-space line ends here, with each endpoint converted to pixels separately.
		graphpixel.drawLine(convertXToPixels(dX0), convertYToPixels(dY0), convertXToPixels(dX1), convertYToPixels(dY1));
	}
	public void drawLine(double[][] dXYs, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawLine(dXYs);
	}	public void drawLine(double[][] dXYs, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawLine(dXYs);
	}
	public void drawLine(double[][] dXYs, Color uiColor) {
		setLineColor(uiColor);
		drawLine(dXYs);
	}
	public void drawLine(double[][] dXYs) {
		// Row 0 is the start point and row 1 the end, each as {x, y}.
		drawLine(dXYs[0][0], dXYs[0][1], dXYs[1][0], dXYs[1][1]);
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, double dXIncrement, int iLineWidth, Color color) {
		setLineWidth(iLineWidth);
		setLineColor(color);
  		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dXMaximum, dXIncrement);
  		return dLastXY;
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, int iLineWidth, Color color) {
		setLineWidth(iLineWidth);
		setLineColor(color);
  		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dXMaximum);
  		return dLastXY;
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, int iLineWidth) {
		setLineWidth(iLineWidth);
  		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dXMaximum);
  		return dLastXY;
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, Color color) {
		setLineColor(color);
  		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dXMaximum);
  		return dLastXY;
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum) {
		// The range is split into 200 steps, and the step is stored in the field read by
		// getDrawCurveXIncrement; the overload taking an explicit increment leaves that field
		// unchanged.
		dXIncrement = (dXMaximum - dXMinimum) / 200.;
  		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dXMaximum, dXIncrement);
	    return dLastXY;
	}
	public double getDrawCurveXIncrement() {
		return dXIncrement;
	}
	public double[] drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, double dXIncrement) {
		double[] dLastXY = new double[2];
  		double[][] dXYs = new double[2][2];
	    dXYs[1][0] = dXMinimum;
	    dXYs[1][1] = curveInterface.calCurveYFromX(dXYs[1][0]);
	    // Only the first 92% of the range is plotted: for 0 to 100 the curve stops at 92.
	    double dAdjustedXMaximum = dXMinimum + 0.92 * (dXMaximum - dXMinimum);
	    // An increment of zero or less never moves x forward, so the loop would not end while
	    // dXMinimum is below the adjusted maximum; with equal limits no segment is drawn.
	    while (dXYs[1][0] < dAdjustedXMaximum) {
			dXYs[0][0] = dXYs[1][0];
			dXYs[0][1] = dXYs[1][1];
	    	dXYs[1][0] += dXIncrement;
	    	// The last step is clamped so the curve ends exactly at the adjusted maximum.
	    	dXYs[1][0] = Math.min(dXYs[1][0], dAdjustedXMaximum);
	      	dXYs[1][1] = curveInterface.calCurveYFromX(dXYs[1][0]);
	      	// Each segment is clipped to the y-axis range; segments fully outside or with a NaN y
	      	// are skipped.
	      	double[][] dGraphXYs = adjustForYAxisMinMax(dXYs, dYAxisMinimum, dYAxisMaximum);
	      	if (dGraphXYs != null && !Double.isNaN(dGraphXYs[0][1]) && !Double.isNaN(dGraphXYs[1][1])) {
	      		drawLine(dGraphXYs);
	      		dLastXY = dGraphXYs[1];
	      	}
		}
	    // Returns the end of the last drawn segment, or {0, 0} when none was drawn, for label
	    // placement.
	    return dLastXY;
	}
	public void drawCurve(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, String strLabel, int iLineWidth, Color color) {
		double dLabelWidth = getStringWidth(" " + strLabel);
		// The curve end is capped so the label, measured in data units, fits before
		// dXWindowMaximum.
		double dX = Math.min(dXMaximum, dXWindowMaximum - dLabelWidth);
		double[] dLastXY = drawCurve(curveInterface, dXMinimum, dX, iLineWidth, color);
	    double dTextHeight = getStringHeight("M");
	    // A last y above 0.6 of an "M" height gets the label beside the point; at or below it the
	    // label is raised by that amount, the test being against zero rather than the axis
	    // minimum.
	    if (dLastXY[1] > 0.6 * dTextHeight) {
	    	drawString(" " + strLabel, dLastXY[0], dLastXY[1], '>', color);
	    } else {
	    	drawString(strLabel, dLastXY[0], dLastXY[1] + 0.6 * dTextHeight, '>', color);
	    }
  	}
	public void drawCurveAndLabel(JGraphCurveInterface curveInterface, double dXMinimum, double dXMaximum, String strLabel, int iLineWidth, Color color) {
		drawCurve(curveInterface, dXMinimum, dXMaximum, strLabel, iLineWidth, color);
  	}
  /**
   * Traces a parametric curve: the interface maps an index value to an {x, y} point, and the label
   * follows the rightmost drawn point.
   */
  public void drawCurveXY(JGraphCurveXYInterface curveInterface, double[] dIndexMinMax, double[] dXMinMax, 
			  	          double[] dYMinMax, String strLabel, int iLineWidth, Color color)
  {
	setLineColor(color);
	setLineWidth(iLineWidth);
	
	double[] dLastXY = drawCurveWriteToScreen(curveInterface, dIndexMinMax, dXMinMax, dYMinMax, strLabel);
	
    double dTextHeight = getStringHeight("M");
    if (dLastXY[1] > 0.6 * dTextHeight) {
    	drawString(" " + strLabel, dLastXY[0], dLastXY[1], '>', color);
    } else {
    	drawString(strLabel, dLastXY[0], dLastXY[1] + 0.6 * dTextHeight, '>', color);
    }
  }
  private double[] drawCurveWriteToScreen(JGraphCurveXYInterface curveInterface, double[] dIndexMinMax, 
		  								  double[] dXMinMax, double[] dYMinMax, String strLabel)
  {
	// The index range is split into 200 steps; repeated adding can leave the index just under the
	// maximum, giving one extra segment.
	double dIndexIncrement = (dIndexMinMax[1]-dIndexMinMax[0])/200.0;
	double[] dFirstPointXY = null;
	double[] dLastPointXY = null;
	double[] dLabelPointXY = null;
	
	double[][] dXYs = new double[2][2];
	double dIteration = dIndexMinMax[0];  
	// Label width in x data units; segments starting beyond dXMinMax[1] minus this width are not
	// drawn.
	double dTextWidth = graphpixel.getStringPixelWidth(strLabel) / dXScale;
	double dAdjustedXMax = dXMinMax[1] - dTextWidth;
	dXYs[1] = curveInterface.calCurveYFromX(dIteration);
	while( dIteration < dIndexMinMax[1] ) 
	{ 
		// The previous end becomes the next start, and the interface supplies the new end.
		dXYs[0] = dXYs[1];
    	dIteration += dIndexIncrement;
      	dXYs[1] = curveInterface.calCurveYFromX(dIteration);
      	// Segments are clipped to the caller's y range, not the axis range.
      	double[][] dGraphXYs = adjustForYAxisMinMax(dXYs, dYMinMax[0], dYMinMax[1]);
      	if ( (dGraphXYs != null) && (!Double.isNaN(dGraphXYs[0][1])) &&  (!Double.isNaN(dGraphXYs[1][1])))
      	{
      		// write the curve out if it is not in the text area of the screen
      		if ( dGraphXYs[0][0] <= dAdjustedXMax )
      		{
      			// The first and last drawn points are both kept, because the curve may run right
      			// to left, and the label goes at whichever has the larger x.
      			drawLine(dGraphXYs);
      			if ( dFirstPointXY == null) dFirstPointXY = dGraphXYs[0];
      			dLastPointXY = dGraphXYs[1];
      		}
      	}
      }
	  // label the largest Xvalue that is written by that function, or the origin when none is
      if (dFirstPointXY == null)
    	  dLabelPointXY = new double[2];
      else if (dLastPointXY[0] > dFirstPointXY[0])
    	  dLabelPointXY = dLastPointXY;
      else
    	  dLabelPointXY = dFirstPointXY;
      
	  return dLabelPointXY;		  
  }
  /**
   * Clips a two-point segment to the y range on a fresh copy, leaving the input arrays untouched.
   */
  private double[][] adjustForYAxisMinMax(double[][] dInputXYs, double dYMinimum, double dMaximum) {
		
		double[][] dOutputXYs = {{dInputXYs[0][0], dInputXYs[0][1]}, {dInputXYs[1][0], dInputXYs[1][1]}};
		
		boolean[] bWithinBounds = new boolean[2];
		// NaN y values fail both comparisons and count as out of bounds.
		bWithinBounds[0] = dInputXYs[0][1] >= dYMinimum && dInputXYs[0][1] <= dMaximum;
		bWithinBounds[1] = dInputXYs[1][1] >= dYMinimum && dInputXYs[1][1] <= dMaximum;
		if (!(bWithinBounds[0] || bWithinBounds[1])) { // throw line away if both points out of bounds
			dOutputXYs = null;
		} else {
			int iOutOfBoundsIndex = -1;
			if (!bWithinBounds[0] && bWithinBounds[1]) {
			  iOutOfBoundsIndex = 0;
			} else if (bWithinBounds[0] && !bWithinBounds[1]) {
			  iOutOfBoundsIndex = 1;
			}
			if (iOutOfBoundsIndex >= 0) { // adjust outside point to edge of graph range
			  // If the outside end is NaN, Math.max and Math.min give NaN, so that end becomes NaN
			  // and callers drop the segment.
			  double dBound = Math.max(dInputXYs[iOutOfBoundsIndex][1], dYMinimum);
			  dBound = Math.min(dBound, dMaximum);
			  // Interpolates from point 1: for (0, -2) to (1, 2) with range 0 to 10, point 0 is
			  // out, the bound is 0, the proportion is (0 - 2) / (2 + 2) = -0.5, and the new x is
			  // 1 - 0.5 = 0.5.
			  double dProportionIn = (dBound - dInputXYs[1][1]) / (dInputXYs[1][1] - dInputXYs[0][1]);
			  dOutputXYs[iOutOfBoundsIndex][1]  = dBound;
			  double dDeltaX = dInputXYs[1][0] - dInputXYs[0][0];
			  dOutputXYs[iOutOfBoundsIndex][0] = dInputXYs[1][0] + dProportionIn * dDeltaX;
			}
		}
		return dOutputXYs;
	}
	public void setFillColor(Color uiColor) {
		graphpixel.setFillColor(uiColor);
	}
	public void drawPolygon(double[][] dXYs, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawPolygon(dXYs);
	}
	public void drawPolygon(double[][] dXYs, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawPolygon(dXYs);
	}
	public void drawPolygon(double[][] dXYs, Color uiColor) {
		setLineColor(uiColor);
		drawPolygon(dXYs);
	}
	public void drawPolygon(double[][] dXYs) {
		// Rows of {x, y} are split into separate x and y arrays; each row needs at least two
		// values.
		double[] dXs = new double[dXYs.length];
		double[] dYs = new double[dXYs.length];
		for (int i = 0; i < dXYs.length; i++) {
			dXs[i] = dXYs[i][0];
			dYs[i] = dXYs[i][1];
		}
		drawPolygon(dXs, dYs);
	}
	public void drawPolygon(double[] dXs, double[] dYs, int iLineWidth, Color uiColor) {
		setLineWidth(iLineWidth);
		setLineColor(uiColor);
		drawPolygon(dXs, dYs);
	}
	public void drawPolygon(double[] dXs, double[] dYs, int iLineWidth) {
		setLineWidth(iLineWidth);
		drawPolygon(dXs, dYs);
	}
	public void drawPolygon(double[] dXs, double[] dYs, Color uiColor) {
		setLineColor(uiColor);
		drawPolygon(dXs, dYs);
	}
	public void drawPolygon(double[] dXs, double[] dYs) {
		// Each vertex is converted to pixels; dYs must be at least as long as dXs.
		int[] iXs = new int[dXs.length];
		int[] iYs = new int[dYs.length];
		for (int i = 0; i < dXs.length; i++) {
			iXs[i] = convertXToPixels(dXs[i]);
			iYs[i] = convertYToPixels(dYs[i]);
		}
		graphpixel.drawPolygon(iXs, iYs);
	}
	public void fillPolygon(double[][] dXYs, Color uiColor) {
		setFillColor(uiColor);
		fillPolygon(dXYs);
	}
	public void fillPolygon(double[][] dXYs) {
		double[] dXs = new double[dXYs.length];
		double[] dYs = new double[dXYs.length];
		for (int i = 0; i < dXYs.length; i++) {
			dXs[i] = dXYs[i][0];
			dYs[i] = dXYs[i][1];
		}
		fillPolygon(dXs, dYs);
	}
	public void fillPolygon(double[] dXs, double[] dYs, Color uiColor) {
		setFillColor(uiColor);
		fillPolygon(dXs, dYs);
	}
	public void fillPolygon(double[] dXs, double[] dYs) {
		int[] iXs = new int[dXs.length];
		int[] iYs = new int[dYs.length];
		for (int i = 0; i < dXs.length; i++) {
			iXs[i] = convertXToPixels(dXs[i]);
			iYs[i] = convertYToPixels(dYs[i]);
		}
		// Fills with the color from setFillColor, not the line color.
		graphpixel.fillPolygon(iXs, iYs);
	}
	public void setFontName(String strFontName) {
		graphpixel.setFontName(strFontName);
	}
	public void setFontStyle(int iFontStyle) {
		graphpixel.setFontStyle(iFontStyle);
	}
	public void setFontSize(int iFontSize) {
		graphpixel.setFontSize(iFontSize);
	}
	public void setFontColor(Color uiColor) {
		graphpixel.setFontColor(uiColor);
	}
	public double getStringWidth(String str) {
		// Pixel width divided by pixels per unit gives a width in x data units; meaningful only
		// after setAxisSpecs has set dXScale.
		return graphpixel.getStringPixelWidth(str) / dXScale;
	}
	public double getStringHeight(String str) {
		// Same conversion for height, using the y scale.
		return graphpixel.getStringPixelHeight(str) / dYScale;
	}
	public void drawString(String str, double dX, double dY, char cPosition, int iFontSize, Color uiColor) {
		setFontSize(iFontSize);
		setFontColor(uiColor);
		drawString(str, dX, dY, cPosition);
	}
	public void drawString(String str, double dX, double dY, char cPosition, int iFontSize) {
		setFontSize(iFontSize);
		drawString(str, dX, dY, cPosition);
	}
	public void drawString(String str, double dX, double dY, char cPosition, Color uiColor) {
		setFontColor(uiColor);
		drawString(str, dX, dY, cPosition);
	}
	public void drawString(String str, double dX, double dY, char cPosition) {
		// The position code is passed unchanged to the pixel helper.
		graphpixel.drawString(str, convertXToPixels(dX), convertYToPixels(dY), cPosition);
	}
	public double[] getMouseXYCoordinates() {
  		 // getMousePosition gives null when the pointer is not over the label, and this method
  		 // then returns null too.
  		 Point point = labelGraph.getMousePosition();
  		 if (point == null) return null;
  		 double[] dReturn = new double[2];
  		 // Inverse of the pixel formulas; because pixels are whole numbers, the result is the data
  		 // value at that pixel, not necessarily a value converted earlier.
  		 dReturn[0] = convertPixelsToX(point.x);
  		 dReturn[1] = convertPixelsToY(point.y);
  		 return dReturn;
	}
	public int convertXToPixels(double dXValue) {
		// Left border plus the truncated offset times scale: with border 42, minimum 0 and scale
		// 34, x = 2.5 maps to 42 + 85 = 127.
		return iBorderPixelLeft + (int) ((dXValue - dXAxisMinimum) * dXScale);
	}
	public int convertYToPixels(double dYValue) {
		// Pixel rows grow downward, so y is measured up from the bottom border: height 300, bottom
		// 30, minimum 0 and scale 20 map y = 3 to 300 - 30 - 60 = 210.
		return graphpixel.iRectHeight - iBorderPixelBottom - (int) ((dYValue - dYAxisMinimum) * dYScale);
	}
	public double convertPixelsToX(int iXPixels) {
		return (iXPixels - iBorderPixelLeft) / dXScale + dXAxisMinimum;
	}
	public double convertPixelsToY(int iYPixels) {
		return (graphpixel.iRectHeight - iBorderPixelBottom - iYPixels) / dYScale + dYAxisMinimum;
	}


	/**
	 * Creates no label link and no pixel helper.
	 */
	public JGraph() {
	}

	/**
	 * Passes "F F" as the label flags text; neither this nor the three-argument constructor draws
	 * the axes, so drawAxes must be called afterwards.
	 */
	public JGraph(JLabel labelGraph, String strDataRange) {
		initialize(labelGraph, strDataRange);
		setAxisNumericalLabels("F F");
		setAxisSpecs();
	}

	/**
	 * Passes "T T" as the label flags text; the axes are not drawn here.
	 */
	public JGraph(JLabel labelGraph, String strDataRange, String strAxisNames) {
		initialize(labelGraph, strDataRange);
		setAxisNames(strAxisNames);
		setAxisNumericalLabels("T T");
		setAxisSpecs();
	}

	/**
	 * Draws the axes at once, so a header set later reserves no border unless setAxisSpecs runs
	 * again.
	 */
	public JGraph(JLabel labelGraph, String strDataRange, String strAxisNames, String strAxisNumericalLabels)	{
		initialize(labelGraph, strDataRange);
		setAxisNames(strAxisNames);
		setAxisNumericalLabels(strAxisNumericalLabels);
		setAxisSpecs();
		drawAxes();
	}

	private void initialize(JLabel labelGraph, String strDataRange) {
		this.labelGraph = labelGraph;
		// The data range is stored before the pixel helper exists; no measuring happens until
		// setAxisSpecs.
		setDataRange(strDataRange);
		try {
			graphpixel = new JGraphPixel(labelGraph);
		} catch (Exception exc) {
			// do nothing
		}
	}

	public void setDataRange(String strDataRange) {
		// Values in the order x min, y min, x max, y max, optionally followed by the x and y
		// display factors.
		double[] dArray = ConvertStringToArray.toDouble(strDataRange, " ");	// split string on spaces
		// Any count other than four reads indices 4 and 5, so such a string needs six values.
		setDataFactors(dArray);
		setDataRange(dArray[0], dArray[1], dArray[2], dArray[3]);		// in the order: x min, y min, x max, y max
	}

	public void setDataFactors(double[] dArray) {
		if (dArray.length == 4) {			// ie not set
			dXLabelDisplayFactor = 1; 
			dYLabelDisplayFactor = 1; 
		} else {
			dXLabelDisplayFactor = dArray[4]; 
			dYLabelDisplayFactor = dArray[5]; 
		}
	}

	public void setDataRange(double dX0, double dY0, double dX1, double dY1) {
		dXDataMinimum = dX0;
		dYDataMinimum = dY0;
		dXDataMaximum = dX1;
		dYDataMaximum = dY1;
	}

	public void setHeader(String strHeader) {
		this.strHeader = strHeader;
	}

/**
 * Underscores in each parsed name become spaces; only the first two names are used, as x then y.
 */
public void setAxisNames(String strNames) {
	  String[] strNameArray = ConvertStringToArray.toString(strNames);
	  // replace underscores with space for axis names
	  for (int i = 0; i < strNameArray.length; i++) {
		strNameArray[i] = strNameArray[i].replaceAll("_", " ");
	  }
	  setAxisNames(strNameArray[0], strNameArray[1]);
	}

	public void setAxisNames(String strXName, String strYName) {
		this.strXName = strXName;
		this.strYName = strYName;
	}

	public void setAxisNumericalLabels(String strAxisNumericalLabels) {
	  // Only the first two parsed flags are used, for x then y.
	  boolean[] bLabels = ConvertStringToArray.toBoolean(strAxisNumericalLabels);
	  setAxisNumericalLabels(bLabels[0], bLabels[1]);
	}

	public void setAxisNumericalLabels(boolean bXAxisLabels, boolean bYAxisLabels) {
	  	this.bXAxisLabels = bXAxisLabels;
	  	this.bYAxisLabels = bYAxisLabels;
	}

	/**
	 * Keeps the current label flags and header, recomputing axes, borders and scales from the new
	 * range before drawing.
	 */
	public void drawAxes(String strDataRange, String strAxisNames) {
		setAxisNames(strAxisNames);
		setDataRange(strDataRange);
		setAxisSpecs();
		drawAxes();
	}

	/**
	 * Names and label flags are set before setAxisSpecs, which reads them together with the new
	 * range.
	 */
	public void drawAxes(String strDataRange, String strAxisNames, String strAxisNumericalLabels) {
	
		setAxisNames(strAxisNames);
		setAxisNumericalLabels(strAxisNumericalLabels);
		setDataRange(strDataRange);
		setAxisSpecs();
		drawAxes();
	}
}
