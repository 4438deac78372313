/*
 * Opens MainNewsActivity for a tapped row of the latest list, passing the matching entry of the
 * fragment's posts under the "photo" extra.
 */
package com.weltazo.point.fragment;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.lib.internal.PLA_AdapterView;
import com.weltazo.point.ui.MainNewsActivity;

class LatestItemClickListener implements PLA_AdapterView.OnItemClickListener{
    final LatestFragment fragment;

    LatestItemClickListener(LatestFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of posts, so position 1 is posts[0].
        Intent intent = new Intent(fragment.context, MainNewsActivity.class);
        intent.putExtra("photo", fragment.posts.get(position - 1));
        // The activity is started from getActivity(), so the fragment must still be attached when
        // the tap arrives.
        fragment.getActivity().startActivity(intent);
    }
}
