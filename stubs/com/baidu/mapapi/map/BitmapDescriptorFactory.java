// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: descriptors holding what they were given.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    /** Keeps a copy, as the SDK does: callers may recycle their bitmap right after. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
    }
}
