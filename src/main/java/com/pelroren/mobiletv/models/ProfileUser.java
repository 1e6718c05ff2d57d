/*
 * Holds one playlist source as mutable fields: a display name, a path that is a file path or a
 * URL, optional login credentials, and a flag for a local file. It is serializable, so it can be
 * stored as an object and read back.
 */
package com.pelroren.mobiletv.models;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A stored playlist profile: a local file, a URL, or a URL with a login. Stored and live copies
 * are matched by equality over every field.
 */
public class ProfileUser implements Serializable {
    private String mName;
    private String mPath;
    private String mUserName;
    private String mPassword;
    /**
     * True when mPath names a local file rather than a URL. It takes part in equality, so the same
     * path as a file and as a URL makes two different profiles.
     */
    private boolean mIsFile;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public boolean isFile() {
        return mIsFile;
    }

    public void setFile(boolean mIsFile) {
        this.mIsFile = mIsFile;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ProfileUser))
            return false;
        ProfileUser other = (ProfileUser) obj;
        // The flag is compared as a primitive, and the strings go through Objects.equals. A URL
        // profile with no login therefore matches another one whose user name and password are
        // both null.
        return mIsFile == other.mIsFile && Objects.equals(mName, other.mName) && Objects.equals(mPath, other.mPath)
                && Objects.equals(mUserName, other.mUserName) && Objects.equals(mPassword, other.mPassword);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, with the flag autoboxed, so equal
        // profiles hash alike.
        return Objects.hash(mName, mPath, mUserName, mPassword, mIsFile);
    }
}
