package calrevel;

/**************************************************************************
Properties and activities for the Cobb-Douglas production function. The two
types of firms are X and Y.
**************************************************************************/
public class JCDFunction{

    //-------------- Parameters ------------------

    double dXLExp;                    //labor exponent for firm x
    double dXKExp;                    //capital exponent for firm x
    /**
     * Applied as the outer power h in (L^a * K^b)^h, so returns to scale are h * (a + b), not h
     * alone.
     */
    double dXQDegOfHom;               //degree of homogeneity for firm x
    double dYLExp;                    //labor exponent for firm y
    double dYKExp;                    //capital exponent for firm y
    double dYQDegOfHom;               //degree of homogeneity for firm y
    double dXQUtilExp;                //exponent of x in the utility function
    double dYQUtilExp;                //exponent of y in the utility function

    /*--------------------------------------------------------------------------
    This constructor sets all the parameters to the values provided.
    --------------------------------------------------------------------------*/
    JCDFunction(double dXLExp, double dXKExp, double dXQDegOfHom, double dYLExp, double dYKExp,
            double dYQDegOfHom, double dXQUtilExp, double dYQUtilExp){

        // No value is checked here. A zero degree of homogeneity or a zero exponent later becomes
        // the divisor in 1/x.
        this.dXLExp = dXLExp;
        this.dXKExp = dXKExp;
        this.dXQDegOfHom = dXQDegOfHom;
        this.dYLExp = dYLExp;
        this.dYKExp = dYKExp;
        this.dYQDegOfHom = dYQDegOfHom;
        this.dXQUtilExp = dXQUtilExp;
        this.dYQUtilExp = dYQUtilExp;
    }

    /*--------------------------------------------------------------------------
     This method takes XQ and XK and then calculates XL using the production
     function for x.
     --------------------------------------------------------------------------*/
    public double calXLFromXQAndXK(double dXQ,double dXK){

        // The exponent of the known factor comes before the exponent of the unknown one. Swapping
        // them solves for the other factor.
        return calUnFactorFromQAndKnFactor(dXQ,dXK,dXQDegOfHom,dXKExp,dXLExp);
    }

    /*--------------------------------------------------------------------------
     This method takes XQ and XL and then calculates XK using the production
     function for x.
     --------------------------------------------------------------------------*/
    public double calXKFromXQAndXL(double dXQ, double dXL){

        return calUnFactorFromQAndKnFactor(dXQ,dXL,dXQDegOfHom,dXLExp,dXKExp);
    }

    /*--------------------------------------------------------------------------
     This method takes YQ and YK and then calculates YL using the production
     function for y.
     --------------------------------------------------------------------------*/
    public double calYLFromYQAndYK(double dYQ,double dYK){

        return calUnFactorFromQAndKnFactor(dYQ,dYK,dYQDegOfHom,dYKExp,dYLExp);
    }

    /*--------------------------------------------------------------------------
     This method takes YQ and YL and then calculates YK using the production
     function for y.
     --------------------------------------------------------------------------*/
    public double calYKFromYQAndYL(double dYQ, double dYL){

        return calUnFactorFromQAndKnFactor(dYQ,dYL,dYQDegOfHom,dYLExp,dYKExp);
    }

    /*--------------------------------------------------------------------------
     This method calculates the unknown factor using the known factor. This
     method is used repeatedly within the class for many different functions.

     Examples:
     XQ = sqrt[ XL^0.8 * XK^0.2 ]
     calUnFactorFromQAndKnFactor( dXQ, dXK, dXQDegOfHom, dXKExp, dXLExp )
     --------------------------------------------------------------------------*/
    public double calUnFactorFromQAndKnFactor(double dQ,
            double dKnFactor, 
            double dDegOfHom, 
            double dKnFactorExp,
            double dUnFactorExp){

        // Inverts Q = (K^a * L^b)^h as L = (Q^(1/h) / K^a)^(1/b). With the example above, Q = 2
        // and XK = 1 give 2^2 = 4, then 4 / 1^0.2 = 4, then 4^(1/0.8) ≈ 5.657 labor. A zero known
        // factor with a positive exponent divides by zero and gives Infinity, not an exception.
        double dUnFactor = Math.pow(dQ,(1/dDegOfHom)) / Math.pow(dKnFactor,dKnFactorExp);

        //solve for the unknown factor
        dUnFactor = Math.pow(dUnFactor,(1/dUnFactorExp));

        return dUnFactor;
    }

