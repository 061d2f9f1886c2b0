/*
 * Callback that receives scroll distances, scale and fling velocities as whole numbers.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

public abstract interface TouchScrollListener {
	void onScroll( int distanceX , int distanceY );

	void onScale( int scale );

	void onFling( int velocityX , int velocityY );
}
