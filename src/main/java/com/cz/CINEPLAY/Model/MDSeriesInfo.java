package com.cz.CINEPLAY.Model;

import java.util.List;
import java.util.Map;

/**
 * Answer of the panel's get_series_info: the episodes by season number ("1", "2", ...).
 */
public class MDSeriesInfo {
    public Map<String, List<MDEpisode>> episodes;
}
