/*
 * Runs through the main handler and makes the menu message button clickable.
 */
package com.weltazo.point.ui;

class PushRegisterTask implements Runnable{

	final PushRegisterCallback parent;
	PushRegisterTask(PushRegisterCallback parent)
	{
		this.parent =  parent;
	}

	@Override
	public void run() {
		parent.activity.menuMsgBtn.setClickable(true);
	}

}
