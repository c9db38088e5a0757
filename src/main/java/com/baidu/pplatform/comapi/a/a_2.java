/*
 * Keeps one lazily created instance that wraps an AppDataEngine and forwards panorama lookups to
 * it: by POI id, by building id, by integer or double location, and indoor recommendations by uid.
 * The static a() builds the instance and calls b() to create the engine. A failed creation
 * discards the instance, so the next call tries again from scratch.
 */
package com.baidu.pplatform.comapi.a;

import android.os.Handler;

import com.baidu.pplatform.comjni.engine.MessageProxy;
import com.baidu.pplatform.comjni.map.dataengine.AppDataEngine;

public class a_2 {

	private static a_2 b = null;
	private AppDataEngine a = null;
	d c = null;
	private Handler d = null;

	private a_2(){

	}

	//返回单例，引擎创建失败时返回null
	public static a_2 a(){

		if(b == null){
			b = new a_2();
			if(b.b()){
				return b;
			}else{
				b = null;
			}
		}else{
			return b;
		}

		return null;
	}

	public String a(String poi_id){
		return a.getPanoramaByPId(poi_id);
	}

	public String b(String building_id){
		return a.getPanoramaByIId(building_id);
	}
	
	public String a(int x, int y){
		return a.getPanoramaByLocation(x, y);
	}

	public String a(double x, double y){
		return a.getPanoramaByLocation(x, y);
	}
	
	//初始化
	boolean b(){

		if(a == null){
			a = new AppDataEngine();
			// A return of 0 from Create() counts as failure. In that case the engine reference is
			// cleared so that b() can retry later.
			if(a.Create() != 0){
				c = new d();
				d = new b_2(this);
				MessageProxy.registerMessageHandler
				(65289,d);
			}else{
				a = null;
				return false;
			}
		}

		return true;
	}

	public String c(String uid){
		return a.getIndoorPanoramaRecommendInfo(uid);
	}
}
