/*
 * Takes a vehicle registration number from a text field, looks it up on a server and opens
 * OwnerInfoActivity with the records found. A search tap tidies the text and checks that it is
 * non-empty and that a connection exists. It then starts RtoAsynTask, which shows a progress
 * dialog and calls RtoDataServer on a background thread, with this activity registered as its
 * RtoCallBack listener. Results come back through getRtoData and failures through getRtoMessage,
 * and the user is told by snackbar or toast.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.RtoCallBack;
import com.dalvinor.vehicleinfo.rtovehicleinformation.task.RtoDataServer;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.InternetConnection;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.Utils;

import java.util.ArrayList;

public class FindOwnerActivity extends AppCompatActivity implements View.OnClickListener, RtoCallBack {

    private ImageView imgBack;
    /**
     * Length cap for the registration field, applied through the LengthFilter in init. With 11, a
     * twelfth typed character is rejected, and spaces count toward the limit because trimming
     * happens only at search time.
     */
    private int maxLength = 11;
    private EditText edtText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_owner_activity);

        init();
    }

    private void init() {
        imgBack = findViewById(R.id.imgBack);
        edtText = findViewById(R.id.search_view);

        // AllCaps upper-cases letters as they are typed, so "mh" shows as "MH"; setFilters
        // replaces any filters the layout set.
        edtText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength),
                new InputFilter.AllCaps()
        });

        TextView txtEnterNo = findViewById(R.id.tv_enter_reg);
        txtEnterNo.setTypeface(Utils.setRobotBold(this));
        edtText.setTypeface(Utils.setRobotMedium(this));
        View searchBtn = findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // The field shares the activity's click handler, but onClick has no case for it, so
        // tapping the field does only its normal focusing.
        edtText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LinearLayout adBanner =  findViewById(R.id.adBanner);

        MApplication mApplication = (MApplication) getApplicationContext();
        mApplication.loadBanner(this, adBanner);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.search_btn:
                callOwnerActivity(v);
                // The keyboard is hidden after every search tap, including when a snackbar reports
                // an empty field or no connection.
                hideKeyBoard();
                break;
        }
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
    }

    private void callOwnerActivity(View v) {
        // Upper-casing then trimming turns " mh12ab1234 " into "MH12AB1234"; a field holding only
        // spaces becomes empty and takes the first branch.
        String regNo = edtText.getText().toString().toUpperCase().trim();
        if (regNo.isEmpty()) {
            snackBar(v, "Please enter registration number");
        } else {
            if (InternetConnection.checkConnection(this)) {
                try {
                    // A new task is made per search because an AsyncTask instance can be executed
                    // only once.
                    RtoAsynTask asynTask = new RtoAsynTask(regNo);
                    asynTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                snackBar(v, "Please check internet connection.");
            }
        }
    }

    private void snackBar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void getRtoData(ArrayList<VehicleTable> vehicleTables) {
        // A null list means nothing was found. Otherwise the field is cleared and the whole list
        // goes to OwnerInfoActivity as a parcelable list under the key "reg".
        if (vehicleTables != null) {
            edtText.setText("");
            Bundle bundle = new Bundle();
            Intent intent = new Intent(FindOwnerActivity.this, OwnerInfoActivity.class);
            bundle.putParcelableArrayList("reg", vehicleTables);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showMessage("Result not found.");
        }
    }

    @Override
    public void getRtoMessage(String msg) {
        // The text passed in is not shown; every failure gives the same fixed message.
        showMessage("server is down or internet please try again");
    }

    private void showMessage(final String msg) {
        // Posting through runOnUiThread lets this be called from the thread running
        // doInBackground, where rtoServer is invoked, as well as from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FindOwnerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class RtoAsynTask extends AsyncTask<Void,Void,Void> {
        private ProgressDialog mProgressDialog;
        private String regNo = "";

        public RtoAsynTask(String regNo) {
            this.regNo = regNo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(FindOwnerActivity.this);
            mProgressDialog.setMessage("Please wait...");
            // Not cancelable, so back cannot close it while the lookup runs.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            RtoDataServer rtoServer = new RtoDataServer();
            // The listener is set before rtoServer is called so that results reach getRtoData or
            // getRtoMessage on this activity.
            rtoServer.setListner(FindOwnerActivity.this);
            rtoServer.rtoServer(regNo,FindOwnerActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs once doInBackground returns, that is once the rtoServer call has returned; the
            // isShowing check skips a dialog that is already gone.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
            }
        }
    }
}
