/*
 * Starts MainActivity once with nothing stored and once with a stored session. It checks which
 * navigation destination opens, what the drawer header shows and what the home or categories
 * screen lists. The first test also draws the decor view into a bitmap and writes it as a PNG
 * under target, which the class's native graphics mode makes real drawing for. The second test
 * serves a two-channel playlist from a loopback server, stores a profile that points at it and
 * waits for the background load. It then recreates the activity to check that the back stack
 * survives.
 */
package com.pelroren.mobiletv;

import static com.pelroren.mobiletv.TestSupport.destination;
import static com.pelroren.mobiletv.TestSupport.text;
import static com.pelroren.mobiletv.TestSupport.texts;
import static com.pelroren.mobiletv.TestSupport.urlUser;
import static com.pelroren.mobiletv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Job 1: the start. Run alone, it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * With nothing stored, the home destination opens, the close icon is hidden and the drawer
     * header shows its no-user text.
     */
    @Test
    public void startsOnTheHomeScreenWithItsFourCards() throws Exception {
        MainActivity activity = TestSupport.start();
        assertEquals(R.id.nav_home, destination(activity));
        View home = activity.findViewById(R.id.mainView);
        List<String> shown = texts(home);
        assertEquals(List.of("Load file", "Login to API", "Play single video", "List of users"), shown);
        assertEquals(View.GONE, activity.findViewById(R.id.ivClose).getVisibility());
        assertEquals("No User Found", text(activity.findViewById(R.id.navUserName)));

        System.out.println("Screen texts: " + shown);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file is written under target in the working directory of
        // the test run, and that directory must already exist for the stream to open.
        File out = new File("target/start-screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    @Test
    public void aStoredSessionOpensItsCategoriesAndNamesItInTheDrawer() throws Exception {
        // try-with-resources stops the server when the test ends, even on failure.
        try (TestSupport.Server server = new TestSupport.Server()) {
            // playlist writes one EXTINF line and one loopback URL per entry, putting One under
            // News and Two under Sport, so two categories are expected.
            ProfileUser user = urlUser("Home TV", server.url("/tv.m3u", TestSupport.playlist("One|News", "Two|Sport")));
            // Storing the session before start makes the activity open on categories instead of
            // home.
            AppSharedPreferences.putObject("lastUSERSession", user);

            MainActivity activity = TestSupport.start();

            assertEquals(R.id.nav_categories, destination(activity));
            // The load runs off the main thread, so waitFor polls until the loading view is gone:
            // at most 400 rounds, each of 100 ms looper time and a 25 ms sleep.
            waitFor(() -> activity.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
            assertEquals("2 categories", text(activity.findViewById(R.id.tvActegoriesCount)));
            assertEquals("Home TV", text(activity.findViewById(R.id.navUserName)));
            assertEquals(user.getPath(), text(activity.findViewById(R.id.navUserPath)));
            assertTrue(texts(activity.findViewById(R.id.rvCategories)).containsAll(List.of("News", "Sport")));

            // turned, the app keeps its screens: back still goes home
            MainActivity turned = TestSupport.recreate();
            assertEquals(R.id.nav_categories, destination(turned));
            assertEquals("Home TV", text(turned.findViewById(R.id.navUserName)));
            // Back from categories on the recreated activity goes home, which shows the
            // destination stack was kept.
            turned.getOnBackPressedDispatcher().onBackPressed();
            TestSupport.idle();
            assertEquals(R.id.nav_home, destination(turned));
        }
    }
}
