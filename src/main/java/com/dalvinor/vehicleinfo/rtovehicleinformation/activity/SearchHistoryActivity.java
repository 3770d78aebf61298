/*
 * Lists stored vehicle lookups. onCreate starts a FetchDataAsync task with this activity as its
 * CallBackDataVehicle listener. dataVehicle then either shows the returned rows through
 * SearchHistoryAdapter or shows a toast saying the history is empty.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.adapter.SearchHistoryAdapter;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.intefaces.CallBackDataVehicle;
import com.dalvinor.vehicleinfo.rtovehicleinformation.task.FetchDataAsync;

import java.util.List;

public class SearchHistoryActivity extends AppCompatActivity implements CallBackDataVehicle {

    public LinearLayoutManager linearLayoutManager;
    ImageView img_back;
    AdView adView;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_history);
        init();
        // The catch covers only what these three calls throw on this thread. Errors raised later
        // inside the task are not caught here.
        try {
            FetchDataAsync async = new FetchDataAsync(this);
            async.setListner(this);
            async.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The banner is requested on every resume, not once in onCreate, so returning to this
        // screen loads it again.
        super.onResume();
        ((MApplication) getApplicationContext()).loadBanner(this, findViewById(R.id.adBanner));
    }

    public void init() {
        recyclerView = findViewById(R.id.item_list);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        img_back = findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void dataVehicle(List<VehicleTable> vehicle) {

        // With no rows, no adapter is set, so the RecyclerView stays blank behind the toast.
        if (vehicle.size() != 0) {
            recyclerView.setAdapter(new SearchHistoryAdapter(vehicle, this));
        } else {
            Toast.makeText(this, "Empty history List", Toast.LENGTH_SHORT).show();
        }
    }
}
