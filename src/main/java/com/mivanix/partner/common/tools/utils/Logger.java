/*
 * Routes log messages through per-level static switches. Each public method returns at once if its
 * flag is off; otherwise it builds a tag naming the calling class, method and line, then hands the
 * tag and message to customLogger when one is set, or to android.util.Log otherwise. The flags,
 * tagPrefix and customLogger are shared static fields read on every call, so changing them affects
 * all later calls from any thread. Every flag starts false, so nothing is logged until one is
 * enabled. The class has no instances and keeps no other state.
 */
package com.mivanix.partner.common.tools.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger {
    public static boolean debugEnabled;
    public static boolean errorEnabled;
    public static boolean infoEnabled;
    public static boolean verboseEnabled;
    public static boolean warnEnabled;
    public static boolean wtfEnabled;

    public static String tagPrefix = "";

    /**
     * When non-null it replaces android.util.Log entirely and receives the finished tag, so the
     * tag format is the same either way.
     */
    public static CustomLogger customLogger = null;

    /**
     * Private so the class is used only through its static members.
     */
    private Logger() {

    }

    /**
     * Must be called directly from a public logging method, because the fixed frame index counts
     * the frames above it; adding a helper between them would shift the index and name the wrong
     * caller.
     */
    private static String buildCallerTag() {
        // index 4: the code that called the public logging method
        StackTraceElement caller =
                Thread.currentThread().getStackTrace()[4];

        String callerClazzName = caller.getClassName();
        StringBuilder tagFormat = new StringBuilder();
        if (!TextUtils.isEmpty(tagPrefix)) {
            tagFormat.append(tagPrefix).append(":");
        }

        // lastIndexOf gives -1 when the name has no dot, so the substring then starts at 0 and
        // keeps the whole name; a nested class keeps its $ part, as in Outer$Inner.
        String simpleClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        // A fixed locale keeps the formatting of the line number independent of the device locale.
        tagFormat.append(String.format(Locale.CHINA, "%s.%s(L:%d)",
                simpleClazzName,
                caller.getMethodName(),
                caller.getLineNumber())
        );
        return tagFormat.toString();
    }

    /**
     * The flag is checked before buildCallerTag, so a disabled level costs no stack walk; every
     * other level method follows the same order of check, tag, then dispatch.
     */
    public static void d(String message) {
        if (!debugEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.d(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void d(String message, Throwable ex) {
        if (!debugEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.d(tag, message, ex);
        } else {
            Log.d(tag, message, ex);
        }
    }

    public static void e(String message) {
        if (!errorEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.e(tag, message);
        } else {
            Log.e(tag, message);
        }
    }

    public static void e(String message, Throwable ex) {
        if (!errorEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.e(tag, message, ex);
        } else {
            Log.e(tag, message, ex);
        }
    }

    public static void i(String message) {
        if (!infoEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.i(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void i(String message, Throwable ex) {
        if (!infoEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.i(tag, message, ex);
        } else {
            Log.i(tag, message, ex);
        }
    }

    public static void v(String message) {
        if (!verboseEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.v(tag, message);
        } else {
            Log.v(tag, message);
        }
    }

    public static void v(String message, Throwable ex) {
        if (!verboseEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.v(tag, message, ex);
        } else {
            Log.v(tag, message, ex);
        }
    }

    public static void w(String message) {
        if (!warnEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.w(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    public static void w(String message, Throwable ex) {
        if (!warnEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.w(tag, message, ex);
        } else {
            Log.w(tag, message, ex);
        }
    }

    /**
     * Logs only the throwable, with no message text, under the warn flag.
     */
    public static void w(Throwable ex) {
        if (!warnEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.w(tag, ex);
        } else {
            Log.w(tag, ex);
        }
    }

    /**
     * wtf3, wtf2 and wtf are all gated on wtfEnabled and differ only in taking a message, a
     * throwable, or both.
     */
    public static void wtf3(String message) {
        if (!wtfEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.wtf(tag, message);
        } else {
            Log.wtf(tag, message);
        }

    }

    public static void wtf2(Throwable ex) {
        if (!wtfEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.wtf(tag, ex);
        } else {
            Log.wtf(tag, ex);
        }

    }

    public static void wtf(String message, Throwable ex) {
        if (!wtfEnabled) {
            return;
        }

        String tag = buildCallerTag();

        if (customLogger != null) {
            customLogger.wtf(tag, message, ex);
        } else {
            Log.wtf(tag, message, ex);
        }
    }

    /**
     * Implementations must supply every level and argument form that the static methods forward;
     * wtf3 and wtf2 map to the two-argument wtf overloads taking a message or a throwable.
     */
    public interface CustomLogger {
        void d(String tag, String message);

        void d(String tag, String message, Throwable ex);

        void e(String tag, String message);

        void e(String tag, String message, Throwable ex);

        void i(String tag, String message);

        void i(String tag, String message, Throwable ex);

        void v(String tag, String message);

        void v(String tag, String message, Throwable ex);

        void w(String tag, String message);

        void w(String tag, String message, Throwable ex);

        void w(String tag, Throwable ex);

        void wtf(String tag, String message);

        void wtf(String tag, String message, Throwable ex);

        void wtf(String tag, Throwable ex);
    }

}
