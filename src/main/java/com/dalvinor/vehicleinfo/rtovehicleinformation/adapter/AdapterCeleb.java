package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.application.MApplication;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Mixes vehicle rows with inline banner rows. Banners are rows of their own, so every entry of
 * the list is shown after the banners before it.
 */
public class AdapterCeleb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    ActivityBase activity;
    MApplication mApplication;
    private Context context;
    private List<ModelCelebInfo> list;
    private OnClickCelb onClickCelb;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public AdapterCeleb(Context context, List<ModelCelebInfo> list, ActivityBase activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        mApplication = (MApplication) activity.getApplication();
    }

    /**
     * Must be called before any row is tapped. The listener is read at tap time, not at bind time.
     */
    public void callBack(OnClickCelb onClickCelb) {
        this.onClickCelb = onClickCelb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than MENU_ITEM_VIEW_TYPE gets the banner layout.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.custom_layout_celeb, parent, false));
        } else {
            View bannerLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.admob_banner, parent, false);

            return new AdViewHolder(bannerLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            // The banner row needs no binding; its inflated layout is shown as it is.
            case BANNER_AD_VIEW_TYPE:

                break;

            case MENU_ITEM_VIEW_TYPE:

                Holder itemHolder = (Holder) holder;
                // The entry's index is the row's position less the banner rows above it.
                final int index = position - position / 6;
                itemHolder.tv_celeb.setText(list.get(index).getName());
                itemHolder.tv_vehicle_no.setText(list.get(index).getVehicleNo());
                setImage(list.get(index).getImagePath(), itemHolder.img_celeb, itemHolder.progress);
                itemHolder.ripple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the list at the index captured when this row was bound.
                        onClickCelb.getRAC(list.get(index).getVehicleNo(), list.get(index).getImagePath(), list.get(index).getName());
                    }
                });

                break;
        }


    }


    /**
     * Position 0 is always an entry; every later multiple of 6 is a banner. With 13 entries,
     * positions 6 and 12 show banners, so the rows are 0 to 14 and all 13 entries are visible.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return (position % 6 == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
        }
    }


    @Override
    public int getItemCount() {
        // A banner follows the first 6 entries and then every 5 more, when an entry comes after it.
        return list.size() + (list.size() - 2) / 5;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adView;

        AdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.adView);

        }
    }

    /**
     * The spinner is hidden when the image loads or fails to load. Returning false leaves Glide's
     * own handling of the result in place.
     */
    public void setImage(String imagePath, ImageView img, final ProgressBar progress) {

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

    class Holder extends RecyclerView.ViewHolder {
        CircleImageView img_celeb;
        TextView tv_celeb, tv_vehicle_no;
        ProgressBar progress;
        MaterialRippleLayout ripple;

        public Holder(View itemView) {
            super(itemView);
            img_celeb = itemView.findViewById(R.id.img_celeb);
            tv_celeb = itemView.findViewById(R.id.tv_celeb);
            tv_vehicle_no = itemView.findViewById(R.id.tv_vehicle_no);
            progress = itemView.findViewById(R.id.progress);
            ripple = itemView.findViewById(R.id.ripple);

        }
    }

    public interface OnClickCelb {
        void getRAC(String vehicle_number, String photo_uri, String name);
    }
}
