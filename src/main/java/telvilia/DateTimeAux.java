package telvilia;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**************************************************************************
 This class reads and formats dates and times (in milliseconds, local time).
 **************************************************************************/
public class DateTimeAux{

    /*--------------------------------------------------------------------------
     This method returns the current time in milliseconds.
     --------------------------------------------------------------------------*/
    public static long getTime(){

        return System.currentTimeMillis();
    }

    /*--------------------------------------------------------------------------
     This method returns the year, month and day of a time.
     --------------------------------------------------------------------------*/
    public static int[] getDate(long lTime){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lTime);

        return new int[]{ calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH) };
    }

    /*--------------------------------------------------------------------------
     This method formats a year, month and day as 2020.05.18 with the given
     separator.
     --------------------------------------------------------------------------*/
    public static String formatDate(int[] iYearMonthDay, String strSeparator){

        return String.format("%04d%s%02d%s%02d", iYearMonthDay[0], strSeparator, iYearMonthDay[1], strSeparator, iYearMonthDay[2]);
    }

    /*--------------------------------------------------------------------------
     This method formats the date of a time as 05/18/2020.
     --------------------------------------------------------------------------*/
    public static String formatDateAmerican(long lTime){

        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(lTime));
    }

    /*--------------------------------------------------------------------------
     This method formats the time of day of a time as 3:07 PM.
     --------------------------------------------------------------------------*/
    public static String formatTimeAmPm(long lTime){

        return new SimpleDateFormat("h:mm a", java.util.Locale.US).format(new Date(lTime));
    }
}
