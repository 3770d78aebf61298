/*
 * Supplies grid cells for a list of Celeb entries, each showing a name and an image loaded by
 * Glide. A spinner stays visible until the load finishes. Tapping an image stores that entry's id
 * and name through PrefManager and opens ActivityBase with the "title" extra set to "celeb".
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.Celeb;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import java.util.List;

public class AdapterGrid extends BaseAdapter {

    private List<Celeb> listCeleb;
    private Context context;

    public AdapterGrid(Context context, List<Celeb> listCeleb) {
        this.context = context;
        this.listCeleb = listCeleb;
    }

    @Override
    public int getCount() {
        // The cell count is the list size, so positions passed to getView run from 0 to size minus
        // 1.
        return listCeleb.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View grid;
        // A new cell is inflated on each call, so each cell starts with its spinner showing until
        // setImage's listener hides it. attachToRoot false leaves adding the cell to the grid
        // itself.
        grid = LayoutInflater.from(context).inflate(R.layout.custom_layout_grid, viewGroup, false);
        ImageView img_grid = grid.findViewById(R.id.img_grid);
        ProgressBar pg = grid.findViewById(R.id.progress);
        TextView tv_celeb = grid.findViewById(R.id.tv_celeb);
        tv_celeb.setText(listCeleb.get(position).getName());
        setImage(listCeleb.get(position).getImagePath(), img_grid, pg);
        img_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen entry is passed through PrefManager rather than intent extras, and
                // both values are saved before startActivity is called.
                PrefManager.saveCelebId(context, listCeleb.get(position).getId());
                PrefManager.saveCelebName(context, listCeleb.get(position).getName());
                Intent intent = new Intent(context, ActivityBase.class);
                intent.putExtra("title", "celeb");
                context.startActivity(intent);
            }
        });

        return grid;
    }

    /**
     * The spinner is hidden when the load succeeds or fails. Returning false lets Glide apply its
     * default result to the image view.
     */
    public void setImage(String imagePath, ImageView img, final ProgressBar progress) {

        // Glide.with(context) ties the request to that context's lifecycle, and into(img) replaces
        // any earlier request on the same view.
        Glide.with(context)
                .load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }
        })
                .into(img);


    }
}
