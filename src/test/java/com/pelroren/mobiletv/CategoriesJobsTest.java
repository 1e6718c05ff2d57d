/*
 * Drives MainActivity under Robolectric against a local playlist server to check the categories
 * screen, the channel strips and see-all list, the users menu, the ad count and stored favourites.
 * Most tests store a profile as lastUSERSession before starting the activity, then wait until the
 * loading container is gone before reading views. Playlists are written as "name|group" strings
 * and served by TestSupport.Server, which try-with-resources closes. Serving a new body at the
 * same path changes what the next load reads. Views are found by their visible text, so any change
 * to a label in the app breaks these lookups.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 7 to 10: categories, channel actions, see all and favourites. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesJobsTest {

    /**
     * Stores the profile as the last session before the activity starts, so the first screen loads
     * that profile's playlist. It returns only after that load has ended.
     */
    private static MainActivity startWith(ProfileUser user) {
        AppSharedPreferences.putObject("lastUSERSession", user);
        MainActivity activity = TestSupport.start();
        waitForLoad(activity);
        return activity;
    }

    /**
     * Loading counts as finished once the loading container is GONE; the same wait is used after
     * start, after update and after a profile switch.
     */
    private static void waitForLoad(MainActivity activity) {
        waitFor(() -> activity.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
    }

    /**
     * Builds count entries named after their group and index, all in that group; for ("Odd", 3) it
     * gives "Odd 0|Odd", "Odd 1|Odd" and "Odd 2|Odd".
     */
    private static String[] channels(String group, int count) {
        String[] entries = new String[count];
        for (int i = 0; i < count; i++) {
            entries[i] = group + " " + i + "|" + group;
        }
        return entries;
    }

    /**
     * Returns the channel list nested in the category row that shows the given name.
     */
    private static RecyclerView strip(MainActivity activity, String category) {
        return row(activity.findViewById(R.id.rvCategories), category).findViewById(R.id.rvCategoryList);
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // Both events share one down time, so the view treats them as a single gesture; the up
        // event carries the current uptime as its event time.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settle();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets the work posted by the release run before the caller asserts.
        idle();
    }

    /**
     * Fails unless the error container is visible, then returns its message, so a caller checks
     * both at once.
     */
    private static String errorMessage(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.categoriesErrorContainer).getVisibility());
        return text(activity.findViewById(R.id.categoriesTvERRMessage));
    }

    @Test
    public void showsOneRowPerCategoryWithItsCountAndChannelStrip() throws Exception {
        // Orphan has an empty group and is expected under Un Classification. With News, Odd and
        // Even, that makes the four categories counted.
        List<String> entries = new ArrayList<>(List.of("Orphan|", "One|News", "Two|News"));
        entries.addAll(List.of(channels("Odd", 11)));
        entries.addAll(List.of(channels("Even", 12)));
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity activity = startWith(urlUser("Big", server.url("/big.m3u",
                    TestSupport.playlist(entries.toArray(new String[0])))));

            assertEquals("4 categories", text(activity.findViewById(R.id.tvActegoriesCount)));
            assertEquals(View.GONE, activity.findViewById(R.id.categoriesErrorContainer).getVisibility());
            assertTrue(texts(row(activity.findViewById(R.id.rvCategories), "Un Classification")).contains("Orphan"));
            // The News row reads its title, a See all button with the channel count, then its
            // channels in playlist order.
            assertEquals(List.of("News", "See all (2)", "One", "Two"), texts(row(activity.findViewById(R.id.rvCategories), "News")));
            // Layout follows the category size as asserted here: News with 2 channels uses a plain
            // linear list, Odd with 11 a three-span grid, and Even with 12 a two-span grid.
            RecyclerView.LayoutManager single = strip(activity, "News").getLayoutManager();
            assertTrue(single instanceof LinearLayoutManager && !(single instanceof GridLayoutManager));
            assertEquals(3, ((GridLayoutManager) strip(activity, "Odd").getLayoutManager()).getSpanCount());
            assertEquals(2, ((GridLayoutManager) strip(activity, "Even").getLayoutManager()).getSpanCount());
            // All eleven Odd channels are in the adapter, not only the ones on screen.
            assertEquals(11, strip(activity, "Odd").getAdapter().getItemCount());

            // scrolled down, a small category's row that reuses the row of a large one (A, with
            // its banner) shows no banner
            List<String> letters = new ArrayList<>(List.of(channels("A", 11)));
            // A gets 11 channels and B to G get one each, so every row below A reads See all (1).
            letters.addAll(List.of("B|B", "C|C", "D|D", "E|E", "F|F", "G|G"));
            // The new playlist is served at the same path, and the update tap reloads the list in
            // place.
            server.url("/big.m3u", TestSupport.playlist(letters.toArray(new String[0])));
            activity.findViewById(R.id.ivUpdate).performClick();
            waitForLoad(activity);
            RecyclerView list = activity.findViewById(R.id.rvCategories);
            // The first row, A, shows the banner before any scrolling.
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.CategoriesAdapterBanner).getVisibility());
            // Twelve scrolls of 150 px push A off screen. Every visible one-channel row is checked
            // after each step.
            for (int step = 0; step < 12; step++) {
                list.scrollBy(0, 150);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains("See all (1)")) {
                        assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.CategoriesAdapterBanner).getVisibility());
                    }
                }
            }
        }
    }

    /**
     * Three kinds of failure end in the same message: a reply that is not a playlist, a URL where
     * nothing answers, and a file path that does not exist.
     */
    @Test
    public void aFailedOrMissingPlaylistShowsTheEmptyMessage() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity denied = startWith(urlUser("Denied", server.url("/denied", "Access Denied.\n")));
            assertEquals("The playlist is empty or could not be loaded", errorMessage(denied));
            // The count still shows, at zero, when loading fails.
            assertEquals("0 categories", text(denied.findViewById(R.id.tvActegoriesCount)));
        }
        MainActivity unreachable = startWith(urlUser("Gone", "http://127.0.0.1:9/none.m3u"));
        assertEquals("The playlist is empty or could not be loaded", errorMessage(unreachable));

        ProfileUser missing = urlUser("Lost", "/sdcard/nowhere/lost.m3u");
        // Marking the profile as a file makes its path a local file rather than a URL.
        missing.setFile(true);
        MainActivity missingFile = startWith(missing);
        assertEquals("The playlist is empty or could not be loaded", errorMessage(missingFile));
    }

    /**
     * With no stored session, opening categories stays on that screen, shows a toast and an error
     * message, and leaves no loading container visible.
     */
    @Test
    public void withNoProfileTheCategoriesSayNoUserFound() {
        MainActivity activity = TestSupport.start();
        TestSupport.openDrawerItem(activity, R.id.nav_categories);
        assertEquals(R.id.nav_categories, destination(activity));
        assertEquals("No User Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingContainer).getVisibility());
        assertEquals("No user found: add a playlist first", errorMessage(activity));
    }

    /**
     * Stores two profiles in app_users and starts on the first, whose playlist has one group,
     * Kids.
     */
    @Test
    public void updateReReadsAndTheUsersMenuSwitchesProfile() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            ProfileUser first = urlUser("First", server.url("/first.m3u", TestSupport.playlist("A|Kids")));
            ProfileUser second = urlUser("Second", server.url("/second.m3u", TestSupport.playlist("B|Music", "C|Radio")));
            AppSharedPreferences.putObjectToArray("app_users", first);
            AppSharedPreferences.putObjectToArray("app_users", second);
            MainActivity activity = startWith(first);
            assertEquals("1 categories", text(activity.findViewById(R.id.tvActegoriesCount)));

            // The first playlist now has a Docs group as well.
            server.url("/first.m3u", TestSupport.playlist("A|Kids", "D|Docs"));
            activity.findViewById(R.id.ivUpdate).performClick();
            // The loading container shows straight after the tap, so the reload finishes after the
            // click returns and has to be waited for.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingContainer).getVisibility());
            waitForLoad(activity);
            assertEquals("2 categories", text(activity.findViewById(R.id.tvActegoriesCount)));

            activity.findViewById(R.id.ivUsers).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The users menu has one item per stored profile, in stored order.
            assertEquals(2, menu.getMenu().size());
            choose(menu, 0);
            // Choosing the profile already in use only shows a toast.
            assertEquals("user already in use", ShadowToast.getTextOfLatestToast());

            choose(menu, 1);
            waitForLoad(activity);
            // Switching to Second loads its two groups, renames the drawer header and stores
            // Second as the last session. The stored copy matches because ProfileUser equality
            // covers every field.
            assertEquals("2 categories", text(activity.findViewById(R.id.tvActegoriesCount)));
            assertTrue(texts(activity.findViewById(R.id.rvCategories)).containsAll(List.of("Music", "Radio")));
            assertEquals("Second", text(activity.findViewById(R.id.navUserName)));
            assertEquals(second, AppSharedPreferences.getObject("lastUSERSession", ProfileUser.class));
        }
    }

    /**
     * Checks that the item belongs to the appUsers group, passes it to the popup's click listener
     * as a tap would, and lets the result run.
     */
    private static void choose(PopupMenu menu, int index) {
        MenuItem item = menu.getMenu().getItem(index);
        assertEquals(R.id.appUsers, item.getGroupId());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /**
     * A tap starts PlayerActivity with the channel model as a serializable extra; a long press
     * copies the URL instead. The ad count is read from log lines, so it rises only where the app
     * logs a shown interstitial.
     */
    @Test
    public void tapPlaysLongPressCopiesAndEveryThirdActionShowsAnAd() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity activity = startWith(urlUser("TV", server.url("/tv.m3u", TestSupport.playlist("One|News", "Two|News"))));
            RecyclerView strip = strip(activity, "News");

            row(strip, "One").performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("passed_data", started.getStringExtra("pass_type"));
            M3UModel played = (M3UModel) started.getSerializableExtra("passed_data");
            assertEquals("http://127.0.0.1:9/One.m3u8", played.getUrl());
            idle();

            // a long press copies and, once released, plays nothing
            longPress(row(strip, "Two"));
            assertEquals("Channel URL copied", ShadowToast.getTextOfLatestToast());
            // No activity may start after the long press, so the release must not count as a tap.
            assertNull(shadowOf(activity).getNextStartedActivity());
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://127.0.0.1:9/Two.m3u8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            idle();
            // After one tap and one long press, this tap brings the logged ad count to one, and
            // the long click below brings it to two.
            row(strip, "One").performClick();
            idle();
            assertEquals(1, adsShown());
            row(strip, "Two").performLongClick();
            idle();
            assertEquals(2, adsShown());
        }
    }

    /**
     * Counts only the log entries under tag AdsClass with this exact message, so a change to that
     * log text makes every ad assertion fail.
     */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("AdsClass").stream()
                .filter(log -> log.msg.equals("showInterstitial: customAds -> interstitial ad shown")).count();
    }

    /**
     * See all opens the channels destination titled with the category name and logs one ad. Each
     * row reads the channel name, then Favourite.
     */
    @Test
    public void seeAllListsTheCategoryAndBackReturns() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity activity = startWith(urlUser("TV", server.url("/tv.m3u", TestSupport.playlist("One|News", "Two|News", "X|Sport"))));
            row(activity.findViewById(R.id.rvCategories), "News").findViewById(R.id.rvCategorySeeAll).performClick();
            idle();
            assertEquals(R.id.nav_channels, destination(activity));
            assertEquals(1, adsShown());
            assertEquals("News", text(activity.findViewById(R.id.tvCategoryShowCount)));
            assertEquals(List.of("One", "Favourite", "Two", "Favourite"), texts(activity.findViewById(R.id.rvChannelsShow)));
            // A long press on this list copies the URL as on the strip and starts nothing.
            longPress(row(activity.findViewById(R.id.rvChannelsShow), "Two"));
            assertEquals("Channel URL copied", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The back arrow returns to the categories destination.
            activity.findViewById(R.id.ivChannelBack).performClick();
            idle();
            assertEquals(R.id.nav_categories, destination(activity));
        }
    }

    /**
     * With no profile, the favourites screen first shows its title and an empty message.
     * Favourites are then toggled from see all, checked in the FavChannel store, kept across a
     * reload and removed from the favourites screen.
     */
    @Test
    public void favouritesAreStoredListedAndRemoved() throws Exception {
        MainActivity empty = TestSupport.start();
        TestSupport.openDrawerItem(empty, R.id.nav_channels);
        assertEquals("Favourites", text(empty.findViewById(R.id.tvCategoryShowCount)));
        assertEquals("No favourite channels yet", text(empty.findViewById(R.id.channelsTvERRMessage)));

        try (TestSupport.Server server = new TestSupport.Server()) {
            MainActivity activity = startWith(urlUser("TV", server.url("/tv.m3u", TestSupport.playlist("One|News", "Two|News"))));
            row(activity.findViewById(R.id.rvCategories), "News").findViewById(R.id.rvCategorySeeAll).performClick();
            idle();
            RecyclerView list = activity.findViewById(R.id.rvChannelsShow);
            assertShows(row(list, "One").findViewById(R.id.channelsIvFav), R.drawable.ic_un_favorite);
            // Two taps add both News channels, so the store holds two entries.
            row(list, "One").findViewById(R.id.channelsIvFav).performClick();
            row(list, "Two").findViewById(R.id.channelsIvFav).performClick();
            settle();
            assertShows(row(list, "One").findViewById(R.id.channelsIvFav), R.drawable.ic_favorite);
            assertEquals(2, AppSharedPreferences.getFavList("FavChannel").size());

            // freshly parsed channels: a tap flips the stored state that the heart shows
            activity.findViewById(R.id.ivChannelBack).performClick();
            idle();
            activity.findViewById(R.id.ivUpdate).performClick();
            waitForLoad(activity);
            row(activity.findViewById(R.id.rvCategories), "News").findViewById(R.id.rvCategorySeeAll).performClick();
            idle();
            list = activity.findViewById(R.id.rvChannelsShow);
            // After the update the channels are new objects, yet the heart still shows stored. The
            // stored copies are found through M3UModel equality, which leaves out the favourite
            // flag.
            assertShows(row(list, "One").findViewById(R.id.channelsIvFav), R.drawable.ic_favorite);
            row(list, "One").findViewById(R.id.channelsIvFav).performClick();
            settle();
            assertShows(row(list, "One").findViewById(R.id.channelsIvFav), R.drawable.ic_un_favorite);
            // One tap removes One and leaves Two; the next tap adds One back after Two.
            assertEquals(1, AppSharedPreferences.getFavList("FavChannel").size());
            row(list, "One").findViewById(R.id.channelsIvFav).performClick();

            TestSupport.openDrawerItem(activity, R.id.nav_channels);
            list = activity.findViewById(R.id.rvChannelsShow);
            // The favourites list follows store order, so Two now comes before the re-added One.
            assertEquals(List.of("Two", "Favourite", "One", "Favourite"), texts(list));
            assertShows(row(list, "Two").findViewById(R.id.channelsIvFav), R.drawable.ic_favorite);
            // The heart view is kept so it can be tapped again after its row has left the list.
            View leaving = row(list, "One").findViewById(R.id.channelsIvFav);
            leaving.performClick();
            settle();
            // a second quick tap on the heart of the row that has gone does nothing
            leaving.performClick();
            // Only Two remains, and the error container stays hidden while the list is not empty.
            assertEquals(List.of("Two", "Favourite"), texts(list));
            assertEquals(View.GONE, activity.findViewById(R.id.channelsErrorContainer).getVisibility());
            row(list, "Two").findViewById(R.id.channelsIvFav).performClick();
            idle();
            // Removing the last favourite empties the store and shows the all-removed message, not
            // the never-added one.
            assertTrue(AppSharedPreferences.getFavList("FavChannel").isEmpty());
            assertEquals("All favourite channels were removed", text(activity.findViewById(R.id.channelsTvERRMessage)));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.channelsErrorContainer).getVisibility());
        }
    }
}
