package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A choice the back end asks for (payment option, instalments): supp_info "title" and
 * "options" (each with "id" and "label"); the chosen id goes back as "selected".
 */
public class ListSelectionFragment extends CardReaderPaymentFragment {
    protected static final String ARG_SCREEN = "screen";

    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public LocationManager mLocationManager;

    public static ListSelectionFragment newInstance(Screen screen) {
        return withScreen(new ListSelectionFragment(), screen);
    }

    protected static <T extends CardReaderPaymentFragment> T withScreen(T fragment, Screen screen) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCREEN, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    /** The supp_info key that holds the options. */
    protected String getOptionsKey() {
        return "options";
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Screen screen = (Screen) requireArguments().getSerializable(ARG_SCREEN);
        ScreenView view = new ScreenView(requireContext()).setTitle(screen.getSuppInfo("title", String.class));
        List<Map<String, Object>> options = screen.getSuppInfo(getOptionsKey(), List.class);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ListSelectionAdapter(options == null ? new ArrayList<>() : options, option -> {
            JSONObject values = new JSONObject();
            jsonUtil.setString(values, "selected", String.valueOf(option.get("id")));
            getPaymentActivity().respondToCurrentScreen(values);
        }));
        view.addView(list);
        return view;
    }
}
