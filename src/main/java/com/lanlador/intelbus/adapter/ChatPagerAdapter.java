/*
 * Pages through a fixed list of prebuilt views. The pager adds a view when its page is
 * instantiated and removes the same view when the page is destroyed. The page object is the view
 * itself, so isViewFromObject compares by identity. Page state is neither saved nor restored.
 */
package com.lanlador.intelbus.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChatPagerAdapter extends PagerAdapter {  
	 private List<View>  views = null; 
	 public ChatPagerAdapter(List<View> views) 
	 { 
		  this.views = views; 
	 } 
   	 
	@Override 
    public int getCount() { 
        // Requires a non-null list from the constructor.
        return views.size(); 
    } 
    
	@Override 
    public boolean isViewFromObject(View arg0, Object arg1) { 
        return arg0 == arg1; 
    } 
    
	@Override 
    public void destroyItem(ViewGroup container, int position, Object object) { 
        container.removeView(views.get(position)); 
    } 
    
	@Override 
    public Object instantiateItem(View container, int position) {  
        ((ViewPager) container).addView(views.get(position), 0); 
        return views.get(position); 
    } 
    
    
	@Override 
    public void restoreState(Parcelable state, ClassLoader loader) { 
         
    } 
    
	@Override 
    public Parcelable saveState() { 
        return null; 
    } 
    
	@Override 
    public void startUpdate(View container) { 
         
    } 
 }
