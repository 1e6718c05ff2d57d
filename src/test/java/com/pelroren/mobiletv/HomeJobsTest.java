/*
 * Starts MainActivity under Robolectric and drives the home screen's panels and dialogs: adding a
 * profile from a URL, a picked file or a login, playing a single URL, choosing a stored profile,
 * and back handling for the slide-in panel. Adding or choosing a profile moves to categories, so
 * those tests wait there for loading to end before checking the stored app_users list and the
 * groups shown. Text is set directly on EditText views, and most clicks are followed by idle so
 * posted work runs first. Playlists are served by TestSupport.Server, and the Authorization
 * headers it records are used to check the login case.
 */
package com.pelroren.mobiletv;

import static com.pelroren.mobiletv.TestSupport.assertShows;
import static com.pelroren.mobiletv.TestSupport.destination;
import static com.pelroren.mobiletv.TestSupport.idle;
import static com.pelroren.mobiletv.TestSupport.row;
import static com.pelroren.mobiletv.TestSupport.settle;
import static com.pelroren.mobiletv.TestSupport.text;
import static com.pelroren.mobiletv.TestSupport.texts;
import static com.pelroren.mobiletv.TestSupport.urlUser;
import static com.pelroren.mobiletv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/** Jobs 2 to 6: what starts on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then idles, so whatever the click posts has run before the next assertion.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Checks that the activity has already moved to categories, then waits for its loading
     * container to be hidden.
     */
    private static void waitForCategories(MainActivity activity) {
        assertEquals(R.id.nav_categories, destination(activity));
        waitFor(() -> activity.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
    }

    /**
     * A URL profile with an empty name is stored as "no name", and its groups are shown: News with
     * two channels and Sport with one.
     */
    @Test
    public void addsAProfileFromAPlaylistUrl() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            String url = server.url("/list.m3u", TestSupport.playlist("One|News", "Two|News", "Three|Sport"));
            MainActivity activity = TestSupport.start();
            click(activity, R.id.btnLoadFile);
            // The close button appears once a panel is open.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ivClose).getVisibility());
            type(activity, R.id.etPlaylistName, "");
            type(activity, R.id.etFileUrl, url);
            click(activity, R.id.btnAddUser);

            waitForCategories(activity);
            // The stored list must equal a single urlUser profile, so every field of the stored
            // profile matches under ProfileUser equality.
            assertEquals(List.of(urlUser("no name", url)), AppSharedPreferences.getStoredUsers("app_users"));
            assertEquals("2 categories", text(activity.findViewById(R.id.tvActegoriesCount)));
            List<String> shown = texts(activity.findViewById(R.id.rvCategories));
            assertTrue(shown.toString(), shown.containsAll(List.of("News", "See all (2)", "Sport", "See all (1)", "Three")));

            // back home, the new view starts with no panel open: one tap opens one, back closes
            // it, and back with nothing open leaves the app
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            // Back from categories returns to home.
            assertEquals(R.id.nav_home, destination(activity));
            click(activity, R.id.btnLoadFile);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ivClose).getVisibility());
            // The first back closes the panel that the tap opened; the second finishes the
            // activity.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertFalse(activity.isFinishing());
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * An empty URL and a string that is not a link each give their own toast. Nothing is stored,
     * and the screen stays on home.
     */
    @Test
    public void aUrlPanelRefusesAnEmptyOrInvalidUrl() {
        MainActivity activity = TestSupport.start();
        click(activity, R.id.btnLoadFile);
        click(activity, R.id.btnAddUser);
        assertEquals("pleas inter file URL", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etFileUrl, "not a link");
        click(activity, R.id.btnAddUser);
        assertEquals("pleas inter Valid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSharedPreferences.getStoredUsers("app_users").isEmpty());
        assertEquals(R.id.nav_home, destination(activity));
    }

    /**
     * Builds a Playlists folder in Robolectric's external storage with an m3u file and two other
     * files; the other two only check which icon each file type gets.
     */
    @Test
    public void addsAProfileFromAFilePickedOnExternalStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "Playlists");
        folder.mkdirs();
        File playlist = new File(folder, "tv.m3u");
        Files.write(playlist.toPath(), TestSupport.playlist("Local|Films").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[]{1});
        Files.write(new File(folder, "notes.txt").toPath(), new byte[]{1});

        MainActivity activity = TestSupport.start();
        click(activity, R.id.btnLoadFile);
        // File mode hides the URL field, and adding with no file picked is refused.
        click(activity, R.id.rbFile);
        assertEquals(View.GONE, activity.findViewById(R.id.etFileUrl).getVisibility());
        click(activity, R.id.btnAddUser);
        assertEquals("Invalid Data", ShadowToast.getTextOfLatestToast());

        // not yet granted: Browse asks for the permission and opens nothing
        click(activity, R.id.btnBrowse);
        // Without the storage permission, Browse asks for it and shows no dialog.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // turned while the picker is open, the app goes on without it, and Browse opens a new one
        click(activity, R.id.btnBrowse);
        // Recreating the activity while the picker is open leaves that picker dismissed. The new
        // activity starts with no panel, so the file panel is opened again before Browse.
        activity = TestSupport.recreate();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.btnLoadFile);
        click(activity, R.id.btnBrowse);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker starts at the storage root, and a tap on a folder moves into it.
        assertEquals(root.getPath(), text(picker.findViewById(R.id.pikeFilePath)));
        RecyclerView files = picker.findViewById(R.id.rvFiles);
        row(files, "Playlists").performClick();
        idle();
        assertEquals(folder.getPath(), text(picker.findViewById(R.id.pikeFilePath)));
        assertShows(row(files, "clip.mp4").findViewById(R.id.ivFolder), R.drawable.ic_video);
        assertShows(row(files, "notes.txt").findViewById(R.id.ivFolder), R.drawable.ic_document);
        assertShows(row(files, "tv.m3u").findViewById(R.id.ivFolder), R.drawable.ic_playlist_play_);

        // A tap on the header goes up one level, here back to the root, where Playlists shows a
        // folder icon.
        picker.findViewById(R.id.pikeFileHeader).performClick();
        idle();
        assertEquals(root.getPath(), text(picker.findViewById(R.id.pikeFilePath)));
        assertShows(row(files, "Playlists").findViewById(R.id.ivFolder), R.drawable.ic_folder);
        row(files, "Playlists").performClick();
        idle();
        row(files, "tv.m3u").performClick();
        idle();
        // Picking the m3u file closes the picker and shows only the file's name in the panel.
        assertFalse(picker.isShowing());
        assertEquals("tv.m3u", text(activity.findViewById(R.id.tvFileName)));

        click(activity, R.id.btnAddUser);
        waitForCategories(activity);
        ProfileUser stored = AppSharedPreferences.getStoredUsers("app_users").get(0);
        assertTrue(stored.isFile());
        // The profile stores the full path and is marked as a file; the group Films and the
        // channel Local are shown.
        assertEquals(playlist.getPath(), stored.getPath());
        assertTrue(texts(activity.findViewById(R.id.rvCategories)).containsAll(List.of("Films", "Local")));
    }

    /**
     * Without a password the login is refused; with one, the playlist request carries a Basic
     * Authorization header.
     */
    @Test
    public void addsAProfileWithALoginSentAsBasicAuth() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            String url = server.url("/get.php", TestSupport.playlist("Locked|Premium"));
            MainActivity activity = TestSupport.start();
            click(activity, R.id.btnLoginToApi);
            type(activity, R.id.etLoginUserName, "alice");
            type(activity, R.id.etLoginUrl, url);
            click(activity, R.id.btnLoginAdd);
            assertEquals("Please Enter Valid Data", ShadowToast.getTextOfLatestToast());
            assertEquals(R.id.nav_home, destination(activity));

            type(activity, R.id.etLoginPassword, "s3cret");
            click(activity, R.id.btnLoginAdd);
            waitForCategories(activity);
            // The expected header is the Base64 of the user name and password joined by a colon,
            // here alice:s3cret, as the server recorded it for that path.
            assertEquals("Basic " + Base64.getEncoder().encodeToString("alice:s3cret".getBytes(StandardCharsets.UTF_8)),
                    server.authorization.get("/get.php"));
            // A login profile with no name is stored as "No Name".
            assertEquals("No Name", AppSharedPreferences.getStoredUsers("app_users").get(0).getName());
            assertTrue(texts(activity.findViewById(R.id.rvCategories)).contains("Premium"));
        }
    }

    /**
     * An empty URL gives a toast and keeps the dialog open. A filled URL closes the dialog and
     * starts PlayerActivity with pass_single, passing the URL as a plain string extra rather than
     * a channel model.
     */
    @Test
    public void playsASingleUrlAndRefusesAnEmptyOne() {
        MainActivity activity = TestSupport.start();
        click(activity, R.id.btnPlaySingleVideo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnPlaySingle).performClick();
        assertEquals("No URL Found", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etPlaySingleUrl)).setText("http://127.0.0.1:9/live.m3u8");
        dialog.findViewById(R.id.btnPlaySingle).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pass_single", started.getStringExtra("pass_type"));
        assertEquals("http://127.0.0.1:9/live.m3u8", started.getStringExtra("passed_data"));
    }

    /**
     * With no stored profiles the sheet shows its empty container; once two are stored, a new
     * sheet lists each one with its name and path.
     */
    @Test
    public void theUsersSheetListsStoredProfilesAndOpensOne() throws Exception {
        MainActivity activity = TestSupport.start();
        click(activity, R.id.btnListOfUser);
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rvNoUserContainerHome).getVisibility());
        empty.dismiss();

        try (TestSupport.Server server = new TestSupport.Server()) {
            ProfileUser first = urlUser("First", server.url("/first.m3u", TestSupport.playlist("A|Kids")));
            ProfileUser second = urlUser("Second", server.url("/second.m3u", TestSupport.playlist("B|Music")));
            AppSharedPreferences.putObjectToArray("app_users", first);
            AppSharedPreferences.putObjectToArray("app_users", second);
            click(activity, R.id.btnListOfUser);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, sheet.findViewById(R.id.rvNoUserContainerHome).getVisibility());
            RecyclerView users = sheet.findViewById(R.id.rvAllUser);
            idle();
            assertEquals(List.of("First", first.getPath(), "Second", second.getPath()), texts(users));
            // Child 1 is the Second row, since each row holds a name and a path; a tap on it
            // closes the sheet and loads Second.
            users.getChildAt(1).performClick();
            idle();
            assertFalse(sheet.isShowing());
            waitForCategories(activity);
            assertTrue(texts(activity.findViewById(R.id.rvCategories)).contains("Music"));
            assertEquals("Second", text(activity.findViewById(R.id.navUserName)));
        }
    }

    /**
     * The panel starts past the right edge of the cards. Opening it slides the panel to 0 and
     * moves the cards fully off the left edge.
     */
    @Test
    public void backClosesAnOpenPanelBeforeLeavingTheApp() {
        MainActivity activity = TestSupport.start();
        View panel = activity.findViewById(R.id.loadFileLogin);
        View cards = activity.findViewById(R.id.mainView);
        int width = cards.getWidth();
        assertTrue(panel.getLeft() >= width);

        click(activity, R.id.btnLoginToApi);
        settle();
        assertEquals(0, panel.getLeft());
        assertTrue(cards.getRight() <= 0);

        // The first back closes the panel and brings the cards back without finishing the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.ivClose).getVisibility());
        // back on screen, give or take the 8 px end margin that the slide-out left on it
        assertTrue(cards.getLeft() >= -8);
        assertTrue(panel.getLeft() >= width);

        // With no panel open, back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
