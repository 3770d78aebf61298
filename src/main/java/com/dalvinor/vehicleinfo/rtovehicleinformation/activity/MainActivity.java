/*
 * Home screen with tiles that open the search screens or the share, rate and more-apps actions, a
 * fuel price panel, and a grid of celebrities loaded from a web service. Each resume either shows
 * fuel prices saved in PrefManager or, when no state is stored, fetches Mumbai's prices, parses
 * them into the petrol, diesel and state fields, and then shows and saves them. Three tiles and
 * the back key go through an interstitial from loadads and act only in its callback. For back,
 * that callback opens an exit sheet whose buttons call finishAffinity.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterGrid;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceFuel;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.Autils;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.Celeb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelPrice;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelPriceStatus;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.loadads;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import yanzhikai.textpath.PathAnimatorListener;
import yanzhikai.textpath.SyncTextPathView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Home tiles, each wired to onClick in init.
     */
    LinearLayout llRCSearch,
            llLicenceSearch,
            llRTOOffice,
            llSearchHistory,
            llRateUs,
            llShareApps,
            llMoreApps;
    /**
     * Fuel panel views that setPrice fills.
     */
    private TextView tv_location, tv_rs_petrol, tv_rs_diesel, tv_state;
    private static boolean isShowDialog = true;
    private List<Celeb> listCeleb;
    private ProgressDialog progressDialog;
    /**
     * Kept only for the fuel price fetch so onDestroy can cancel it; the celebrity fetch is not
     * kept.
     */
    private Disposable disposable;
    /**
     * Last parsed fuel values. They persist across responses, so a response missing a type keeps
     * the earlier value, which starts as an empty string.
     */
    private String diesel = "", petrol = "", state = "";
    AdView adView;
    SyncTextPathView textPathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The VM policy is replaced by one built from a builder with nothing enabled.
        StrictMode.setVmPolicy(builder.build());
        // Asks loadads to load an interstitial at creation, before any tile calls
        // displayInterstitial.
        loadads.getInstance().loadintertialads(this);
        textPathView =  findViewById(R.id.textPathView);
        init();
    }

    public void init() {
        llRCSearch =  findViewById(R.id.llRCSearch);
        llLicenceSearch =  findViewById(R.id.llLicenceSearch);
        llRTOOffice =  findViewById(R.id.llRTOOffice);
        llSearchHistory =  findViewById(R.id.llSearchHistory);

        llRateUs =  findViewById(R.id.llRateUs);
        llShareApps =  findViewById(R.id.llShareApps);
        llMoreApps = findViewById(R.id.llMoreApps);

        listCeleb = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.ic_launcher_round);
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setMessage("Please wait");
        // Not cancelable, so it stays up until onError or onComplete in getPrice hides it.
        progressDialog.setCancelable(false);

        tv_location =  findViewById(R.id.tv_location);
        tv_rs_petrol = findViewById(R.id.tv_rs_petrol);
        tv_rs_diesel = findViewById(R.id.tv_rs_diesel);
        tv_state = findViewById(R.id.tv_state);

        tv_location.setOnClickListener(this);
        llRCSearch.setOnClickListener(this);
        llLicenceSearch.setOnClickListener(this);
        llRTOOffice.setOnClickListener(this);
        llSearchHistory.setOnClickListener(this);

        llRateUs.setOnClickListener(this);
        llShareApps.setOnClickListener(this);
        llMoreApps.setOnClickListener(this);
        // The celebrity fetch starts once, from onCreate, while fuel prices are checked on every
        // resume.
        getCeleb();
    }

    /**
     * Fetches the celebrities into listCeleb and shows them in the grid through AdapterGrid.
     */
    public void getCeleb() {
        ApiManager.getRetrofitInstance1().create(ServiceFuel.class).fetchCelebs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Celeb>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Celeb> celebs) {
                        // Each emission adds to the list and sets a fresh adapter over all of it,
                        // so items from earlier emissions stay in the grid.
                        listCeleb.addAll(celebs);
                        ((GridView) findViewById(R.id.grid_celeb)).setAdapter(new AdapterGrid(MainActivity.this, listCeleb));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and the grid is left as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the three strings as given; getPrice passes freshly parsed values and ChangeCity
     * passes saved ones.
     */
    public void setPrice(String petrol,String deisel,String city){
        tv_rs_petrol.setText(petrol);
        tv_rs_diesel.setText(deisel);
        tv_state.setText(city);
    }

    public void getPrice(String city_name) {
        // Shown here and hidden in onError or onComplete.
        progressDialog.show();
        ServiceFuel getServiceFuel = ApiManager.getRetrofitInstance1().create(ServiceFuel.class);
        Observable<ModelPriceStatus> observable = getServiceFuel.fetchFuelPrice(city_name);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//runs on android main thread
                .subscribe(new Observer<ModelPriceStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ModelPriceStatus modelPriceStatus) {
                        // Any exception thrown here, such as a null price list or type, skips
                        // display and saving for this response and shows a message. Fields
                        // assigned before the exception keep their new values.
                        try {
                            // Only types "p" and "d" are used, and others are skipped. With
                            // entries p 100 and d 90, petrol becomes "100" and diesel "90", and
                            // state takes the state name of the p entry.
                            for (ModelPrice modelPrice : modelPriceStatus.getPrices()){
                                if(modelPrice.getType().equals("p")){
                                    petrol = modelPrice.getPrice();
                                    state = modelPrice.getStateName();
                                } else if(modelPrice.getType().equals("d")){
                                    diesel = modelPrice.getPrice();
                                }

                            }

                            StringBuilder stringBuilder = new StringBuilder();
                            // The label is the city, a comma and the state, such as "Mumbai, S"
                            // for a state name S; the same string is shown and saved.
                            stringBuilder.append(city_name+", "+state);

                            setPrice(petrol,diesel,stringBuilder.toString());

                            // Saving all three lets ChangeCity show them on later resumes without
                            // a request.
                            PrefManager.savePetrol(MainActivity.this,petrol);
                            PrefManager.saveDiesel(MainActivity.this,diesel);
                            PrefManager.saveState(MainActivity.this,stringBuilder.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this,"Something went wrong : " ,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Offline, two toasts appear: this one and the general one below.
                        if(!isNetworkConnected()){
                            Toast.makeText(MainActivity.this,"Please check network ",Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.hide();
                        Toast.makeText(MainActivity.this,"Something went wrong : " ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // hide keeps the dialog built in init so the next getPrice call can show
                        // it again.
                        progressDialog.hide();
                    }
                });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }


    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adBanner =  findViewById(R.id.adBanner);

        MApplication mApplication = (MApplication) getApplicationContext();
        mApplication.loadBanner(this, adBanner);

        // Replays the title text-path animation for 1200 ms on every resume.
        textPathView.setDuration(1200);
        textPathView.setText("RTO Vehicle Info");
        textPathView.drawPath(0.9f);
        textPathView.setAnimatorListener(new PathAnimatorListener() );
        textPathView.startAnimation(0, 1);
        // Prices are checked on each resume, so values stored in PrefManager while another screen
        // was open show on return.
        ChangeCity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRCSearch:
                // These three tiles go through displayInterstitial and start their screen only
                // from its callback.
                loadads.getInstance().displayInterstitial(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(MainActivity.this, FindOwnerActivity.class));
                    }
                });
                break;

            case R.id.llLicenceSearch:
                loadads.getInstance().displayInterstitial(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(MainActivity.this, FindLicenseActivity.class));
                    }
                });
                break;

            case R.id.llRTOOffice:
                loadads.getInstance().displayInterstitial(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(MainActivity.this, FindRtoOfficeActivity.class));
                    }
                });
                break;
            // History, location, share, more apps and rate act at once, with no interstitial.
            case R.id.llSearchHistory:
                startActivity(new Intent(this, SearchHistoryActivity.class));
                break;
            case R.id.tv_location:
                // ActivityBase receives the extra "title" with the value "location".
                Intent intent = new Intent(this,ActivityBase.class);
                intent.putExtra("title","location");
                startActivity(intent);
                break;
            case R.id.llShareApps:
                Autils.share(this);
                break;
            case R.id.llMoreApps:
                Autils.moreapps(this);
                break;
            case R.id.llRateUs:
                Autils.rate(this);
                break;
        }
    }

    public void ChangeCity() {
        // An empty saved state leads to a fetch for Mumbai. A label saved by getPrice contains ",
        // " and so is never empty, so after one successful save later resumes use the saved
        // values.
        if(PrefManager.getState(this).equals("")) {
            getPrice("Mumbai");
        } else {
            setPrice(PrefManager.getPetrol(this),PrefManager.getDiesel(this),PrefManager.getState(this));
        }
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
        // The flag is set before displayInterstitial runs, and super is not called, so back alone
        // never closes this screen; the exit sheet appears only from the callback.
        loadads.isAdsLastShow = true;
        loadads.getInstance().displayInterstitial(MainActivity.this, new loadads.MyCallback() {
            @Override
            public void callbackCall() {
                showDialog();
            }
        });
    }

    public void showDialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = this.getLayoutInflater().inflate(R.layout.dialog_exit, null);
        mBottomSheetDialog.setContentView(sheetView);
        // Touching outside leaves the sheet open.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        LinearLayout llexit = sheetView.findViewById(R.id.llExit);
        Button btnexit = sheetView.findViewById(R.id.btnExit);
        llexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.cancel();
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
        // The button does the same as the exit row above: cancel the sheet, then finishAffinity.
        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.cancel();
                finishAffinity();
            }
        });
    }


}
