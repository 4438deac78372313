/*
 * Posted by the unregister callback; it makes the menu message button clickable, as the register
 * task does.
 */
package com.weltazo.point.ui;

class PushUnregisterTask implements Runnable{

	final PushUnregisterCallback parent;
	PushUnregisterTask(PushUnregisterCallback parent)
	{
		this.parent =  parent;
	}

	@Override
	public void run() {
		parent.activity.menuMsgBtn.setClickable(true);
	}

}
