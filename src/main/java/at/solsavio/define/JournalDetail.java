/*
 * Carries one journal row as public fields, with three ways to fill it: the constructor sets fixed
 * defaults, Clone copies another instance field by field, and setFromCursor reads the current row
 * of a database Cursor by column name. IsSame compares a chosen subset of fields, so rows that
 * differ only in quantity, totals, dates or status count as equal, which lets callers merge them.
 * IsAddJD classifies a row by its PriceLstID or IsAddMaterial value. Both date fields exist twice,
 * as a long and as the raw SQL text.
 */
package at.solsavio.define;

import android.database.Cursor;

public class JournalDetail {
	
	/**
	 * Gives each String a non-null value, so IsSame and IsAddJD can call equals on a fresh
	 * instance without a NullPointerException. The dates get 0 as long and "1900-01-01
	 * 00:00:00.000" as text, set separately rather than derived from one another.
	 */
	public JournalDetail()
	{
		super();
		MandantID = "001";
		CrtDat = 0L;
		sqlCrtDat = "1900-01-01 00:00:00.000";
		KassaID = "KA0000001";
        BelegNum = "";
        Status = "";
        CrtUsr = "";
        UseFlag = 0;
        StockID = "";
        Stocks = "";
        LocalID = "";
        LocalPlaceID = "";
        LocalPlacePersID = "";
        PriceLstID = "";
        PrcLstGrp = "";
        Seq = 0;
        PriceLstTyp = "";
        MaterialID = "";
        MaterialName = "";
        MatGrp1 = "";
        MatGrp2 = "";
        MatGrp3 = "";
        MatGrp4 = "";
        MatGrp5 = "";
        IsRecipe = 0;
        EHID = "";
        PrcLstEHID = "";
        PrcLstQty = 0;
        EKPrice = 0;
        PriceVK = 0;
        Qty = 0;
        PriceBrutto = 0;
        PriceNetto = 0;
        Tax1 = 0;
        Tax2 = 0;
        PayID = "";
        Discount1 = 0;
        Discount2 = 0;
        CloseDat = 0L;
        sqlCloseDat = "1900-01-01 00:00:00.000";
        IsNew = 0;
        IsStorno = 0;
        IsAddPrcLst = 0;
        BA_PriceLstID = "";
        BA_PriceLstTyp = "";
        SplitQty = 0;
        SplitPriceBrutto = 0;
        CourseMenu = 0;
        IsAddMaterial = 0;
	}
	
	/**
	 * Assigns each field from oJD, so afterwards this instance holds the same values; Strings are
	 * shared references, which is harmless because they are immutable, and later edits to oJD's
	 * numbers do not reach this copy.
	 */
	public void Clone(JournalDetail oJD) {

		MandantID = oJD.MandantID;
		CrtDat = oJD.CrtDat;
		sqlCrtDat = oJD.sqlCrtDat;
		KassaID = oJD.KassaID;
        BelegNum = oJD.BelegNum;
        Status = oJD.Status;
        CrtUsr = oJD.CrtUsr;
        UseFlag = oJD.UseFlag;
        StockID = oJD.StockID;
        Stocks = oJD.Stocks;
        LocalID = oJD.LocalID;
        LocalPlaceID = oJD.LocalPlaceID;
        LocalPlacePersID = oJD.LocalPlacePersID;
        PriceLstID = oJD.PriceLstID;
        PrcLstGrp = oJD.PrcLstGrp;
        Seq = oJD.Seq;
        PriceLstTyp = oJD.PriceLstTyp;
        MaterialID = oJD.MaterialID;
        MaterialName = oJD.MaterialName;
        MatGrp1 = oJD.MatGrp1;
        MatGrp2 = oJD.MatGrp2;
        MatGrp3 = oJD.MatGrp3;
        MatGrp4 = oJD.MatGrp4;
        MatGrp5 = oJD.MatGrp5;
        IsRecipe = oJD.IsRecipe;
        EHID = oJD.EHID;
        PrcLstEHID = oJD.PrcLstEHID;
        PrcLstQty = oJD.PrcLstQty;
        EKPrice = oJD.EKPrice;
        PriceVK = oJD.PriceVK;
        Qty = oJD.Qty;
        PriceBrutto = oJD.PriceBrutto;
        PriceNetto = oJD.PriceNetto;
        Tax1 = oJD.Tax1;
        Tax2 = oJD.Tax2;
        PayID = oJD.PayID;
        Discount1 = oJD.Discount1;
        Discount2 = oJD.Discount2;
        CloseDat = oJD.CloseDat;
        sqlCloseDat = oJD.sqlCloseDat;
        IsNew = oJD.IsNew;
        IsStorno = oJD.IsStorno;
        IsAddPrcLst = oJD.IsAddPrcLst;
        BA_PriceLstID = oJD.BA_PriceLstID;
        BA_PriceLstTyp = oJD.BA_PriceLstTyp;
        SplitQty = oJD.SplitQty;
        SplitPriceBrutto = oJD.SplitPriceBrutto;
        CourseMenu = oJD.CourseMenu;
        IsAddMaterial = oJD.IsAddMaterial;
	
	}
	
