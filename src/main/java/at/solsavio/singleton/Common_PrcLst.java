/*
 * Holds the loaded price lists in one shared instance and files each entry by its Type as it is
 * added. Add puts every entry in a master list and also in the typed lists it qualifies for.
 * Lookups by price list ID search the typed lists in a fixed order and end with the master list,
 * so an entry whose Type matched no typed list is still found. Group and material lookups first
 * resolve the price list this way and then scan its groups or materials. After Clear, every getter
 * returns null until Add runs again.
 */
package at.solsavio.singleton;

import android.util.Log;

import at.solsavio.define.PrcLstDetail;
import at.solsavio.define.PrcLstGrpDetail;
import at.solsavio.define.PrcLstMatDetail;

import java.util.ArrayList;

public class Common_PrcLst {
	
	//Singleton
	private static Common_PrcLst mInstance = null;
	
	private static final String TAG = Common_PrcLst.class.getSimpleName();
	
	/**
	 * Every added entry, in insertion order; the index Add returns points into this list.
	 */
	private ArrayList <PrcLstDetail> mPLDs_All;
	/**
	 * STD and AKTION entries together, so each such entry also sits in mPLDs_STD or mPLDs_Action.
	 */
	private ArrayList <PrcLstDetail> mPLDs_STDAction;
	private ArrayList <PrcLstDetail> mPLDs_STD;
	private ArrayList <PrcLstDetail> mPLDs_FLYMIX;
	private ArrayList <PrcLstDetail> mPLDs_Action;
	private ArrayList <PrcLstDetail> mPLDs_Intern;
	private ArrayList <PrcLstDetail> mPLDs_RABATT;
	
    public static Common_PrcLst getInstance(){

        if (mInstance == null) {
        	mInstance = new Common_PrcLst();
        }
        return mInstance;
    }

    private Common_PrcLst () {
    	Clear();
    }
    
    /**
     * Sets every list to null rather than emptying it, so getters return null, not an empty list,
     * until Add lazily recreates the list.
     */
    public void Clear () {
    	mPLDs_All = null;
    	mPLDs_STDAction = null;
    	mPLDs_STD = null;
    	mPLDs_FLYMIX = null;
    	mPLDs_Action = null;
    	mPLDs_Intern = null;
    	mPLDs_RABATT = null;
    }
    
    public ArrayList<PrcLstDetail> getPLDs () {    	
    	return mPLDs_All;
    }

    public ArrayList<PrcLstDetail> getPLDs_STDAction () {    	
    	return mPLDs_STDAction;
    }

    public ArrayList<PrcLstDetail> getPLDs_STD () {    	
    	return mPLDs_STD;
    }

    public ArrayList<PrcLstDetail> getPLDs_FLYMIX () {    	
    	return mPLDs_FLYMIX;
    }

    public ArrayList<PrcLstDetail> getPLDs_Action () {    	
    	return mPLDs_Action;
    }

    public ArrayList<PrcLstDetail> getPLDs_Intern () {    	
    	return mPLDs_Intern;
    }

    public ArrayList<PrcLstDetail> getPLDs_RABATT () {    	
    	return mPLDs_RABATT;
    }

