/*
 * Holds one user's ID, type, name, password, PIN and language, filled from a database row or
 * copied field by field from another User.
 */
package at.solsavio.define;

import android.database.Cursor;

public class User
{
	/**
	 * Index stays -1 until setFromCursor supplies the caller's position. The other fields start
	 * empty, except Password and Pin, which start with a fixed default string.
	 */
	public int    Index = -1;
	public String ID    = "";
	public String Typ   = "";
	public String Name  = "";
	public String Password = "200Z8N5I7N7O3W7J8M325";
	public String Pin      = "200Z8N5I7N7O3W7J8M325";
	public String LanguageID  = "";
	
	public User()
	{
		
	}
	
	public User(User user)
	{
		this.Index         = user.Index;
		this.ID            = user.ID;
		this.Typ           = user.Typ;
		this.Name          = user.Name;
		this.Password      = user.Password;
		this.Pin           = user.Pin;
		this.LanguageID    = user.LanguageID;
	}

	public void setFromCursor(Cursor crUser, int Index)
	{
		this.Index         = Index;
		this.ID            = crUser.getString(crUser.getColumnIndex("U_ID"));
		// The type is upper-cased here so later comparisons of Typ do not depend on the case
		// stored in the row.
		this.Typ           = crUser.getString(crUser.getColumnIndex("UserTyp")).toUpperCase();
		this.Name          = crUser.getString(crUser.getColumnIndex("Name"));
		this.Password      = crUser.getString(crUser.getColumnIndex("Password"));
		this.Pin           = crUser.getString(crUser.getColumnIndex("Pin"));
		this.LanguageID    = crUser.getString(crUser.getColumnIndex("LanguageID"));
}

	/**
	 * Overwrites this instance with another user's values, the same as the copy constructor. The
	 * strings are shared, and String is immutable.
	 */
	public void Clone(User user)
	{
		this.Index         = user.Index;
		this.ID            = user.ID;
		this.Typ           = user.Typ;
		this.Name          = user.Name;
		this.Password      = user.Password;
		this.Pin           = user.Pin;
		this.LanguageID    = user.LanguageID;
	}
}
