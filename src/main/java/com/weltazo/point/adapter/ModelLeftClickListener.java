/*
 * On a tap, passes the template in the left half of a ModelListAdapter row, with the adapter's
 * context, to Navigator.openPostPicture.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Template;
import com.weltazo.point.util.Navigator;

class ModelLeftClickListener implements View.OnClickListener {
	final ModelListAdapter adapter;
	final Template item;

	public void onClick(View v) {
		Navigator.openPostPicture(adapter.context, item);
	}

	ModelLeftClickListener( ModelListAdapter adapter, Template item )
	{
		this.adapter = adapter;
		this.item = item;
	}
}
