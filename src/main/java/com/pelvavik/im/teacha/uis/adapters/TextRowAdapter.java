/*
 * Base for simple text lists that use the platform's one-line row layout. Subclasses supply textOf
 * to produce each row's text and may override onItemClick to react to taps.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A list of plain one-line rows: each row shows the text of its item, and a tap hands the item to
 * onItemClick (nothing by default).
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;

    public TextRowAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract CharSequence textOf(T item);

    protected void onItemClick(T item) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies
        // on; the empty anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(textOf(items.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the position current at tap time, not the position
                // bound.
                onItemClick(items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must not be null.
        return items.size();
    }
}
