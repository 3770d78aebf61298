/*
 * Displays key/value pairs from DisplayData, one row per pair, with the key and value in two text
 * views. Both texts get the typeface from Utils.setRobotMedium on every bind, so recycled rows
 * always carry it. The list passed in is shown directly, so later changes to it appear only after
 * the caller notifies the adapter.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.DisplayData;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.Utils;

import java.util.ArrayList;

public class OwnerAdapter extends RecyclerView.Adapter<OwnerAdapter.VewHolder> {


    private ArrayList<DisplayData> itemlist = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list rather than a copy, so getItemCount and onBindViewHolder read
     * whatever that list holds at the time.
     */
    public OwnerAdapter(ArrayList<DisplayData> itemlist, Context context) {
        this.itemlist = itemlist;
        this.context = context;
    }

    @Override
    public VewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listimage_item, parent, false);
        return new VewHolder(view);
    }

    @Override
    public void onBindViewHolder(VewHolder holder, int position) {

        holder.emptxt.setText(itemlist.get(position).getKey());
        holder.empInformation.setText(itemlist.get(position).getValue());

        holder.emptxt.setTypeface(Utils.setRobotMedium(context));
        holder.empInformation.setTypeface(Utils.setRobotMedium(context));


    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public class VewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView emptxt;
        public TextView empInformation;

        public VewHolder(View itemView) {
            super(itemView);
            emptxt = itemView.findViewById(R.id.emptxt);
            empInformation = itemView.findViewById(R.id.empInformation);

            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
        }
    }
}
