/*
 * Lists the entries for the celebrity id held in PrefManager, reading a cached list when one
 * exists and otherwise fetching it once over the network and caching it. onCreateView inflates the
 * layout and captures the host activity, and onViewCreated runs init before choosing between cache
 * and fetch. Both paths end in setAdapter. A tapped row comes back through getRAC, which bundles
 * the row's rc, url and name and asks the activity to show FragmentCelebInfo. The progress dialog
 * and the subscription are shared fields, created by init and getCelebInfo and released in
 * onDestroyView.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterCeleb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceFuel;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebInfo;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebStatus;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import java.util.List;

/**
 * Implementing the adapter's click interface lets setAdapter register this fragment, so row taps
 * reach getRAC.
 */
public class FragmentCeleb extends Fragment implements AdapterCeleb.OnClickCelb {

    /**
     * Tag handed to ActivityBase.setFragment; FragmentCelebInfo's back button uses it to return
     * here.
     */
    public static final String title = "celeb";
    ActivityBase activity;
    private View view;
    private RecyclerView list_view_celeb;
    private AdapterCeleb adapterCeleb;
    private ProgressDialog progressDialog;
    private TextView tv_empty, tv_celeb;
    private MaterialRippleLayout rip_back;
    AdView adView;
    /**
     * Null until getCelebInfo subscribes; onDestroyView disposes it only when set.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The host must be an ActivityBase, or this cast throws ClassCastException.
        activity = (ActivityBase) getActivity();
        view = inflater.inflate(R.layout.fragment_celeb, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The cache key is the celeb id as a decimal string (id 12 gives "12"), the same key
        // onNext saves under. An empty cached list means nothing is stored yet, so a fetch is
        // made.
        if(PrefManager.getCeleb(activity, Integer.toString(PrefManager.getCelebId(activity))).size()==0){
            getCelebInfo(PrefManager.getCelebId(activity));
        }else {
            setAdapter(PrefManager.getCeleb(activity, Integer.toString(PrefManager.getCelebId(activity))));
        }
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

    public void init(){
        // init must run before getCelebInfo or setAdapter, because it creates the dialog and finds
        // the list view they use.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        list_view_celeb = view.findViewById(R.id.list_view_celeb);
        rip_back = view.findViewById(R.id.rip_back);
        tv_celeb = view.findViewById(R.id.tv_celeb);
        tv_celeb.setText(PrefManager.getCelebName(activity));
        rip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole activity rather than stepping to an earlier fragment.
                activity.finish();
            }
        });
        Log.d("TAG", "show....." + PrefManager.getCeleb(activity,Integer.toString(PrefManager.getCelebId(activity))).size()) ;
    }

    /**
     * celebId is final so the observer can reuse it as the cache key.
     */
    public void getCelebInfo(final int celebId){
        // The dialog is not cancelable, so it stays up until onError or onComplete dismisses it.
        progressDialog.show();

        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // so they may touch views.
        ApiManager
                .getRetrofitInstance1()
                .create(ServiceFuel.class)
                .fetchCeleberty(celebId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ModelCelebStatus>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ModelCelebStatus response) {
                        // Saving before display means the next visit for the same id takes the
                        // cache path in onViewCreated.
                        PrefManager.saveCeleb(activity,response.getCeleb(),Integer.toString(celebId));
                        setAdapter(response.getCeleb());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // the empty view is never looked up from the layout
                        if (tv_empty != null) {
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "Something went wrong : ", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext on success, so the dialog closes only after
                        // the list is shown.
                        progressDialog.dismiss();
                    }
                });
    }

    public void setAdapter(List<ModelCelebInfo> modelCelebInfoList){
        // Each call builds a new adapter over the given list.
        adapterCeleb = new AdapterCeleb(getActivity(),modelCelebInfoList,activity);
        list_view_celeb.setAdapter(adapterCeleb);
        list_view_celeb.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_view_celeb.addItemDecoration(new DividerItemDecoration(list_view_celeb.getContext(), DividerItemDecoration.VERTICAL));
        // Registers this fragment as the adapter's click target, which routes taps to getRAC.
        adapterCeleb.callBack(this);
    }

    @Override
    public void getRAC(String rc, String url, String name) {
        // The keys "rc", "url" and "name" must match what FragmentCelebInfo.onCreateView reads.
        Bundle bundle = new Bundle();
        bundle.putString("rc",rc);
        bundle.putString("url",url);
        bundle.putString("name",name);
        FragmentCelebInfo fragmentCelebInfo = new FragmentCelebInfo();
        fragmentCelebInfo.setArguments(bundle);
        activity.setFragment(fragmentCelebInfo,FragmentCelebInfo.title);
    }
}
