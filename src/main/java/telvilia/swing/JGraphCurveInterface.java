package telvilia.swing;

// ============================================================
// JGraphCurveInterface
// ------------------------------------------------------------
// A lab's curve y = f(x), handed to JGraph.drawCurve.
// ============================================================
public interface JGraphCurveInterface
{
	public double calCurveYFromX(double dX);
}
