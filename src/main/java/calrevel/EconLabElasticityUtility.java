/*
 * Holds elasticity arithmetic for one point on a linear demand relation.
 */
package calrevel;

public class EconLabElasticityUtility {
	
	public static double getPercentChange(double dInitial, double dNew) {
		// Returns a fraction, not a percent: going from 100 to 110 gives 0.1.
		return (dNew/dInitial)-1;
	}

	
	
	public static double[] convertElasticityToFunctionConstantAndCoef(
			double dElasticity, 
			double dQuantity, double dPrice) {

		double dSlope = dElasticity*(dQuantity/dPrice);	//slope
		double dConstant = dQuantity*(1-dElasticity);  //constant
		
		double[] dConstantAndSlope = new double[] {dConstant, dSlope};
		return dConstantAndSlope;
	}

	public static double[] convertElasticityToCurveInterceptAndSlope(
			double dElasticity, 
			double dQuantity, double dPrice) {
		// Example: elasticity -2 at quantity 10 and price 5 gives slope -0.25 and intercept 7.5,
		// so the line passes through the given point.
		double dSlope = dPrice/(dQuantity*dElasticity);
		double dIntercept = dPrice - dSlope*dQuantity;
		
		double[] dInterceptAndSlope = new double[] {dIntercept, dSlope};
		return dInterceptAndSlope;
	}

}
