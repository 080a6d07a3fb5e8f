package com.fenvevo.merchant.reader.autoreceipt;

/**
 * Sets the injected members of AutoReceiptSettingsActivity; the components call one method per member.
 */
public final class AutoReceiptSettingsActivity_MembersInjector {
    private AutoReceiptSettingsActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(AutoReceiptSettingsActivity instance, AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
