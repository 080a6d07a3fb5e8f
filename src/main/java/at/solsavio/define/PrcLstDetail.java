/*
 * Holds one price list row, its groups, materials and time options, and decides whether the list
 * applies right now. setFromCursor fills the fields from a cursor row and derives Week. It then
 * calls LoadTimeOptions, which queries options by the MandantID and PrcLstID it has just read.
 * IsActiv first checks a date and time window. It then checks either the weekday flags or, when
 * time options were loaded, the options' own IsActiv results. Clone copies the scalar fields and
 * deep-copies groups and materials through AddGroup and AddMaterial.
 */
package at.solsavio.define;

import android.database.Cursor;
import android.util.Log;

import at.solsavio.buildver.Clock;
import at.solsavio.db.DBAdapter;
import at.solsavio.db.DateDataFormat;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Klassenvorstellung <br>
 * Preislistenkonstrukt, das die eigentliche Preisliste beinhaltet <br>
 */
public class PrcLstDetail {

	private static String TAG = PrcLstDetail.class.getSimpleName();

	/**
	 * Assigned inside LoadTimeOptions each time options are loaded.
	 */
	private DBAdapter mDBAdapter = null;

	public String MandantID = null;
	
	public String PrcLstID = null;

	/**
	 * Position supplied by the caller of setFromCursor; Clone does not copy it.
	 */
	public int Index = 0;

	public String Type = null;

	public String PrcLstName = null;

	public int Nachbuch = 0;

	public long FromDate = 0;

	public long FromTime = 0;

	public long ToDate = 0;

	public long ToTime = 0;

	public int Seq = 0;

	public String Description = null;

	public int MoAct = 0;

	public int DiAct = 0;

	public int MiAct = 0;

	public int DoAct = 0;

	public int FrAct = 0;

	public int SaAct = 0;

	public int SoAct = 0;

	/**
	 * 1 only when all seven day flags are nonzero, otherwise 0; IsActiv skips the weekday check
	 * when it is 1.
	 */
	public int Week = 0;

	public String CurrencyID = null;
	
	public double AbPerc = 0;

	public double FixPrice = 0;

	public String SysMsg1 = null;

	public String SysMsg2 = null;

	public int HotKey = 0;

	public String AddMat;

	public String AddPrcLst;

	public int PrcLstColor = 0;

	public int PrcLstForeColor = 0;

	public String MemoryGroupID = ""; 
	
	/**
	 * Holds only options whose key contains "_TIME"; when it is empty, IsActiv falls back to the
	 * weekday flags.
	 */
	private ArrayList<PrcLstOption> mPriceListTimeOptions = new ArrayList<PrcLstOption>();

	/**
	 * Stays null until the first AddGroup call, so getGroups can return null.
	 */
	private ArrayList<PrcLstGrpDetail> mPriceListGroupDetails = null;

	/**
	 * Stays null until the first AddMaterial call, so getMaterials can return null.
	 */
	private ArrayList<PrcLstMatDetail> mPrcLstMatDetails = null;

	public PrcLstDetail() {}

	public ArrayList<PrcLstGrpDetail> getGroups() {
		return mPriceListGroupDetails;
	}

	/**
	 * Returns the index of the added entry, so the first call returns 0 and the second returns 1.
	 */
	public int AddGroup(PrcLstGrpDetail myGrp) {
		if (mPriceListGroupDetails == null) {
			mPriceListGroupDetails = new ArrayList<PrcLstGrpDetail>();
		}
		mPriceListGroupDetails.add(myGrp);
		return mPriceListGroupDetails.size() - 1;
	}

	/**
	 * Linear search that returns the first group whose PrcLstGrp equals the argument; returns null
	 * when there is no match or no list yet.
	 */
	public PrcLstGrpDetail getPrcLstGroup(String PrcLstGrp) {
		if (mPriceListGroupDetails != null) {
			for(int iPos = 0; iPos < mPriceListGroupDetails.size(); iPos++) {
				if (mPriceListGroupDetails.get(iPos).PrcLstGrp.equals(PrcLstGrp)) {
					return mPriceListGroupDetails.get(iPos);
				}
			} 
		}
		return null;
	}
	
