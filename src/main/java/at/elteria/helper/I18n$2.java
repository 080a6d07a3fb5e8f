package at.elteria.helper;

import java.util.LinkedList;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Plain LinkedList of strings; apart from recording a coverage probe, it adds no behavior.
 */
class I18n$2 extends LinkedList<String> {
    private static transient boolean[] $jacocoData;

    I18n$2() {
        $jacocoInit()[0] = true;
    }

    /**
     * Lazily fetches this class's single JaCoCo probe slot once and keeps it in the static field.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            $jacocoInit = Offline.getProbes(-8838382381883881680L, "at/elteria/helper/I18n$2", 1);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }
}
