/*
 * Fills a list or grid with image rows, one per drawable resource id: getView inflates or reuses
 * bg_image_item, loads the id into it with Picasso scaled to the view's bounds, and reports a
 * tapped row's id to the optional EventListener given at construction.
 */
package com.ixreto.xperror.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixreto.xperror.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BgImageAdapter extends ArrayAdapter {

    private final LayoutInflater inflater;
    private final List<Integer> resourceIds;
    private final EventListener eventListener;

    public BgImageAdapter(Context context, List<Integer> ids, EventListener eventListener) {
        super(context, R.layout.bg_image_item, ids);
        this.resourceIds = ids;
        this.eventListener = eventListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bg_image_item, parent, false);
        }

        // Rebound on every call because a recycled view would otherwise keep the click handler,
        // and the captured position, of the row it last showed.
        convertView.setOnClickListener(view -> {
            if (eventListener != null) {
                eventListener.onItemSelected(resourceIds.get(position));
            }
        });

        try {
            Picasso.get()
                    .load(resourceIds.get(position))
                    .fit()
                    .into((ImageView) convertView);
        } catch (Exception ignored) {
        }

        return convertView;
    }

    public interface EventListener {
        void onItemSelected(int id);
    }
}
