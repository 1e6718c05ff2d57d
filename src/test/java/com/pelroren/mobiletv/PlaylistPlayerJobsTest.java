/*
 * Drives the custom playlist screen, the player activity and the picker activity through
 * Robolectric as a user would, and checks both what is stored and what is shown. Channels are
 * added through the add dialog by addChannel. stored() reads the category store under the key
 * customPlaylist back as name:count strings, so each step's effect can be compared as one list.
 * Rows are found through TestSupport.row, which lays the list out tall enough that every row
 * exists. The main looper is advanced by idle or settle before each check, because dialogs, list
 * changes and removals land on later main-thread turns.
 */
package com.pelroren.mobiletv;

import static com.pelroren.mobiletv.TestSupport.idle;
import static com.pelroren.mobiletv.TestSupport.row;
import static com.pelroren.mobiletv.TestSupport.settle;
import static com.pelroren.mobiletv.TestSupport.texts;
import static com.pelroren.mobiletv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.activities.PickerActivity;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 12, 14 and 15: the custom playlist, the player and opening a video from another app. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistPlayerJobsTest {

    /**
     * Opens the add dialog from the given button, fills name and URL, taps the dialog's add button
     * and settles the looper. The dialog is returned so the caller can check whether it stayed
     * open or which fields it showed.
     */
    private static Dialog addChannel(View addButton, String name, String url, String category) {
        addButton.performClick();
        // idle lets the click's dialog be created on the main looper before ShadowDialog is asked
        // for the latest one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPlaylistName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etPlaylistUrl)).setText(url);
        // A null category leaves the field untouched, which dialogs opened from a category row
        // need because there the field is hidden. An empty string is typed in and, as the first
        // test shows, ends up under UN CLASSIFICATION.
        if (category != null) {
            ((EditText) dialog.findViewById(R.id.etPlaylistCategory)).setText(category);
        }
        dialog.findViewById(R.id.btnPlaylistAdd).performClick();
        // settle runs the looper for one second, so the list's change animation ends before any
        // row is looked up.
        settle();
        return dialog;
    }

    /** The stored categories, each with its count of channels. */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Each category becomes name:count, so a Films category holding Movie and Sequel reads
        // Films:2. The order follows the store's list, so comparing lists also checks the order of
        // categories.
        for (CategoryModel category : AppSharedPreferences.getCategories("customPlaylist")) {
            names.add(category.getCategoryName() + ":" + category.getM3UModels().size());
        }
        return names;
    }

    /**
     * Walks one playlist from empty back to empty. The placeholder shows, an invalid add is
     * refused and a recreate drops the open dialog. Two channels then make two categories, and a
     * row's own add puts a channel into that category. Removing every channel and category brings
     * the placeholder back.
     */
    @Test
    public void buildsACustomPlaylistByCategory() {
        MainActivity activity = TestSupport.start();
        TestSupport.openDrawerItem(activity, R.id.nav_customplaylist);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playListErrorContainer).getVisibility());
        View add = activity.findViewById(R.id.customPlaylistIvAdd);

        // An empty name is refused with a toast and the dialog stays open, so it is dismissed by
        // hand before going on.
        Dialog refused = addChannel(add, "", "http://127.0.0.1:9/cam.m3u8", null);
        assertEquals("enter valid Data", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isShowing());
        refused.dismiss();

        // turned while the dialog is open, the screen goes on without it
        add.performClick();
        idle();
        // After recreate the old add button belongs to the destroyed view tree, so it is looked up
        // again from the new activity.
        activity = TestSupport.recreate();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        add = activity.findViewById(R.id.customPlaylistIvAdd);

        // An empty category string is stored as UN CLASSIFICATION, and the expected list keeps
        // categories in the order they were added.
        addChannel(add, "Cam", "http://127.0.0.1:9/cam.m3u8", "");
        addChannel(add, "Movie", "http://127.0.0.1:9/movie.m3u8", "Films");
        assertEquals(List.of("UN CLASSIFICATION:1", "Films:1"), stored());
        assertEquals(View.GONE, activity.findViewById(R.id.playListErrorContainer).getVisibility());

        add.performClick();
        idle();
        AutoCompleteTextView category = ShadowDialog.getLatestDialog().findViewById(R.id.etPlaylistCategory);
        // The category field offers the two existing categories, so its adapter count follows the
        // store.
        assertEquals(2, category.getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView rows = activity.findViewById(R.id.customPlaylistRv);
        // Adding from the Films row hides the category field and puts Sequel into Films, which
        // takes Films from 1 to 2.
        Dialog rowDialog = addChannel(row(rows, "Films").findViewById(R.id.playListIvAdd), "Sequel", "http://127.0.0.1:9/sequel.m3u8", null);
        assertEquals(View.GONE, rowDialog.findViewById(R.id.etPlaylistCategory).getVisibility());
        assertEquals(List.of("UN CLASSIFICATION:1", "Films:2"), stored());
        // texts collects only visible, non-empty text in tree order, so the Films row reads its
        // header and buttons, then each nested tile's name and remove label.
        assertEquals(List.of("Films", "Add", "Remove", "Movie", "Remove", "Sequel", "Remove"), texts(row(rows, "Films")));

        RecyclerView films = row(rows, "Films").findViewById(R.id.playListNestedRv);
        row(films, "Sequel").performClick();
        // getNextStartedActivity hands back the intent the tap started without running
        // PlayerActivity, so its target and extras can be read directly.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("passed_data", play.getStringExtra("pass_type"));

        // The remove view is kept before the removal, so the second tap below lands on the tile's
        // stale view.
        View movieRemove = row(films, "Movie").findViewById(R.id.playlistNestedIvRemove);
        movieRemove.performClick();
        settle();
        // a second quick tap on the remove of the tile that has gone does nothing
        movieRemove.performClick();
        assertEquals(List.of("UN CLASSIFICATION:1", "Films:1"), stored());
        // The nested list is looked up again because the Films row is rebound after the removal.
        films = row(rows, "Films").findViewById(R.id.playListNestedRv);
        row(films, "Sequel").findViewById(R.id.playlistNestedIvRemove).performClick();
        settle();
        // Removing the last channel of Films drops the Films category itself, leaving only the
        // unclassified one.
        assertEquals(List.of("UN CLASSIFICATION:1"), stored());

        View categoryRemove = row(rows, "UN CLASSIFICATION").findViewById(R.id.playListIvRemove);
        categoryRemove.performClick();
        settle();
        // The second tap on the removed category's stale button must change nothing, and the store
        // ends empty.
        categoryRemove.performClick();
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playListErrorContainer).getVisibility());
    }

    /**
     * Follows a channel tap into PlayerActivity. The player must load the channel's URL and follow
     * the activity's pause and resume, a failed load must show an ERR toast, and back must finish
     * the activity.
     */
    @Test
    public void thePlayerPlaysAChannelPausesResumesAndCloses() {
        // the intent that a tap on a channel starts
        MainActivity main = TestSupport.start();
        TestSupport.openDrawerItem(main, R.id.nav_customplaylist);
        addChannel(main.findViewById(R.id.customPlaylistIvAdd), "Live", "http://127.0.0.1:9/live.m3u8", "News");
        RecyclerView news = row(main.findViewById(R.id.customPlaylistRv), "News").findViewById(R.id.playListNestedRv);
        row(news, "Live").performClick();
        // The intent is taken from the main activity instead of being built, so the player gets
        // exactly what a tap sends.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // setup runs create, start and resume, so playback is already requested when the player is
        // read.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        Player player = ((StyledPlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
        assertEquals(Uri.parse("http://127.0.0.1:9/live.m3u8"), player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());

        // Pausing the activity clears playWhenReady and resuming sets it again, both checked on
        // the same player object.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());

        // nothing answers that address, so playback fails
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERR : "));

        // Back must finish the activity; destroy then ends its lifecycle so the player does not
        // outlive the test.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /**
     * The pass_single type carries one URL in passed_data, and the player loads it directly with
     * no stored playlist.
     */
    @Test
    public void thePlayerTakesASingleUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("pass_type", "pass_single").putExtra("passed_data", "http://127.0.0.1:9/single.mp4");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        Player player = ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        assertEquals(Uri.parse("http://127.0.0.1:9/single.mp4"), player.getCurrentMediaItem().playbackProperties.uri);
    }

    /**
     * Checks that the manifest routes a video ACTION_VIEW to PickerActivity first, and that the
     * picker reports the URI it was given in a toast.
     */
    @Test
    public void aVideoFromAnotherAppOpensThePickerWithItsUri() {
        Uri video = Uri.parse("content://media/external/video/media/7");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4");
        // queryIntentActivities reads the manifest's intent filters, so index 0 must be the picker
        // for a video/mp4 content URI.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(PickerActivity.class.getName(), handlers.get(0).activityInfo.name);

        // The same view intent, keeping its data and type, is aimed at the picker explicitly and
        // launched.
        Robolectric.buildActivity(PickerActivity.class, view.setClassName(RuntimeEnvironment.getApplication(),
                PickerActivity.class.getName())).setup();
        assertEquals("data -> " + video, ShadowToast.getTextOfLatestToast());
    }
}
