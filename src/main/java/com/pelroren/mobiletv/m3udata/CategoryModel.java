/*
 * Serializable holder that pairs a category name with its list of M3UModel entries; M3UPlayList
 * builds one per parsed group. Equality and hashing depend on the name alone. So two categories
 * with the same name but different entry lists compare equal and collapse to one in a HashSet or
 * map key.
 */
package com.pelroren.mobiletv.m3udata;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class CategoryModel implements Serializable {
    private String mCategoryName;
    /**
     * Starts as an empty list, but the two-argument constructor and the setter replace it with the
     * caller's list as given, which may be null.
     */
    private ArrayList<M3UModel> mM3UModels= new ArrayList<>();

    public CategoryModel() {
    }

    public CategoryModel(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public CategoryModel(String mCategoryName, ArrayList<M3UModel> mM3UModels) {
        this.mCategoryName = mCategoryName;
        this.mM3UModels = mM3UModels;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this model.
     */
    public ArrayList<M3UModel> getM3UModels() {
        return mM3UModels;
    }

    public void setM3UModels(ArrayList<M3UModel> mM3UModels) {
        this.mM3UModels = mM3UModels;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality uses the name only, and hashCode matches it.
        if (obj instanceof CategoryModel)
            return Objects.equals(((CategoryModel) obj).mCategoryName, this.mCategoryName);
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null name, consistent with equals treating two nameless
        // categories as equal.
        return Objects.hashCode(mCategoryName);
    }
}
