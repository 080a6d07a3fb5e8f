package com.fenvevo.merchant.reader.presenter;

/** Lazily loads and caches the coverage probe array of {@link CardReaderPresenter_Factory}. */
public final class CardReaderPresenter_Factory_Probes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  public static Object get() {
    // Double check: only the first caller takes the lock and fetches the probes, and CONST is set
    // before INITIALIZED.
    if (!INITIALIZED) {
      synchronized (CardReaderPresenter_Factory_Probes.class) {
        if (!INITIALIZED) {
          CONST = CardReaderPresenter_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
