/*
 * Drives the users and about screens of MainActivity. The checks cover both the views and the
 * profile store that AppSharedPreferences keeps under app_users, with the current session under
 * lastUSERSession. openUsers seeds that store before the activity starts, so the screen reads it
 * on its first show. update and remove find a user's row by its visible name and press its
 * buttons, and remove also accepts the confirmation dialog. After each step the tests check the
 * store and the session, including how removing the session's own profile moves or clears the
 * session and the drawer header.
 */
package com.pelroren.mobiletv;

import static com.pelroren.mobiletv.TestSupport.destination;
import static com.pelroren.mobiletv.TestSupport.idle;
import static com.pelroren.mobiletv.TestSupport.row;
import static com.pelroren.mobiletv.TestSupport.settle;
import static com.pelroren.mobiletv.TestSupport.text;
import static com.pelroren.mobiletv.TestSupport.texts;
import static com.pelroren.mobiletv.TestSupport.urlUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 11 and 13: the users screen and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class UsersJobsTest {

    /**
     * Reads the current session, which is null when none is stored, as the removal test expects.
     */
    private static ProfileUser session() {
        return AppSharedPreferences.getObject("lastUSERSession", ProfileUser.class);
    }

    /**
     * Profiles are appended to app_users in the order given. The session is set only when current
     * is not null. Both happen before start, so the screen's first load sees them.
     */
    private static MainActivity openUsers(ProfileUser current, ProfileUser... users) {
        for (ProfileUser user : users) {
            AppSharedPreferences.putObjectToArray("app_users", user);
        }
        if (current != null) {
            AppSharedPreferences.putObject("lastUSERSession", current);
        }
        MainActivity activity = TestSupport.start();
        TestSupport.openDrawerItem(activity, R.id.nav_users);
        assertEquals(R.id.nav_users, destination(activity));
        return activity;
    }

    private static Dialog update(MainActivity activity, String user) {
        // After idle, the latest dialog is the update dialog that this row's button opened.
        row(activity.findViewById(R.id.rvUsersFragment), user).findViewById(R.id.btnUserUpdate).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void remove(MainActivity activity, String user) {
        row(activity.findViewById(R.id.rvUsersFragment), user).findViewById(R.id.btnUserRemove).performClick();
        // The confirm dialog must carry this exact message. Its positive button runs the removal,
        // and settle lets the list's change finish.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure you wnt to delete this user", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * With an empty store the placeholder shows, and the add icon navigates to the home
     * destination.
     */
    @Test
    public void withNoProfilesTheUsersScreenShowsItsPlaceholderAndAddGoesHome() {
        MainActivity activity = openUsers(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usersNoUserFoundContainer).getVisibility());
        activity.findViewById(R.id.ivAddUserFragment).performClick();
        idle();
        assertEquals(R.id.nav_home, destination(activity));
    }

    @Test
    public void updateShowsTheProfilesFieldsAndStoresTheEdit() {
        ProfileUser plain = urlUser("Plain", "http://127.0.0.1:9/plain.m3u");
        ProfileUser login = urlUser("Login", "http://127.0.0.1:9/get.php");
        login.setUserName("alice");
        login.setPassword("pw");
        ProfileUser file = urlUser("File", "/sdcard/tv.m3u");
        file.setFile(true);
        // plain is both the session and the first stored profile, so editing it later must change
        // both.
        MainActivity activity = openUsers(plain, plain, login, file);
        assertEquals(View.GONE, activity.findViewById(R.id.usersNoUserFoundContainer).getVisibility());
        // A plain URL profile's row shows name, path and the two buttons, with no user name.
        assertEquals(List.of("Plain", plain.getPath(), "Update", "Remove"), texts(row(activity.findViewById(R.id.rvUsersFragment), "Plain")));

        Dialog fileDialog = update(activity, "File");
        // A file profile's update dialog hides the whole URL container.
        assertEquals(View.GONE, fileDialog.findViewById(R.id.dialogUpdateUrlContainer).getVisibility());
        fileDialog.dismiss();

        // A login profile's dialog shows its user name and password fields, and only the password
        // is changed. The stored entry at index 1, which is Login by insertion order, must hold
        // the new password, while the session stays plain.
        Dialog loginDialog = update(activity, "Login");
        assertEquals("alice", text(loginDialog.findViewById(R.id.dialogUpdateEtUserName)));
        assertEquals(View.VISIBLE, loginDialog.findViewById(R.id.dialogUpdateEtPassword).getVisibility());
        ((EditText) loginDialog.findViewById(R.id.dialogUpdateEtPassword)).setText("new-pw");
        loginDialog.findViewById(R.id.dialogUpdateBtnUpdate).performClick();
        idle();
        assertEquals("new-pw", AppSharedPreferences.getStoredUsers("app_users").get(1).getPassword());
        assertEquals(plain, session());

        Dialog dialog = update(activity, "Plain");
        // A profile without a user name hides that field in the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogUpdateEtUserName).getVisibility());
        assertEquals(plain.getPath(), text(dialog.findViewById(R.id.dialogUpdateEtUrl)));
        ((EditText) dialog.findViewById(R.id.dialogUpdateEtName)).setText("Renamed");
        ((EditText) dialog.findViewById(R.id.dialogUpdateEtUrl)).setText("");
        // An empty URL is refused with a toast, and the dialog stays open for another try.
        dialog.findViewById(R.id.dialogUpdateBtnUpdate).performClick();
        assertEquals("not valid data", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialogUpdateEtUrl)).setText("http://127.0.0.1:9/renamed.m3u");
        // With a valid URL the edit replaces index 0. Because that profile was the session, the
        // session and the drawer header follow it.
        dialog.findViewById(R.id.dialogUpdateBtnUpdate).performClick();
        settle();
        ProfileUser renamed = urlUser("Renamed", "http://127.0.0.1:9/renamed.m3u");
        assertEquals(renamed, AppSharedPreferences.getStoredUsers("app_users").get(0));
        assertEquals(renamed, session());
        assertEquals("Renamed", text(activity.findViewById(R.id.navUserName)));
        assertEquals(renamed.getPath(), text(activity.findViewById(R.id.navUserPath)));
        assertTrue(texts(activity.findViewById(R.id.rvUsersFragment)).contains("Renamed"));
    }

    @Test
    public void removingAProfileLeavesTheStoreAndMovesOrClearsTheSession() {
        ProfileUser first = urlUser("First", "http://127.0.0.1:9/first.m3u");
        ProfileUser second = urlUser("Second", "http://127.0.0.1:9/second.m3u");
        ProfileUser third = urlUser("Third", "http://127.0.0.1:9/third.m3u");
        ProfileUser fourth = urlUser("Fourth", "http://127.0.0.1:9/fourth.m3u");
        // No session is stored at first, so removing Fourth must leave the session null.
        MainActivity activity = openUsers(null, first, second, third, fourth);

        // The button is kept before the removal, so the second tap below lands on the stale view.
        View removed = row(activity.findViewById(R.id.rvUsersFragment), "Fourth").findViewById(R.id.btnUserRemove);
        remove(activity, "Fourth");
        assertEquals(List.of(first, second, third), AppSharedPreferences.getStoredUsers("app_users"));
        assertNull(session());
        // a second quick tap on the removed row's button asks nothing
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        removed.performClick();
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());

        // Setting the session to Second before removing Third shows that a removal leaves an
        // unrelated session alone.
        AppSharedPreferences.putObject("lastUSERSession", second);
        remove(activity, "Third");
        assertEquals(List.of(first, second), AppSharedPreferences.getStoredUsers("app_users"));
        assertEquals(second, session());

        // Removing the session's own profile moves the session to the remaining profile, First
        // here, and the drawer header follows.
        remove(activity, "Second");
        assertEquals(List.of(first), AppSharedPreferences.getStoredUsers("app_users"));
        assertEquals(first, session());
        assertEquals("First", text(activity.findViewById(R.id.navUserName)));

        // Removing the last profile clears the session, empties the adapter and brings the
        // placeholder back.
        remove(activity, "First");
        assertTrue(AppSharedPreferences.getStoredUsers("app_users").isEmpty());
        assertNull(session());
        assertEquals("No User Found", text(activity.findViewById(R.id.navUserName)));
        RecyclerView list = activity.findViewById(R.id.rvUsersFragment);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usersNoUserFoundContainer).getVisibility());
    }

    /**
     * About shows its description, and its two icons start a market view intent and a mailto
     * send-to intent.
     */
    @Test
    public void aboutShowsItsTextAndStartsRateAndFeedback() {
        MainActivity activity = TestSupport.start();
        TestSupport.openDrawerItem(activity, R.id.nav_about);
        assertTrue(text(activity.findViewById(R.id.tvAboutDes)).startsWith("Mobile TV plays M3U"));

        activity.findViewById(R.id.aboutIvRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pelroren.iptv", rate.getDataString());

        activity.findViewById(R.id.aboutIvFeedBack).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
    }
}
