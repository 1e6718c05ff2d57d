/*
 * Checks three things. M3UParser reads a single EXTINF line into an M3UModel, M3UPlayList groups a
 * whole playlist into categories or reports an error, and the favourites list is stored. parse
 * wraps the listener-based M3UPlayList in a CompletableFuture that completes with either the
 * category list or the exception, so tests can block on it with a timeout. onDataAvail is left
 * empty because only the list callback is used. The favourites test shows that lookup ignores the
 * fav flag.
 */
package com.pelroren.mobiletv.m3udata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelroren.mobiletv.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The playlist rules that the categories rest on, and the favourites' store. */
@RunWith(RobolectricTestRunner.class)
public class M3UPlayListTest {

    @Test
    public void readsEveryTvgAttributeAndTheGroup() {
        // Spaces around the line do not change the result. The expected model takes its name from
        // tvg-name, not from the text after the comma.
        M3UModel model = new M3UParser().getObject("  #EXTINF:-1 tvg-id=\"bbc1.uk\" tvg-name=\"BBC One\" tvg-country=\"UK\" "
                + "tvg-language=\"English\" tvg-logo=\"http://logo/bbc.png\" group-title=\"News\",BBC One HD  ");
        M3UModel expected = new M3UModel();
        expected.setId("bbc1.uk");
        expected.setName("BBC One");
        expected.setCountry("UK");
        expected.setLanguage("English");
        expected.setLogo("http://logo/bbc.png");
        expected.setGroup("News");
        assertEquals(expected, model);
    }

    @Test
    public void anEmptyGroupIsUnClassifiedAndAMissingOneStaysUnset() {
        M3UParser parser = new M3UParser();
        // An empty group-title becomes Un Classification, while a line with no tvg attributes
        // leaves group and name null.
        assertEquals("Un Classification", parser.getObject("#EXTINF:-1 tvg-name=\"A\" group-title=\"\",A").getGroup());
        M3UModel bare = parser.getObject("#EXTINF:-1,Bare");
        assertNull(bare.getGroup());
        assertNull(bare.getName());
    }

    /**
     * Completes with the exception from onDataError or the list from onDataAvailList, whichever
     * callback runs first.
     */
    private static CompletableFuture<Object> parse(String body) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        new M3UPlayList(new M3UPlayList.OnDataAvail() {
            @Override
            public void onDataAvail(Map<String, ArrayList<M3UModel>> list) {
            }

            @Override
            public void onDataError(Exception e) {
                result.complete(e);
            }

            @Override
            public void onDataAvailList(List<CategoryModel> list) {
                result.complete(list);
            }
        }).parser(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupsEntriesAndSkipsUrlsWithoutAnExtinfLine() throws Exception {
        // Traced: the stray URL before any EXTINF is dropped, and the comment between One and its
        // URL is skipped. Lost has no URL before the next EXTINF and is dropped. Two keeps only
        // the first URL after it. So News holds One and Two, and Sport holds Three.
        List<CategoryModel> categories = (List<CategoryModel>) parse("#EXTM3U\n"
                + "http://stray/without-extinf.m3u8\n"
                + "#EXTINF:-1 tvg-name=\"One\" group-title=\"News\",One\n# a comment\nhttp://one\n"
                + "#EXTINF:-1 tvg-name=\"Lost\" group-title=\"News\",Lost\n"
                + "#EXTINF:-1 tvg-name=\"Two\" group-title=\"News\",Two\nhttp://two\n"
                + "http://second-url-for-two\n"
                + "#EXTINF:-1 tvg-name=\"Three\" group-title=\"Sport\",Three\nhttp://three\n").get(5, TimeUnit.SECONDS);
        assertEquals(2, categories.size());
        // News is found with indexOf and a fresh CategoryModel of that name, so the check does not
        // depend on category order.
        CategoryModel news = categories.get(categories.indexOf(new CategoryModel("News")));
        assertEquals(2, news.getM3UModels().size());
        assertEquals("One", news.getM3UModels().get(0).getName());
        assertEquals("http://one", news.getM3UModels().get(0).getUrl());
        assertEquals("http://two", news.getM3UModels().get(1).getUrl());
    }

    @Test
    public void anAccessDeniedBodyIsAnError() throws Exception {
        // A body line reading access denied turns into an error callback with this message instead
        // of a list.
        Object result = parse("#EXTM3U\naccess denied.\n").get(5, TimeUnit.SECONDS);
        assertTrue(result instanceof Exception);
        assertEquals("Access Denied", ((Exception) result).getMessage());
    }

    @Test
    public void favouritesAreStoredOnceAndFoundWithTheFlagFlipped() {
        M3UModel channel = new M3UParser().getObject("#EXTINF:-1 tvg-id=\"x\" tvg-name=\"X\" group-title=\"G\",X");
        channel.setUrl("http://x");
        channel.setFav(true);
        // Adding the same channel twice keeps one entry, and the stored copy keeps its fav flag
        // set.
        AppSharedPreferences.putToFavList("FavChannel", channel);
        AppSharedPreferences.putToFavList("FavChannel", channel);
        assertEquals(1, AppSharedPreferences.getFavList("FavChannel").size());
        assertTrue(AppSharedPreferences.getFavList("FavChannel").get(0).isFav());

        // With its flag cleared the channel is still found, and removing it empties the list even
        // though the flag differs from the stored copy.
        channel.setFav(false);
        assertTrue(AppSharedPreferences.isFavChannel(channel));
        AppSharedPreferences.removeFromFavList("FavChannel", channel);
        assertTrue(AppSharedPreferences.getFavList("FavChannel").isEmpty());
    }
}
