/*
 * A ViewPager that catches IllegalArgumentException from the base class's touch handling, prints
 * it, and reports the event as not handled.
 */
package com.study.relax;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
 
	public ViewPagerFixed(Context context) {
		super(context);
	}
	
	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}
	   
	@Override  
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Starting at false means that after an exception the pager does not intercept, and the
		// touch stays with the child view.
		boolean result = false;
		
		try {
			result = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	    
	@Override  
	public boolean onTouchEvent(MotionEvent event) {
		// After an exception the event is reported as not consumed.
		boolean result = false;
		try {
	        result = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	    
	    return result;
	}
}
