/*
 * Searches for a driving licence by number and birth date, saves the result, and lists licences
 * saved before. A search first checks connectivity, then calls ServiceDl.fetchDl off the main
 * thread and keeps the response in the static modelDLInfo. On a success status it deletes and
 * re-inserts that licence in the database, then opens ActivityDl without extras, so ActivityDl
 * reads the static response. On create, saved licences are loaded on io and bound to the
 * RecyclerView through AdapterDl.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.AdapterDl;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ApiManager;
import com.dalvinor.vehicleinfo.rtovehicleinformation.api_service.ServiceDl;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.db.TModelDL;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.ModelDLContainer;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.ModelDLData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FindLicenseActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText edit_text_dl, edit_text_dob;
    Button btn_search;
    private ImageView img_calender;
    /**
     * Shared by the fetch and the save. hide leaves it usable for the next search, while dismiss
     * in onDestroy closes it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the last network response across screens. ActivityDl.setData reads it when no "dl_no"
     * extra is passed.
     */
    public static ModelDLContainer modelDLInfo;
    /**
     * Set in onSubscribe of the running fetch so onDestroy can cancel it; only the latest fetch is
     * kept.
     */
    private Disposable disposable;
    RecyclerView listView_dl;
    /**
     * Static, so it outlives this screen; getDlListObserver replaces it with the loaded list.
     */
    public static List<TModelDL> list_dl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_license_activity);
        init();
        hideKeyboard();
    }

    public void init() {
        list_dl = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        edit_text_dl = findViewById(R.id.edit_text_dl);
        edit_text_dob = findViewById(R.id.edit_text_dob);
        btn_search = findViewById(R.id.btn_search);
        listView_dl = findViewById(R.id.listView_dl);
        img_calender = findViewById(R.id.img_calender);
        findViewById(R.id.img_view_back).setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard away from the birth-date field; the text is filled
        // only by the date picker opened on tap.
        edit_text_dob.setInputType(InputType.TYPE_NULL);
        edit_text_dob.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        img_calender.setOnClickListener(this);
        setSingleDl();
    }

    private void showDatePicker() {
        // The chosen date is formatted day first. Picking 5 March 1990 gives month 2 from the
        // picker, which Calendar also counts from zero, so the field reads "05-03-1990".
        DatePickerDialog picker = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, date);
                edit_text_dob.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
            }
        }, 1992, 1, 1);
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded again on each resume, not once in onCreate.
        LinearLayout mAdViewLayout = findViewById(R.id.adBanner);
        MApplication application = (MApplication) getApplicationContext();
        application.loadBanner(this,  mAdViewLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Without an active connection the search stops at the toast and no request is
                // made. Both inputs are sent exactly as typed.
                if (isNetworkConnected()) {
                    getDl((edit_text_dl.getText().toString()), (edit_text_dob.getText().toString()));
                } else {
                    Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.edit_text_dob:
                showDatePicker();
                break;
            case R.id.img_calender:
                showDatePicker();
                break;
            case R.id.img_view_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void getDl(String dlNo, final String dob) {
        // The dialog opens before subscribing and is hidden in onError or onComplete.
        progressDialog.show();
        ApiManager.getRetrofitInstance().create(ServiceDl.class).fetchDl(dlNo, dob)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelDLContainer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        FindLicenseActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(ModelDLContainer modelDLInfo) {
                        // Stores the response in the static field, where onComplete and
                        // ActivityDl.setData read it. The last value emitted wins.
                        FindLicenseActivity.modelDLInfo = modelDLInfo;
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(getApplication(), "Something went wrong : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                        // Here modelDLInfo is the static field set in onNext. Status 0 shows the
                        // service's msg; any other status leads to saving the licence.
                        if (modelDLInfo.getStatus() == 0) {
                            Toast.makeText(getApplicationContext(), "Error : " + modelDLInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            checkAndDeleteFromDB(modelDLInfo.getDl());
                        }
                    }
                });
    }

    /**
     * Delete then insert keeps one row per licence number, holding the latest fetched data. Both
     * run in one action on io; if either throws, onError runs and ActivityDl is not opened.
     */
    private void checkAndDeleteFromDB(final ModelDLData modelDLData) {
        progressDialog.show();
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                AppDatabase db = ((MApplication) getApplication()).getAppDatabase();
                db.getDao().deleteDL(modelDLData.getDlNo());
                TModelDL tModelDL = new TModelDL();
                tModelDL.setDlNo(modelDLData.getDlNo());
                tModelDL.setDob(modelDLData.getDob());
                tModelDL.setName(modelDLData.getName());
                tModelDL.setDateOfIIssue(modelDLData.getDateOfIssue());
                tModelDL.setStatus(modelDLData.getStatus());
                // Maps lastTransactionAt to the RTO office and nonTransportTo to valid-upto, the
                // same fields ActivityDl.setData shows.
                tModelDL.setRtoOfooice(modelDLData.getLastTransactionAt());
                tModelDL.setValidUpto(modelDLData.getNonTransportTo());
                db.getDao().insertDL(tModelDL);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
                // Started without "dl_no", so ActivityDl shows the in-memory response. finish then
                // takes the search screen off the stack.
                startActivity(new Intent(FindLicenseActivity.this, ActivityDl.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failure is logged and shown, and the search screen stays open.
                Log.d("TAG", "Error in dab  " + e);
                progressDialog.hide();
                Toast.makeText(getApplication(), "Something went wrong : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void setSingleDl() {
        // Loads saved licences on the io scheduler and hands them to getDlListObserver() on the main
        // thread to fill the list.
        Single.create(new SingleOnSubscribe<List<TModelDL>>() {
            @Override
            public void subscribe(SingleEmitter<List<TModelDL>> e) throws Exception {
                AppDatabase db = ((MApplication) getApplication()).getAppDatabase();
                try {
                    // A query failure goes to getDlListObserver's onError, which only logs it.
                    e.onSuccess(db.getDao().getDlList());
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(getDlListObserver());
    }

    public DisposableSingleObserver<List<TModelDL>> getDlListObserver() {
        return new DisposableSingleObserver<List<TModelDL>>() {
            @Override
            public void onSuccess(List<TModelDL> tModelDLList) {
                // The static list and the adapter hold the same list object that the database
                // returned.
                list_dl = tModelDLList;
                listView_dl.setAdapter(new AdapterDl(FindLicenseActivity.this, tModelDLList));
                listView_dl.setLayoutManager(new LinearLayoutManager(FindLicenseActivity.this));
            }

            @Override
            public void onError(Throwable e) {
                Log.d("TAG", "Show...." + e);
            }
        };
    }

    public void hideKeyboard() {
        // Asks the window to keep the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A fetch still running when the screen goes is dropped, with its dialog, so no callback
     * touches the old screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no search has been made.
        if (disposable != null) {
            disposable.dispose();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
    }
}
