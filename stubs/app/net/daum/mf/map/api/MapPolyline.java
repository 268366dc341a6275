/*
 * Stand-in for the Daum/Kakao map SDK's MapPolyline, because that map SDK (a native map renderer)
 * cannot be had here. It keeps its tag, colour and points; nothing is drawn.
 */
package net.daum.mf.map.api;

import java.util.ArrayList;

public class MapPolyline {

	private int tag;
	private int lineColor;
	private final ArrayList<MapPoint> points = new ArrayList<>();

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void addPoint(MapPoint point) {
		points.add(point);
	}

	public MapPoint[] getMapPoints() {
		return points.toArray(new MapPoint[0]);
	}
}
