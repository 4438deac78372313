/*
 * Fills a new User from the profile map a social platform returns, using a separate key mapping
 * for each of QQ, SINA and WEIXIN. A field is set only when its key is present. For SINA and
 * WEIXIN, the avatar URL is also loaded into myHeadImage when that view exists.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class UserInfoListener3 implements SocializeListeners.UMDataListener
{
	final MainPhotoHActivity activity;
	/**
	 * Chooses which key mapping onComplete applies; a platform other than QQ, SINA or WEIXIN
	 * leaves the User empty.
	 */
	final SHARE_MEDIA platform;
	
	UserInfoListener3(MainPhotoHActivity activity, SHARE_MEDIA platform)
	{
		this.activity = activity;
		this.platform = platform;
	}
	@Override
	public void onStart() {
		
	}

	
	
	@Override
	public void onComplete(int status, Map<String, Object> info) {
		User user = new User();
		if(SHARE_MEDIA.QQ == platform)
		{
			if(info.containsKey("screen_name"))
			{
				// Values are cast directly, so a key mapped to a non-String value throws
				// ClassCastException.
				String screen_name = (String) info.get("screen_name");
				user.setName(screen_name);
			}
			if(info.containsKey("profile_image_url"))
			{
				String profile_image_url = (String) info.get("profile_image_url");
				user.setPicUrl(profile_image_url);
			}
			if(info.containsKey("city"))
			{
				String city = (String) info.get("city");
				user.setLocation(city);
			}
			if(info.containsKey("gender"))
			{
				String gender = (String) info.get("gender");
				user.setGender(gender);
			}
			
		}
		else if(SHARE_MEDIA.SINA == platform)
		{
			if(info.containsKey("screen_name"))
			{
				String screen_name = (String) info.get("screen_name");
				user.setName(screen_name);
			}
			if(info.containsKey("profile_image_url"))
			{
				String profile_image_url = (String) info.get("profile_image_url");

				user.setPicUrl(profile_image_url);
				if(activity.myHeadImage != null)
				{
					Navigator.loadImage(activity.myHeadImage, user.getPicUrl());
				}
			}
			if(info.containsKey("location"))
			{
				String location = (String) info.get("location");
				user.setLocation(location);
			}
			if(info.containsKey("gender"))
			{
				// SINA gender is numeric: 1 maps to 男 and any other number to 女, so 2 gives 女.
				Integer gender = (Integer) info.get("gender");
				if(gender == 1)
				{
					user.setGender("男");
				}
				else
				{
					user.setGender("女");
				}
			}
			if(info.containsKey("description"))
			{
				String description = (String) info.get("description");
				// The SINA description is stored with setCity, separately from location.
				user.setCity(description);
				
			}
			
			// Avatar URL, screen name and description are copied into a map, as null when absent,
			// and passed to toJsonString.
			HashMap<String, Object> params = new HashMap<String, Object>();
			Object profile_image_url = info.get("profile_image_url");
			Object screen_name = info.get("screen_name");
			Object description = info.get("description");
			params.put("profile_image_url", profile_image_url);
			params.put("screen_name", screen_name);
			params.put("description", description);
			TextCodec.toJsonString(params);

		}
		else if(SHARE_MEDIA.WEIXIN ==  platform)
		{
			if(info.containsKey("nickname"))
			{
				String nickname = (String) info.get("nickname");
				user.setName(nickname);
			}
			if(info.containsKey("headimgurl"))
			{
				String headimgurl = (String) info.get("headimgurl");
				user.setPicUrl(headimgurl);
				
				if(activity.myHeadImage != null)
				{
					Navigator.loadImage(activity.myHeadImage, user.getPicUrl());
				}
				
			}
			if(info.containsKey("sex"))
			{
				// WEIXIN reports gender under sex and uses the same mapping as SINA: 1 gives 男,
				// and anything else gives 女.
				Integer sex = (Integer) info.get("sex");
				if(sex == 1)
				{
					user.setGender("男");
				}
				else
				{
					user.setGender("女");
				}
				
			}
			if(info.containsKey("city"))
			{
				String city = (String) info.get("city");
				user.setLocation(city);
			}
			
		}
		
	}
	
}
