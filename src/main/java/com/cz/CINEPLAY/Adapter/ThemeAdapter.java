/*
 * Lists theme names, and the row at selectedItem is marked selected, shows tvSelected and requests
 * focus when bound. A click reports the theme to the listener with isSelect true, moves
 * selectedItem and rebinds all rows, so the mark and the focus follow the choice. Focus changes on
 * each item view record positions and the holder that lost focus. They then paint the focused row
 * red with white text and clear the background of the last blurred row.
 */
package com.cz.CINEPLAY.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Model.ThemeResponse;
import com.cz.CINEPLAY.R;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    Context context;
    List<ThemeResponse.Theme> arrayList;
    /**
     * Initial selection comes from the caller. There is no "none" value, so one index is always
     * treated as chosen.
     */
    int selectedItem;

    private ViewHolder previousFocusedViewHolder = null;
    private int previouslyFocusedPos = 0;
    private int currentlyFocusedPos = 0;

    OnClickListener listener;

    public ThemeAdapter(Context mcontext, List<ThemeResponse.Theme> arrayList, int selectedItem) {
        this.context = mcontext;
        this.arrayList = arrayList;
        this.selectedItem = selectedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ThemeResponse.Theme theme = arrayList.get(position);
        holder.txtCategory.setText(theme.getName());
        // Both branches set selected state and tvSelected visibility, so a reused holder carries
        // no mark from its earlier row.
        if (selectedItem == position) {
            holder.lyCategory.setSelected(true);
            holder.lyCategory.setFocusable(true);
            holder.lyCategory.requestFocus();
            holder.tvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.lyCategory.setSelected(false);
            holder.tvSelected.setVisibility(View.GONE);
        }
        holder.lyCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before selectedItem changes, so during the call the adapter
                // still holds the old selection.
                listener.onClick(position, arrayList.get(position), true);
                selectedItem = position;
                // Example: with row 2 selected, clicking row 4 hides tvSelected on row 2, shows it
                // on row 4 and makes row 4 request focus.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("TAG", "onFocusChange: " + hasFocus);
                updateFocusPositions(holder, hasFocus, position);
                startFocusAnimation(holder, hasFocus, position);
            }
        });
    }
    /**
     * Acts only on focus gain. A row that loses focus stays red until another row gains focus and
     * clears it through previousFocusedViewHolder.
     */
    private void startFocusAnimation(ViewHolder holder, boolean hasFocus, final int position) {
        // Handle focus styling
        Log.d("TAG", "startFocusAnimation hasFocus:" + hasFocus + ", currentlyFocusedPos: " + currentlyFocusedPos + ", previouslyFocusedPos: " + previouslyFocusedPos);
        if (hasFocus) {
            if (previousFocusedViewHolder != null) {
                previousFocusedViewHolder.lyCategory.setBackground(null); // Clear previous background
                previousFocusedViewHolder.txtCategory.setTextColor(Color.parseColor("#ffffff"));
            }
            holder.lyCategory.setBackgroundColor(Color.parseColor("#FFFF0000"));
            holder.txtCategory.setTextColor(Color.parseColor("#ffffff"));
        }
        // Handle selected item styling
        if (selectedItem == position) {
            holder.tvSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On gain, the current position becomes the previous one. On loss, the holder is kept so the
     * next gain can clear its background.
     */
    private void updateFocusPositions(ViewHolder holder, boolean hasFocus, int position) {
        if (hasFocus) {
            previouslyFocusedPos = currentlyFocusedPos;
            currentlyFocusedPos = position;
        } else {
            previousFocusedViewHolder = holder;
        }
    }

    @Override
    public int getItemCount() {
        // No null check, so arrayList must be non-null.
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyCategory;
        TextView txtCategory;
        private final View tvSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            lyCategory = itemView.findViewById(R.id.lyCategory);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            tvSelected = itemView.findViewById(R.id.tvSelected);
        }
    }

    public interface OnClickListener {
        void onClick(int position, ThemeResponse.Theme model, boolean isSelect);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
