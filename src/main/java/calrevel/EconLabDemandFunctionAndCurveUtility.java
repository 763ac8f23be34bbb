/*
 * Converts between a linear demand function, quantity = constant + coefficient × price, and its
 * inverse demand curve, price = intercept + slope × quantity, by solving one equation for the
 * other.
 */
package calrevel;

public class EconLabDemandFunctionAndCurveUtility {
	

	
	public static double[] calDemandCurveInterceptAndSlope( double dDemandFunctionConstant, double dDemandFunctionOwnPriceCoef) {
		double[] dTemp = calDemandCurveInterceptAndSlope(dDemandFunctionConstant, dDemandFunctionOwnPriceCoef, 0);
		double[] dReturn = new double[] {dTemp[0], dTemp[1]}; // only intercept and slope
		return dReturn;
	}
	
	public static double[] calDemandCurveInterceptAndSlope( double dDemandFunctionConstant
			, double dDemandFunctionOwnPriceCoef
			, double dDemandFunctionCrossPriceCoef
			) {
		double[] dDemandCurveInterceptAndSlope = new double[3];
		// Example: constant 100 and own-price coefficient -2 give intercept 50 and slope -0.5. A
		// zero coefficient yields infinite or NaN values, not an exception.
		dDemandCurveInterceptAndSlope[0] = -dDemandFunctionConstant/dDemandFunctionOwnPriceCoef;  //intercept
		dDemandCurveInterceptAndSlope[1] = 1/dDemandFunctionOwnPriceCoef;  //slope
		dDemandCurveInterceptAndSlope[2] = -dDemandFunctionCrossPriceCoef/dDemandFunctionOwnPriceCoef; //cross price coef
		
		return dDemandCurveInterceptAndSlope;
	}

	public static double[] calDemandFunctionConstantAndCoef( double dDemandCurveIntercept, double dDemandCurveSlope) {
		double[] dDemandFunctionConstantAndCoef = new double[2];
		// This is the inverse of the first overload. Intercept 50 and slope -0.5 give back
		// constant 100 and coefficient -2.
		dDemandFunctionConstantAndCoef[0] = -dDemandCurveIntercept/dDemandCurveSlope;  //constant
		dDemandFunctionConstantAndCoef[1] = 1/dDemandCurveSlope;  //Own price demandCoef
		
		return dDemandFunctionConstantAndCoef;
	}

}
