/*
 * Leaf record that carries its parents' LocalID and LocalPlaceID plus its own LocalPlacePersID,
 * text, colors and grid position, and holds no children.
 */
package at.solsavio.define;

public class LocalPlacePersDetail {

    public String LocalID;
    public String LocalPlaceID;
    public String LocalPlacePersID;

    public int Seq;
    public int Counter;
    public String Text;

    public int BackColor;
    public int ForeColor;
    public int Page;
    public int Col;
    public int Row;
    public int Width;
    public int Height;


/**
 * Every string starts empty and every number starts at 0.
 */
public LocalPlacePersDetail() {

    this.LocalID = "";
    this.LocalPlaceID = "";
    this.LocalPlacePersID = "";

    this.Seq = 0;
    this.Counter = 0;
    this.Text = "";

    this.BackColor = 0;
    this.ForeColor = 0;
    this.Page = 0;
    this.Col = 0;
    this.Row = 0;
    this.Width = 0;
    this.Height = 0;

}

} // LocalPlacePersDetail
