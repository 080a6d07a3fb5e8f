package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

/** The card holds several payment applications (e.g. debit and credit): the cardholder picks one. */
public class ApplicationSelectionFragment extends ListSelectionFragment {

    public static ApplicationSelectionFragment newInstance(Screen screen) {
        return withScreen(new ApplicationSelectionFragment(), screen);
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    protected String getOptionsKey() {
        return "applications";
    }
}