	/**
	 * Expects the cursor to be positioned on a row and to contain each named column. Unlike Clone,
	 * it does not touch IsAddMaterial, so that field keeps whatever value it had before the call.
	 */
	public void setFromCursor (Cursor crJournal) 
	{
		MandantID = crJournal.getString(crJournal.getColumnIndex("MandantID"));
		KassaID = crJournal.getString(crJournal.getColumnIndex("KassaID"));
		// Parses the SQL date text into a long via DateDataFormat and keeps the same text
		// unchanged in sqlCrtDat on the next line, so both forms describe one column value.
		CrtDat = at.solsavio.db.DateDataFormat.getSQLDateTimeMilFormattedLong(crJournal.getString(crJournal.getColumnIndex("CrtDat")));
        sqlCrtDat = crJournal.getString(crJournal.getColumnIndex("CrtDat"));
        CrtUsr = crJournal.getString(crJournal.getColumnIndex("CrtUsr"));		
		UseFlag = crJournal.getInt(crJournal.getColumnIndex("UseFlag"));
        PriceLstID = crJournal.getString(crJournal.getColumnIndex("PriceLstID"));
        PrcLstGrp = crJournal.getString(crJournal.getColumnIndex("PrcLstGrp"));
        Seq = crJournal.getInt(crJournal.getColumnIndex("Seq"));
        PriceLstTyp = crJournal.getString(crJournal.getColumnIndex("PriceLstTyp"));
        MaterialID = crJournal.getString(crJournal.getColumnIndex("MaterialID"));
        MaterialName = crJournal.getString(crJournal.getColumnIndex("MaterialName"));
        IsRecipe = crJournal.getInt(crJournal.getColumnIndex("IsRecipe"));
        EHID = crJournal.getString(crJournal.getColumnIndex("EHID"));
        PrcLstEHID = crJournal.getString(crJournal.getColumnIndex("PrcLstEHID"));
        PrcLstQty = crJournal.getDouble(crJournal.getColumnIndex("PrcLstQty"));
        PriceVK = crJournal.getDouble(crJournal.getColumnIndex("PriceVK"));
        Qty = crJournal.getDouble(crJournal.getColumnIndex("Qty"));
        PriceBrutto = crJournal.getDouble(crJournal.getColumnIndex("PriceBrutto"));
        PriceNetto = crJournal.getDouble(crJournal.getColumnIndex("PriceNetto"));
        Tax1 = crJournal.getDouble(crJournal.getColumnIndex("Tax1"));
        Tax2 = crJournal.getDouble(crJournal.getColumnIndex("Tax2"));
        Discount1 = crJournal.getDouble(crJournal.getColumnIndex("Discount1"));
        Discount2 = crJournal.getDouble(crJournal.getColumnIndex("Discount2"));
        IsNew = crJournal.getInt(crJournal.getColumnIndex("IsNew"));
        IsStorno = crJournal.getInt(crJournal.getColumnIndex("IsStorno"));
        IsAddPrcLst = crJournal.getInt(crJournal.getColumnIndex("IsAddPrcLst"));
        BA_PriceLstID = crJournal.getString(crJournal.getColumnIndex("BA_PriceLstID"));
        BA_PriceLstTyp = crJournal.getString(crJournal.getColumnIndex("BA_PriceLstTyp"));
        
        // Same pairing as for CrtDat: the long from DateDataFormat and the raw CloseDat text.
        CloseDat = at.solsavio.db.DateDataFormat.getSQLDateTimeMilFormattedLong(crJournal.getString(crJournal.getColumnIndex("CloseDat")));
        sqlCloseDat = crJournal.getString(crJournal.getColumnIndex("CloseDat"));
        
        // Read with getDouble, so a fractional split quantity is kept in this double field.
        SplitQty = crJournal.getDouble(crJournal.getColumnIndex("SplitQty"));
        // No SplitPriceBrutto column is read; any value left by an earlier call or a Clone is
        // discarded here.
        SplitPriceBrutto = 0;
        
        BelegNum = crJournal.getString(crJournal.getColumnIndex("BelegNum"));
        Status = crJournal.getString(crJournal.getColumnIndex("Status"));
        StockID = crJournal.getString(crJournal.getColumnIndex("StockID"));
        Stocks = crJournal.getString(crJournal.getColumnIndex("Stocks"));
        LocalID = crJournal.getString(crJournal.getColumnIndex("LocalID"));
        LocalPlaceID = crJournal.getString(crJournal.getColumnIndex("LocalPlaceID"));
        LocalPlacePersID = crJournal.getString(crJournal.getColumnIndex("LocalPlacePersID"));
        MatGrp1 = crJournal.getString(crJournal.getColumnIndex("MatGrp1"));
        MatGrp2 = crJournal.getString(crJournal.getColumnIndex("MatGrp2"));
        MatGrp3 = crJournal.getString(crJournal.getColumnIndex("MatGrp3"));
        MatGrp4 = crJournal.getString(crJournal.getColumnIndex("MatGrp4"));
        MatGrp5 = crJournal.getString(crJournal.getColumnIndex("MatGrp5"));
        EKPrice = crJournal.getDouble(crJournal.getColumnIndex("EKPrice"));
        PayID = crJournal.getString(crJournal.getColumnIndex("PayID"));
        CourseMenu = crJournal.getInt(crJournal.getColumnIndex("CourseMenu"));
        
	}
	
