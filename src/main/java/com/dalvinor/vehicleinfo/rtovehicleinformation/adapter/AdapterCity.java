/*
 * Shows a filterable list of names, and each row forwards its text to an OnClickedState listener.
 * listCity is the list the rows are bound to, and tempList is a copy of its starting contents.
 * filter rebuilds listCity from tempList, so every query searches the full set rather than the
 * previous result.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;

import java.util.ArrayList;
import java.util.List;

public class AdapterCity extends RecyclerView.Adapter<AdapterCity.Holder> {

    private Context context;
    private OnClickedState onClickedState;
    private List<String> listCity;
    private ActivityBase activity;
    private List<String> tempList = new ArrayList<>();

    /**
     * The list passed in is kept by reference, so filter clears and refills the caller's own list
     * object. Only tempList keeps the original entries.
     */
    public AdapterCity(Context context, List<String> listCity, ActivityBase activity) {
        this.context = context;
        this.listCity = listCity;
        this.activity = activity;
        tempList.addAll(listCity);
    }

    public void calBack(OnClickedState onClickedState) {

        this.onClickedState = onClickedState;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.custom_layout_state, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.textView.setText(listCity.get(position));

        holder.ripple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the list at the position captured at bind time. The listener must be set
                // through calBack before any tap, since the field starts null.
                onClickedState.callBack(listCity.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listCity.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RelativeLayout rl_state;
        public MaterialRippleLayout ripple;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_state);
            rl_state = itemView.findViewById(R.id.rl_state);
            ripple = itemView.findViewById(R.id.ripple);
        }
    }

    public void filter(CharSequence charSequence) {
        List<String> listTemp = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", and either one restores every entry.
        if (TextUtils.isEmpty(charSequence)) {
            listTemp.addAll(tempList);
        } else {
            for (String str : tempList) {
                // Matching is a case-insensitive substring test. For example, the query "pur"
                // keeps "Jaipur" and "Puri" but drops "Delhi".
                if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    listTemp.add(str);
                }
            }
        }
        listCity.clear();
        listCity.addAll(listTemp);
        // notifyDataSetChanged rebinds every row, which also refreshes the positions captured by
        // the click listeners.
        notifyDataSetChanged();
        // The contents were already copied into listCity, so clearing the temporary list does not
        // affect what is shown.
        listTemp.clear();
    }

    public interface OnClickedState {

        void callBack(String str);
    }


}
