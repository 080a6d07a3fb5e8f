/*
 * Holds the library version as a public constant; the constructor only sets a coverage flag in an
 * array that $jacocoInit fetches once from JaCoCo's Offline.getProbes and caches.
 */
package at.elteria.helper;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class JavaAPIConfig {
    private static transient boolean[] $jacocoData;

    public static final String VERSION = "1.6.8";

    public JavaAPIConfig() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            $jacocoInit = Offline.getProbes(-1757715113355496803L, "at/elteria/helper/JavaAPIConfig", 1);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }
}
