/*
 * Adds or removes one tag's prime in the adapter's selected set, based on the checked state
 * captured at bind time. It then calls notifyDataSetChanged, which rebuilds tagIds and redraws the
 * rows with new listeners.
 */
package com.weltazo.point.adapter;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagAdapter adapter;
    final boolean checked;
    final int position;

    TagClickListener(TagAdapter adapter, boolean checked, int pos) {
        this.adapter = adapter;
        this.checked = checked;
        this.position = pos;
    }

    public void onClick(View view) {
        if (checked) {
            adapter.selectedIds.remove(String.valueOf(adapter.tags.get(position).getPrime()));
        } else {
            adapter.selectedIds.add(String.valueOf(adapter.tags.get(position).getPrime()));
        }
        adapter.notifyDataSetChanged();
    }
}
