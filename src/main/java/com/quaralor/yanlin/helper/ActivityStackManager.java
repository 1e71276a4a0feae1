/*
 * Keeps a process-wide list of live activities in one shared instance. Activities are added on
 * create and removed on destroy, and every listed one can be finished at once.
 */
package com.quaralor.yanlin.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created; MyActivity adds and removes
 * itself.
 */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        mActivities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates a copy so the list can change during the loop without a
        // ConcurrentModificationException. The isFinishing check skips activities already closing.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
