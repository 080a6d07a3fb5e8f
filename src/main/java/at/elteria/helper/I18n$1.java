package at.elteria.helper;

import java.util.LinkedList;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Plain LinkedList of strings; apart from recording a coverage probe, it adds no behavior.
 */
class I18n$1 extends LinkedList<String> {
    private static transient boolean[] $jacocoData;

    I18n$1() {
        $jacocoInit()[0] = true;
    }

    /**
     * Lazily fetches this class's single JaCoCo probe slot once and keeps it in the static field.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            $jacocoInit = Offline.getProbes(-1463292603184800356L, "at/elteria/helper/I18n$1", 1);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }
}
