package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.weltazo.point.ui.NMainActivity;
import com.weltazo.point.ui.PicDetailActivity;

/**
 * Turns swipes on a photo into broadcasts and opens the picture detail on a tap. Down is not
 * consumed, so a tap that moves a little, which ends in no swipe, reaches the image's click
 * listener and opens it too.
 */
class PhotoFragmentTouchListener implements View.OnTouchListener{
    private String tag;
    final PhotoFragmentAdapter adapter;
    final int position;
    float downX;
	float downY;
	float upX;
	float upY;

    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	downX = event.getX();
        	downY = event.getY();
        	return false;
        }
        // Moves are ignored. Only the down and up positions count.
        if(event.getAction() == MotionEvent.ACTION_UP){
        	upX = event.getX();
        	upY = event.getY();
        	float deltaX = Math.abs(upX - downX);
    		float deltaY = Math.abs(downY - upY);
    		// Left needs over 10 px, right over 50, and up or down over 50. E.g. down x 200, up x
    		// 185 gives left.
    		if(deltaX > deltaY){
        		if(downX - upX > 10){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_LEFT));
	    			return true;
	    		}else if(upX - downX > 50){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_RIGHT));
	    			return true;
        		}else{
	            	return false;
	        	}
    		}else if(deltaY > deltaX){
    			if(downY - upY > 50){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_UP));
	    			return true;
	    		}else if(upY - downY > 50){
	    			adapter.context.sendBroadcast(new Intent(NMainActivity.ACTION_DOWN));
	    			return true;
	    		}else{
	    			// A vertical move of 50 px or less returns without any action.
	    			return false;
	    		}
    		}else{
    				// 无滑动方向时视为点击，打开图片详情
    				Intent intent = new Intent(adapter.context, PicDetailActivity.class);
    				// Reached when deltaX equals deltaY, including a tap with no movement.
    				intent.putExtra("picurl", adapter.photos.get(position).getBigPicUrl());
    				intent.putExtra("mPhoto", adapter.photos.get(position));
    				adapter.context.startActivity(intent);
    		}
        }
        // Moves and swipes are consumed; a short move returns false above and ends in a click.
        return true;
    }
    
    PhotoFragmentTouchListener( PhotoFragmentAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
		this.tag = "touch";
	}
}
