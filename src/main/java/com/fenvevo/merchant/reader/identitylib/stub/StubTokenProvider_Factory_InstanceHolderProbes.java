package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubTokenProvider_Factory.InstanceHolder.
public final /* synthetic */ class StubTokenProvider_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    /**
     * The holder has its own flag, data field and lock, separate from the factory's probes. Its
     * array holds 3 probes, indices 0 to 2. Both checks follow the same pattern as the factory's.
     */
    public static Object InstanceHolder$jacocoInit() {
        Object $jacoco$com$sumup$merchant$reader$identitylib$stub$StubTokenProvider_Factory$InstanceHolderProbes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubTokenProvider_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                $jacoco$com$sumup$merchant$reader$identitylib$stub$StubTokenProvider_Factory$InstanceHolderProbes = InstanceHolder$jacocoData;
            } else {
                InstanceHolder$jacocoData = $jacoco$com$sumup$merchant$reader$identitylib$stub$StubTokenProvider_Factory$InstanceHolderProbes = StubTokenProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return $jacoco$com$sumup$merchant$reader$identitylib$stub$StubTokenProvider_Factory$InstanceHolderProbes;
    }
}
