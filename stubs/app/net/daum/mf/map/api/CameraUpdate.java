/*
 * Stand-in for the Daum/Kakao map SDK's CameraUpdate, because that map SDK (a native map renderer)
 * cannot be had here. It holds the bounds and padding that MapView.moveCamera records.
 */
package net.daum.mf.map.api;

public class CameraUpdate {

	final MapPointBounds bounds;
	final int padding;

	CameraUpdate(MapPointBounds bounds, int padding) {
		this.bounds = bounds;
		this.padding = padding;
	}
}
