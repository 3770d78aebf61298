/*
 * Loads the list of RTO offices from a web service and shows it in a sticky-header list that can
 * be filtered by typed text, with a detail dialog for a tapped office. onCreate looks up the
 * views, starts the fetch and attaches the text watcher; the fetch fills rtoOfficeList and builds
 * the adapter when it completes. Taps on rows come back through callBack, which stores the office
 * that the dialog's share and website buttons later read. One click handler serves the back image
 * and the dialog buttons, and onDestroy cancels a fetch that is still running.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterRtoOffice;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceRTOoffice;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.RTORote;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.RtoOffice;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FindRtoOfficeActivity extends AppCompatActivity  implements AdapterRtoOffice.OnClickedRto,
        View.OnClickListener {


    private StickyListHeadersListView listview_rto_office;
    private EditText edit_search;
    private AdapterRtoOffice adapterRtoOffice;
    /**
     * The office last tapped in the list; the share and website cases in onClick read it.
     */
    private RtoOffice office;
    /**
     * Starts empty and is replaced by the fetched list in onNext; if the stream completes without
     * a value, the adapter is built from the empty list.
     */
    private List<RtoOffice> rtoOfficeList;
    private ImageView img_back;
    private TextView tv_list;
    private ProgressDialog progressDialog;
    /**
     * Kept from onSubscribe so that onDestroy can cancel the fetch.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtooffice_layout);
        LinearLayout adBanner =  findViewById(R.id.adBanner);
        MApplication mApplication  = (MApplication) getApplicationContext();
        mApplication.loadBanner(this, adBanner);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        // The VM policy is replaced by one built from a builder with nothing enabled.
        rtoOfficeList = new ArrayList<>();   StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // init must run first because the fetch callbacks and the text watcher use the views it
        // looks up.
        init();
        getRTOoffice();
        searchFromEditText();
        // The network check only warns; the fetch has already started and goes to onError if it
        // cannot reach the server.
        if(!isNetworkConnected()){
            Toast.makeText(getApplicationContext(),"Please check network",Toast.LENGTH_SHORT).show();
        }
    }

    public void init(){
        // Keeps the keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        listview_rto_office =  findViewById(R.id.list);
        edit_search =  findViewById(R.id.edit_search);
        img_back = findViewById(R.id.img_back);
        tv_list =  findViewById(R.id.tv_list);
        img_back.setOnClickListener(this);
    }


    private void searchFromEditText() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once the office list has been loaded
                if (adapterRtoOffice != null) {
                    adapterRtoOffice.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void setAdapter(List<RtoOffice> rtoOffices) {
        // A new adapter is made on each call and its click callback points here, so row taps
        // arrive at callBack.
        adapterRtoOffice = new AdapterRtoOffice(this,rtoOffices);
        listview_rto_office.setAdapter(adapterRtoOffice);
        adapterRtoOffice.setOnClickedRto(this);
    }

    public void getRTOoffice() {
        progressDialog.show();
        ServiceRTOoffice getServiceRTOoffice = ApiManager.getRetrofitInstance().create(ServiceRTOoffice.class);
        Observable<RTORote> observable = getServiceRTOoffice.fetchRtoOffice();
        // The request runs on the io scheduler and every callback on the main thread, so the
        // callbacks can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//runs on android main thread
                .subscribe(new Observer<RTORote>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RTORote rtoOffice)
                    {
                        rtoOfficeList = rtoOffice.getRtoOffices();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // tv_list is shown on failure and hidden on success, so it marks the empty
                        // state.
                        tv_list.setVisibility(View.VISIBLE);
                        progressDialog.hide();
                        Toast.makeText(getApplication(),"Something went wrong : " ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        tv_list.setVisibility(View.GONE);
                        progressDialog.hide();
                        // The adapter is built only on completion, so typing in the search field
                        // filters nothing until then.
                        setAdapter(rtoOfficeList);
                    }
                });
    }

    @Override
    public void callBack(RtoOffice rto_office) {
        this.office = rto_office;
        // office is stored before the dialog opens because the dialog's share and link clicks read
        // it in onClick.
        openCustonDailog(rto_office);
    }

    private AlertDialog alertDialog_custom;
    public void openCustonDailog(RtoOffice rto_offices) {
        LayoutInflater inflater = LayoutInflater.from(FindRtoOfficeActivity.this);
        // Inflated with a null parent, so the dialog supplies the layout parameters.
        View view = inflater.inflate(R.layout.layout_costom_dailog, null);

        LinearLayout adBanner =  view.findViewById(R.id.adBanner);

        MApplication mApplication  = (MApplication) getApplicationContext();
        mApplication.loadBanner(this, adBanner);
        TextView tv_district = view.findViewById(R.id.tv_district);
        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_link = view.findViewById(R.id.tv_link);
        TextView btn_close = view.findViewById(R.id.btn_close);
        TextView btn_share =  view.findViewById(R.id.btn_share);

        // Shows the district followed by the first space-separated token of the code: district
        // "Pune" with code "MH-12 Pune" gives "Pune(MH-12)". A code without spaces is shown whole.
        tv_district.setText(rto_offices.getDistrict()+"("+rto_offices.getCode().split(" ")[0]+")");
        tv_address.setText(rto_offices.getAddress());
        tv_phone.setText(rto_offices.getPhone());
        tv_link.setText(rto_offices.getWebsite());

        Rect displayRectangle = new Rect();
        Window window =  this.getWindow();
        // The visible display frame leaves out the system bars, so the sizes below follow the
        // usable area.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // The minimum size is 90% of the width and 40% of the height; a 1080 by 2000 frame gives
        // at least 972 by 800 pixels.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        view.setMinimumHeight((int) (displayRectangle.height() * 0.4f));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog_custom = builder.create();
        alertDialog_custom.setView(view);
        // Not cancelable, so back and outside taps leave it open, and only its own close, share or
        // link views close it through onClick.
        alertDialog_custom.setCancelable(false);
        // A transparent window background lets only the inflated layout's own background show.
        alertDialog_custom.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog views reuse the activity's click handler, and onClick tells them apart by
        // view id.
        btn_close.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        tv_link.setOnClickListener(this);
        alertDialog_custom.show();
    }

    /**
     * This handler serves both the back image and the dialog buttons. The dialog is closed on
     * every click, including back.
     */
    @Override
    public void onClick(View v) {
        if(alertDialog_custom!=null){
            alertDialog_custom.dismiss();
        }
        switch (v.getId())
        {
            case R.id.btn_close:{
                alertDialog_custom.dismiss();
            }
            break;

            case R.id.btn_share:
            {
                // Shares the text returned by toString of the office last tapped.
                shareText(office.toString());
            }
            break;
            case R.id.img_back:
            {
                finish();
            }
            break;
            case R.id.tv_link:{
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The website string is parsed as given, and ACTION_VIEW lets the system choose an
                // app to open it.
                i.setData(Uri.parse(office.getWebsite()));
                startActivity(i);
            }
                break;
        }

    }

    public void shareText(String details) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, details);
        intent.setType("text/plain");
        // The chooser lists the apps that accept plain text, under the title "Share with".
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no active network the info is null, which counts as not connected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    /**
     * A fetch still running when the screen goes is dropped, with its dialog, so no callback
     * touches the old screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
