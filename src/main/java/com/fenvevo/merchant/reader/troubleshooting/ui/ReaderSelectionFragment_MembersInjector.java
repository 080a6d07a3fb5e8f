package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

/**
 * Sets the injected members of ReaderSelectionFragment; the components call one method per member.
 */
public final class ReaderSelectionFragment_MembersInjector {
    private ReaderSelectionFragment_MembersInjector() {
    }

    public static void injectGetReaderMarketingNameUseCase(ReaderSelectionFragment instance, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
        instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    }

    public static void injectGetReaderSelectionIconUseCase(ReaderSelectionFragment instance, GetReaderSelectionIconUseCase getReaderSelectionIconUseCase) {
        instance.getReaderSelectionIconUseCase = getReaderSelectionIconUseCase;
    }

    public static void injectGetTroubleshootedReaderArrayByCountryUseCase(ReaderSelectionFragment instance, GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
        instance.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;
    }
}
