/*
 * Feeds M3U text to M3UParser.parseFile as a UTF-8 stream and checks the item list it returns:
 * stream type from the URL path, name, group and logo from the #EXTINF line, and series episodes
 * folded into one item per season.
 */
package com.cz.CINEPLAY.Model.M3U;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class M3UParserTest {

    private static List<M3UItem> parse(String text) throws Exception {
        return new M3UParser().parseFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))
                .getPlaylistItems();
    }

    @Test
    public void readsAllThreeTypesAndGroupsEpisodesBySeason() throws Exception {
        List<M3UItem> items = parse("#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"http://h/n.png\" group-title=\"News, World\",News 24\n"
                + "http://h/live/u/p/1.ts\n"
                + "#EXTINF:-1 group-title=\"Films\",Big Film\n"
                + "http://h/movie/u/p/2.mp4\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01E01\n"
                + "http://h/series/u/p/3.mkv\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01E02\n"
                + "http://h/series/u/p/4.mkv\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S02E01\n"
                + "http://h/series/u/p/5.mkv\n");
        // Five entries give four items: the three Show episodes become Season 1 with two episodes
        // and Season 2 with one.
        assertEquals(4, items.size());
        M3UItem live = items.get(0);
        assertEquals("News 24", live.getItemName());
        // The comma inside the quoted group-title stays in the category; the name is taken from
        // after the attributes.
        assertEquals("News, World", live.getCategory());
        assertEquals("http://h/n.png", live.getItemIcon());
        // The /live/ segment of the URL gives the type, as /movie/ and /series/ do below.
        assertEquals("live", live.getStreamType());
        assertEquals("http://h/live/u/p/1.ts", live.getItemUrl());
        assertEquals("movie", items.get(1).getStreamType());
        M3UItem season1 = items.get(2);
        assertEquals("series", season1.getStreamType());
        // The SxxEyy suffix is cut from the name and gives the season: S01 gives Season 1.
        assertEquals("Show", season1.getItemName());
        assertEquals("Season 1", season1.getSeasonName());
        assertEquals(2, season1.getSeriesEpisodeCount());
        // Episodes keep file order, so index 1 is the S01E02 entry.
        assertEquals("http://h/series/u/p/4.mkv", season1.getSeriesEpisodesList().get(1).getItemUrl());
        assertEquals("Season 2", items.get(3).getSeasonName());
    }

    @Test
    public void skipsAUrlWithoutInfoAndTakesTheNextUrlAfterTags() throws Exception {
        List<M3UItem> items = parse("#EXTM3U\n"
                + "http://h/orphan.ts\n"
                + "#EXTINF:-1 tvg-name=\"Named\"\n"
                + "#EXTVLCOPT:http-user-agent=x\n"
                + "\n"
                + "http://h/live/u/p/9.ts\n");
        // The URL before any #EXTINF is dropped, while #EXTVLCOPT and the blank line between info
        // and URL are skipped.
        assertEquals(1, items.size());
        // With nothing after a comma, tvg-name gives the name; with no group-title the category is
        // empty, not null.
        assertEquals("Named", items.get(0).getItemName());
        assertEquals("", items.get(0).getCategory());
        assertEquals("http://h/live/u/p/9.ts", items.get(0).getItemUrl());
    }
}
