/*
 * Backs a ViewPager with one PhotoDetailFragment per Card. Each fragment gets its card in the
 * arguments under "photo", and all fragments share the one ImageLoader passed to the constructor.
 * The FragmentStatePagerAdapter base saves and restores fragment state, and POSITION_NONE makes
 * the pager recreate fragments when the data set changes.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.weltazo.point.bean.Card;
import com.weltazo.point.fragment.PhotoDetailFragment;
import com.weltazo.point.util.ImageLoader;

import java.util.List;

public class PhotoFMAdapter extends FragmentStatePagerAdapter{

    List<Card> photos;
    Context context = null;
    private ImageLoader imageHelper;
    
    public PhotoFMAdapter(Context context,FragmentManager fm,List<Card> photos,ImageLoader imageHelper) {
        super(fm);
        this.photos = photos;
        this.context = context;
        this.imageHelper = imageHelper;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        // A null list or an index past its end yields a null fragment.
        if(photos!=null&&index<photos.size()){
        fragment = new PhotoDetailFragment(imageHelper);
        Bundle args = new Bundle();
        args.putSerializable("photo", photos.get(index));
        fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        if(photos!=null&&photos.size()>0){
        return photos.size();
        }else{
            return 0;
        }
    }

    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
         super.destroyItem(container, position, object);  
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
         return super.instantiateItem(container, position);
    }

}
