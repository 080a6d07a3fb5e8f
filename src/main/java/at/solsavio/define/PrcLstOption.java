/*
 * Builds one price-list option from a database cursor row and decides whether its daily time
 * window is open at the current clock time. setFromCursor fills the fields and derives DayOfWeek
 * from PrcLstKey. set_BaseActiv must also have been called with 1, or IsActiv always returns
 * false. IsActiv keeps only the time of day from OPDate1 and OPDate2 and places those times on
 * today's date. It returns true only when today is the row's weekday and now falls strictly
 * between the two times.
 */
package at.solsavio.define;

import android.database.Cursor;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DateDataFormat;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PrcLstOption
{
	private static final String TAG = PrcLstOption.class.getSimpleName();
	
	/**
	 * Gate for IsActiv: only the value 1 lets a window report active, and it stays 0 until
	 * set_BaseActiv is called, so an unset option is never active.
	 */
	private int BaseActiv;
	
	public String MandantID;
	public String PrcLstID;
	public String PrcLstKey;
	public String PrcLstGrp;
	public String PrcLstVal;
	
	public long   OPDate1;
	public long   OPDate2;
	public String OPText1;
	public String OPText2;
	public int    OPBool1;
	public int    OPBool2;
	public int    OPInt1;
	public int    OPInt2;
	public double OPDec1;
	public double OPDec2;
	/**
	 * Calendar weekday constant taken from PrcLstKey in setFromCursor; for any other key it stays
	 * 0, and since DAY_OF_WEEK is never 0 such a row never matches in IsActiv.
	 */
	public int DayOfWeek;
	
	public void set_BaseActiv(int ba)
	{
		BaseActiv = ba;
	}

	public void setFromCursor( Cursor crPrcLstOP )
	{
		MandantID = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("MandantID"));
		PrcLstID =  crPrcLstOP.getString(crPrcLstOP.getColumnIndex("PrcLstID"));
		PrcLstKey = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("PrcLstKey"));
		PrcLstGrp = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("PrcLstGrp"));
		PrcLstVal = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("PrcLstVal"));

		// Both dates are kept as formatted longs, and IsActiv later reads only their hour, minute
		// and second.
		OPDate1   = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLstOP.getString(crPrcLstOP.getColumnIndex("OPDate1")));
		OPDate2   = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLstOP.getString(crPrcLstOP.getColumnIndex("OPDate2")));
		OPText1   = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("OPText1"));
		OPText2   = crPrcLstOP.getString(crPrcLstOP.getColumnIndex("OPText2"));
		OPBool1   = crPrcLstOP.getInt(crPrcLstOP.getColumnIndex("OPBool1"));
		OPBool2   = crPrcLstOP.getInt(crPrcLstOP.getColumnIndex("OPBool2"));
		OPInt1    = crPrcLstOP.getInt(crPrcLstOP.getColumnIndex("OPInt1"));
		OPInt2    = crPrcLstOP.getInt(crPrcLstOP.getColumnIndex("OPInt2"));
		OPDec1    = crPrcLstOP.getDouble(crPrcLstOP.getColumnIndex("OPDec1"));
		OPDec2    = crPrcLstOP.getDouble(crPrcLstOP.getColumnIndex("OPDec2"));
		if ( PrcLstKey.equals("MO_TIME") ) DayOfWeek = Calendar.MONDAY;
		if ( PrcLstKey.equals("DI_TIME") ) DayOfWeek = Calendar.TUESDAY;
		if ( PrcLstKey.equals("MI_TIME") ) DayOfWeek = Calendar.WEDNESDAY;
		if ( PrcLstKey.equals("DO_TIME") ) DayOfWeek = Calendar.THURSDAY;
		if ( PrcLstKey.equals("FR_TIME") ) DayOfWeek = Calendar.FRIDAY;
		if ( PrcLstKey.equals("SA_TIME") ) DayOfWeek = Calendar.SATURDAY;
		if ( PrcLstKey.equals("SO_TIME") ) DayOfWeek = Calendar.SUNDAY;
	}
	
	public boolean IsActiv()
	{
		boolean ret = false;;
		
        Calendar cNow  = Clock.getInstance().getNowCalendar();

        Calendar cfrom = DateDataFormat.getCalendarFromFormattedLong(OPDate1);
        // Today's date with the start time of OPDate1, so OPDate1 at 08:00:00 and now Monday 10:15
        // gives Monday 08:00:00.
        Calendar  from = new GregorianCalendar(cNow.get(Calendar.YEAR), cNow.get(Calendar.MONTH), cNow.get(Calendar.DAY_OF_MONTH), cfrom.get(Calendar.HOUR_OF_DAY), cfrom.get(Calendar.MINUTE), cfrom.get(Calendar.SECOND));
        Calendar    to = null;
        
        if (from.get(Calendar.DAY_OF_WEEK) == DayOfWeek)
        {
        	if ( BaseActiv == 1 )
        	{
        		Calendar cto = DateDataFormat.getCalendarFromFormattedLong(OPDate2);
        		
        		// The end bound is cloned from the start so it shares today's date and only its
        		// time fields are replaced.
        		to = (Calendar) from.clone();
        		// An end time of 00:00:00 means "until the end of the day"
        		if (cto.get(Calendar.HOUR_OF_DAY) == 0 && cto.get(Calendar.MINUTE) == 0 && cto.get(Calendar.SECOND) == 0)
        		{
        			to.set(Calendar.HOUR_OF_DAY,   23);
        			to.set(Calendar.MINUTE,        59);
        			to.set(Calendar.SECOND,        59);
        		}
        		else
        		{
        			to.set(Calendar.HOUR_OF_DAY,   cto.get(Calendar.HOUR_OF_DAY));
        			to.set(Calendar.MINUTE,        cto.get(Calendar.MINUTE));
        			to.set(Calendar.SECOND,        cto.get(Calendar.SECOND));
        		}
        		
        		// Both comparisons are strict, so with MO_TIME, 08:00:00 to 17:30:00 and now
        		// Monday 10:15 the result is true, while an end time earlier than the start never
        		// matches.
        		if ( cNow.after(from) )
        		{
        			if ( cNow.before(to) )
        			{
            	        ret = true;
        			}
        		}
        	}
        }
        return ret;
	}
}
