/*
 * Shows a six-column grid of the movies home already holds in Constant, leaving out those in
 * categories hidden in settings. The adapter is set over an empty list first. A general playlist
 * fills that list synchronously, before the first layout. An XC playlist fills it in the
 * getCategories callback and then notifies the adapter.
 */
package com.cz.CINEPLAY.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.HomeItemAdapter;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Movies;
import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.cz.CINEPLAY.Utlis.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The movies home loaded (XC: Constant.moviesArrayList; general: the movies of
 * Constant.movies_listCatChannel), without those of the categories hidden in settings. A chosen
 * movie opens FilmDetailActivity as from home's row.
 */
public class FilmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.films);

        // Falls back to XC when playerListType was never saved.
        boolean isGeneral = SharedPrefs.getString(this, "playerListType", "xc").equals("general");
        List<MDMovies> movies = new ArrayList<>();
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new GridLayoutManager(this, 6));
        rvList.setAdapter(new HomeItemAdapter(this, movies, null, (position, data) -> {
            Intent i = new Intent(this, FilmDetailActivity.class);
            i.putExtra("data", (MDMovies) data);
            i.putExtra("playerListType", isGeneral);
            startActivity(i);
        }));
        // Hidden categories are stored by name under filmsList; an empty list hides nothing.
        List<String> hidden = new TinyDB(this).getListString("filmsList");
        if (isGeneral) {
            for (CombineModel_Movies category : Constant.movies_listCatChannel) {
                if (!hidden.contains(category.getMdFilmCategory().getCategory_name())) {
                    movies.addAll(category.getMoviesList());
                }
            }
        } else if (Constant.moviesArrayList != null) {
            // The categories the callback gets are kept in Constant for the next caller that
            // passes them in.
            Utils.getCategories(this, Constant.filmCategoryArrayList, Constant.filmCategories, MDFilmCategory.class, categories -> {
                Constant.filmCategoryArrayList = categories;
                // XC movies carry only a category id, so the hidden names are first turned into
                // the matching ids.
                Set<String> hiddenIds = Utils.hiddenCategoryIds(categories, hidden);
                for (MDMovies movie : Constant.moviesArrayList) {
                    if (!hiddenIds.contains(movie.category_id)) {
                        movies.add(movie);
                    }
                }
                // Needed because the list was filled after the adapter was set; if moviesArrayList
                // is null nothing is filled and the grid stays empty.
                rvList.getAdapter().notifyDataSetChanged();
            });
        }
    }
}