	public int AddMaterial(PrcLstMatDetail myMat) {
		if (mPrcLstMatDetails == null) {
			mPrcLstMatDetails = new ArrayList<PrcLstMatDetail>();
		}
		mPrcLstMatDetails.add(myMat);
		return mPrcLstMatDetails.size() - 1;
	}

	
	public ArrayList<PrcLstMatDetail> getMaterials() {
		return mPrcLstMatDetails;
	}
	
	/**
	 * Groups and materials are appended to this object's lists, not replacing them, so cloning
	 * into an object that already has entries keeps those entries in front.
	 */
	public void Clone(PrcLstDetail oPD) {

		MandantID = oPD.MandantID;
		PrcLstID = oPD.PrcLstID;
		Type = oPD.Type;
		PrcLstName = oPD.PrcLstName;
		Nachbuch = oPD.Nachbuch;
		FromDate = oPD.FromDate;
		FromTime = oPD.FromTime;
		ToDate = oPD.ToDate;
		ToTime = oPD.ToTime;
		Seq = oPD.Seq;
		Description = oPD.Description;
		Week = oPD.Week;
		MoAct = oPD.MoAct;
		DiAct = oPD.DiAct;
		MiAct = oPD.MiAct;
		DoAct = oPD.DoAct;
		FrAct = oPD.FrAct;
		SaAct = oPD.SaAct;
		SoAct = oPD.SoAct;
		CurrencyID = oPD.CurrencyID;
		AbPerc = oPD.AbPerc;
		FixPrice = oPD.FixPrice;
		SysMsg1 = oPD.SysMsg1;
		SysMsg2 = oPD.SysMsg2;
		HotKey = oPD.HotKey;
		AddMat = oPD.AddMat;
		AddPrcLst = oPD.AddPrcLst;
		PrcLstColor = oPD.PrcLstColor;
		PrcLstForeColor = oPD.PrcLstForeColor;
		
		if (oPD.getGroups() != null)
			for (PrcLstGrpDetail plg : oPD.getGroups()) {
				PrcLstGrpDetail myGroup = new PrcLstGrpDetail();
				myGroup.Clone(plg);
				AddGroup(myGroup);
			}
		if (oPD.getMaterials() != null)
			for (PrcLstMatDetail plm : oPD.getMaterials()) {
				PrcLstMatDetail myMaterial = new PrcLstMatDetail();
				myMaterial.Clone(plm);
				AddMaterial(myMaterial);
			}
	}
	
