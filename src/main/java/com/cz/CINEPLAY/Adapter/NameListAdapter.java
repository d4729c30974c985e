/*
 * Shows each string of the given list as an item_name row whose root view is the TextView, and
 * reports a click as the row's position. The list is held by reference, so callers add to it and
 * then notify this adapter.
 */
package com.cz.CINEPLAY.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.R;

import java.util.List;

/**
 * A plain list of names (item_name); a click gives the row's position.
 */
public class NameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnClickListener {
        void onClick(int position);
    }

    private final List<String> names;
    private final OnClickListener listener;

    public NameListAdapter(List<String> names, OnClickListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and these rows
        // need no extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        // The position is read at click time rather than bind time, so it follows later inserts;
        // it is NO_POSITION (-1) while a layout is pending.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
