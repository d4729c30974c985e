/*
 * Lists subtitle or audio track labels as radio-button rows, with selectedPosition marking the
 * checked row. Checking a row's radio button stores that position, reports it through
 * OptionsInterface.onClick and rebinds all rows, which unchecks the earlier choice. Clicking a
 * row's layout forwards to its radio button. Focus changes first record positions and the holder
 * that lost focus, then paint the focused row red and clear the others. Binding the selected row
 * requests focus on it, so D-pad navigation starts there.
 */
package com.cz.CINEPLAY.Adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Activity.VideoPlayActivity;
import com.cz.CINEPLAY.R;

import java.util.List;

public class SubtitleAudioTrackAdapter extends RecyclerView.Adapter<SubtitleAudioTrackAdapter.MCQViewHolder> {

    private final VideoPlayActivity activity;
    public List<String> list;
    /**
     * Index of the checked row, given by the caller and replaced whenever a row is checked.
     */
    private int selectedPosition;
    private long mLastClickTime = 0;
    OptionsInterface optionsInterface;
    /**
     * Holder that most recently lost focus. Its background is cleared the next time any row gains
     * focus.
     */
    private MCQViewHolder previousFocusedViewHolder = null;
    private int previouslyFocusedPos = 0;
    private int currentlyFocusedPos = 0;


    public SubtitleAudioTrackAdapter(VideoPlayActivity activity, List<String> data, int selectedPosition, OptionsInterface optionsInterface) {
        this.activity = activity;
        this.optionsInterface = optionsInterface;
        this.selectedPosition = selectedPosition;
        this.list = data;
        // Two tracks can carry the same label, so the label's hashCode is no unique stable id.
        setHasStableIds(false);
    }

    public class MCQViewHolder extends RecyclerView.ViewHolder {
        public View lay;

        RadioButton radioButton;
        TextView tv_text;
        ImageView imgDelete, item_move;


        public MCQViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.item_option);
            lay = view.findViewById(R.id.lay_item);
            tv_text = view.findViewById(R.id.tv_text);
        }
    }
    /**
     * On focus gain it clears the last blurred holder, paints this row red and re-installs the
     * click forwarding. On loss it clears both backgrounds. The selected row is then re-checked,
     * and setChecked with an unchanged state fires no callback.
     */
    private void startFocusAnimation(MCQViewHolder holder, boolean hasFocus, final int position) {
        Log.d("TAG", "startFocusAnimation hasFocus:" + hasFocus +
                ", currentlyFocusedPos: " + currentlyFocusedPos +
                ", previouslyFocusedPos: " + previouslyFocusedPos);

        if (hasFocus) {
            if (previousFocusedViewHolder != null) {
                previousFocusedViewHolder.lay.setBackground(null);
            }
            holder.lay.setBackgroundColor(Color.parseColor("#FFFF0000"));
            holder.lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.radioButton.performClick();
                }
            });
        } else {
            if (previousFocusedViewHolder != null) {
                previousFocusedViewHolder.lay.setBackground(null);
            }
            if (holder != null) {
                holder.lay.setBackground(null);
            }
        }
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        }
    }

    /**
     * Runs before startFocusAnimation, so on loss the holder is stored first and then cleared by
     * it. Example: focus moves from 2 to 5, giving previouslyFocusedPos 2 and currentlyFocusedPos
     * 5.
     */
    private void updateFocusPositions(MCQViewHolder holder, boolean hasFocus, int position) {
        if (hasFocus) {
            previouslyFocusedPos = currentlyFocusedPos;
            currentlyFocusedPos = position;
        } else {
            previousFocusedViewHolder = holder;
        }
    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Concatenating with "" turns a null label into "null", so hashCode does not throw.
        return (list.get(position) + "").hashCode();
    }

    @Override
    public void onBindViewHolder(MCQViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Replaced on each bind so the captured position matches the row now shown.
        holder.lay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("TAG", "onFocusChange: "+hasFocus);
                updateFocusPositions(holder, hasFocus, position);
                startFocusAnimation(holder, hasFocus, position);
            }
        });


        String rep = list.get(position);
        holder.tv_text.setText("" + rep);
        // A recycled holder still has the checked listener of the row it showed before.
        holder.radioButton.setOnCheckedChangeListener(null);
        // The checked state is set while no listener is attached, so binding never triggers
        // OptionsInterface.onClick.
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
            holder.lay.requestFocus();
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radioButton.performClick();
            }
        });
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Only the checked event reacts. Example: with row 1 selected, checking row 3 sets
                // selectedPosition to 3, calls onClick(3), and the rebind unchecks row 1.
                if (isChecked) {
                    // runOnUiThread runs the block at once when already on the UI thread, and
                    // otherwise posts it there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectedPosition = position;
                            optionsInterface.onClick(position);
                            notifyDataSetChanged();

                        }
                    });

                }
            }
        });
    }
    @Override
    public MCQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtitle_track, parent, false);
        MCQViewHolder vh = new MCQViewHolder(itemView);
        // Makes the row focusable so D-pad focus can land on it and fire its focus listener.
        vh.lay.setFocusable(true);
        return vh;
    }

    public interface OptionsInterface {
        void onClick(Integer position);
    }
}
