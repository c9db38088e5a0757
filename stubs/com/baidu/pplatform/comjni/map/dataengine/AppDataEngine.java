// Stand-in for the Baidu panorama engine's native AppDataEngine: created without a native
// library, it holds no panorama data, so every query answers null.
package com.baidu.pplatform.comjni.map.dataengine;

public class AppDataEngine {

	/** Non-zero means created. */
	public int Create() {
		return 1;
	}

	public String getPanoramaByPId(String pid) {
		return null;
	}

	public String getPanoramaByIId(String iid) {
		return null;
	}

	public String getPanoramaByLocation(int x, int y) {
		return null;
	}

	public String getPanoramaByLocation(double x, double y) {
		return null;
	}

	public String getIndoorPanoramaRecommendInfo(String uid) {
		return null;
	}
}
