/*
 * Stand-in for the Daum/Kakao map SDK's CameraUpdateFactory, because that map SDK (a native map
 * renderer) cannot be had here.
 */
package net.daum.mf.map.api;

public class CameraUpdateFactory {

	public static CameraUpdate newMapPointBounds(MapPointBounds bounds, int padding) {
		return new CameraUpdate(bounds, padding);
	}
}
