package com.weltazo.point.fragment;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.ui.MainNewsActivity;

import java.io.Serializable;

/**
 * Opens MainNewsActivity for the tapped post, passing it under the key "photo".
 */
class LatestItemClickListener implements PLA_AdapterView.OnItemClickListener{
    final LatestFragment fragment;

    LatestItemClickListener(LatestFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of posts, so position 1 is posts[0]. The post must be
        // Serializable, or the cast throws.
        Serializable temp = (Serializable) fragment.posts.get(position - 1);
        Intent i = new Intent(fragment.context, MainNewsActivity.class);
        i.putExtra("photo", temp);
        fragment.getActivity().startActivity(i);
    }
}