	/**
	 * Matches on MandantID and the identifying price-list and material fields plus PriceVK,
	 * Discount1 and CourseMenu, ignoring Qty, PriceBrutto, PriceNetto, dates and status. Example:
	 * two rows with PriceVK 2.5 and Qty 1 and 3 are the same. Doubles are compared with ==, so 2.5
	 * and 2.5000001 differ. MatGrp2 to MatGrp5 and Discount2 are not compared.
	 */
	public boolean IsSame(JournalDetail oJD)
	{
        return ( ((MandantID.equals(oJD.MandantID)) 
        		&& (PriceLstID.equals(oJD.PriceLstID))
				&& (PrcLstGrp.equals(oJD.PrcLstGrp))
				&& (Seq == oJD.Seq)
				&& (PriceLstTyp.equals(oJD.PriceLstTyp))
		        && (MaterialID.equals(oJD.MaterialID))
		        && (MaterialName.equals(oJD.MaterialName))
		        && (MatGrp1.equals(oJD.MatGrp1))
		        && (PriceVK == oJD.PriceVK)
		        && (Discount1 == oJD.Discount1)
		        && (CourseMenu == oJD.CourseMenu) ));
	}
	
	/**
	 * Returns true when PriceLstID is exactly "SZEICHEN" (case-sensitive) or IsAddMaterial is
	 * above zero; either condition alone is enough. The shown code sets IsAddMaterial only in the
	 * constructor (0) and in Clone, never from the cursor.
	 */
	public boolean IsAddJD()
	{
        if ( (PriceLstID.equals("SZEICHEN")) 
        		|| ( IsAddMaterial > 0) )
        {
        	return true;
        } else {
        	return false;
        }
	}
	

	public String MandantID;
	
	public long CrtDat;
	public String sqlCrtDat;
	public String KassaID;
	
	public String BelegNum;
	
	public String Status;
	
	public String CrtUsr;
	/**
	 * JournalWithAdds.IsSame reads UseFlag: a value below 10 together with a PriceLstID other than
	 * "SZEICHEN" can end its scan of adds.
	 */
	public int UseFlag;
	
	public String StockID;
	public String Stocks;
	
	public String LocalID;
	public String LocalPlaceID;
	public String LocalPlacePersID;
	
	/**
	 * PriceLstID also decides IsAddJD and the add scan in JournalWithAdds.IsSame through the
	 * "SZEICHEN" value.
	 */
	public String PriceLstID;
	public String PrcLstGrp;
	public int Seq;
	public String PriceLstTyp;
	public String MaterialID;
	public String MaterialName;
	
	public String MatGrp1;
	public String MatGrp2;
	public String MatGrp3;
	public String MatGrp4;
	public String MatGrp5;
	public int IsRecipe;
	
	public String EHID;
	public String PrcLstEHID;
	public double PrcLstQty;
	
	public double EKPrice;
	/**
	 * PriceVK takes part in IsSame while PriceBrutto and PriceNetto do not; JournalWithAdds.Sum
	 * adds those two and Qty across matching rows.
	 */
	public double PriceVK;
	public double Qty;
	public double PriceBrutto;
	public double PriceNetto;
	
	public double Tax1;
	public double Tax2;
	public String PayID;
	
	public double Discount1;
	public double Discount2;
	
	public long CloseDat;
	public String sqlCloseDat;
	public int IsNew;
	public int IsStorno;
	
	public int IsAddPrcLst;
	
	public String BA_PriceLstID;
	public String BA_PriceLstTyp;
	
	public double SplitQty;
	public double SplitPriceBrutto;
	
	public int CourseMenu;
	public int IsAddMaterial;
}
