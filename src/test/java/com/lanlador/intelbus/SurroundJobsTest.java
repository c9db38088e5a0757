package com.lanlador.intelbus;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import busserver.BusServer;

@RunWith(RobolectricTestRunner.class)
public class SurroundJobsTest {

    @Before
    public void setUp() {
        BusServer.start().reset();
    }

    @Test
    public void probe() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(1);
        AppDriver.run(4000);
        BaiduMap map = ((BaiduMapLayout) home.findViewById(R.id.NearbyMap)).getBaiduMap();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                System.out.println("PROBE marker " + ((Marker) o).getTitle() + " " + ((Marker) o).getPosition());
            }
        }
        System.out.println("PROBE " + AppDriver.texts(home));
    }
}
