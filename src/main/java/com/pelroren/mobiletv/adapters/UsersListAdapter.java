/*
 * Lists ProfileUser entries in a RecyclerView, one row per entry showing name and path, with
 * update and remove buttons. The adapter reads the caller's list directly: getItemCount uses its
 * size and each bind reads by position, so the owner must notify the adapter after changing the
 * list. Row taps and both button taps go to the one OnUserClick given at construction, together
 * with the current adapter position and the user at that index.
 */
package com.pelroren.mobiletv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.models.ProfileUser;

import java.util.ArrayList;

public class UsersListAdapter extends RecyclerView.Adapter<UsersListAdapter.UserHolder>{
    private static final String TAG = "UsersListAdapter";
    /**
     * Kept by reference, not copied, so changes the owner makes to the list are visible here.
     */
    private final ArrayList<ProfileUser> mUsers;
    /**
     * Every click handler calls this with no null check, so it must be non-null.
     */
    private final OnUserClick mClick;
    /**
     * Read only when a row view is created, so recycled rows keep the visibility they were built
     * with.
     */
    private boolean mEditAble;

    public UsersListAdapter(ArrayList<ProfileUser> users, boolean editAble, OnUserClick click) {
        mUsers = users;
        this.mClick = click;
        mEditAble = editAble;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_userlist_layout, parent, false);
        // GONE rather than INVISIBLE, so the hidden button container takes no space in the row.
        if(!mEditAble){
            view.findViewById(R.id.usersEditableContainer).setVisibility(View.GONE);
        }
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        ProfileUser user = mUsers.get(position);
        holder.tvName.setText(user.getName());
        holder.tvPath.setText(user.getPath());
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Non-static so its listeners can reach the adapter's mUsers and mClick.
     */
    class UserHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvPath;
        Button btnUpdate, btnRemove;
        public UserHolder(@NonNull View itemView) {
            super(itemView);
            // getAdapterPosition() returns NO_POSITION (-1) during a pending removal, so a tap on
            // a row that is on its way out is ignored.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onUserClick(getAdapterPosition(), mUsers.get(getAdapterPosition()));
            });

            tvName = itemView.findViewById(R.id.rvTvUserName);
            tvPath = itemView.findViewById(R.id.rvTvUserPath);
            btnUpdate = itemView.findViewById(R.id.btnUserUpdate);
            btnRemove = itemView.findViewById(R.id.btnUserRemove);

            // The remove and update buttons use the same position lookup as the row click and
            // ignore a tap at -1 in the same way.
            btnRemove.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onUserRemoveClick(getAdapterPosition(), mUsers.get(getAdapterPosition()));
            });
            btnUpdate.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mClick.onUserUpdateClick(getAdapterPosition(), mUsers.get(getAdapterPosition()));
            });
        }
    }

    /**
     * Each method gets the position at the moment of the tap and the ProfileUser found at that
     * index.
     */
    public interface OnUserClick{
        void onUserClick(int pos, ProfileUser user);
        void onUserRemoveClick(int pos, ProfileUser user);
        void onUserUpdateClick(int pos, ProfileUser user);
    }
}