    /*--------------------------------------------------------------------------
     This method takes a utility and the quantity of X, and uses the utility
     function to calculate YQ required for that combination.
     --------------------------------------------------------------------------*/
    public double calYQFromUtilAndXQ(double dUtil, double dX){

        //use function to get the YQ required
        double dY = dUtil / Math.pow(dX,dXQUtilExp);
        // Inverts U = X^a * Y^b to Y = (U / X^a)^(1/b). A zero X with a positive exponent gives
        // Infinity.
        dY = Math.pow(dY,1/dYQUtilExp);

        return dY;
    }

    /*--------------------------------------------------------------------------
     This method takes a utility and the quantity of Y, and uses the utility
     function to calculate XQ required for that combination.
     --------------------------------------------------------------------------*/
    public double calXQFromUtilAndYQ(double dUtil, double dY){

        //use function to get the XQ required
        double dX = dUtil / Math.pow(dY,dYQUtilExp);
        dX = Math.pow(dX,1/dXQUtilExp);

        return dX;
    }

    /*--------------------------------------------------------------------------
     This method takes the income and the ratio of the prices of X and Y and
     uses the utility function to calculate the level of X and Y that maximize
     utility. This method returns an array containing 1) the quantity of X,
     and 2) the quantity of Y.
     --------------------------------------------------------------------------*/
    public double[] calUtilityMaxPoint(double dIncome, double dPriceRatio){

        // Cobb-Douglas demand with Y's price taken as 1, so dPriceRatio is the price of X over the
        // price of Y. The whole income is spent only when the two utility exponents sum to 1. For
        // example, exponents of 0.5, income 100 and ratio 2 give X = 25 and Y = 50.
        double dXMax = dXQUtilExp * dIncome / dPriceRatio;
        double dYMax = dYQUtilExp * dIncome;

        // The order is X first, then Y.
        double[] dUtilityMaxPoint = {dXMax,dYMax};

        return dUtilityMaxPoint;
    }

    /*--------------------------------------------------------------------------
     This method takes the endowment of Labor and Capital and the amount of Labor
     used by X, and uses the contract curve formula to calculate the amount
     of Capital used by X.
     --------------------------------------------------------------------------*/
    public double calContractCurveXKFromXL(double dLEndow, double dKEndow, double dXL){

        // Comes from setting the MRTS of X equal to that of Y, with Y holding the rest of each
        // endowment. XL = 0 gives XK = 0, and XL = dLEndow reduces this to XK = dKEndow, so the
        // curve joins the two corners of the box.
        double dDenominator = dXLExp * dYKExp * dLEndow - dXLExp * dYKExp * dXL + dXKExp * dYLExp * dXL;
        double dXK = dXKExp * dYLExp * dKEndow * dXL / dDenominator;

        return dXK;
    }

    /*--------------------------------------------------------------------------
     This method takes the quantity of Labor and Capital and uses the production
     function to calculate the quantity of X.
     --------------------------------------------------------------------------*/
    public double calXQuantity(double dXL, double dXK){

        return calFuncValue(dXLExp,dXKExp,dXQDegOfHom,dXL,dXK);
    }

    /*--------------------------------------------------------------------------
     This method takes the quantity of Labor and Capital and uses the production
     function to calculate the quantity of Y.
     --------------------------------------------------------------------------*/
    public double calYQuantity(double dYL, double dYK){

        return calFuncValue(dYLExp,dYKExp,dYQDegOfHom,dYL,dYK);
    }

    /*--------------------------------------------------------------------------
     This method takes the quantity of X and Y and uses the utility function
     to calculate the utility.
     --------------------------------------------------------------------------*/
    public double calUtility(double dX, double dY){

        // Utility has degree 1.0, so no outer power changes the product.
        return calFuncValue(dXQUtilExp,dYQUtilExp,1.0,dX,dY);
    }

