/*
 * Draws a horizontal progress bar with rounded ends: a purple track with a yellow fill whose
 * length is currentCount divided by maxCount of the width. onMeasure stores the size it picks in
 * viewWidth and viewHeight, and onDraw reads those fields, so drawing relies on a measure pass
 * having run first. setCurrentCount limits the value to maxCount and requests a redraw.
 */
package com.zennolia.bzdd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {
	/**
	 * Upper bound for currentCount and the divisor of the fill ratio; setMaxCount neither
	 * re-limits the current value nor redraws.
	 */
	public float maxCount ;
	public float currentCount ;
	public Paint p;
	public int viewWidth;
	public int viewHeight;

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public final void init(){

	}

	public float getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public float getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(float currentCount) {
		// Values above maxCount are limited to it, e.g. max 60 and input 75 store 60 for a full
		// bar; values below zero pass unchanged.
		if(currentCount>this.maxCount){
			currentCount = this.maxCount;
		}
		this.currentCount = currentCount;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		p = new Paint();
		p.setAntiAlias(true);
		// A corner radius of half the height gives both rectangles fully rounded ends.
		int size_ = (viewHeight/2);
		System.out.println("max="+this.maxCount+"  current="+this.currentCount);
		p.setColor(Color.rgb(73, 6, 181));
		RectF oval1 = new RectF(4, 3, viewWidth - 2,viewHeight  - 3 );
		canvas.drawRoundRect(oval1, size_, size_, p);
		// Example: viewWidth 200, current 30, max 60 give ratio 0.5 and a fill right edge of 197 *
		// 0.5 = 98.5; at ratio 0 the fill is painted transparent.
		float ratio = currentCount/maxCount;
		RectF oval2 = new RectF(3, 3, (viewWidth - 3) * ratio , viewHeight - 3);
		p.setColor(ratio==0.0f?Color.TRANSPARENT:Color.rgb(255, 204, 0));
		canvas.drawRoundRect(oval2, size_, size_, p);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);//得到模式
		int specSizeWidth =  MeasureSpec.getSize(widthMeasureSpec);//测量的大小
		int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int specSizeHeight =  MeasureSpec.getSize(heightMeasureSpec);

		// EXACTLY and AT_MOST both take the offered width; UNSPECIFIED leaves the bar zero wide.
		if (specModeWidth == MeasureSpec.EXACTLY) {//精确值模式
			viewWidth = specSizeWidth;
		}  else
		{
			if (specModeWidth == MeasureSpec.AT_MOST)//最大值模式
			{

				viewWidth = specSizeWidth;
			}
			else
			{
				viewWidth = 0;
			}
		}
		if (specModeHeight == MeasureSpec.AT_MOST) {//最大值模式

			// AT_MOST ignores the offered size, and both AT_MOST and UNSPECIFIED use 15 dp in
			// pixels, rounded, e.g. density 2.0 gives 30.5, cast to 30.
			viewHeight = (int) ((15) * getContext().getResources().getDisplayMetrics().density + 0.5f);
		} else if (specModeHeight == MeasureSpec.UNSPECIFIED) {//无限制

			viewHeight = (int) ((15) * getContext().getResources().getDisplayMetrics().density + 0.5f);
		} else {

			viewHeight = specSizeHeight;
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
