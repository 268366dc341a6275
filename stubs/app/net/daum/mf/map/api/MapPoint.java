/*
 * Stand-in for the Daum/Kakao map SDK's MapPoint, because that map SDK (a native map renderer)
 * cannot be had here. It only keeps the latitude and longitude it is made with.
 */
package net.daum.mf.map.api;

public class MapPoint {

	public static class GeoCoordinate {
		public double latitude;
		public double longitude;

		public GeoCoordinate(double latitude, double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private final GeoCoordinate geoCoord;

	private MapPoint(double latitude, double longitude) {
		geoCoord = new GeoCoordinate(latitude, longitude);
	}

	public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
		return new MapPoint(latitude, longitude);
	}

	public GeoCoordinate getMapPointGeoCoord() {
		return geoCoord;
	}

	@Override
	public String toString() {
		return "MapPoint(" + geoCoord.latitude + ", " + geoCoord.longitude + ")";
	}
}
