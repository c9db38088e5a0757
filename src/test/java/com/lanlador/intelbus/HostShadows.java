package com.lanlador.intelbus;

import android.content.Context;
import android.os.SystemClock;
import android.widget.TabHost;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host settings (robolectric.properties): where Robolectric's stand-ins for the platform behave
 * otherwise than a device, these let the platform's own behaviour through.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /**
     * Lets TabHost run its real code instead of Robolectric's ShadowTabHost, which keeps the tab
     * indicators off the TabWidget that HomeActivity reads them from.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Lets TabHost.TabSpec run its real code too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** A device makes a toast with no text (the app's ExActivity does); ShadowToast throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /**
     * A device's SystemClock.sleep blocks the calling thread; Robolectric's returns at once after
     * moving the clock on, so a background loop that paces itself with it spins. This one blocks
     * for real and leaves the clock to the time the test lets pass.
     */
    @Implements(SystemClock.class)
    public static class BlockingSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
