/*
 * Shows a RecyclerView of state titles from ModelCity items and reports a tapped state, with that
 * item's data list, to an OnClickedState listener. The given list is displayed and changed in
 * place, while tempList holds a full copy made in the constructor for filter to search. The
 * listener is registered through calBack and must be set before any tap.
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
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCity;

import java.util.ArrayList;
import java.util.List;

public class AdapterState extends RecyclerView.Adapter<AdapterState.Holder> {


    private List<ModelCity> listState;
    private ActivityBase activity;
    private Context context;
    private OnClickedState onClickedState;
    /**
     * Full copy of the states taken at construction; filter reads only from this list.
     */
    private List<ModelCity> tempList = new ArrayList<>();

    public AdapterState(Context context, List<ModelCity> listState, ActivityBase activity) {
        this.context = context;
        this.listState = listState;
        this.activity = activity;
        tempList.addAll(listState);

    }


    public void calBack(OnClickedState onClickedState) {
        this.onClickedState = onClickedState;
    }

    public interface OnClickedState {
        public void callBack(List<String> list, String stateName);

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new Holder(LayoutInflater.from(context).inflate(R.layout.custom_layout_state, parent, false));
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

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        holder.textView.setText(listState.get(position).getTitle());
        // The click goes to the ripple view; the bind-time position stays valid because filter
        // rebinds every row through notifyDataSetChanged.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedState.callBack(listState.get(position).getData(), listState.get(position).getTitle());

            }
        });


    }

    @Override
    public int getItemCount() {
        return listState.size();
    }

    /**
     * Keeps states whose title contains the query, ignoring case; an empty or null query restores
     * all. Because listState is the caller's list, clearing and refilling it changes that list as
     * well.
     */
    public void filter(CharSequence charSequence) {
        ArrayList<ModelCity> arrayListModelCity = new ArrayList<>();
        if (TextUtils.isEmpty(charSequence)) {
            arrayListModelCity.addAll(tempList);
        } else {
            for (ModelCity modelCity : tempList) {
                if (modelCity.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    arrayListModelCity.add(modelCity);
                }
            }
        }
        listState.clear();

        listState.addAll(arrayListModelCity);
        notifyDataSetChanged();
        arrayListModelCity.clear();
    }
}