    /**
     * Appends PD to the master list and to every typed list it qualifies for, creating each list
     * on first use. Returns its index in mPLDs_All, e.g. 0 for the first entry after Clear and 2
     * for the third. PD and PD.Type must be non-null, or equals throws NullPointerException.
     */
    public int Add (PrcLstDetail PD) {
    	
    	if (mPLDs_All==null)	mPLDs_All =  new ArrayList<PrcLstDetail>();
    	mPLDs_All.add(PD);
    	
    	if (PD.Type.equals("STD")) {
        	if (mPLDs_STDAction==null)	mPLDs_STDAction =  new ArrayList<PrcLstDetail>();
        	mPLDs_STDAction.add(PD);
        	if (mPLDs_STD==null)		mPLDs_STD =  new ArrayList<PrcLstDetail>();
        	mPLDs_STD.add(PD);
    	}
    	if (PD.Type.equals("AKTION")) {
        	if (mPLDs_STDAction==null)	mPLDs_STDAction =  new ArrayList<PrcLstDetail>();
        	mPLDs_STDAction.add(PD);
        	if (mPLDs_Action==null)		mPLDs_Action =  new ArrayList<PrcLstDetail>();
        	mPLDs_Action.add(PD);
    	}
    	if (PD.Type.equals("FLYMIX")) {
        	if (mPLDs_FLYMIX==null)		mPLDs_FLYMIX =  new ArrayList<PrcLstDetail>();
        	mPLDs_FLYMIX.add(PD);
    	}
    	if (PD.Type.equals("RABATT")) {
        	if (mPLDs_RABATT==null)		mPLDs_RABATT =  new ArrayList<PrcLstDetail>();
        	mPLDs_RABATT.add(PD);
    	}
    	// Uses contains rather than equals, so any Type with INT anywhere in it lands here as well
    	// as in any exact-match list above.
    	if (PD.Type.contains("INT")) {
        	if (mPLDs_Intern==null)		mPLDs_Intern =  new ArrayList<PrcLstDetail>();
        	mPLDs_Intern.add(PD);
    	}
    	
    	
    	return (mPLDs_All.size()-1);
    }
    
