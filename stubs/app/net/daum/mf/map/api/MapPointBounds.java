/*
 * Stand-in for the Daum/Kakao map SDK's MapPointBounds, because that map SDK (a native map
 * renderer) cannot be had here. It is the smallest latitude/longitude box holding the points.
 */
package net.daum.mf.map.api;

public class MapPointBounds {

	public MapPoint bottomLeft;
	public MapPoint topRight;

	public MapPointBounds(MapPoint[] points) {
		for (MapPoint p : points) {
			MapPoint.GeoCoordinate c = p.getMapPointGeoCoord();
			if (bottomLeft == null) {
				bottomLeft = MapPoint.mapPointWithGeoCoord(c.latitude, c.longitude);
				topRight = MapPoint.mapPointWithGeoCoord(c.latitude, c.longitude);
				continue;
			}
			MapPoint.GeoCoordinate bl = bottomLeft.getMapPointGeoCoord();
			MapPoint.GeoCoordinate tr = topRight.getMapPointGeoCoord();
			bottomLeft = MapPoint.mapPointWithGeoCoord(Math.min(bl.latitude, c.latitude), Math.min(bl.longitude, c.longitude));
			topRight = MapPoint.mapPointWithGeoCoord(Math.max(tr.latitude, c.latitude), Math.max(tr.longitude, c.longitude));
		}
	}
}
