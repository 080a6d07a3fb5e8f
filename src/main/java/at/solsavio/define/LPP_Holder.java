/*
 * Mutable holder for one entry's ids, names, colors, grid position and size, with every field
 * public. The constructor sets every string field to empty and every number to 0. Clear resets the
 * entry to the default colors, and Clone copies another holder while replacing unset colors with
 * those same defaults. MainTitle is set only by the constructor or by callers, because neither
 * Clear nor Clone writes it.
 */
package at.solsavio.define;

public class LPP_Holder {

    public String MainTitle;
    public String ID;
    public int Typ;
    public String LocalID;
    public String Local_Name;
    public String PlaceID;
    public String Place_Name;
    public String PersID;
    public String Pers_Name;
    public int OrigBGColor;
    public int OrigColor;
    public int BGColor;
    public int Color;
    public int Page;
    public int Col;
    public int Row;
    public int Width;
    public int Height;
    public String Search_Name;
    public String Main_Name;
    public String Complete_Name;

/**
 * Colors start at 0 here, unlike Clear, which installs the default colors, so a new holder and a
 * cleared one differ in BGColor and Color.
 */
public LPP_Holder() {
    this.MainTitle = "";
    this.ID = "";
    this.Typ = 0;
    this.LocalID = "";
    this.Local_Name = "";
    this.PlaceID = "";
    this.Place_Name = "";
    this.PersID = "";
    this.Pers_Name = "";
    this.OrigBGColor = 0;
    this.OrigColor = 0;
    this.BGColor = 0;
    this.Color = 0;
    this.Page = 0;
    this.Col = 0;
    this.Row = 0;
    this.Width = 0;
    this.Height = 0;
    this.Search_Name = "";
    this.Main_Name = "";
    this.Complete_Name = "";
}

/**
 * Resets every field except MainTitle. OrigBGColor and OrigColor go to 0, while BGColor and Color
 * take the same default values that Clone substitutes.
 */
public void Clear() {
    this.ID = "";
    this.Typ = 0;
    this.LocalID = "";
    this.Local_Name = "";
    this.PlaceID = "";
    this.Place_Name = "";
    this.PersID = "";
    this.Pers_Name = "";

    this.OrigBGColor = 0;
    this.OrigColor = 0;

    this.BGColor = 16776960;
    this.Color = -15527150;

    this.Page = 0;
    this.Col = 0;
    this.Row = 0;

    this.Width = 0;
    this.Height = 0;

    this.Search_Name = "";
    this.Main_Name = "";
    this.Complete_Name = "";

} // Clear



/**
 * Copies every field of oLPPH except MainTitle, and a null argument throws NullPointerException.
 * For example, OrigColor 0 or -16777216 becomes -15527150, and any other value such as 255 is
 * copied unchanged. OrigBGColor 0 becomes 16776960, and any nonzero value is copied.
 */
public void Clone(LPP_Holder oLPPH) {

    this.ID             = oLPPH.ID;
    this.Typ            = oLPPH.Typ;

    this.LocalID        = oLPPH.LocalID;
    this.Local_Name     = oLPPH.Local_Name;

    this.PlaceID        = oLPPH.PlaceID;
    this.Place_Name     = oLPPH.Place_Name;

    this.PersID         = oLPPH.PersID;
    this.Pers_Name      = oLPPH.Pers_Name;

    // Unset background colors and unset or black foreground colors fall back to the defaults
        if (oLPPH.OrigBGColor == 0) {
            this.OrigBGColor = 16776960;
        } else {
            if (oLPPH.OrigBGColor != 0) {
                this.OrigBGColor    = oLPPH.OrigBGColor;
            } else {
            this.OrigBGColor = 16776960;
            }
        }

        if (oLPPH.OrigColor == 0) {
            this.OrigColor = -15527150;
        } else {
            if (oLPPH.OrigColor != -16777216) {
                this.OrigColor    = oLPPH.OrigColor;
            } else {
                this.OrigColor = -15527150;
            }
        }

        if (oLPPH.BGColor == 0) {
            this.BGColor = 16776960;
        } else {
            if (oLPPH.BGColor != 0) {
                this.BGColor    = oLPPH.BGColor;
            } else {
                this.BGColor = 16776960;
            }
        }

        if (oLPPH.Color == 0) {
            this.Color = -15527150;
        } else {
            if (oLPPH.Color != -16777216) {
                this.Color    = oLPPH.Color;
            } else {
                this.Color = -15527150;
            }
        }

    this.Page           = oLPPH.Page;
    this.Col            = oLPPH.Col;
    this.Row            = oLPPH.Row;

    this.Width          = oLPPH.Width;
    this.Height         = oLPPH.Height;

    this.Search_Name    = oLPPH.Search_Name;
    this.Main_Name      = oLPPH.Main_Name;
    this.Complete_Name  = oLPPH.Complete_Name;


} // Clone


}
