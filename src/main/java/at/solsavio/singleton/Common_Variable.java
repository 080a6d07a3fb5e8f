package at.solsavio.singleton;

import android.content.res.Resources;

/**
 * Values shared by the screens at run time: swipe thresholds in pixels (positive to the right or
 * down) and the number of the last receipt.
 */
public class Common_Variable {
    private static Common_Variable mInstance = null;

    public static Common_Variable getInstance() {
        if (mInstance == null) {
            mInstance = new Common_Variable();
        }
        return mInstance;
    }

    public int Swap_next;
    public int Swap_prev;
    public int Swap_add;
    public int Swap_sub;

    public String LastBelegNum = "";

    private Common_Variable() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        Swap_next = (int) (100 * density);
        Swap_prev = -Swap_next;
        Swap_add  = (int) (50 * density);
        Swap_sub  = -Swap_add;
    }

    // Texte vom Server tragen Zeilenumbrueche als <BR>
    public String getListText(String Text) {
        if (Text == null) return "";
        return Text.replace("<BR>", "\n");
    }
}