    /*--------------------------------------------------------------------------
     This method takes two inputs and calculates the value of the Cobb-Douglas 
     function.
     --------------------------------------------------------------------------*/
    public double calFuncValue(double d0Exp, 
            double d1Exp, 
            double dExponent, 
            double d0Value, 
            double d1Value){

        double dQ = Math.pow(d0Value,d0Exp) * Math.pow(d1Value, d1Exp);
        // The outer power is the degree of homogeneity, so the result is (v0^e0 * v1^e1)^h.
        dQ = Math.pow(dQ,dExponent);

        return dQ;
    }

    /*--------------------------------------------------------------------------
     This method takes the quatinties of Labor and Capital that will support
     the production of X and uses the production function to calculate the
     marginal rate of technical substitution (MRTS) for X.
     --------------------------------------------------------------------------*/
    public double calXRateOfTechSub(double dXL, double dXK){

        // Equals (XLExp / XKExp) * (XK / XL).
        return calRateOfSub(dXLExp,dXKExp,dXL,dXK);
    }
    /*--------------------------------------------------------------------------
     This method takes the quatinties of Labor and Capital that will support
     the production of Y and uses the production function to calculate the
     marginal rate of technical substitution (MRTS) for Y.
     --------------------------------------------------------------------------*/
    public double calYRateOfTechSub(double dYL, double dYK){

        return calRateOfSub(dYLExp,dYKExp,dYL,dYK);
    }
    /*--------------------------------------------------------------------------
     This method takes the quantities of X and Y as well as the utility function
     to find the Marginal Rate of Substitution(MRS).
     --------------------------------------------------------------------------*/
    public double calMarRateOfSub(double dXQ, double dYQ){

        return calRateOfSub(dXQUtilExp,dYQUtilExp,dXQ,dYQ);
    }
    /*--------------------------------------------------------------------------
     This method takes two inputs and finds the rate of substitution based on
     Cobb-Douglas set up.
     --------------------------------------------------------------------------*/
    public double calRateOfSub(double d0Exp,double d1Exp,double d0Value,double d1Value){

        // The ratio of marginal products, (e0 / e1) * (v1 / v0). The degree of homogeneity
        // cancels, so it is not passed in. For example, e0 = 0.8, e1 = 0.2, v0 = 4 and v1 = 1 give
        // 0.8 * 1 / (0.2 * 4) = 1. A zero d0Value gives Infinity or NaN.
        double dRateOfSub = ((d0Exp * d1Value) / (d1Exp * d0Value));

        return dRateOfSub;
    }

    /*--------------------------------------------------------------------------
     This method takes the total endowment of Labor and Captial and the
     allocation of Labor and Capital to X and calculates the marginal rate of 
     transformation (MRT), the slope of the production possibility frontier at
     that point. This method uses the finite difference method of solving for
     derivatives along the contract curve, so the result is an approximation.
     --------------------------------------------------------------------------*/
    public double calRateOfProdSub(double dLEndow, double dKEndow, double dXL, double dXK){

        // The step is in units of labor. It is clamped to the smaller of XL and YL so that neither
        // firm's labor goes negative at the down or up point. When either firm has no labor, one
        // of the one-sided branches below is used instead.
        double dInfintestimal = 0.1; //define infinestimal value
        double dYL = dLEndow - dXL; //get amount of Labor with Y
        // Every input reaches exactly one branch below. If both deltas stay zero, the final
        // division gives NaN.
        double dXQDelta = 0;
        double dYQDelta = 0;

        //if dXL and dYL are greater then zero
        if(dXL>0 && dYL>0) {

            //keep the steps within the labor of X and of Y
            dInfintestimal = Math.min(dInfintestimal, Math.min(dXL, dYL));
            //define values with the infinestimal added and subtracted
            //to dXL
            double dXLUp = dXL + dInfintestimal;
            // This is a central difference. Both points come from the contract curve, so the slope
            // is measured along efficient allocations. Y's change is taken as down minus up, so
            // both deltas are positive and the MRT is returned as a positive number.
            double dXLDown = dXL - dInfintestimal;

            //get the value of dXK from the contract curve
            double dXKUp = calContractCurveXKFromXL(dLEndow,dKEndow,dXLUp);//value with infinestimal added	
            double dXKDown = calContractCurveXKFromXL(dLEndow,dKEndow,dXLDown);//value with infinestimal subtracted

            //get change in dXQ
            dXQDelta = calXQuantity(dXLUp,dXKUp) - calXQuantity(dXLDown,dXKDown);

            //get change in dYQ
            dYQDelta = calYQuantity(dLEndow-dXLDown,dKEndow-dXKDown) - 
                    calYQuantity(dLEndow-dXLUp,dKEndow-dXKUp);
        }
        //if X uses no labor
        else if (dXL<=0) {

            //define the value of dXL with the infinestimal added
            double dXLUp = dInfintestimal;

            //get the value of dXK from the contract curve
            double dXKUp = calContractCurveXKFromXL(dLEndow,dKEndow,dXLUp);//value with infinestimal added	

            //get change in dXQ
            dXQDelta = calXQuantity(dXLUp,dXKUp);

            //get change in dYQ
            dYQDelta = calYQuantity(dLEndow,dKEndow) - calYQuantity(dLEndow-dXLUp,dKEndow-dXKUp);	
        }
        //if Y uses no labor
        else if (dYL<=0) {

            //define the value of dXL with the infinestimal subtracted from the labor endowment
            double dXLDown = dLEndow-dInfintestimal;

            //get the value of dXK from the contract curve
            double dXKDown = calContractCurveXKFromXL(dLEndow,dKEndow,dXLDown);//value with infinestimal subtracted	

            //get change in dXQ
            dXQDelta = calXQuantity(dLEndow,dKEndow) - calXQuantity(dXLDown,dXKDown);

            //get change in dYQ
            dYQDelta = calYQuantity(dLEndow-dXLDown,dKEndow-dXKDown);
        }

        //return the value for MRT
        return dYQDelta / dXQDelta;
    }

