/*
 * Shows one registration record for the rc passed in the fragment arguments, with an image loaded
 * by Glide from url and the given name. onCreateView reads the arguments and works out where rc
 * splits, and onViewCreated runs init, starts the image load, and then fills the fields from the
 * cache or calls getRc. getRc's result is wrapped in a one-item list, cached under prefix plus
 * suffix, and shown through setText. The progress dialog and the subscription are shared with
 * onDestroyView, which releases them. The back button replaces this fragment with a fresh
 * FragmentCeleb.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManagerCeleb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceFuel;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelRacCeleb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelRcCelebInfo;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the registration details for one vehicle. The rc string is split into a prefix and a
 * four-character suffix. The details are cached under the whole rc.
 */
public class FragmentCelebInfo extends Fragment {

    /**
     * Tag passed to ActivityBase.setFragment by FragmentCeleb.getRAC.
     */
    public static final String title = "celeb_info";
    private View view;
    private ProgressDialog progressDialog;
    private TextView tv_name,tv_vh_no,tv_mk_model, tv_rgs_date, tv_f_type, tv_vh_class, tv_rgs_auto, tv_eg_no, tv_ch_no, tv_celeb_name;
    private MaterialRippleLayout rip_back;
    private ImageView img_celeb;
    private ProgressBar progress;
    private ActivityBase activity;
    /**
     * last_rc is the index where the suffix starts; length_rc is the full rc length.
     */
    private int last_rc = 0, length_rc = 0;
    private String name = "", rc = "", url = "";
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Arguments must be set as FragmentCeleb.getRAC sets them; a missing bundle or a null rc
        // throws here.
        rc = getArguments().getString("rc");
        url = getArguments().getString("url");
        name = getArguments().getString("name");
        length_rc = rc.length();
        // For rc "AB12CD3456", length 10 gives last_rc 6, so the prefix is "AB12CD" and the suffix
        // "3456". An rc shorter than four characters gives a negative index, and the substring
        // calls in onViewCreated then throw.
        last_rc = length_rc - 4;
        activity = (ActivityBase) getActivity();
        view = inflater.inflate(R.layout.fragment_celeb_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The image load does not depend on the record and starts whether or not the record is
        // cached.
        setImage(url, img_celeb, progress);
        tv_celeb_name.setText(name);
        // The lookup key is the whole rc and must match the prefix and suffix joined in getRc.
        // An empty cached list triggers a network fetch.
        if(PrefManager.getCelebRC(activity, rc).size() == 0){
            getRc(rc.substring(0,last_rc),rc.substring(last_rc,length_rc));
        }else{
            // Only the first element is read; getRc always caches a one-item list.
            setText(PrefManager.getCelebRC(activity, rc).get(0));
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
        // init must run before getRc and setText, because it creates the dialog and finds every
        // view they write to.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progress = view.findViewById(R.id.progress);
        rip_back = view.findViewById(R.id.rip_back);
        img_celeb = view.findViewById(R.id.img_celeb);
        tv_celeb_name = view.findViewById(R.id.tv_celeb_name);
        tv_name = view.findViewById(R.id.tv_name);
        tv_vh_no = view.findViewById(R.id.tv_vh_no);
        tv_mk_model = view.findViewById(R.id.tv_mk_model);
        tv_rgs_date = view.findViewById(R.id.tv_rgs_date);
        tv_f_type = view.findViewById(R.id.tv_f_type);
        tv_vh_class = view.findViewById(R.id.tv_vh_class);
        tv_rgs_auto = view.findViewById(R.id.tv_rgs_auto);
        tv_eg_no = view.findViewById(R.id.tv_eg_no);
        tv_ch_no = view.findViewById(R.id.tv_ch_no);
        rip_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new FragmentCeleb reloads its list from the cache, using the celeb id stored
                // in PrefManager.
                activity.setFragment(new FragmentCeleb(),FragmentCeleb.title);
            }
        });
    }

    public void setText(ModelRcCelebInfo modelRCDetail){
        tv_name.setText(modelRCDetail.getOwnerName());
        // The vehicle number is shown as prefix and suffix joined with no separator.
        tv_vh_no.setText(modelRCDetail.getRegPrefix()+modelRCDetail.getRegSuffix());
        tv_mk_model.setText(modelRCDetail.getMakerModel());
        tv_rgs_date.setText(modelRCDetail.getRegDate());
        tv_f_type.setText(modelRCDetail.getFuelType());
        tv_vh_class.setText(modelRCDetail.getVehicleClass());
        tv_rgs_auto.setText(modelRCDetail.getRegAuthority());
        tv_eg_no.setText(modelRCDetail.getEngineNo());
        tv_ch_no.setText(modelRCDetail.getChassisNo());
    }

    public void getRc(final String prefix, final String suffix){
        // The dialog is not cancelable, so it stays up until onError or onComplete dismisses it.
        progressDialog.show();

        // The record comes through ApiManagerCeleb's Retrofit instance, with the call made on the
        // io scheduler and callbacks on the main thread.
        ApiManagerCeleb
                .getRetrofitInstance()
                .create(ServiceFuel.class)
                .fetchRAC(prefix, suffix)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ModelRacCeleb>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Kept so onDestroyView can cancel a request still in flight.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ModelRacCeleb response) {
                        // The response carries one record, but the cache stores lists, so it is
                        // wrapped in a single-item list.
                        List<ModelRcCelebInfo> modelRcCelebInfoList = new ArrayList<>();
                        modelRcCelebInfoList.add(response.getRc());

                        // prefix+suffix rebuilds the full rc, so the next visit finds this entry
                        // in onViewCreated.
                        PrefManager.saveCelebRC(activity,modelRcCelebInfoList,prefix+suffix);
                        setText(response.getRc());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fields keep whatever the layout shows, and nothing is
                        // cached, so the next visit tries the fetch again.
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "Something went wrong : ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext on success, so the dialog closes after the
                        // fields are filled.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * The progress bar is hidden when the image loads or fails to load. Both callbacks return
     * false, so Glide still updates the target as usual.
     */
    public void setImage(String image_link, final ImageView img, final ProgressBar progressBar) {
        // Glide.with(activity) ties the request to the activity's lifecycle; the listener only
        // hides the progress bar.
        Glide.with(activity)
                .load(image_link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(img);
    }

}
