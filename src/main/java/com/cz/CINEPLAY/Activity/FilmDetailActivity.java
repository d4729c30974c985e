package com.cz.CINEPLAY.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.R;

/**
 * A movie's name and poster (extra "data", an MDMovies). Play starts VideoPlayActivity; an empty
 * direct_source lets the player build base/movie/username/password/stream_id.extension.
 */
public class FilmDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_detail);
        MDMovies movie = (MDMovies) getIntent().getSerializableExtra("data");

        ((TextView) findViewById(R.id.txtName)).setText(movie.name);
        Glide.with(this)
                .load(movie.stream_icon)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into((ImageView) findViewById(R.id.imgPoster));
        findViewById(R.id.btnPlay).setOnClickListener(view -> {
            Intent i = new Intent(this, VideoPlayActivity.class);
            i.putExtra("videoType", "movie");
            i.putExtra("direct_source", movie.direct_source == null ? "" : movie.direct_source);
            i.putExtra("stream_id", movie.stream_id);
            // The player appends the extension straight after the id, so it carries its dot.
            i.putExtra("extension", TextUtils.isEmpty(movie.container_extension) ? "" : "." + movie.container_extension);
            startActivity(i);
        });
        findViewById(R.id.btnPlay).requestFocus();
    }
}
