package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubLoginTracer_Factory.
public final /* synthetic */ class StubLoginTracer_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    /**
     * The first check skips the lock once the array is cached. The second check, under the class
     * lock, stops two threads that both missed the first one from fetching it twice.
     */
    public static Object $jacocoInit() {
        Object $jacoco$com$sumup$merchant$reader$identitylib$stub$StubLoginTracer_FactoryProbes;
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubLoginTracer_Factory_Probes.class) {
            if ($jacocoInitialized) {
                $jacoco$com$sumup$merchant$reader$identitylib$stub$StubLoginTracer_FactoryProbes = $jacocoData;
            } else {
                $jacocoData = $jacoco$com$sumup$merchant$reader$identitylib$stub$StubLoginTracer_FactoryProbes = StubLoginTracer_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return $jacoco$com$sumup$merchant$reader$identitylib$stub$StubLoginTracer_FactoryProbes;
    }
}
