/*
 * Records a like on a comment at most once, using an id list kept in the application's saved
 * properties. It shows the raised count and the red icon straight away and sends the like through
 * AdmireUploadTask on a new thread.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

	class AdmireClickListener implements View.OnClickListener {
		final CommentWithoutAnimAdapter adapter;
		final Item comment;
		final TextView countView;
		final ImageView admireIcon;

		public void onClick(View view) {

			String ids = adapter.application.getProperty("admire_comment_ids");
			
			if (ids == null || ids.equals("")) {
				ids = comment.getId() + ",";
			} else {
				// Ids are stored comma-terminated. Adding a leading comma turns "12,34," into
				// ",12,34,", which contains ",34," but not ",4,", so one id never matches part of
				// another.
				if (("," + ids).contains("," + comment.getId() + ",")) {
					Navigator.showTip(adapter.context, adapter.context.getResources().getString(R.string.already_admired_comment));
					return;
				}
				ids += comment.getId() + ",";
			}
			adapter.application.saveProperty("admire_comment_ids", ids);
			// A non-numeric count is only printed. The id stays saved, and the upload and icon
			// change still happen.
			try {
				// 赞 +1
				int count = Integer.parseInt(comment.getAdmire()) +1 ;
				countView.setText(String.valueOf(count));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// 上传点赞
			new Thread(new AdmireUploadTask(this)).start();

			admireIcon.setImageResource(R.drawable.zan3_red);
		}

		AdmireClickListener( CommentWithoutAnimAdapter adapter, Item comment, TextView countView,
							 ImageView admireIcon)
		{
			this.adapter = adapter;
			this.comment = comment;
			this.countView = countView;
			this.admireIcon = admireIcon;
		}
	}
