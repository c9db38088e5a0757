package com.lanlador.intelbus;

import android.app.Activity;
import android.content.Intent;

import com.lanlador.intelbus.ui.home.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import busserver.BusServer;

/**
 * The README's start command (not one of the tests): launches the launcher activity under
 * Robolectric with the stand-in bus server running, lets the app go where it goes by itself,
 * then prints the screen it shows and writes it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BusServer.start();
        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppDriver.texts(activity));
        for (int hops = 0; hops < 5; hops++) {
            AppDriver.run(5000);
            Intent next = AppDriver.nextStarted();
            if (next == null) {
                break;
            }
            activity = AppDriver.launch(next);
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppDriver.texts(activity));
        }
        AppDriver.run(2000);
        System.out.println("Screen shown: " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) {
            System.out.println("  " + text);
        }
        AppDriver.snapshot(activity, "target/start.png");
        System.out.println("Picture: target/start.png");
    }
}
