package telvilia.swing;

// ============================================================
// JGraphCurveXYInterface
// ------------------------------------------------------------
// A lab's curve given by an index, returning the point {x, y},
//  handed to JGraph.drawCurveXY.
// ============================================================
public interface JGraphCurveXYInterface
{
	public double[] calCurveYFromX(double dIndex);
}
