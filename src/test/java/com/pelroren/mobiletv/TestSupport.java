package com.pelroren.mobiletv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.activities.MainActivity;
import com.pelroren.mobiletv.models.ProfileUser;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Starts the app as a user does, serves playlists on the loopback address and reads the screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * The controller of the last start(). recreate() acts on it, so it needs start() first in the
     * same test.
     */
    private static ActivityController<MainActivity> sController;

    public static MainActivity start() {
        // setup runs create, start and resume, and makes the activity visible.
        sController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return sController.get();
    }

    /** Turns the phone: the started activity is made again from its saved state. */
    public static MainActivity recreate() {
        sController.recreate();
        idle();
        return sController.get();
    }

    /** Runs what the main thread has due and moves its clock on a little. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets animations, such as a panel's slide or a list row's change, run to their end. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the background loads finish and the main thread take their results. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 100 ms on the main looper's clock plus 25 ms of real sleep. That
        // gives up after about 10 s of real waiting.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time. idle() only moves the looper's
                // clock.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId();
    }

    public static Fragment shownFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment is the one the host shows.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks a drawer destination as a tap on its menu row does. */
    public static void openDrawerItem(MainActivity activity, int id) {
        com.google.android.material.navigation.NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu row's action without opening the drawer.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The texts that a user sees below the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped with all their children, so the list holds only
        // what a user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank fields add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of the list that shows the text, with every row laid out as on a tall screen. */
    public static View row(RecyclerView list, String shown) {
        // Laying the list out 480 by 4000 makes it bind and attach its rows. Only attached rows
        // are children, so rows past 4000 px are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + shown + " in " + texts(list));
    }

    /** Fails unless the image view shows that drawable. */
    public static void assertShows(ImageView view, int drawable) {
        // Each getDrawable gives a new drawable, so the shared constant states are compared
        // instead.
        assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static ProfileUser urlUser(String name, String url) {
        ProfileUser user = new ProfileUser();
        user.setName(name);
        user.setPath(url);
        return user;
    }

    public static String playlist(String... entries) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (String entry : entries) {
            // name|group
            String[] parts = entry.split("\\|", -1);
            sb.append("#EXTINF:-1 tvg-id=\"").append(parts[0]).append("\" tvg-name=\"").append(parts[0])
                    .append("\" group-title=\"").append(parts[1]).append("\",").append(parts[0]).append('\n')
                    .append("http://127.0.0.1:9/").append(parts[0].replace(' ', '_')).append(".m3u8\n");
        }
        return sb.toString();
    }

    /** A playlist server on the loopback address; each path answers its body and remembers its auth header. */
    public static final class Server implements AutoCloseable {
        /**
         * Concurrent maps, since the handler reads and writes them on the server's thread while
         * the test thread adds bodies.
         */
        public final Map<String, String> bodies = new ConcurrentHashMap<>();
        public final Map<String, String> authorization = new ConcurrentHashMap<>();
        private final HttpServer mServer;

        public Server() throws IOException {
            // Port 0 takes any free port, which url() reads back. A backlog of 0 uses the system
            // default.
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            mServer.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth != null) {
                    // Only requests that send the header are recorded; a later one for the same
                    // path replaces it.
                    authorization.put(path, auth);
                }
                String body = bodies.get(path);
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                // A path with no body answers 404. A length of -1 means no body, because 0 would
                // ask HttpServer for a chunked reply.
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(bytes);
                }
            });
            mServer.start();
        }

        /**
         * Registers the body before giving out the address, so the first request already finds it.
         */
        public String url(String path, String body) {
            bodies.put(path, body);
            return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // Stops at once, without waiting for open exchanges.
            mServer.stop(0);
        }
    }
}
