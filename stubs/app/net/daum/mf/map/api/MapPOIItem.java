/*
 * Stand-in for the Daum/Kakao map SDK's MapPOIItem (a marker), because that map SDK (a native map
 * renderer) cannot be had here. It keeps what the screens set on it; nothing is drawn.
 */
package net.daum.mf.map.api;

public class MapPOIItem {

	public enum MarkerType {
		CustomImage
	}

	public enum CalloutBalloonButtonType {
		MainButton
	}

	private String itemName;
	private int tag;
	private MapPoint mapPoint;
	private int customImageResourceId;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setMapPoint(MapPoint mapPoint) {
		this.mapPoint = mapPoint;
	}

	public MapPoint getMapPoint() {
		return mapPoint;
	}

	public void setMarkerType(MarkerType markerType) {
	}

	public void setCustomImageResourceId(int customImageResourceId) {
		this.customImageResourceId = customImageResourceId;
	}

	public int getCustomImageResourceId() {
		return customImageResourceId;
	}

	// The next three, like the marker type, only affect how a marker is drawn, and nothing is drawn here.
	public void setCustomImageAutoscale(boolean autoscale) {
	}

	public void setCustomImageAnchor(float anchorX, float anchorY) {
	}

	public void setShowDisclosureButtonOnCalloutBalloon(boolean show) {
	}
}
