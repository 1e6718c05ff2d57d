/*
 * Lists channels as rows with a logo, a name and a favourite icon. A caller hands in the list
 * through setList, which also chooses where each row's favourite state comes from. Taps, long
 * presses and favourite-icon taps come back through OnChannelsClick. The holders read positions at
 * click time and look the channel up in whatever list setList last supplied, so the reported
 * channel follows the current data.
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
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import java.util.ArrayList;

public class ChannelsListAdapter extends RecyclerView.Adapter<ChannelsListAdapter.ChannelsHolder> {

    /**
     * Starts empty so the adapter can be attached and counted before the first setList call.
     */
    private ArrayList<M3UModel> mList = new ArrayList<>();
    private OnChannelsClick mClick;
    /**
     * When true, favourite state comes from each model's own flag; when false it is looked up in
     * AppSharedPreferences.
     */
    private boolean mIsFav;

    public ChannelsListAdapter(OnChannelsClick click) {
        this.mClick = click;
    }

    @NonNull
    @Override
    public ChannelsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_channels_item, parent, false);
        return new ChannelsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelsHolder holder, int position) {
        final M3UModel model = mList.get(position);

        // Glide loads the logo and falls back to the placeholder on failure. The listener only
        // hides the spinner, and returning false from both callbacks lets Glide still put the
        // loaded or error image into the view.
        Glide.with(holder.ivLogo.getContext()).load(model.getLogo()).error(R.drawable.ic_tv_placeholder_1).addListener(new RequestListener<Drawable>() {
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

        // Every branch sets an icon on each bind, since a recycled row may still show the previous
        // channel's state.
        if (mIsFav) {
            if (model.isFav()) {
                holder.ivFav.setImageResource(R.drawable.ic_favorite);
            } else {
                holder.ivFav.setImageResource(R.drawable.ic_un_favorite);
            }
        } else {
            // Outside the flag mode, the icon reflects what AppSharedPreferences holds for this
            // channel at bind time.
            if (AppSharedPreferences.isFavChannel(model)) {
                holder.ivFav.setImageResource(R.drawable.ic_favorite);
            } else {
                holder.ivFav.setImageResource(R.drawable.ic_un_favorite);
            }
        }

        holder.tvName.setText(model.getName());
    }

    /**
     * The caller's list is kept by reference and left as it is, so passing the same list again
     * shows it again.
     */
    public void setList(ArrayList<M3UModel> mList, boolean mIsFav) {
        this.mIsFav = mIsFav;
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnChannelsClick {
        void onChannelClick(M3UModel model);

        void onChannelLongClick(M3UModel model);

        /**
         * The row's position is passed along with the channel so the receiver can refresh or
         * remove just that row.
         */
        void onChannelFavClick(int position, M3UModel model);
    }

    class ChannelsHolder extends RecyclerView.ViewHolder {
        ImageView ivFav;
        ImageView ivLogo;
        TextView tvName;
        ProgressBar mProgressBar;

        public ChannelsHolder(@NonNull View itemView) {
            super(itemView);
            ivFav = itemView.findViewById(R.id.channelsIvFav);
            ivLogo = itemView.findViewById(R.id.channelsIvLogo);
            tvName = itemView.findViewById(R.id.ChannelsTvName);
            mProgressBar = itemView.findViewById(R.id.channelProgress);

            // A row that the list no longer holds (-1, as while an unfavourited row leaves the
            // favourites) ignores taps.
            itemView.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onChannelClick(mList.get(getAdapterPosition()));
            });
            // Returning true consumes the long press, so releasing it does not also click the row.
            itemView.setOnLongClickListener((l) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onChannelLongClick(mList.get(getAdapterPosition()));
                return true;
            });

            // A favourite tap reports the row's position and its channel, both read when the tap
            // happens.
            ivFav.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onChannelFavClick(getAdapterPosition(), mList.get(getAdapterPosition()));
            });
        }
    }
}
