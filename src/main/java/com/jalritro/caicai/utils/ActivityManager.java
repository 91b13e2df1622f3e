package com.jalritro.caicai.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that one screen can finish others by class name.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen whose simple class name is not the one given.
     */
    public static void removeAndFinishAllExcludes(String excludeName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getSimpleName().equals(excludeName)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen whose simple class name is the one given.
     */
    public static void removeAndFinishIncludes(String includeName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(includeName)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