	/**
	 * Expects the cursor on a valid row and reads columns by name; Type is upper-cased so the
	 * "STD"/"FLYMIX" comparisons in IsActiv match. Ends by loading time options, which needs
	 * MandantID and PrcLstID already set here.
	 */
	public void setFromCursor(Cursor crPrcLst, int Index) {
		this.Index = Index;
		MandantID = crPrcLst.getString(crPrcLst.getColumnIndex("MandantID"));
		PrcLstID = crPrcLst.getString(crPrcLst.getColumnIndex("PrcLstID"));
		Type = crPrcLst.getString(crPrcLst.getColumnIndex("Type")).toUpperCase();
		PrcLstName = crPrcLst.getString(crPrcLst.getColumnIndex("PrcLstName"));
		Nachbuch = crPrcLst.getInt(crPrcLst.getColumnIndex("Nachbuch"));
		FromDate = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLst.getString(crPrcLst.getColumnIndex("FromDate")));
		FromTime = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLst.getString(crPrcLst.getColumnIndex("FromTime")));
		ToDate = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLst.getString(crPrcLst.getColumnIndex("ToDate")));
		ToTime = DateDataFormat.getSQLDateTimeFormattedLong(crPrcLst.getString(crPrcLst.getColumnIndex("ToTime")));
		Seq = crPrcLst.getInt(crPrcLst.getColumnIndex("Seq"));
		Description = crPrcLst.getString(crPrcLst.getColumnIndex("Description"));
		MoAct = crPrcLst.getInt(crPrcLst.getColumnIndex("MoAct"));
		DiAct = crPrcLst.getInt(crPrcLst.getColumnIndex("DiAct"));
		MiAct = crPrcLst.getInt(crPrcLst.getColumnIndex("MiAct"));
		DoAct = crPrcLst.getInt(crPrcLst.getColumnIndex("DoAct"));
		FrAct = crPrcLst.getInt(crPrcLst.getColumnIndex("FrAct"));
		SaAct = crPrcLst.getInt(crPrcLst.getColumnIndex("SaAct"));
		SoAct = crPrcLst.getInt(crPrcLst.getColumnIndex("SoAct"));
		// Example: MoAct to SoAct all 1 gives Week 1; only SoAct 0 gives Week 0.
		Week = (MoAct == 0
				|| DiAct == 0
				|| MiAct == 0
				|| DoAct == 0
				|| FrAct == 0
				|| SaAct == 0
				|| SoAct == 0) ? 0 : 1;
		CurrencyID = crPrcLst.getString(crPrcLst.getColumnIndex("CurrencyID"));
		AbPerc = crPrcLst.getDouble(crPrcLst.getColumnIndex("AbPerc"));
		FixPrice = crPrcLst.getDouble(crPrcLst.getColumnIndex("FixPrice"));
		SysMsg1 = crPrcLst.getString(crPrcLst.getColumnIndex("SysMsg1"));
		SysMsg2 = crPrcLst.getString(crPrcLst.getColumnIndex("SysMsg2"));
		HotKey = crPrcLst.getInt(crPrcLst.getColumnIndex("HotKey"));
		AddMat = crPrcLst.getString(crPrcLst.getColumnIndex("AddMat"));
		AddPrcLst = crPrcLst.getString(crPrcLst.getColumnIndex("AddPrcLst"));
		PrcLstColor = crPrcLst.getInt(crPrcLst.getColumnIndex("PrcLstColor"));
		PrcLstForeColor = crPrcLst.getInt(crPrcLst.getColumnIndex("PrcLstForeColor"));
		//Zeitoptionen einlesen
		LoadTimeOptions();
	}
	
	/**
	 * Diese Methode prüft, ob die Preisauswahl zum jetzigen Zeitpunkt aktiv ist 
	 */
	public boolean IsActiv() {

		// Current moment as a formatted long, compared directly against the window bounds below.
		long lNow = Clock.getInstance().getNowTimeFormattedLong();

		// All three calendars start at now; dtStart and dtEnd are later moved to today's
		// configured start and end times.
		Calendar dtNow = Clock.getInstance().getNowCalendar();
		Calendar dtStart = Clock.getInstance().getNowCalendar();
		Calendar dtEnd = Clock.getInstance().getNowCalendar();

		Calendar dtTemp; //temp Variable
		int nowYear = 0;
		int nowMonth = 0;
		int nowDay = 0;
		int startHour = 0;
		int startMinute = 0;
		int startSecond = 0;
		int endHour = 0;
		int endMinute = 0;
		int endSecond = 0;

		boolean bTimeOkay = false;
		boolean bDayOkay = false;

		long lStart = 0;
		long lEnd = 0;

		// STD and FLYMIX use one continuous window from FromDate plus FromTime to ToDate plus
		// ToTime.
		if (this.Type.equals("STD") || this.Type.equals("FLYMIX")) { //Datum-Zeit

			dtTemp = DateDataFormat.getCalendarFromFormattedLong(FromTime);
			// The time part is packed as hour*10000 + minute*100 + second, so 14:30:05 adds 143005
			// to FromDate.
			lStart = FromDate + dtTemp.get(Calendar.HOUR_OF_DAY) * 10000 + dtTemp.get(Calendar.MINUTE) * 100 + dtTemp.get(Calendar.SECOND);
			dtTemp = DateDataFormat.getCalendarFromFormattedLong(ToTime);
			lEnd = ToDate + dtTemp.get(Calendar.HOUR_OF_DAY) * 10000 + dtTemp.get(Calendar.MINUTE) * 100 + dtTemp.get(Calendar.SECOND);
			// Both bounds are inclusive here: lNow equal to lStart or lEnd counts as inside.
			if (lStart > lNow)
				bTimeOkay = false;
			else if (lNow > lEnd)
				bTimeOkay = false;
			else bTimeOkay = true;

		} else {
			// Other types first require now to lie within FromDate..ToDate, then apply a daily
			// time window placed on today's date.
			if (FromDate > lNow)
				bTimeOkay = false;
			else if (lNow > ToDate)
				bTimeOkay = false;
			else {
				//dtTemp aus Datenbanktime
				dtTemp = DateDataFormat.getCalendarFromFormattedLong(FromTime);
				nowYear = dtNow.get(Calendar.YEAR);
				nowMonth = dtNow.get(Calendar.MONTH);
				nowDay = dtNow.get(Calendar.DAY_OF_MONTH);
				startHour = dtTemp.get(Calendar.HOUR_OF_DAY);
				startMinute = dtTemp.get(Calendar.MINUTE);
				startSecond = dtTemp.get(Calendar.SECOND);
				dtStart.set(nowYear,nowMonth,nowDay,startHour,startMinute,startSecond);
				lStart = DateDataFormat.formatDateTimeAsLong(dtStart);
				dtTemp = DateDataFormat.getCalendarFromFormattedLong(ToTime);
				nowYear = dtNow.get(Calendar.YEAR);
				nowMonth = dtNow.get(Calendar.MONTH);
				nowDay = dtNow.get(Calendar.DAY_OF_MONTH);
				endHour = dtTemp.get(Calendar.HOUR_OF_DAY);
				endMinute = dtTemp.get(Calendar.MINUTE);
				endSecond = dtTemp.get(Calendar.SECOND);
				dtEnd.set(nowYear,nowMonth,nowDay,endHour,endMinute,endSecond);
				lEnd = DateDataFormat.formatDateTimeAsLong(dtEnd);
				//erste Sicherheitinvertierungsprüfung
				if (lStart != lEnd) {
					// Start later than end means the window crosses midnight. Example 22:00–06:00:
					// at 03:00 start lies ahead, so it moves to yesterday 22:00. At 23:00, end
					// moves to tomorrow 06:00.
					if (lStart > lEnd) {
						if (lStart > lNow) {
							//Startzeit wurde übertreten vor- zurückgesetzt
							dtStart.add(Calendar.DATE,-1);
						} else {
							//Endzeit wurde übertreten vor- zurückgesetzt
							dtEnd.add(Calendar.DATE,+1);
						}
					}
				} else {
					//Start- und Endzeit sind im Nirwana => Endzeit wandert auf Folgetag
					if (lStart == lEnd) {
						// Equal times make the end one second before the same time tomorrow,
						// covering a full day. The final check also treats FromTime == ToTime as
						// inside regardless of the bounds.
						dtEnd.add(Calendar.DATE,+1);
						dtEnd.add(Calendar.SECOND,-1);
					}
				}
				//zweite Sicherheitinvertierungsprüfung mit den bereinigten Werten
				lStart = DateDataFormat.formatDateTimeAsLong(dtStart);
				// Unlike the STD branch, the final comparisons exclude both bounds.
				lEnd = DateDataFormat.formatDateTimeAsLong(dtEnd);
				//letzte Prüfung
				if (FromTime == ToTime)
					bTimeOkay = true;
				else if (lNow <= lStart)
					bTimeOkay = false;
				else if (lNow >= lEnd)
					bTimeOkay = false;
				else
					bTimeOkay = true;
			}
		}

		// With no time options the weekday flags decide together with bTimeOkay. With options
		// present, only IsOptionDayTimeActiv decides and bTimeOkay is not used.
		if (this.mPriceListTimeOptions.size() == 0) {
			//ev. noch nach Tagesaktivität prüfen
			if (Week == 1)
				bDayOkay = true;
			else {
				// If dtStart was shifted to yesterday, the weekday of the day the window began is
				// checked. Example: Tuesday 03:00 inside 22:00–06:00 checks MoAct.
				if (dtNow.get(Calendar.DAY_OF_YEAR) != dtStart.get(Calendar.DAY_OF_YEAR)) {
					//Start- und Endzeit liegen über Tageswechsel hinweg => Tag-Rücksetzen erforderlich
					dtNow.add(Calendar.DATE, -1);
				}
				// A flag counts only when it equals exactly 1.
				switch (dtNow.get(Calendar.DAY_OF_WEEK)) {
				case Calendar.MONDAY:
					bDayOkay = (MoAct == 1) ? true : false;
					break;
					case Calendar.TUESDAY:
						bDayOkay = (DiAct == 1) ? true : false;
						break;
					case Calendar.WEDNESDAY:
						bDayOkay = (MiAct == 1) ? true : false;
						break;
					case Calendar.THURSDAY:
						bDayOkay = (DoAct == 1) ? true : false;
						break;
					case Calendar.FRIDAY:
						bDayOkay = (FrAct == 1) ? true : false;
						break;
					case Calendar.SATURDAY:
						bDayOkay = (SaAct == 1) ? true : false;
						break;
					case Calendar.SUNDAY:
						bDayOkay = (SoAct == 1) ? true : false;
						break;
				}
			}
			// True only when both the weekday and the time checks passed.
			return (!bDayOkay) ? false : (bTimeOkay ? true : false);
		} else {
			return IsOptionDayTimeActiv();
		}
	}

	/**
	 * Rebuilds the option list for this MandantID and PrcLstID. Keys without "_TIME" are dropped.
	 * A day prefix such as "MO_" passes the matching day flag to set_BaseActiv.
	 */
	private void LoadTimeOptions() {

		mPriceListTimeOptions.clear();
		String SQL = "SELECT * FROM x_PriceList_Option " +
				"WHERE " +
				"MandantID='" + this.MandantID + "' " +
				"AND PrcLstID='" + this.PrcLstID + "'";

		Cursor myCursor;

		PrcLstOption po;

		try {
			mDBAdapter = DBAdapter.getDBAdapterInstance(null);
			myCursor = mDBAdapter.selectRecordsFromDB(SQL,null);
			if (myCursor != null) {
				if (myCursor.moveToFirst()) {
					do {
						po = new PrcLstOption();
						po.setFromCursor(myCursor);
						// Each prefix test runs in turn, so a key containing several prefixes
						// keeps the flag of the last one matched, with "SO_" checked last.
						if (po.PrcLstKey.contains("_TIME")) {
							if (po.PrcLstKey.contains("MO_"))
								po.set_BaseActiv(this.MoAct);
							if (po.PrcLstKey.contains("DI_"))
								po.set_BaseActiv(this.DiAct);
							if (po.PrcLstKey.contains("MI_"))
								po.set_BaseActiv(this.MiAct);
							if (po.PrcLstKey.contains("DO_"))
								po.set_BaseActiv(this.DoAct);
							if (po.PrcLstKey.contains("FR_"))
								po.set_BaseActiv(this.FrAct);
							if (po.PrcLstKey.contains("SA_"))
								po.set_BaseActiv(this.SaAct);
							if (po.PrcLstKey.contains("SO_"))
								po.set_BaseActiv(this.SoAct);
							mPriceListTimeOptions.add(po);
						}
					} while (myCursor.moveToNext());
				}
				myCursor.close();
			}
		} catch (Exception ex) {
			// On any exception the message is logged and the list keeps the options added before
			// the failure.
			Log.e(TAG, ex.getMessage());
		}
	}

	/**
	 * True when at least one option reports active. An empty list also yields true, though IsActiv
	 * only calls this when options exist.
	 */
	private boolean IsOptionDayTimeActiv() {
		if (mPriceListTimeOptions.size() == 0)
			return true;
		for (PrcLstOption po : mPriceListTimeOptions) {
			if (po.IsActiv())
				return true;
		}
		return false;
	}

}
