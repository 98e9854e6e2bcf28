package com.brivotix.nuanxindengpro.utils;

import android.app.Activity;

import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的Activity
 * BBaseActivity adds each screen in onCreate and removes it in onDestroy.
 */
public class ActivityCollectorUtil {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭指定名称的Activity
     * The name is the simple class name as written in the code, e.g. "CheckRecipeActivity"; it
     * also closes the generated CheckRecipeActivity_ that runs in its place.
     */
    public static void finishActivity(String activityName) {
        for (Activity activity : new ArrayList<>(activityList)) {
            String name = activity.getClass().getSimpleName();
            if (name.equals(activityName) || name.equals(activityName + "_")) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 关闭除首页(MainActivity)以外的所有Activity
     */
    public static void finishAllActivity_main() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity instanceof MainActivity) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activityList.remove(activity);
        }
    }
}
