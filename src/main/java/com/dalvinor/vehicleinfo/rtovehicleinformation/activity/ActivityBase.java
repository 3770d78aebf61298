/*
 * Hosts one fragment at a time, picked by the "title" extra: "celeb" starts the celebrity list and
 * any other value starts the state list. Every swap goes through setFragment, which records the
 * shown fragment. onBackPressed uses that record to step back one level by hand, from city to
 * state and from celeb info to the celeb list, instead of using a back stack.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.fragment.FragmentCeleb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.fragment.FragmentCelebInfo;
import com.dalvinor.vehicleinfo.rtovehicleinformation.fragment.FragmentCity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.fragment.FragmentState;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebInfo;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBase extends AppCompatActivity {

    /**
     * Both lists start empty on each onCreate and are public, so any code holding this activity
     * can reach them.
     */
    public List<ModelCity> list;
    private String title = "";
    public List<ModelCelebInfo> list_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        list_info = new ArrayList<>();
        setContentView(R.layout.activity_base);
        title = getIntent().getStringExtra("title");
        if (title.equals("celeb")) {
            setFragment(new FragmentCeleb(), "city");
        }else {
            setFragment(new FragmentState(), "State");
        }
    }

    private Fragment currentFragment;

    /**
     * A null fragment is ignored. replace removes whatever is in the container and adds no back
     * stack entry, which is why currentFragment must stay current for back handling.
     */
    public void setFragment(final Fragment fragment, final String tag) {
        if (fragment != null) {
            currentFragment = fragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .commit();
        }
    }

    /**
     * Any other fragment, including the two starting ones, closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof FragmentCity) {
            setFragment(new FragmentState(), "State");
        } else if (currentFragment instanceof FragmentCelebInfo) {
            setFragment(new FragmentCeleb(), "celeb");
        } else {
            finish();
        }
    }
}
