/*
 * Shows drawable resource ids as a scrolling set of err_image_item image rows and passes the id of
 * a tapped row to an optional listener. getView reuses a recycled view when given one, otherwise
 * inflates it without attaching it to the parent.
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

public class ErrImageAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private List<Integer> resourceIds;
    private EventListener eventListener;

    public ErrImageAdapter(Context context, List<Integer> ids, EventListener eventListener) {
        super(context, R.layout.err_image_item, ids);
        this.resourceIds = ids;
        this.eventListener = eventListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.err_image_item, parent, false);
        }

        convertView.setOnClickListener(view -> {
            if (eventListener != null) {
                eventListener.onItemSelected(resourceIds.get(position));
            }
        });

        // The item layout's root must be an ImageView; any failure here, a bad cast included, is
        // swallowed and the row is returned without a new image.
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
