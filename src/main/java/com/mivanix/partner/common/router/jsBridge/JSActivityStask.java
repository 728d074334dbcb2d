/*
 * Keeps a process-wide stack of activities opened through the JS bridge. Pages push themselves on
 * entry, and popActivityStack finishes a given number from the top. It can then post a ReloadUrl
 * event so the activity now on top reloads its page.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.app.Activity;

import com.mivanix.partner.common.bean.event.ReloadUrl;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;

import java.util.Stack;

public class JSActivityStask {

    /**
     * Created lazily by either method, so it stays null until the first push or pop.
     */
    public Stack<Activity> activityStack;
    public static JSActivityStask instance;

    /**
     * Lazy singleton. The first call creates the instance and later calls return that same object.
     */
    public static JSActivityStask getInstance() {
        if (instance == null) {
            instance = new JSActivityStask();
        }
        return instance;
    }

    public void addToActivityStack(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.push(activity);
        Logger.d("activityStack.size():" + activityStack.size());
    }

    /**
     * Pops without asking the new top activity to reload.
     */
    public void popActivityStack(int count) {
        popActivityStack(count, false);
    }

    /**
     * @param activitys 出站Activity 的个数
     * @param reload    是否通知栈顶Activity重新加载
     */

    public void popActivityStack(int activitys, Boolean reload) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // A zero or negative count finishes nothing. A count above the stack size stops once the
        // stack is empty, so popping 5 from a stack of 3 finishes 3 activities.
        if (activitys > 0) {
            for (int i = 0; i < activitys; i++) {
                if (!activityStack.empty()) {
                    // Each popped activity is finished, so it leaves both the stack and the
                    // screen.
                    activityStack.pop().finish();
                }
            }
        }

        // Reload only targets the activity left on top after the pops, and only if one remains.
        if (reload && !activityStack.empty()) {
            Activity activity = activityStack.peek();
            EventBusCommon.getDefault().post(new ReloadUrl(activity));
        }
        Logger.d(" 出栈后 activityStack.size():" + activityStack.size());
    }

}
