/*
 * Shows a splash screen that animates the title text as a traced path while the mobile ads SDK
 * starts. It applies a request configuration with test device ids, then opens MainActivity after a
 * delay and finishes itself. The ads initialization callback is empty, so moving on to the next
 * screen never waits for the SDK to finish.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.spalsh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import yanzhikai.textpath.PathAnimatorListener;
import yanzhikai.textpath.SyncTextPathView;

public class SpalshActivity extends AppCompatActivity {

    public final int TIME = 2000;
    SyncTextPathView textPathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);

        textPathView = findViewById(R.id.textPathView);
        // The path animation runs for 1200 ms, so it can finish before the 1500 ms hand-off below.
        textPathView.setDuration(1200);
        textPathView.setText("RTO Vehicle Info");
        textPathView.drawPath(0.9f);
        textPathView.setAnimatorListener(new PathAnimatorListener());
        textPathView.startAnimation(0, 1);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("E74128DE9D2C0EB36FDB12CA6E06585A", "CE85596D43DA7E24E3C0820192422346", "E74128DE9D2C0EB36FDB12CA6E06585A");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Set as the global request configuration, so every ad request made after this uses these
        // test device ids.
        MobileAds.setRequestConfiguration(configuration);

        // Called straight after initialize returns, not from its completion callback.
        callMainActivity();

    }

    private void callMainActivity() {

        // A Handler built with no arguments posts to the looper of the current thread, here the
        // main thread, so the Runnable runs on the UI thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SpalshActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so pressing Back in
                // MainActivity does not return here.
                finish();
            }
        }, 1500);
    }
}
