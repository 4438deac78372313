/*
 * Turns swipes on a PhotoAdapter photo into broadcasts to NMainActivity: left, right and down
 * swipes send ACTION_LEFT, ACTION_RIGHT and ACTION_DOWN, and an up swipe is only consumed. Down
 * falls through to the final return false, so the view itself still receives the press. Every move
 * is consumed.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.weltazo.point.ui.NMainActivity;

class PhotoTouchListener implements View.OnTouchListener{
    private String tag;
    final PhotoAdapter adapter;
    float downX;
	float downY;
	float upX;
	float upY;

    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	downX = event.getX();
        	downY = event.getY();
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
        	upX = event.getX();
        	upY = event.getY();
        	float deltaX = Math.abs(upX - downX);
    		float deltaY = Math.abs(downY - upY);
    		// Only a move over 20 px on either axis counts. For example, down at (100,200) and up
    		// at (70,210) gives deltaX 30 over deltaY 10, which is a left swipe. Equal deltas or
    		// smaller moves reach return false.
    		if(deltaX > 20 || deltaY > 20){
			if(deltaX > deltaY){
        		if(downX - upX > 20){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_LEFT));
	    			return true;
	    		}else if(upX - downX > 20){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_RIGHT));
	    			return true;
        		}else{
	            	return false;
	        	}
    		}else if(deltaY > deltaX){
    			if(downY - upY > 50){
	    			// 上滑只消费事件，不发送广播
	    			return true;
	    		}else if(upY - downY > 50){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_DOWN));
	    			return true;
	    		}else{
	    			return false;
	    		}
    		}
        }
        }
        return false;
    }
    
    PhotoTouchListener( PhotoAdapter adapter )
	{
		this.adapter = adapter;
		this.tag = "touch";
	}
}
