/*
 * Commits a finished move animation on a baseFrameLayout. When the animation ends, the view held
 * in selfRef is laid out at the target posX and posY with its current size, that position becomes
 * defaultX and defaultY, and the animation fields are cleared. animState is 2 while the animation
 * runs and 0 once it has ended.
 */
package com.vellafen.rider_bj;

import android.view.animation.Animation;

class MoveAnimationListener implements Animation.AnimationListener
{
	final baseFrameLayout layout;
	
	MoveAnimationListener(final baseFrameLayout layout)	{this.layout = layout;}

	@Override
	public void onAnimationEnd(final Animation a) 
	{
		if( layout.selfRef != null )
		{
			// The size is read from the view itself, so the move keeps it: posX 100 with a width
			// of 50 gives a right edge of 150.
			layout.selfRef.layout( layout.posX , layout.posY , layout.posX+ layout.selfRef.getWidth() , layout.posY+ layout.selfRef.getHeight());
			layout.defaultX = layout.posX; 
			layout.defaultY = layout.posY;
			layout.selfRef.keepPlaceInLayout( layout.posX, layout.posY );
			
			layout.selfRef.setAnimation(null);	            	
          	layout.animState = 0;
           	layout.anim = null;
           	
			mvLogUtil.i("LAYOUT", "Move End:" + layout.selectedIndex + " tag:" +   layout.selfRef.getTag() );     			         	 
		}
		else 
		{
			mvLogUtil.i("LAYOUT", "ANIM END. self is NULL");			  			          	
		}	                     
	}

	@Override
	public void onAnimationRepeat(final Animation a) 
	{
		mvLogUtil.e("LAYOUT", "repeat Move Anim");
	}

	@Override
	public void onAnimationStart(final Animation a)	{layout.animState = 2;}

}
