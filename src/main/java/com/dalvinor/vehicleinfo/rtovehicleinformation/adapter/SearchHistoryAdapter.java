/*
 * Lists saved vehicle searches, showing owner name, registration number and fuel type for each
 * row. A row's delete icon removes the entry from the shown list and starts DeleteIdAsyn with the
 * same position. Tapping a row first asks loadads to show an interstitial, and its callback then
 * opens OwnerInfoActivity for that position. Holders read their position when clicked, not at bind
 * time, so positions stay correct after earlier rows are removed.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.OwnerInfoActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.VehicleTable;
import com.dalvinor.vehicleinfo.rtovehicleinformation.task.DeleteIdAsyn;
import com.dalvinor.vehicleinfo.rtovehicleinformation.utils.loadads;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.VewHolder> {
    private List<VehicleTable> itemlist;
    private Activity context;

    public SearchHistoryAdapter(List<VehicleTable> itemlist, Activity context) {
        this.itemlist = itemlist;
        this.context = context;
    }

    @Override
    public VewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_histroy_adapter, parent, false);
        return new VewHolder(view);
    }

    @Override
    public void onBindViewHolder(VewHolder holder, int position) {
        // Listeners are registered on each bind; the holder itself handles both clicks, so
        // repeating this only sets the same listener again.
        holder.setListeners();
        holder.ownerName.setText(itemlist.get(position).getOwnerName());
        holder.vehicleNo.setText(itemlist.get(position).getRegNo());
        holder.vehicleType.setText(itemlist.get(position).getFuelType());
    }

    /**
     * Order matters: the item leaves the list before the notifications, so the counts RecyclerView
     * sees match the list. With 5 items and position 2, the list drops to 4, row 2 is reported
     * removed, and rows from 2 on are rebound so their holders pick up their new positions. The
     * async task is then given the removed position.
     */
    public void removeItem(int position) {
        itemlist.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemlist.size());
        new DeleteIdAsyn(context, position).execute();
    }


    @Override
    public int getItemCount() {
        return itemlist.size();
    }


    public class VewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView deleteBtn;
        public TextView ownerName, vehicleNo, vehicleType;
        public RelativeLayout rltBtn;

        public VewHolder(View itemView) {
            super(itemView);
            deleteBtn = itemView.findViewById(R.id.img_view_delite);
            rltBtn = itemView.findViewById(R.id.relytBtn);
            ownerName = itemView.findViewById(R.id.txt_name);
            vehicleNo = itemView.findViewById(R.id.txt_vehicleno);
            vehicleType = itemView.findViewById(R.id.txt_vehiclType);

        }

        public void setListeners() {
            deleteBtn.setOnClickListener(this);
            rltBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_view_delite) {
                // Reads the position at click time, not at bind time, so it reflects earlier
                // removals. A row already removed, still on screen, has no position and is skipped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    removeItem(getAdapterPosition());
                }
            } else if (id == R.id.relytBtn) {
                loadads.getInstance().displayInterstitial(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        // The position is read when the interstitial callback runs, not when the
                        // row was tapped.
                        callPosition(getAdapterPosition());

                    }
                });
            }
        }


        private void callPosition(int adapterPosition) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, OwnerInfoActivity.class);
            // OwnerInfoActivity receives "key" set to 1 and "pos" set to the row's adapter
            // position in its extras.
            bundle.putInt("key", 1);
            bundle.putInt("pos", adapterPosition);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }
}
