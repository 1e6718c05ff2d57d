/*
 * Fills the horizontal channel strip inside one category row with tiles of a logo and a name.
 * CategoriesAdapter builds one per bind, handing it the category's channel list and itself as the
 * OnChannelClicked listener. Taps and long presses on a tile therefore travel back through that
 * adapter to its own listener.
 */
package com.pelroren.mobiletv.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.m3udata.M3UModel;

import java.util.ArrayList;

public class NestedCategoryAdapter extends RecyclerView.Adapter<NestedCategoryAdapter.NestedCategoryViewHolder> {

    /**
     * Held by reference and never replaced; getItemCount and the click handlers all read it.
     */
    private final ArrayList<M3UModel> mM3UModels;

    /**
     * Package-private, so only classes in this package, such as CategoriesAdapter, can listen.
     */
    interface OnChannelClicked {
        void onChannelClicked(M3UModel m3UModel);

        void onChannelLongClicked(M3UModel m3UModel);
    }

    private final OnChannelClicked mClicked;

    public NestedCategoryAdapter(ArrayList<M3UModel> mM3UModels, OnChannelClicked mClicked) {
        this.mM3UModels = mM3UModels;
        this.mClicked = mClicked;
    }

    @Override
    public NestedCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_nested_categories_item, parent, false);
        return new NestedCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NestedCategoryViewHolder holder, int position) {
        // The name is set before the logo request starts, so it shows while the image is still
        // loading.
        holder.tvName.setText(mM3UModels.get(position).getName());
        // Glide swaps in the placeholder when the logo fails. Both callbacks hide the spinner and
        // return false so Glide still sets the image itself.
        Glide.with(holder.ivLogo.getContext()).load(mM3UModels.get(position).getLogo()).error(R.drawable.ic_tv_placeholder_1).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.mProgressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.mProgressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.ivLogo);
    }

    @Override
    public int getItemCount() {
        return mM3UModels.size();
    }

    class NestedCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        ProgressBar mProgressBar;

        public NestedCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.nestedCategoryLogo);
            tvName = itemView.findViewById(R.id.tvChannelName);
            mProgressBar = itemView.findViewById(R.id.progressBar);
            // The position is read when the tap happens, picking the channel from the list as it
            // is at that moment.
            itemView.setOnClickListener((v) -> {
                mClicked.onChannelClicked(mM3UModels.get(getAdapterPosition()));
            });

            // Returning true consumes the long press, so releasing it does not also click the tile.
            itemView.setOnLongClickListener((v) -> {
                mClicked.onChannelLongClicked(mM3UModels.get(getAdapterPosition()));
                return true;
            });
        }
    }
}
