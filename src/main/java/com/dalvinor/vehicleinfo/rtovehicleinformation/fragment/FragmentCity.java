/*
 * Shows the cities of one state as a searchable list, and when a city is tapped, fetches that
 * city's fuel prices, saves them and closes the host activity. onCreateView reads the "city" list
 * and "state" name from the arguments and inflates the layout. onViewCreated runs init, which
 * builds the dialog and the adapter and registers this fragment as the adapter's listener, and
 * then attaches the search watcher. A tap comes back through callBack into getPrice, whose
 * Observer writes the prices and a "city, state" label to PrefManager and finishes the activity on
 * completion. The disposable field holds the running request so onDestroyView can drop it.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.ads.AdView;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterCity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceFuel;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelPrice;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelPriceStatus;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click interface so that a tapped city row is delivered to callBack.
 */
public class FragmentCity extends Fragment implements AdapterCity.OnClickedState {
    /**
     * Tag passed to activity.setFragment together with a new instance, as FragmentState.callBack
     * does.
     */
    public static final String title = "city";
    AdView adView;
    private View view;
    private RecyclerView list_view_city;
    private ActivityBase activity;
    private List<String> listCity;
    private AdapterCity adapterCity;
    private ProgressDialog progressDialog;
    /**
     * State name from the arguments, shown only in tv_state; the label saved in getPrice takes its
     * state part from the response instead.
     */
    private String state;
    private TextView tv_state;
    private List<ModelPriceStatus> listFuel;
    private MaterialRippleLayout rip_back;
    private EditText edit_search;
    /**
     * Set in onSubscribe and stays null until the first fetch; a later fetch overwrites it, so
     * only the newest subscription is kept.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (ActivityBase) getActivity();
        // The arguments must be set before the fragment is shown, as FragmentState.callBack does;
        // with none set, getArguments() returns null and this line throws.
        listCity = getArguments().getStringArrayList("city");
        state = getArguments().getString("state");
        listFuel = new ArrayList<>();
        view = inflater.inflate(R.layout.fragment_city, container, false);
        // Only hides the keyboard if some view in the activity still has focus, for example the
        // search box of the previous screen.
        hideSoftKeyboard();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before searchFromEditText, because the watcher calls adapterCity and init
        // is what creates it.
        init();
        LinearLayout adBanner = view.findViewById(R.id.adBanner);
        ((MApplication) activity.getApplicationContext()).loadBanner(activity, adBanner);
        searchFromEditText();
    }

    /**
     * A fetch still running when the view goes is dropped, with its dialog, so no callback
     * touches the old view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
        progressDialog.dismiss();
    }

    public void init() {
        // The dialog cannot be cancelled by the user, so it stays up until a request callback or
        // onDestroyView closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        list_view_city = view.findViewById(R.id.list_view_city);
        rip_back = view.findViewById(R.id.rip_back);
        edit_search = view.findViewById(R.id.edit_search);
        tv_state = view.findViewById(R.id.tv_state);
        tv_state.setText(state);
        // The adapter gets the full city list, and filter narrows it from there.
        adapterCity = new AdapterCity(getActivity(), listCity, activity);
        list_view_city.setAdapter(adapterCity);
        list_view_city.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_view_city.addItemDecoration(new DividerItemDecoration(list_view_city.getContext(), DividerItemDecoration.VERTICAL));
        // Without this registration, taps on a row would never reach callBack.
        adapterCity.calBack(FragmentCity.this);
        rip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back replaces this screen with a fresh FragmentState instead of popping it; that
                // screen reloads its state list from the PrefManager cache when one is saved.
                activity.setFragment(new FragmentState(), FragmentState.title);
            }
        });
    }


    private void searchFromEditText() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text on each change, not just the edited part, so the
                // filter is rebuilt from scratch every time.
                adapterCity.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * cityName is the tapped city passed in from callBack. It is used both as the request
     * key and as the first part of the saved label.
     */
    public void getPrice(String cityName) {
        try {
            // If showing the dialog throws, the error is only printed and the request still goes
            // ahead.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceFuel serviceFuel = ApiManager.getRetrofitInstance1().create(ServiceFuel.class);
        // The request runs on the io scheduler, and the callbacks come back on the main thread so
        // they can show toasts and touch the dialog.
        serviceFuel.fetchFuelPrice(cityName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModelPriceStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ModelPriceStatus model) {
                try {
                    // Entries of type "p" save the petrol price and entries of type "d" save the
                    // diesel price plus a label; other types are ignored, and if several match,
                    // the last one wins. For example, "Pune" with a diesel entry whose state name
                    // is "Maharashtra" saves "Pune, Maharashtra". A null list or type is caught
                    // below, so onComplete still runs with whatever was saved so far.
                    for (ModelPrice modelPrice : model.getPrices()) {
                        if (modelPrice.getType().equals("p")) {
                            PrefManager.savePetrol(activity, modelPrice.getPrice());
                        } else if (modelPrice.getType().equals("d")) {
                            PrefManager.saveDiesel(activity, modelPrice.getPrice());
                            String stateTxt = cityName + ", " + modelPrice.getStateName();
                            PrefManager.saveState(activity, stateTxt);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the activity stays open, so the user can tap another city.
                progressDialog.hide();
                Toast.makeText(getActivity(), "Something went wrong : ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Toast.makeText(getActivity(), "Location Changed : ", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // Closes the whole host activity, not just this fragment, once the prices are
                // saved.
                activity.finish();
            }
        });
    }

    @Override
    public void callBack(String city) {
        // The tapped city name goes straight to the request unchanged.
        getPrice(city);
    }

    public void hideSoftKeyboard() {
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.
                    hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        }
    }

}
