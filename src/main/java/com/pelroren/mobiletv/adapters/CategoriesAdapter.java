/*
 * Shows a vertical list of channel categories. Each row holds a title, a see-all count, an
 * optional banner ad and its own horizontal list of channels. Each bind builds a fresh
 * NestedCategoryAdapter over the category's channels and passes this adapter as its listener.
 * Channel taps and long presses therefore come back here and are forwarded to the
 * OnCategoriesRecyclerItemClicked given to the constructor. The see-all label, wired in the view
 * holder, reports the whole category instead of one channel.
 */
package com.pelroren.mobiletv.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> implements NestedCategoryAdapter.OnChannelClicked {

    /**
     * Held by reference. The holders' positions index into it, so it must not change without a
     * matching notify call.
     */
    private final List<CategoryModel> mArrayList;
    private final OnCategoriesRecyclerItemClicked mClicked;
    /**
     * Created once from the constructor's context and reused for every banner load.
     */
    private final AdsClass mAdsClass;
    Resources mResources;

    /**
     * Relays a tap from any nested channel list to the outer listener, passing the channel rather
     * than its category.
     */
    @Override
    public void onChannelClicked(M3UModel m3UModel) {
        mClicked.onChannelClicked(m3UModel);
    }

    /**
     * Long presses on a nested channel are relayed the same way.
     */
    @Override
    public void onChannelLongClicked(M3UModel m3UModel) {
        mClicked.onChannelLongClicked(m3UModel);
    }

    public interface OnCategoriesRecyclerItemClicked {
        void onItemClickedSeeAll(CategoryModel categoryModel);

        void onChannelClicked(M3UModel model);

        void onChannelLongClicked(M3UModel model);
    }

    public CategoriesAdapter(Context context, List<CategoryModel> mArrayList, OnCategoriesRecyclerItemClicked clicked) {
        this.mArrayList = mArrayList;
        this.mClicked = clicked;
        mAdsClass = new AdsClass(context);
        mResources = context.getResources();
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_categories_item, parent, false);
        return new CategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        CategoryModel item = mArrayList.get(position);
        holder.tvName.setText(item.getCategoryName());
        // Formats the channel count into the see-all label; for example, a category of 25 channels
        // passes 25 to seeall_count.
        holder.tvSeeAll.setText(mResources.getString(R.string.seeall_count, item.getM3UModels().size()));
        // A new nested adapter is made on every bind because a recycled holder may now show a
        // different category.
        NestedCategoryAdapter adapter = new NestedCategoryAdapter(item.getM3UModels(), this);
        // Ten channels or fewer fit one horizontal row; larger categories are split into a
        // horizontal grid.
        if (item.getM3UModels().size() <= 10) {
            holder.rvCategory.setLayoutManager(new LinearLayoutManager(holder.rvCategory.getContext(), RecyclerView.HORIZONTAL, false));
            // A recycled holder may still show the banner of an earlier, larger category.
            holder.banner.setVisibility(View.GONE);
        } else {
            // Even counts get 2 rows and odd counts 3, so 12 channels give 2 rows of 6 columns and
            // 13 give 3 rows of at most 5.
            if (item.getM3UModels().size() % 2 == 0) {
                holder.rvCategory.setLayoutManager(new GridLayoutManager(holder.rvCategory.getContext(), 2, RecyclerView.HORIZONTAL, false));
            } else {
                holder.rvCategory.setLayoutManager(new GridLayoutManager(holder.rvCategory.getContext(), 3, RecyclerView.HORIZONTAL, false));
            }

            // Among the larger categories only even positions show a banner, and each such bind
            // asks for a new ad load.
            if (position % 2 == 0) {
                holder.banner.setVisibility(View.VISIBLE);
                mAdsClass.loadBanner(holder.banner);
            } else {
                holder.banner.setVisibility(View.GONE);
            }
        }
        holder.rvCategory.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class CategoriesViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rvCategory;
        private final TextView tvName;
        private final TextView tvSeeAll;
        private final AdView banner;

        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            rvCategory = itemView.findViewById(R.id.rvCategoryList);
            tvName = itemView.findViewById(R.id.rvCategoryName);
            tvSeeAll = itemView.findViewById(R.id.rvCategorySeeAll);
            banner = itemView.findViewById(R.id.CategoriesAdapterBanner);
            // The position is read at click time, so after insertions or removals the see-all tap
            // reports the category now at this row.
            tvSeeAll.setOnClickListener((v) -> {
                mClicked.onItemClickedSeeAll(mArrayList.get(getAdapterPosition()));
            });
        }
    }
}
