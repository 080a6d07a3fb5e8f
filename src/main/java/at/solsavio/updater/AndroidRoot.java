/*
 * Holds a list of androidVersion entries in the public android field.
 */
package at.solsavio.updater;

import java.util.ArrayList;

public class AndroidRoot {
    public ArrayList<androidVersion> android;
    public AndroidRoot(){ }
}
