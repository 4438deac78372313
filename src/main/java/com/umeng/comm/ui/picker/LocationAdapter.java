/*
 * Binds LocationItem rows for the location picker: no icon, the description as the title and the
 * detail as the subtitle. The untyped bindView casts every item to LocationItem.
 */
package com.umeng.comm.ui.picker;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.LocationItem;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.ui.adapters.CommonAdapter;
import com.umeng.comm.ui.adapters.viewholders.base.ViewHolder;

import java.util.List;

class LocationAdapter extends CommonAdapter {
    final LocationPickerDialog owner;

    LocationAdapter(LocationPickerDialog owner, Context context, List datas) {
        super(context, datas);
        this.owner = owner;
    }

    @Override
    public void bindView(ViewHolder holder, Object item, int position) {
        bindView(holder, (LocationItem) item, position);

    }

    public void bindView(ViewHolder holder, LocationItem item, int position) {
        holder.icon.setVisibility(View.GONE);
        holder.title.setText(item.description);
        boolean isDontShowLocation = ResourceHelper
                .getString("umeng_comm_text_dont_show_location")
                .equals(item.description);
        // The subtitle is hidden only when the owner's list has exactly one entry and that entry
        // is the "don't show location" text. If other places are present, that entry shows its
        // detail like the rest.
        if (owner.locations.size() == 1 && isDontShowLocation) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setText(item.detail);
        }
    }
}
