package telvilia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**************************************************************************
 This class formats numbers for display.
 **************************************************************************/
public class FormattedOutput{

    /*--------------------------------------------------------------------------
     This method formats a value with grouped thousands and the given number
     of decimals. A negative value is led by the Unicode minus sign (U+2212).
     --------------------------------------------------------------------------*/
    public static String encodeWithCommas(double dValue, int iDecimals){

        DecimalFormat format = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));
        format.setMinimumFractionDigits(iDecimals);
        format.setMaximumFractionDigits(iDecimals);
        format.setNegativePrefix("\u2212");

        //round first so that a value rounded to zero has no sign
        return format.format(BigDecimal.valueOf(dValue).setScale(iDecimals, RoundingMode.HALF_UP));
    }
}
