package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

/**
 * Sets the injected members of ReaderNotFoundFragment; the components call one method per member.
 */
public final class ReaderNotFoundFragment_MembersInjector {
    private ReaderNotFoundFragment_MembersInjector() {
    }

    public static void injectGetReaderMarketingNameUseCase(ReaderNotFoundFragment instance, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
        instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    }

    public static void injectGetReaderNotFoundUiModelUseCase(ReaderNotFoundFragment instance, GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase) {
        instance.getReaderNotFoundUiModelUseCase = getReaderNotFoundUiModelUseCase;
    }
}