    //***************** Smith's Decisions

    /*--------------------------------------------------------------------------
    This method takes the price ratio, the quantity of X owned and the quantity
    of Y owned and calculates Smith's ideal combination of Labor and Capital
    needed to produce X.    
    --------------------------------------------------------------------------*/
    public double[] calMaxLKForX(double dPriceRatio,double dXSmith0,double dYSmith0){

        //define that the price of y as the unit of price
        double dPriceX = dPriceRatio;
        // Y is the unit of price, so dPriceRatio is used directly as the price of X.
        double dPriceY = 1;

        //It is the value of all the stuf that Smith comes to the market with.
        double dIncomeSmith = dPriceX * dXSmith0 + dPriceY * dYSmith0;

        //use the formula for quantities that maximize utility to calculate
        //Smith's optimal combination of Labor and Capital
        double dUtilMaxXSmith = dIncomeSmith * dXLExp / dPriceX;
        // Labor takes the dXLExp share of income at the price of X, and capital takes the dXKExp
        // share at the price of Y. For example, ratio 2, 10 X and 5 Y give an income of 25, and
        // dXLExp = 0.5 then gives 6.25.
        double dUtilMaxYSmith = dIncomeSmith * dXKExp / dPriceY;

        //store the max level of Labor and Capital
        double[] dUtilMax = {dUtilMaxXSmith,dUtilMaxYSmith};

        // Index 0 is labor and index 1 is capital.
        return dUtilMax;
    }
    
    /*--------------------------------------------------------------------------
    This method is the equivalent of calMaxLKForX except it uses Jones' 
    initial incomes (i.e., the value of his endowment) to produce y.
    --------------------------------------------------------------------------*/
    public double[] calMaxLKForY(double dPriceRatio,double dXJones0,double dYJones0){

        //define that the price of y as the unit of price
        double dPriceX = dPriceRatio;
        double dPriceY = 1;

        //It is the value of all the stuf that Jones comes to the market with.
        double dIncomeJones = dPriceX * dXJones0 + dPriceY * dYJones0;

        //use the formula for quantities that maximize utility to calculate
        //Jones' optimal combination of Labor and Capital
        double dUtilMaxXJones = dIncomeJones * dYLExp / dPriceX;
        // Same as calMaxLKForX, but it uses Y's labor and capital exponents. Index 0 is labor and
        // index 1 is capital.
        double dUtilMaxYJones = dIncomeJones * dYKExp / dPriceY;

        //store the max level of Labor and Capital
        double[] dUtilMax = {dUtilMaxXJones,dUtilMaxYJones};

        return dUtilMax;
    }	
}