    /**
     * Searches STD, FLYMIX, AKTION, INT, RABATT, then all entries, returning the first entry
     * matching both IDs. If two entries share both IDs, the one in the earlier list wins. The
     * final pass finds entries whose Type matched no typed list. Returns null when nothing
     * matches.
     */
    public PrcLstDetail getPrcLst (String MandantID, String PrcLstID) {
    	
    	if (mPLDs_STD!=null) {
    		for (PrcLstDetail prcLst: mPLDs_STD) {
    			// Each stored entry's MandantID and PrcLstID must be non-null, since equals is
    			// called on them.
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_FLYMIX!=null) {
    		for (PrcLstDetail prcLst: mPLDs_FLYMIX) {
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_Action!=null) {
    		for (PrcLstDetail prcLst: mPLDs_Action) {
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_Intern!=null) {
    		for (PrcLstDetail prcLst: mPLDs_Intern) {
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_RABATT!=null) {
    		for (PrcLstDetail prcLst: mPLDs_RABATT) {
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_All!=null) {
    		for (PrcLstDetail prcLst: mPLDs_All) {
    			if (!prcLst.MandantID.equals(MandantID)) 	continue;
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	return null;
    }

    /**
     * Uses the same search order as the overload above but ignores MandantID. With one PrcLstID
     * under several mandants, the first entry in that order is returned.
     */
    public PrcLstDetail getPrcLst (String PrcLstID) {
    	
    	if (mPLDs_STD!=null) {
    		for (PrcLstDetail prcLst: mPLDs_STD) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_FLYMIX!=null) {
    		for (PrcLstDetail prcLst: mPLDs_FLYMIX) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_Action!=null) {
    		for (PrcLstDetail prcLst: mPLDs_Action) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_Intern!=null) {
    		for (PrcLstDetail prcLst: mPLDs_Intern) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_RABATT!=null) {
    		for (PrcLstDetail prcLst: mPLDs_RABATT) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	if (mPLDs_All!=null) {
    		for (PrcLstDetail prcLst: mPLDs_All) {
    			if (prcLst.PrcLstID.equals(PrcLstID))		return prcLst;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Returns the first group of the resolved price list whose name equals PrcLstGrp. Returns null
     * if the list, its groups or the group are missing.
     */
    public PrcLstGrpDetail getPrcLstGrp (String MandantID, String PrcLstID, String PrcLstGrp) {
    	PrcLstDetail prcLst = getPrcLst(MandantID, PrcLstID);
    	if (prcLst==null)					return null;
    	if (prcLst.getGroups()==null)		return null;
    	
    	for (PrcLstGrpDetail pg : prcLst.getGroups()) {
    		if (pg.PrcLstGrp.equals(PrcLstGrp))	return pg;
    	}
    	return null;
    }
    
    /**
     * Scans the groups rather than the list's flat material list. Every group with the matching
     * name is searched, and the first material with an equal Seq is returned. getMaterials of a
     * matching group must not be null.
     */
    public PrcLstMatDetail PriceLst_Material (String MandantID, String PrcLstID, String PrcLstGrp, int Seq) {
    	PrcLstDetail 		prcLst;
    	
		Log.d(TAG, "PriceLst_Material");

		prcLst = getPrcLst(MandantID, PrcLstID);
		if (prcLst==null)						return null;
    	if (prcLst.getGroups()==null)			return null;
    	
    	for (PrcLstGrpDetail PG : prcLst.getGroups()) {
    		if (!PG.PrcLstGrp.equals(PrcLstGrp))	continue;
    		
        	for (PrcLstMatDetail PM : PG.getMaterials()) {
        		if (PM.Seq==Seq)				return PM;
        	}
    		
    	}

    	return null;
    }
    
    /**
     * Searches the list's own materials by ID, unit and exact quantity. Because != compares
     * doubles exactly, 1.0 does not match 1.0000001.
     */
    public PrcLstMatDetail PriceLst_Material (String MandantID, String PrcLstID, String MaterialID, String EHID, double Qty) {
    	PrcLstDetail 		prcLst;
    	
		Log.d(TAG, "PriceLst_Material");
    	
    	prcLst = getPrcLst(MandantID, PrcLstID);
    	if (prcLst==null)				   	return null;
    	if (prcLst.getMaterials()==null)	return null;

    	for (PrcLstMatDetail PM : prcLst.getMaterials()) {
    		if (!PM.MaterialID.equals(MaterialID))	continue;
    		if (!PM.EHID.equals(EHID))				continue;
    		if (PM.Qty!=Qty)						continue;
    		return PM;
    	}
		return null;
    }

    /**
     * Seq arrives as text and is parsed first, so a non-numeric value throws NumberFormatException
     * before any lookup.
     */
    public PrcLstMatDetail PriceLst_Material (String MandantID, String PrcLstID, String MaterialID, String PrcLstGrp, String Seq) {
    	int Seq_hlp = Integer.parseInt(Seq);
    	PrcLstDetail 		prcLst;
    	
		Log.d(TAG, "PriceLst_Material");
    	
    	prcLst = getPrcLst(MandantID, PrcLstID);
    	if (prcLst==null)				   	return null;
    	if (prcLst.getMaterials()==null)	return null;

    	for (PrcLstMatDetail PM : prcLst.getMaterials()) {
    		if (!PM.MaterialID.equals(MaterialID))	continue;
    		if (!PM.PrcLstGrp.equals(PrcLstGrp))	continue;
    		if (PM.Seq==Seq_hlp)					return PM;
    	}

    	return null;
    }

    /**
     * Scans only active AKTION lists for a material equal to ChkMat in ID, unit, exact quantity
     * and case-insensitive name. It returns a new copy filled by Clone, not the stored object, or
     * null if nothing matches.
     */
    public PrcLstMatDetail IsActionMat (PrcLstMatDetail ChkMat) {
    	PrcLstMatDetail		ret = null;
    	
    	if (mPLDs_Action ==null)	return null;
    	
    	for (PrcLstDetail pl: mPLDs_Action) {
    		if (!pl.IsActiv())			continue;
    		
    		if (pl.getMaterials()==null)			continue;
    		
    		for (PrcLstMatDetail pm: pl.getMaterials()) {
    			if (!pm.MaterialID.equals(ChkMat.MaterialID))	continue;
    			if (!pm.EHID.equals(ChkMat.EHID))				continue;
    			if (pm.Qty != ChkMat.Qty)						continue;
    			
    			if (pm.MaterialName.toLowerCase().equals(ChkMat.MaterialName.toLowerCase())) {
    	    		ret = new PrcLstMatDetail ();
    				ret.Clone(pm);
    	    		// Leaves only the inner loop, so later active lists are still scanned. A match
    	    		// in a later list replaces ret, and the last matching list wins.
    	    		break;
    			}
    		}
    	}
    	return ret;
    }
}
