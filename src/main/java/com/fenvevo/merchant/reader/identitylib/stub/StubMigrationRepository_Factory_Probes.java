package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubMigrationRepository_Factory.
public final /* synthetic */ class StubMigrationRepository_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    /**
     * A cached array is returned straight away. Otherwise the class lock is taken and the flag is
     * checked again, so threads that raced past the first check fetch the array only once.
     */
    public static Object $jacocoInit() {
        Object $jacoco$com$sumup$merchant$reader$identitylib$stub$StubMigrationRepository_FactoryProbes;
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubMigrationRepository_Factory_Probes.class) {
            if ($jacocoInitialized) {
                $jacoco$com$sumup$merchant$reader$identitylib$stub$StubMigrationRepository_FactoryProbes = $jacocoData;
            } else {
                $jacocoData = $jacoco$com$sumup$merchant$reader$identitylib$stub$StubMigrationRepository_FactoryProbes = StubMigrationRepository_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return $jacoco$com$sumup$merchant$reader$identitylib$stub$StubMigrationRepository_FactoryProbes;
    }
}
