package com.pelroren.mobiletv.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.databinding.ActivityMainBinding;
import com.pelroren.mobiletv.fragmentslisteners.CategoriesFragmentListener;
import com.pelroren.mobiletv.fragmentslisteners.ChannelsFragmentListener;
import com.pelroren.mobiletv.fragmentslisteners.HomeFragmentListener;
import com.pelroren.mobiletv.fragmentslisteners.UsersFragmentListener;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements HomeFragmentListener, CategoriesFragmentListener,
        ChannelsFragmentListener, UsersFragmentListener {

    private static final String TAG = "MainActivity";
    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding mBinding;
    NavController mNavController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //noinspection deprecation
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);

        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        DrawerLayout drawer = mBinding.drawerLayout;
        NavigationView navigationView = mBinding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_categories, R.id.nav_channels, R.id.nav_users, R.id.nav_customplaylist, R.id.nav_about)
                .setOpenableLayout(drawer)
                .build();

        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupWithNavController(navigationView, mNavController);

        // A saved session user skips the home screen and opens that user's categories straight
        // away. An activity made again from its saved state (e.g. after a rotation) has its back
        // stack back already.
        ProfileUser sessionUser = AppSharedPreferences.getObject(Constants.LAST_USER_SESSION,ProfileUser.class);
        if (sessionUser != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", sessionUser);

            // Uses the same "user" key as showDetails, so the categories screen reads one bundle
            // key from both paths.
            if (savedInstanceState == null)
                mNavController.navigate(R.id.nav_categories,bundle);
            changeNavHeaderData(sessionUser);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onListen(String message) {
        Log.d(TAG, "onListen: alex hello from -> " + message);
    }

    /**
     * when the user details are clicked it will show the categories list
     * for that user
     * @param user the selected user
     */
    @Override
    public void showDetails(ProfileUser user) {
        // saving the user to the stored users list
        AppSharedPreferences.putObjectToArray(Constants.USERS_LIST, user);

        // create a new Navigation bundle ;
        Bundle bundle = new Bundle();
        bundle.putSerializable("user",user);

        mNavController.navigate(R.id.nav_categories, bundle);

        Log.d(TAG, "showDetails: alex from home user -> " + user.getName());
        Log.d(TAG, "showDetails: alex from home url  -> " + user.getPath());
    }

    @Override
    public void onUserChangeListener(ProfileUser user) {
        changeNavHeaderData(user);
    }

    public void changeNavHeaderData(ProfileUser user){
        // A fragment that the system restores while onCreate inflates the layout (e.g. after a
        // rotation) calls in before mBinding is set; onCreate sets the header from the session.
        if (mBinding == null)
            return;

        // A null user means no current profile; placeholder text is shown in the drawer header.
        if (user == null){
            ((TextView)mBinding.navView.getHeaderView(0).findViewById(R.id.navUserName)).setText("No User Found");
            ((TextView)mBinding.navView.getHeaderView(0).findViewById(R.id.navUserPath)).setText("Path ://");
        } else {
            ((TextView)mBinding.navView.getHeaderView(0).findViewById(R.id.navUserName)).setText(user.getName());
            ((TextView)mBinding.navView.getHeaderView(0).findViewById(R.id.navUserPath)).setText(user.getPath());
        }

        mBinding.navView.invalidate();
    }

    @Override
    public void onSeeAllClick(CategoryModel category) {
        // navigate throws when the action is not valid from the current destination; that
        // exception is shown as a toast.
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constants.PASS_CATEGORY_OPJECT, category);
            mNavController.navigate(R.id.nav_channels, bundle);
        } catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClose(Bundle backData) {
        // Ignores backData and acts like a plain back press.
        onBackPressed();
    }

    @Override
    public void onUserDataUpdated(ProfileUser user) {
        changeNavHeaderData(user);
    }

    @Override
    public void onCurrentUserRemoved() {
        changeNavHeaderData(null);
    }

    @Override
    public void onAddUserClick() {
        mNavController.navigate(R.id.nav_home);
    }
}
