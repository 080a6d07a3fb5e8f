/*
 * Orders AP objects by BSSID with case-sensitive String.compareTo, for sorting untyped
 * collections.
 */
package at.solsavio.define;

import java.util.Comparator;

public class APComparator implements Comparator {

    @Override
    public int compare(Object o, Object o1) {
        return compare((AP) o, (AP) o1);
    }

    public int compare(AP oAP1, AP oAP2) {
        return (oAP1.BSSID.compareTo(oAP2.BSSID));
    }
}
