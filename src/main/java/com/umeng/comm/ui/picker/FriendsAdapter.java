/*
 * Binds each CommUser to a row: the name goes in the title, the subtitle is hidden, and the avatar
 * loads from the icon URL with display options picked by gender. The untyped bindView casts every
 * item to CommUser, so the list must hold only users.
 */
package com.umeng.comm.ui.picker;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.image.DisplayOptions;
import com.umeng.comm.ui.adapters.CommonAdapter;
import com.umeng.comm.ui.adapters.viewholders.base.ViewHolder;

import java.util.List;

class FriendsAdapter extends CommonAdapter {
    final FriendPickerDialog owner;

    FriendsAdapter(FriendPickerDialog owner, Context context, List datas) {
        super(context, datas);
        this.owner = owner;
    }

    @Override
    public void bindView(ViewHolder holder, Object bean, int position) {
        bindView(holder, (CommUser) bean, position);

    }

    public void bindView(ViewHolder holder, CommUser user, int position) {
        holder.title.setText(user.name);
        holder.subtitle.setVisibility(View.GONE);
        // 显示头像
        DisplayOptions options = DisplayOptions.getAvatarOptions(user.gender);
        holder.icon.display(user.iconUrl, options);
    }

}
