/*
 * Shows one driving licence and lets the user share it as text. With a "dl_no" extra, the record
 * is read from the local database on the io scheduler and shown on the main thread through
 * setDlData. Without that extra, setData copies the response last stored in
 * FindLicenseActivity.modelDLInfo. The share button reads back whatever the text views hold, so
 * the shared text matches either source.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.db.TModelDL;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.ModelDLData;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivityDl extends AppCompatActivity implements View.OnClickListener {
    TextView text_dl, text_dob, text_status, text_name, text_date_of_issue, text_valid_upto, text_rto_office;
    ImageView img_back,img_share;
    /**
     * Null when the activity opens without the "dl_no" extra, which sends init down the in-memory
     * path.
     */
    String dl_no = "";
    ModelDLData dl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dl);
        //ad
        LinearLayout mAdViewLayout = findViewById(R.id.adBanner);
        // The cast throws ClassCastException unless the application object is an MApplication.
        MApplication application = (MApplication) getApplicationContext();
        application.loadBanner(this,  mAdViewLayout);
        init();
    }

    public void init() {
       dl_no=getIntent().getStringExtra("dl_no");
        // Replaces the process VM policy with one built with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        text_dl = findViewById(R.id.text_dl);
        text_dob = findViewById(R.id.text_dob);
        text_status = findViewById(R.id.text_status);
        text_name = findViewById(R.id.text_name);
        text_date_of_issue = findViewById(R.id.text_date_of_issue);
        text_rto_office = findViewById(R.id.text_rto_office);
        text_valid_upto = findViewById(R.id.text_valid_upto);
        img_share = findViewById(R.id.img_share);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        // All views must be bound above before either path runs, since both paths write into them.
        if (dl_no!=null)
        {
             setSingleData(dl_no);
        }else {
            setData();
        }
    }

    /**
     * Database path: RTO office and valid-upto come from the values stored when the licence was
     * saved.
     */
    public void setDlData(TModelDL dl)
    {
        text_dl.setText(dl.getDlNo());
        text_dob.setText(dl.getDob());
        text_name.setText(dl.getName());
        text_date_of_issue.setText(dl.getDateOfIIssue());
        text_status.setText(dl.getStatus());
        text_rto_office.setText(dl.getRtoOfooice());
        text_valid_upto.setText(dl.getValidUpto());
    }

    /**
     * In-memory path: needs FindLicenseActivity.modelDLInfo to be set by a finished fetch. RTO
     * office shows the last-transaction field and valid-upto shows the non-transport end date.
     */
    public void setData() {
        dl = FindLicenseActivity.modelDLInfo.getDl();
        text_dl.setText(dl.getDlNo());
        text_dob.setText(dl.getDob());
        text_name.setText(dl.getName());
        text_date_of_issue.setText(dl.getDateOfIssue());
        text_status.setText(dl.getStatus());
        text_rto_office.setText(dl.getLastTransactionAt());
        text_valid_upto.setText(dl.getNonTransportTo());
    }

    /**
     * Returns a builder that callers keep appending to. Each Html.fromHtml piece is joined with +
     * into a String, so only its plain text "- " reaches the line, giving for example "- Name   :
     * " followed by the shown name.
     */
    public StringBuilder shareText() {
        return (new StringBuilder().append("Driving License ").append(" Details:").append("\n\n")
                .append(Html.fromHtml("<b>- </b>") + "Driving License No   : " + text_dl.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "Name   : " + text_name.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "Date Of Birth   : " + text_dob.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "RTO Office   : " + text_rto_office.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "Date of issue   : " + text_date_of_issue.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "Valid upto   : " + text_valid_upto.getText().toString() + "\n")
                .append(Html.fromHtml("<b>- </b>") + "Status   : " + text_status.getText().toString() + "\n"));
    }
    private void shareInfo() {
        // Builds a Play Store link from the package name, for example
        // "...details?id=com.dalvinor.vehicleinfo.rtovehicleinformation".
        String share_info = new StringBuilder().append("https://play.google.com/store/apps/details?id=" + getPackageName())
                .toString();
        // The shared body is the licence lines, one promotion line, a blank line, then the store
        // link.
        String shareBody = shareText().append("For information of other License, download RTO Information app.").append("\n\n").append(share_info).toString();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wraps the send intent in a chooser titled with the app name, so the user picks the
        // target app each time.
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                shareInfo();
                break;
            default:
                break;
        }
    }

    public void setSingleData(String dlNo)
    {
        // subscribeOn puts the query on io wherever it sits in the chain, and observeOn delivers
        // the result on the main thread, where views can be touched.
        Single.create(new SingleOnSubscribe<List<TModelDL>>() {
            // Set when the anonymous source is built, on the calling thread; only the query in
            // subscribe runs on io.
            AppDatabase db = ((MApplication) getApplication()).getAppDatabase();
            @Override
            public void subscribe(SingleEmitter<List<TModelDL>> e) throws Exception
            {
                try {
                    // Errors thrown by the query go to the observer's onError instead of escaping
                    // subscribe.
                    e.onSuccess(db.getDao().getDl(dlNo));
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(getContents());
    }

    public DisposableSingleObserver<List<TModelDL>> getContents()
    {
        return new DisposableSingleObserver<List<TModelDL>>() {
            @Override
            public void onSuccess(List<TModelDL> tModelDLList) {
                // Shows only the first row returned for the number.
                setDlData(tModelDLList.get(0));
                Log.d("TAG", "Sfsdf...." +tModelDLList.size());
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup is only logged, and the views are left unfilled.
                Log.d("TAG", "Show...." +e);
            }
        };
    }
}
