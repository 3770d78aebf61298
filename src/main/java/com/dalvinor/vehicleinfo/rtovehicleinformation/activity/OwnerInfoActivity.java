/*
 * Shows one vehicle's registration details as a labelled list and lets the user share them as
 * plain text. The intent's "key" extra picks the source. With 1, a FetchDataAsync task is started
 * with this activity as its listener, and dataVehicle fills the rows from the entry at the "pos"
 * extra. Otherwise listVehicle reads the first entry of the "reg" parcelable list and also hands
 * that list to DataBaseAsyn. Both paths turn one VehicleTable into twelve title/value rows in
 * listVehicle, which the share button later reads.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.OwnerAdapter;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.CallBackDataVehicle;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.DisplayData;
import com.dalvinor.vehicleinfo.rtovehicleinformation.task.DataBaseAsyn;
import com.dalvinor.vehicleinfo.rtovehicleinformation.task.FetchDataAsync;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OwnerInfoActivity extends AppCompatActivity implements View.OnClickListener, CallBackDataVehicle {

    public LinearLayoutManager linearLayoutManager;
    AdView adView;
    private RecyclerView recyclerView;
    private ArrayList<VehicleTable> vehicleTables;
    private ArrayList<DisplayData> listVehicle;
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_owner_info);
        init();
        ((MApplication) getApplicationContext()).loadBanner(this, findViewById(R.id.adBanner));
        // Created before either loading path runs, because both listVehicle and dataVehicle append
        // to this list and shareInfo reads it.
        listVehicle = new ArrayList<>();
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when "key" is absent, so an intent without it takes the
        // listVehicle branch.
        int key = bundle.getInt("key");
        if (key == 1) {
            FetchDataAsync async = new FetchDataAsync(this);
            async.setListner(this);
            async.execute();
        } else {
            listVehicle();
        }
    }


    public void listVehicle() {
        Bundle b = getIntent().getExtras();
        vehicleTables = b.getParcelableArrayList("reg");
        // The "reg" list must hold at least one entry. Only the first is displayed, but the whole
        // list is passed to DataBaseAsyn.
        VehicleTable table = vehicleTables.get(0);

        // The getter order must match Utils.VEHICLE_TITLE, since row i pairs tableText[i] with
        // VEHICLE_TITLE[i]. That array needs at least twelve entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] tableText = new String[]{table.getRegNo(), table.getChassisNo(), table.getEngineNo(),
                table.getFitUpto(), table.getFuelType(), table.getInsuranceUpto(),
                table.getMakerName(), table.getOwnerName(), table.getRegDate(),
                table.getRtoName(), table.getVehicleClass(), table.getFuelNorms()};

        for (int i = 0; i < tableText.length; i++) {
            DisplayData data = new DisplayData();
            data.setKey(Utils.VEHICLE_TITLE[i]);
            data.setValue(tableText[i]);
            listVehicle.add(data);

        }
        DataBaseAsyn baseAsyn = new DataBaseAsyn(this, vehicleTables);
        baseAsyn.execute();

        recyclerView.setAdapter(new OwnerAdapter(listVehicle, this));
    }


    private void init() {
        findViewById(R.id.img_view_back).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        recyclerView = findViewById(R.id.item_list);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_view_back:
                finish();
                break;
            case R.id.share_btn:
                shareInfo();
                break;
        }
    }

    private void shareInfo() {

        String market_url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        StringBuilder text = new StringBuilder();
        text.append("Vehicle Registration Details:").append("\n\n");

        // Each row becomes a line such as "- K  : V". Concatenating the Spanned from Html.fromHtml
        // yields its plain text "- ", so no bold survives in the shared string. If the rows have
        // not been filled yet, only the header and footer are shared.
        for (int i = 0; i < listVehicle.size(); i++) {
            text.append(Html.fromHtml("<b>- </b>") + listVehicle.get(i).getKey() + "  : " + listVehicle.get(i).getValue());
            text.append("\n");
        }
        text.append("\n\n");
        text.append("For information of other vehicles, download RTO Vehicle Information app.");
        text.append("\n\n").append(market_url);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // createChooser asks the user to pick the receiving app on each share, with the app name
        // as the chooser title.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
    }

    @Override
    public void dataVehicle(List<VehicleTable> vehicle) {


        try {
            // Bundle.getInt gives 0 for a missing "pos", so the first entry is used. An
            // out-of-range position throws; the exception is caught and printed, and no rows are
            // added.
            VehicleTable table = vehicle.get(bundle.getInt("pos"));
            String[] tableText = new String[]{table.getRegNo(), table.getChassisNo(), table.getEngineNo(),
                    table.getFitUpto(), table.getFuelType(), table.getInsuranceUpto(),
                    table.getMakerName(), table.getOwnerName(), table.getRegDate(),
                    table.getRtoName(), table.getVehicleClass(), table.getFuelNorms()};

            for (int i = 0; i < tableText.length; i++) {
                DisplayData data = new DisplayData();
                data.setKey(Utils.VEHICLE_TITLE[i]);
                data.setValue(tableText[i]);
                listVehicle.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the adapter is set even when no row was added, which
        // leaves the list empty on screen.
        recyclerView.setAdapter(new OwnerAdapter(listVehicle, this));
    }
}
