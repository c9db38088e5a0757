package com.lanlador.intelbus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlador.intelbus.ui.home.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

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
        System.out.println("Views shown: " + shownIds(activity.getWindow().getDecorView()));
        AppDriver.snapshot(activity, "target/start.png");
        System.out.println("Picture: target/start.png");
    }

    /** The resource names of the app's own visible views, in layout order. */
    private static List<String> shownIds(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            out.add(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownIds(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
