/*
 * Shows a six-column grid of the series home already holds in Constant, leaving out those in
 * categories hidden in settings. The adapter is set over an empty list first. A general playlist
 * fills that list synchronously. An XC playlist fills it in the getCategories callback and then
 * notifies the adapter.
 */
package com.cz.CINEPLAY.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.HomeItemAdapter;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Series;
import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.cz.CINEPLAY.Utlis.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The series home loaded (XC: Constant.seriesArrayList; general: the series of
 * Constant.series_listCatChannel), without those of the categories hidden in settings. A chosen
 * series opens SeriesDetailsActivity as from home's row.
 */
public class SeriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.series);

        // Falls back to XC when playerListType was never saved; the flag also goes to the details
        // screen, which picks M3U or panel episodes by it.
        boolean isGeneral = SharedPrefs.getString(this, "playerListType", "xc").equals("general");
        List<MDSeries> series = new ArrayList<>();
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new GridLayoutManager(this, 6));
        rvList.setAdapter(new HomeItemAdapter(this, series, null, 1, (position, data) -> {
            Intent i = new Intent(this, SeriesDetailsActivity.class);
            i.putExtra("data", (MDSeries) data);
            i.putExtra("playerListType", isGeneral);
            startActivity(i);
        }));
        // Series have their own hide key, separate from filmsList, although their categories use
        // the same MDFilmCategory model.
        List<String> hidden = new TinyDB(this).getListString("seriesHideList");
        if (isGeneral) {
            for (CombineModel_Series category : Constant.series_listCatChannel) {
                if (!hidden.contains(category.getMdFilmCategory().getCategory_name())) {
                    series.addAll(category.getSeriesList());
                }
            }
        } else if (Constant.seriesArrayList != null) {
            // The categories the callback gets are kept in Constant for the next caller that
            // passes them in.
            Utils.getCategories(this, Constant.seriesCategoryArrayList, Constant.seriesCategories, MDFilmCategory.class, categories -> {
                Constant.seriesCategoryArrayList = categories;
                // XC series carry only a category id, so the hidden names are turned into the
                // matching ids first.
                Set<String> hiddenIds = Utils.hiddenCategoryIds(categories, hidden);
                for (MDSeries item : Constant.seriesArrayList) {
                    if (!hiddenIds.contains(item.category_id)) {
                        series.add(item);
                    }
                }
                // Needed because the list was filled after the adapter was set; if seriesArrayList
                // is null nothing is filled and the grid stays empty.
                rvList.getAdapter().notifyDataSetChanged();
            });
        }
    }
}
