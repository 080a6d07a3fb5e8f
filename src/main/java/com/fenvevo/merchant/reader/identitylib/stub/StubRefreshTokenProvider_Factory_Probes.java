package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubRefreshTokenProvider_Factory.
public final /* synthetic */ class StubRefreshTokenProvider_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    /**
     * The unlocked check serves every call after the first. The locked recheck keeps two threads
     * that both saw the flag false from each fetching and storing the array.
     */
    public static Object $jacocoInit() {
        Object $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_FactoryProbes;
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubRefreshTokenProvider_Factory_Probes.class) {
            if ($jacocoInitialized) {
                $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_FactoryProbes = $jacocoData;
            } else {
                $jacocoData = $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_FactoryProbes = StubRefreshTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_FactoryProbes;
    }
}
