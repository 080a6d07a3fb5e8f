/*
 * Groups a main journal row with a list of add-on rows, each stored as its own copy made with
 * JournalDetail.Clone. IsSame checks the main rows and then looks for each add among the other
 * object's adds; Sum folds another group's quantities and gross and net prices into this one,
 * matching adds with JournalDetail.IsSame.
 */
package at.solsavio.define;

import java.util.ArrayList;

public class JournalWithAdds{
	
	@SuppressWarnings("unused")
	private static final String TAG = JournalWithAdds.class.getSimpleName();
	
	public JournalDetail JD_Main;
	public ArrayList <JournalDetail> JD_Adds;
	
	/**
	 * Copies jd, so later changes to the caller's object leave JD_Main unchanged.
	 */
	public JournalWithAdds(JournalDetail jd) 
	{
		JD_Main = new JournalDetail();
		JD_Main.Clone(jd);
		JD_Adds = new ArrayList <JournalDetail>();
	}
	
	/**
	 * Leaves a default-valued main row, not null, so later IsSame and Sum calls still work.
	 */
	public void Clear()
	{
		JD_Main = new JournalDetail();
		JD_Adds = new ArrayList <JournalDetail>();
	}

	public void Add (JournalDetail jd)
	{
		JournalDetail JD = new JournalDetail();
		JD.Clone(jd);
		
		// Rebuilds the list if the public field was set to null, so the add below never fails.
		if (this.JD_Adds != null)
		{
		
		} else {
			
			this.JD_Adds = new ArrayList <JournalDetail>();
		}
		this.JD_Adds.add(JD);
		
	}
	
	// überprüft auch den Inhalt der Adds ob die vollständig gleich sind
	public boolean IsSame(JournalWithAdds jdwadds)
	{
		boolean ret = true;
		
		if (this.JD_Main.IsSame(jdwadds.JD_Main))
		{
			// Groups with a different number of adds never match.
			if (this.JD_Adds.size() == jdwadds.JD_Adds.size())
			{
				for (JournalDetail add : this.JD_Adds)
				{
					
					ret = false;
					for (JournalDetail jt :jdwadds.JD_Adds) {
						if (ret) {
							if ((!jt.PriceLstID.equals("SZEICHEN"))&&(jt.UseFlag < 10)) {
								break;
							}
						}
						
						if (ret) {
							ret = false;
						}
						
						if (add.IsSame(jt))
						{
							ret = true;
						}					
					}
						
					if (!ret) {
						break;
					}
				}
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}
		
		
		return ret;
	}
	
	/**
	 * Each add matching one of jdwadds' adds gains that add's Qty and prices, once per match.
	 */
	public void Sum(JournalWithAdds jdwadds)
	{
		// immer nur mit Summen arbeiten
		this.JD_Main.Qty += jdwadds.JD_Main.Qty;
		this.JD_Main.PriceNetto += jdwadds.JD_Main.PriceNetto;
		this.JD_Main.PriceBrutto += jdwadds.JD_Main.PriceBrutto;
		
		// Only this object's adds gain; adds of jdwadds with no match here are not carried over.
		for (int i=0;i<this.JD_Adds.size();i++)
		{
			for(JournalDetail jt :jdwadds.JD_Adds) {
				if (this.JD_Adds.get(i).IsSame(jt))
				{
					this.JD_Adds.get(i).Qty += jt.Qty;
					this.JD_Adds.get(i).PriceNetto += jt.PriceNetto;
					this.JD_Adds.get(i).PriceBrutto += jt.PriceBrutto;	
				}	
			}
		}
		
	}
}
