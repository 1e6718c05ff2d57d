/*
 * Holds one playlist channel as plain mutable fields filled through setters. It is serializable,
 * so a whole entry can travel as an Intent extra, and equals and hashCode agree over the same
 * seven text fields.
 */
package com.pelroren.mobiletv.m3udata;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * One playlist entry. The fav flag is left out of equality, so a favourite is found and removed
 * after its flag has been flipped.
 */
public class M3UModel implements Serializable {
    private String mId;
    private String mName;
    private String mCountry;
    private String mLanguage;
    private String mLogo;
    private String mGroup;
    private String mUrl;
    /**
     * Kept out of equals and hashCode, so flipping it never moves an entry to another bucket of a
     * hash-based collection.
     */
    private boolean mIsFav;

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String mLogo) {
        this.mLogo = mLogo;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String mGroup) {
        this.mGroup = mGroup;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public boolean isFav() {
        return mIsFav;
    }

    public void setFav(boolean mIsFav) {
        this.mIsFav = mIsFav;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument fails instanceof and returns false, so no separate null check is needed.
        if (!(obj instanceof M3UModel))
            return false;
        M3UModel other = (M3UModel) obj;
        // Objects.equals treats two null fields as equal. For example, two entries that both have
        // name One, URL .../One.m3u8 and every other field null are equal whatever their favourite
        // flags.
        return Objects.equals(mId, other.mId) && Objects.equals(mName, other.mName)
                && Objects.equals(mCountry, other.mCountry) && Objects.equals(mLanguage, other.mLanguage)
                && Objects.equals(mLogo, other.mLogo) && Objects.equals(mGroup, other.mGroup)
                && Objects.equals(mUrl, other.mUrl);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal models always share a hash
        // code; a field added to one method has to be added to the other.
        return Objects.hash(mId, mName, mCountry, mLanguage, mLogo, mGroup, mUrl);
    }
}
