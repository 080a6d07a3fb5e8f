package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubRefreshTokenProvider_Factory.InstanceHolder.
public final /* synthetic */ class StubRefreshTokenProvider_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    /**
     * This has separate fields and its own class lock, so the holder's 3-probe array never mixes
     * with the factory's 7-probe array. The double check under the lock means only one thread that
     * misses the cache fetches it.
     */
    public static Object InstanceHolder$jacocoInit() {
        Object $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_Factory$InstanceHolderProbes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubRefreshTokenProvider_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_Factory$InstanceHolderProbes = InstanceHolder$jacocoData;
            } else {
                InstanceHolder$jacocoData = $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_Factory$InstanceHolderProbes = StubRefreshTokenProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return $jacoco$com$sumup$merchant$reader$identitylib$stub$StubRefreshTokenProvider_Factory$InstanceHolderProbes;
    }
}
