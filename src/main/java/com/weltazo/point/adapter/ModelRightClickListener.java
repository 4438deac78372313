/*
 * On a tap, passes the right-half template of a ModelListAdapter row and the adapter's context to
 * Navigator.openPostPicture. The template is null on an odd last row.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Template;
import com.weltazo.point.util.Navigator;

class ModelRightClickListener implements View.OnClickListener {
	final ModelListAdapter adapter;
	final Template item;

	public void onClick(View v) {
		Navigator.openPostPicture(adapter.context, item);
	}

	ModelRightClickListener( ModelListAdapter adapter, Template item )
	{
		this.adapter = adapter;
		this.item = item;
	}
}
