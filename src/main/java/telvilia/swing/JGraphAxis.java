package telvilia.swing;

// ============================================================
// JGraphAxis
// ------------------------------------------------------------
// Round axis ends and label steps that cover a data range,
//  with the decimals that the shown labels (value divided by
//  the display factor) need.
// ============================================================
class JGraphAxis
{
	double dAxisMinimum;
	double dAxisMaximum;
	double dOtherAxis;			// where the other axis crosses this one
	double dLabelMinimum;
	double dLabelIncrement;
	int iNumberOfLabels;
	int iLabelDecimals;

	// --------------------------------------------------------
	// JGraphAxis
	// ..........................................................
	JGraphAxis(double dDataMinimum, double dDataMaximum, double dLabelDisplayFactor)
	{
		double dEpsilon = 1e-9;
		double dRange = dDataMaximum - dDataMinimum;
		if(dRange <= 0)
		{
			dRange = Math.max(1, Math.abs(dDataMinimum));
		}

		// the label step is 1, 2 or 5 times a power of ten, giving at most 10 steps
		double dRawIncrement = dRange / 10;
		double dMagnitude = Math.pow(10, Math.floor(Math.log10(dRawIncrement)));
		double[] dSteps = {1, 2, 5, 10};
		dLabelIncrement = 10 * dMagnitude;
		for(int i = 0; i < dSteps.length; i++)
		{
			if(dSteps[i] * dMagnitude >= dRawIncrement * (1 - dEpsilon))
			{
				dLabelIncrement = dSteps[i] * dMagnitude;
				break;
			}
		}

		dAxisMinimum = Math.floor(dDataMinimum / dLabelIncrement + dEpsilon) * dLabelIncrement;
		dAxisMaximum = Math.ceil(dDataMaximum / dLabelIncrement - dEpsilon) * dLabelIncrement;
		if(dAxisMaximum <= dAxisMinimum)
		{
			dAxisMaximum = dAxisMinimum + dLabelIncrement;
		}
		dLabelMinimum = dAxisMinimum;
		iNumberOfLabels = (int) Math.round((dAxisMaximum - dAxisMinimum) / dLabelIncrement) + 1;

		// the other axis crosses at zero when zero is on the axis
		dOtherAxis = (dAxisMinimum <= 0 && dAxisMaximum >= 0) ? 0 : dAxisMinimum;

		// the decimals of the shown label step
		double dShownIncrement = dLabelIncrement / dLabelDisplayFactor;
		iLabelDecimals = 0;
		while(iLabelDecimals < 10)
		{
			double dScaled = dShownIncrement * Math.pow(10, iLabelDecimals);
			if(Math.abs(dScaled - Math.round(dScaled)) < 1e-6 * Math.max(1, dScaled)) break;
			iLabelDecimals++;
		}
	}
}
