/*
 * Shows either movie or series cards, each with a poster image and a name, in a RecyclerView. The
 * constructor that is used decides which list is set, and a non-empty moviesList takes precedence
 * wherever both are checked. When a card gains focus it turns red with white text, and its
 * position is stored in both selectedItem and currentlyFocusedPos. A click passes the position and
 * its model to the OnClickListener. Posters load through Glide, which falls back to the app logo
 * and then to the bundled logo drawable. clearFocus and moveFocusFirst reset the shared focus
 * fields and rebind every row.
 */
package com.cz.CINEPLAY.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.ViewHolder> {
    public List<MDSeries> seriesList;
    public List<MDMovies> moviesList;
    /**
     * -1 matches no position. Focus gain and clicks set it to a row index, and onBindViewHolder
     * compares it against each position to decide which rows to reset.
     */
    int selectedItem = -1;
    private String app_logo;
    Context context;
    OnClickListener listener;
    private ViewHolder previousFocusedViewHolder = null;
    public int previouslyFocusedPos = 0;
    /**
     * Updated on every focus gain, set to -1 by clearFocus and set to 0 by moveFocusFirst.
     */
    public int currentlyFocusedPos = 0;

    public interface OnClickListener {
        void onClick(int position, Object model);
    }
    /**
     * Series constructor: moviesList stays null, so getItemCount and onBindViewHolder both take
     * the series path.
     */
    public HomeItemAdapter(Context context, List<MDSeries> seriesList, String logo, int lastVisitedId, OnClickListener clickListener) {
        this.context = context;
        this.seriesList = seriesList;
        this.app_logo = logo;
        this.listener = clickListener;
    }
    /**
     * Movies constructor: seriesList stays null, so the adapter needs a non-empty moviesList to
     * show any rows.
     */
    public HomeItemAdapter(Context context, List<MDMovies> moviesList, String logo, OnClickListener clickListener) {
        this.context = context;
        this.moviesList = moviesList;
        this.app_logo = logo;
        this.listener = clickListener;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Installed on every bind, so a reused holder drops the listener and the captured position
        // of its earlier row.
        holder.lyItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The focused row also becomes the selected row, so a later rebind skips the
                    // white reset for it.
                    currentlyFocusedPos = selectedItem = position;
                    holder.lyItem.setBackgroundColor(Color.parseColor("#FFFF0000"));
                    holder.txtName.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.txtName.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        // Rows other than selectedItem are reset to a white background with black text, which
        // clears red styling left on a reused holder. The selected row keeps whatever colors it
        // already has.
        if (selectedItem != position) {
            holder.lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.txtName.setTextColor(Color.parseColor("#000000"));

        }



        // Uses the same test as getItemCount, so positions index the list that produced the count.
        if (moviesList != null && moviesList.size() != 0) {
            MDMovies movies = moviesList.get(position);

            holder.txtName.setText(movies.name);


            // With no stream_icon, the app logo is loaded directly, with R.drawable.logo passed to
            // both the placeholder and error calls.
            if (TextUtils.isEmpty(movies.stream_icon)) {

                Glide
                        .with(holder.imgItemImage.getContext())
                        .load(app_logo)
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(holder.imgItemImage);
            } else {

                // Built once and shared as the thumbnail of both the main and the error request.
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                        .load(app_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Main request for stream_icon, which shows the cached app logo as its thumbnail
                // while the icon loads.
                RequestBuilder<Drawable> request = Glide
                        .with(holder.imgItemImage.getContext())
                        .load(movies.stream_icon);
                // thumbnail
                request.thumbnail(thumbnailRequest);
                RequestBuilder<Drawable> errorRequest = Glide.with(holder.imgItemImage.getContext())
                        .load(app_logo);
                errorRequest.thumbnail(thumbnailRequest);
                // request used when loading fails
                request.error(errorRequest.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo));
                request.into(holder.imgItemImage);

            }
            // Uses the position captured at bind time. selectedItem changes here without a notify,
            // so the row's colors change only on the next focus event or bind.
            holder.lyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position, moviesList.get(position));
                    selectedItem = position;
                }
            });

        } else {
            // Mirrors the movie path, with cover used in place of stream_icon.
            MDSeries series = seriesList.get(position);

            holder.txtName.setText(series.name);

            if (TextUtils.isEmpty(series.cover)) {
                Glide
                        .with(holder.imgItemImage.getContext())
                        .load(app_logo).placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(holder.imgItemImage);


            } else {

                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                        .load(app_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> request = Glide
                        .with(holder.imgItemImage.getContext())
                        .load(series.cover);
                // thumbnail
                request.thumbnail(thumbnailRequest);
                RequestBuilder<Drawable> errorRequest = Glide.with(holder.imgItemImage.getContext())
                        .load(app_logo);
                errorRequest.thumbnail(thumbnailRequest);
                // request used when loading fails
                request.error(errorRequest.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo));
                request.into(holder.imgItemImage);

            }
            holder.lyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position, seriesList.get(position));
                    selectedItem = position;
                }
            });

        }
    }
    private void startFocusAnimation(ViewHolder holder, boolean hasFocus, final int position) {
        // Handle focus styling
        Log.d("TAG", "startFocusAnimation hasFocus:" + hasFocus +
                ", currentlyFocusedPos: " + currentlyFocusedPos +
                ", previouslyFocusedPos: " + previouslyFocusedPos);
        if (hasFocus) {
            if (previousFocusedViewHolder != null) {

                previousFocusedViewHolder.lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
                previousFocusedViewHolder.txtName.setTextColor(Color.parseColor("#000000"));
            }
            holder.lyItem.setBackgroundColor(Color.parseColor("#FFFF0000"));
            holder.txtName.setTextColor(Color.parseColor("#ffffff"));

            holder.lyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (moviesList != null && moviesList.size() != 0) {
                        listener.onClick(position, moviesList.get(position));
                        selectedItem = position;
                    } else {
                        listener.onClick(position, seriesList.get(position));
                        selectedItem = position;
                    }
                }
            });


        }

        // Handle selected item styling
        if (selectedItem == position) {
            holder.lyItem.setBackgroundColor(Color.parseColor("#FFFF0000"));
            holder.txtName.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void updateFocusPositions(ViewHolder holder, boolean hasFocus, int position) {
        if (hasFocus) {
            previouslyFocusedPos = currentlyFocusedPos;
            currentlyFocusedPos = position;
        } else {
            previousFocusedViewHolder = holder;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lyItem;
        ImageView imgItemImage;
        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            imgItemImage = itemView.findViewById(R.id.imgItemImage);
            lyItem = itemView.findViewById(R.id.lyItem);

            // Forces the image visible whatever visibility the layout declares.
            imgItemImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets every position field to -1 and rebinds all rows. Since -1 matches no row, each bound
     * row goes back to white with black text.
     */
    public void clearFocus() {
        if (previousFocusedViewHolder != null) {
            // Reset the focus styling
            previousFocusedViewHolder.lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
            previousFocusedViewHolder.txtName.setTextColor(Color.parseColor("#000000"));
        }

        // Reset selection and focus
        selectedItem = -1;
        previouslyFocusedPos = -1;
        currentlyFocusedPos = -1;

        // Notify the adapter to refresh the items
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Movie count if moviesList is non-empty, otherwise series count if seriesList is
        // non-empty, otherwise 0, including when both lists are null.
        return (moviesList != null && moviesList.size() != 0) ? moviesList.size() :
                (seriesList != null && seriesList.size() != 0) ? seriesList.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Stable ids are not switched on in this adapter.
        return position;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks row 0 as selected, so on rebind row 0 keeps its current colors while every other row
     * is reset to white. It does not request focus itself.
     */
    public void moveFocusFirst() {
        selectedItem = 0;
        currentlyFocusedPos = 0;
        previousFocusedViewHolder = null;
        notifyDataSetChanged();
    }
}
