/*
 * Exposes the reported version string and keeps its own lazily filled coverage probe array, with
 * no separate holder class.
 */
package javax.mail;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * The version we report.
 */
class Version {
    private static transient boolean[] $jacocoData;
    public static final String version = "1.4.1";

    Version() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        // Fetches the array from Offline only on first use, then reuses the cached copy.
        if (probes == null) {
            probes = Offline.getProbes(-7898744001231037821L, "javax/mail/Version", 1);
            $jacocoData = probes;
        }
        return probes;
    }
}
