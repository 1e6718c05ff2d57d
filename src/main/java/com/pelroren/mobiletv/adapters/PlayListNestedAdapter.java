/*
 * Lists the channels of one playlist category as tiles with a name and a remove button. It reads
 * the channel list from the category when built and reports tile taps and remove taps through
 * OnPlayListNestedItemClicked. Removals also carry the category, so the receiver knows which list
 * the position belongs to. PlayListAdapter makes one per category row.
 */
package com.pelroren.mobiletv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;

import java.util.ArrayList;

public class PlayListNestedAdapter extends RecyclerView.Adapter<PlayListNestedAdapter.NestedHolder> {

    private ArrayList<M3UModel> mList;
    /**
     * Kept so that remove taps can report which category they came from.
     */
    CategoryModel cat;
    private OnPlayListNestedItemClicked mClicked;
    private static final String TAG = "PlayListNestedAdapter";

    public PlayListNestedAdapter(CategoryModel cat, OnPlayListNestedItemClicked clicked) {
        this.cat = cat;
        this.mList = cat.getM3UModels();
        this.mClicked = clicked;
    }

    @NonNull
    @Override
    public NestedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_playlist_nesteditem, parent, false);
        return new NestedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NestedHolder holder, int position) {
        // Only the name is bound, and each bind overwrites the text left by a recycled tile.
        M3UModel model = mList.get(position);
        holder.tvName.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class NestedHolder extends RecyclerView.ViewHolder {
        ImageView remove;
        ImageView logo;
        TextView tvName;

        public NestedHolder(@NonNull View itemView) {
            super(itemView);
            remove = itemView.findViewById(R.id.playlistNestedIvRemove);
            logo = itemView.findViewById(R.id.playlistNestedIvLogo);
            tvName = itemView.findViewById(R.id.playlistNestedTvName);
            // A tap on a tile that the list no longer holds (position -1, as after a first tap on
            // remove) is ignored.
            itemView.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClicked.onClickNestedItem(getAdapterPosition(), mList.get(getAdapterPosition()));
            });
            // The reported position is the tile's current place in this category's list, read at
            // tap time.
            remove.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClicked.onRemoveNestedItem(cat, getAdapterPosition(), mList.get(getAdapterPosition()));
            });
        }
    }

    public interface OnPlayListNestedItemClicked {
        void onRemoveNestedItem(CategoryModel category, int position, M3UModel removedItem);

        void onClickNestedItem(int position, M3UModel m3UModel);
    }
}
