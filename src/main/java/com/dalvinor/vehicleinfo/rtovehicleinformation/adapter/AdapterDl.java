/*
 * Binds TModelDL records into card rows, each showing the record's getDlNo value and name. Tapping
 * a card starts ActivityDl with that number in the "dl_no" extra, and no other field of the record
 * is sent.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityDl;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.db.TModelDL;

import java.util.List;

public class AdapterDl extends RecyclerView.Adapter<AdapterDl.RecipeHolder> implements View.OnClickListener {

    Context context;
    List<TModelDL> list_dl;
    View view;
    OnClickedRecipe onClickedRecipe;

    public AdapterDl(Context context, List<TModelDL> list_dl) {
        this.context = context;
        this.list_dl = list_dl;
    }

    public void setPosition(OnClickedRecipe onClickedRecipe) {
        this.onClickedRecipe = onClickedRecipe;
    }

    @Override
    public RecipeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView adds the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.custom_layout_dl, parent, false);
        return new RecipeHolder(view);
    }


    @Override
    public void onBindViewHolder(RecipeHolder holder, final int position) {
        // Row text comes straight from the list at the bound position. A null value shows as empty
        // text, because TextView treats null as "".
        holder.text_dl_no.setText(list_dl.get(position).getDlNo());
        holder.text_dl_name.setText(list_dl.get(position).getName());

        holder.layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityDl.class);
                // The list is read at click time using the position captured at bind time.
                // startActivity is called on the adapter's context, so that context must be able
                // to start activities, as an Activity can.
                intent.putExtra("dl_no",list_dl.get(position).getDlNo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_dl.size();
    }

    class RecipeHolder extends RecyclerView.ViewHolder {
        public TextView text_dl_no,text_dl_name;
        public CardView layout_card;

        public RecipeHolder(View v) {
            super(v);
            text_dl_no = v.findViewById(R.id.text_dl_no);
            text_dl_name = v.findViewById(R.id.text_dl_name);
            layout_card = v.findViewById(R.id.layout_card);
        }
    }

    @Override
    public void onClick(View view) {


    }

    class ClickedPosition implements View.OnClickListener {
        RecipeHolder recipeHolder;

        public ClickedPosition(RecipeHolder recipeHolder) {
            this.recipeHolder = recipeHolder;
        }

        @Override
        public void onClick(View view) {
            onClickedRecipe.getRecipePosition(recipeHolder.getAdapterPosition());
        }
    }

    public interface OnClickedRecipe {
        void getRecipePosition(int position);
    }
}
