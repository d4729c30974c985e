/*
 * Binds one checkbox per category and writes every check change straight into the hideList the
 * caller passed in; the caller reads and saves that list afterwards. The subclasses only narrow
 * the element type and reuse these rows unchanged.
 */
package com.cz.CINEPLAY.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live categories to hide (TinyDB "liveList"); the movie and series adapters extend it.
 * A checkable row a category; checked means its name is in hideList, which the row edits in
 * place (the dialog saves it).
 */
public class AdapterHideLiveTvCategory extends RecyclerView.Adapter<AdapterHideLiveTvCategory.ViewHolder> {
    List<? extends MDLiveCategory> arrayList;
    /**
     * Held by reference, not copied; it holds category names, not ids.
     */
    ArrayList<String> hideList;

    public AdapterHideLiveTvCategory(List<? extends MDLiveCategory> arrayList, ArrayList<String> hideList) {
        this.arrayList = arrayList;
        this.hideList = hideList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = arrayList.get(position).getCategory_name();
        // The old listener is removed before setChecked, so rebinding a recycled row does not
        // write the previous category's state into hideList.
        holder.cbCategory.setOnCheckedChangeListener(null);
        holder.cbCategory.setText(name);
        // Two categories with the same name share one entry, so ticking one shows both checked.
        holder.cbCategory.setChecked(hideList.contains(name));
        holder.cbCategory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The guard adds a name once; remove drops its first occurrence, which keeps each
                // name at most once if it started that way.
                if (!hideList.contains(name)) {
                    hideList.add(name);
                }
            } else {
                hideList.remove(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            cbCategory = (CheckBox) itemView.findViewById(R.id.cbCategory);
        }
    }
}
