/*
 * Keeps a static registry of activities keyed by integer ids. Ids come from the name map passed to
 * init(). Each activity calls register() to become the current one and unregister() to release its
 * slot. handleIfCurrent() uses the current id to decide whether DisplayUtil should act.
 * finishAll() and the update dialog reach activities through the same registry. init() must run
 * first: getInstance() throws otherwise, and register or lookup calls would use a null map.
 */
package com.lanlador.framework.env;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanlador.framework.R;
import com.lanlador.framework.util.DisplayUtil;
import com.lanlador.framework.widget.UpdateDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UiEnv {
    protected static Map activityNames;
    protected static Map activities;
    protected static int[] ids;
    protected static int currentId;
    private static UiEnv instance;

    protected UiEnv() {
    }

    /**
     * Scans the name map linearly and returns the first key whose name equals the given one, or -1
     * if none matches. With duplicate names, the map's iteration order decides which key wins.
     * Every value must be a String, because each one is cast and compared.
     */
    private static int findIdByName(String name) {
        Set keys = activityNames.keySet();
        int id = -1;
        Iterator itKeys = keys.iterator();
        while (itKeys.hasNext()) {
            Integer key = (Integer) itKeys.next();
            if (((String) activityNames.get(key)).equals(name)) {
                id = key;
                break;
            }

        }

        return id;
    }

    public static UiEnv getInstance() {
        if (instance == null) {
            Log.e("UiEnvService", "UI环境未初始化,请调用init方法.");
            throw new RuntimeException("UI环境未初始化,请调用init方法.");
        } else {
            return instance;
        }
    }

    /**
     * Only the first call takes effect; later calls only log a warning. The activities map is
     * pre-filled with keys 0 to size-1 mapped to null. This lines up with the name map when its
     * keys are exactly those integers.
     */
    public static void init(Map actNames, int[] lineIds) {
        if (instance == null) {
            instance = new UiEnv();
            activityNames = actNames;
            activities = new HashMap<Object, Object>(activityNames.size());
            int count = activityNames.size();
            for (int i = 0; i < count; i++) {
                activities.put(i, null);
            }

            ids = lineIds;
        } else {
            Log.w("UiEnvService", "UI环境已初始化,不需要调用init方法.");
        }
    }

    /**
     * 当前Activity的ID在ids中时交给DisplayUtil处理
     */
    public static boolean handleIfCurrent(Context ctx, int rid, boolean type) {
        // Returns true only if currentId appears in ids, and then calls DisplayUtil.handle exactly
        // once. For example, with ids {3, 5} and currentId 5, the match comes at i = 1. A null ids
        // array or no match returns false without calling anything.
        boolean handled = false;
        int i = 0;
        if (ids != null) {
            while (i < ids.length) {
                if (currentId == ids[i]) {
                    handled = true;
                    DisplayUtil.handle(ctx, rid, type);
                    break;
                }
                i++;
            }

        }
        return handled;
    }

    public static int register(Activity act) {
        // currentId is updated even when the class name is unknown. In that case the activity is
        // stored under -1.
        currentId = findIdByName(act.getClass().getName());
        if (activities.get(currentId) != act) {
            activities.put(currentId, act);
        }
        return currentId;
    }

    public static void unregister(Activity act) {
        int id = findIdByName(act.getClass().getName());
        // The slot is cleared only if it still holds this exact instance. An older instance
        // unregistering late therefore cannot remove a newer instance of the same class. currentId
        // is left unchanged.
        if (activities.get(id) == act) {
            activities.put(id, null);
        }
    }

    public static Activity getActivity(Integer id) {
        return (Activity) activities.get(id);

    }

    public static Activity getCurrentActivity() {
        return (Activity) activities.get(currentId);

    }

    /**
     * 在当前Activity上显示升级对话框
     */
    public final void ferService(int state, boolean forced, String desc, String path) {
        // The dialog is attached to whichever activity registered last. The listener receives that
        // same activity so it can start the download intent from it.
        Activity activity = UiEnv.getCurrentActivity();

        UpdateDialog dialog = new UpdateDialog(activity, R.style.NoTitileDialog_com_lanlador_framework, desc, forced, state);
        dialog.setClickListener(new UpdateDialogListener(this, path, activity));
        dialog.show();
    }


    public static void showToast(Context ctx, String formatMsg, Object... values) {
        String msg = String.format(formatMsg, values);
        // Messages longer than 10 characters get the long duration. For example, "Saved" (5
        // characters) shows briefly, and "Network unavailable" (19 characters) shows long.
        Toast.makeText(ctx, msg, (msg.length() > 10) ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT).show();
    }

    public static void finishAll() {
        // Each non-null registered activity is finished. The registry entries stay in place until
        // each activity unregisters itself.
        Collection acts = activities.values();
        for (Iterator localIterator = acts.iterator(); localIterator.hasNext(); ) {
            Activity act = (Activity) localIterator.next();
            if (act != null)
                act.finish();
        }
    }
}
