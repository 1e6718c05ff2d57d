/*
 * Shows a playlist as category rows, each with a title, add and remove buttons and a horizontal
 * strip of that category's channels. Every bind gives the strip a new PlayListNestedAdapter with
 * this adapter as its listener. Removals and taps inside a strip are then forwarded to the
 * OnPlayListItemClick owner along with their category. Category add and remove taps go straight
 * from the holder to that owner, and the adapter changes no data itself.
 */
package com.pelroren.mobiletv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ItemHolder> implements PlayListNestedAdapter.OnPlayListNestedItemClicked {

    private final OnPlayListItemClick mClick;
    /**
     * Null until setModelList runs, and getItemCount reads its size, so the list must be set
     * before the adapter is attached.
     */
    private List<CategoryModel> mModelList;
    private static final String TAG = "PlayLstAdapter";

    /**
     * Replaces the whole list by reference and rebinds every row.
     */
    public void setModelList(List<CategoryModel> mModelList) {
        this.mModelList = mModelList;
        notifyDataSetChanged();
    }

    public PlayListAdapter(OnPlayListItemClick click) {
        this.mClick = click;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_playlist_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        CategoryModel model = mModelList.get(position);
        holder.tvCategoryName.setText(model.getCategoryName());
        PlayListNestedAdapter adapter = new PlayListNestedAdapter(model, this);
        // Up to 100 channels sit in a single horizontal row.
        if (model.getM3UModels().size() <= 100) {
            holder.nestedRv.setLayoutManager(new GridLayoutManager(holder.nestedRv.getContext(), 1, RecyclerView.HORIZONTAL, false));
        } else {
            // Larger categories use 2 rows for even counts and 3 for odd; 150 channels give 2 rows
            // of 75, and 101 give 3 rows of at most 34.
            if (model.getM3UModels().size() % 2 == 0) {
                holder.nestedRv.setLayoutManager(new GridLayoutManager(holder.nestedRv.getContext(), 2, RecyclerView.HORIZONTAL, false));
            } else {
                holder.nestedRv.setLayoutManager(new GridLayoutManager(holder.nestedRv.getContext(), 3, RecyclerView.HORIZONTAL, false));
            }
        }
        // The nested adapter is new on each bind, since a recycled row may now show another
        // category.
        holder.nestedRv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Passes on the category, the channel's position within it and the channel, so the owner can
     * update both the data and the right strip.
     */
    @Override
    public void onRemoveNestedItem(CategoryModel category, int position, M3UModel removedItem) {
        mClick.notifyNestedItemRemove(category, position, removedItem);
    }

    @Override
    public void onClickNestedItem(int position, M3UModel channel) {
        mClick.onNestedItemClicked(position, channel);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView nestedRv;
        TextView tvCategoryName;
        ImageView ivAdd;
        ImageView ivRemove;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            nestedRv = itemView.findViewById(R.id.playListNestedRv);
            tvCategoryName = itemView.findViewById(R.id.playListTvCategoryName);
            ivAdd = itemView.findViewById(R.id.playListIvAdd);
            ivRemove = itemView.findViewById(R.id.playListIvRemove);

            // The position is read when the click happens, so it matches the row's current place
            // after insertions or removals; a row that the list no longer holds (-1) ignores it.
            ivRemove.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onCategoryRemove(getAdapterPosition(), mModelList.get(getAdapterPosition()));
            });
            ivAdd.setOnClickListener((v) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onCategoryAdd(getAdapterPosition(), mModelList.get(getAdapterPosition()));
            });
        }
    }

    public interface OnPlayListItemClick {
        void onCategoryRemove(int position, CategoryModel category);

        void onCategoryAdd(int position, CategoryModel category);

        void notifyNestedItemRemove(CategoryModel category, int position, M3UModel removedItem);

        void onNestedItemClicked(int position, M3UModel channel);
    }
}
