package com.cz.CINEPLAY.Model.M3U;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an extended M3U playlist:
 * <pre>
 * #EXTM3U
 * #EXTINF:-1 tvg-logo="http://.../logo.png" group-title="News",Channel name
 * http://host/live/user/pass/1.ts
 * </pre>
 * The name is the text after the first comma outside quotes, tvg-logo the icon, group-title the
 * category and the next line that is not a tag the URL. The stream type follows the URL path:
 * "/movie/" movie, "/series/" series, anything else live. Series entries ("Name S01E02") are grouped
 * by category, series name and season into one item that holds the episodes.
 */
public class M3UParser {
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final Pattern EPISODE = Pattern.compile("^(.*?)[\\s._-]*[Ss](\\d{1,3})\\s*[Ee](\\d{1,4})");

    public M3UPlaylist parseFile(InputStream inputStream) throws IOException {
        List<M3UItem> items = new ArrayList<>();
        Map<String, M3UItem> seasons = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            M3UItem item = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    item = parseInfo(line);
                } else if (line.isEmpty() || line.startsWith("#")) {
                    // #EXTM3U and other tags
                } else if (item != null) {
                    item.setItemUrl(line);
                    item.setStreamType(getStreamType(line));
                    if (item.getStreamType().equals("series")) {
                        addEpisode(items, seasons, item);
                    } else {
                        items.add(item);
                    }
                    item = null;
                }
            }
        }
        M3UPlaylist playlist = new M3UPlaylist();
        playlist.setPlaylistItems(items);
        return playlist;
    }

    private M3UItem parseInfo(String line) {
        int comma = -1;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                comma = i;
                break;
            }
        }
        String attributes = comma == -1 ? line : line.substring(0, comma);
        String name = comma == -1 ? "" : line.substring(comma + 1).trim();

        Map<String, String> values = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(attributes);
        while (matcher.find()) {
            values.put(matcher.group(1).toLowerCase(), matcher.group(2).trim());
        }
        if (name.isEmpty() && values.containsKey("tvg-name")) {
            name = values.get("tvg-name");
        }

        M3UItem item = new M3UItem();
        item.setItemName(name);
        item.setItemIcon(values.containsKey("tvg-logo") ? values.get("tvg-logo") : "");
        item.setCategory(values.containsKey("group-title") ? values.get("group-title") : "");
        return item;
    }

    private String getStreamType(String url) {
        String path = url;
        int scheme = path.indexOf("://");
        if (scheme != -1) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash == -1 ? "" : path.substring(slash);
        }
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        if (path.contains("/movie/")) {
            return "movie";
        } else if (path.contains("/series/")) {
            return "series";
        }
        return "live";
    }

    /**
     * Adds an episode to the item of its series and season, creating that item (in the place of
     * its first episode) when needed.
     */
    private void addEpisode(List<M3UItem> items, Map<String, M3UItem> seasons, M3UItem episode) {
        String seriesName = episode.getItemName();
        String seasonName = "";
        Matcher matcher = EPISODE.matcher(episode.getItemName());
        if (matcher.find()) {
            if (!matcher.group(1).trim().isEmpty()) {
                seriesName = matcher.group(1).trim();
            }
            seasonName = "Season " + Integer.parseInt(matcher.group(2));
        }
        String key = episode.getCategory() + "\n" + seriesName + "\n" + seasonName;
        M3UItem season = seasons.get(key);
        if (season == null) {
            season = new M3UItem();
            season.setCategory(episode.getCategory());
            season.setStreamType("series");
            season.setItemName(seriesName);
            season.setItemIcon(episode.getItemIcon());
            season.setItemUrl(episode.getItemUrl());
            season.setSeasonName(seasonName);
            season.setSeriesEpisodesList(new ArrayList<>());
            seasons.put(key, season);
            items.add(season);
        }
        season.getSeriesEpisodesList().add(episode);
        season.setSeriesEpisodeCount(season.getSeriesEpisodesList().size());
    }
}
