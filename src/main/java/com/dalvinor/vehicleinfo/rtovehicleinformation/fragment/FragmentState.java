/*
 * Lists states with their cities, taken from a PrefManager cache or fetched once from the fuel
 * service, and opens FragmentCity for the state that is tapped. onViewCreated wires the views and
 * the dialog, then either calls getState, which saves the response to the cache and shows it, or
 * calls showList directly with the cached list. showList builds the adapter and registers this
 * fragment as its listener, and callBack packs the chosen state's cities and name into a Bundle
 * for FragmentCity. The disposable field holds the running request so onDestroyView can drop it.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterState;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceFuel;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelState;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click interface so that a tapped state row arrives in callBack with its
 * cities.
 */
public class FragmentState extends Fragment implements AdapterState.OnClickedState {
    /**
     * Used as the fragment tag and also as the PrefManager key under which the state list is
     * cached.
     */
    public static final String title = "State";
    private View view;
    private RecyclerView list_view_state;
    private ActivityBase activity;
    private ProgressDialog progressDialog;
    private AdapterState adapterState;
    private MaterialRippleLayout rip_back;
    private EditText edit_search;
    private TextView tv_empty;
    /**
     * Set in onSubscribe of getState; it stays null when the list comes from the cache.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (ActivityBase) getActivity();
        view = inflater.inflate(R.layout.fragment_state, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the keyboard hidden whenever this window gets focus, so the search box does not
        // open it on arrival.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        list_view_state = view.findViewById(R.id.list_view_state);
        edit_search = view.findViewById(R.id.edit_search);
        tv_empty = view.findViewById(R.id.tv_empty);
        rip_back = view.findViewById(R.id.rip_back);
        LinearLayout adBanner = view.findViewById(R.id.adBanner);
        ((MApplication) getActivity().getApplicationContext()).loadBanner(getActivity(), adBanner);
        // The dialog has to exist before the branch below, because getState shows it straight
        // away.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);

        // Any non-empty cached list skips the network, so once a list has been saved this screen
        // never fetches it again.
        if (PrefManager.getStateList(activity, FragmentState.title).size() == 0) {
            getState();
        } else {
            showList(PrefManager.getStateList(activity, FragmentState.title));
        }
        searchFromEditText();

        rip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole activity rather than returning to an earlier fragment.
                activity.finish();
            }
        });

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

    private void searchFromEditText() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter only exists once the state list has been loaded
                if (adapterState != null) {
                    adapterState.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void getState() {
        // Shown before subscribing; it is closed in onError or onComplete.
        progressDialog.show();
        ServiceFuel serviceFuel = ApiManager.getRetrofitInstance1().create(ServiceFuel.class);
        serviceFuel.fetchFuelPriceState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModelState>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ModelState model) {
                // Saved before display, so the next visit takes the cache branch in onViewCreated.
                PrefManager.saveStateList(activity, model.getPrices(), FragmentState.title);
                showList(model.getPrices());
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Something went wrong : ", Toast.LENGTH_SHORT).show();
                // The list stays empty on failure, and tv_empty is the only thing the screen then
                // shows.
                tv_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    public void showList(List<ModelCity> listModels) {
        // A new adapter is built on each call and replaces adapterState, so the search filter
        // always works on the latest list.
        adapterState = new AdapterState(getActivity(), listModels, activity);
        list_view_state.setAdapter(adapterState);
        list_view_state.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_view_state.addItemDecoration(new DividerItemDecoration(list_view_state.getContext(), DividerItemDecoration.VERTICAL));
        // Without this registration, taps on a state row would never reach callBack.
        adapterState.calBack(FragmentState.this);
    }

    @Override
    public void callBack(List<String> listCity, String state) {
        // Copied into an ArrayList because Bundle.putStringArrayList accepts only an ArrayList,
        // while the adapter hands over any List.
        ArrayList<String> listStringCity = new ArrayList<>();
        listStringCity.addAll(listCity);
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("city", listStringCity);
        arguments.putString("state", state);
        Fragment fragmentCity = new FragmentCity();
        fragmentCity.setArguments(arguments);
        // FragmentCity reads these two keys, "city" and "state", in its onCreateView.
        activity.setFragment(fragmentCity, FragmentCity.title);
    }
}
