package com.mivanix.partner.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * Static logging facade. Each level has its own flag, all false until set, and output goes to
 * customLogger when it is set, otherwise to android.util.Log.
 */
public class Logger {

    /**
     * When not empty it is put before every tag with ":" between them.
     */
    public static String tagPrefix = "";

    public static boolean debugEnabled;
    public static boolean verboseEnabled;
    public static boolean infoEnabled;
    public static boolean warnEnabled;
    public static boolean errorEnabled;
    public static boolean wtfEnabled;

    private Logger() {
    }

    public static CustomLogger customLogger;

    /**
     * The tag names the calling class, method and line, for example
     * "UpdatePresenter.loadUpdateInfo(L:128)".
     */
    private static String getCallerTag() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 is the caller only when this runs from a public Logger method called directly.
        // Frame 0 is getStackTrace, 1 is this method, 2 is the Logger entry point and 3 is its
        // caller on typical Android stacks. Any extra wrapper layer shifts the result.
        StackTraceElement caller = stackTraceElements[4];
        String callerClazzName = caller.getClassName();
        // Drops the package so the tag stays short; a class with no package keeps its full name
        // because lastIndexOf gives -1.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        // A fixed locale keeps the digit format of the line number independent of device settings.
        String tag = String.format(Locale.CHINA, "%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        return tag;
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (!verboseEnabled) {
            return;
        }

        // The tag is built only after the level check, so disabled levels skip the stack walk.
        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    /**
     * Send a VERBOSE log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void v(String msg, Throwable tr) {
        if (!verboseEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.v(tag, msg, tr);
        } else {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (!debugEnabled) {
            return;
        }
        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * Send a DEBUG log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void d(String msg, Throwable tr) {
        if (!debugEnabled) {
            return;
        }
        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.d(tag, msg, tr);
        } else {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (!infoEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Send a INFO log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void i(String msg, Throwable tr) {
        if (!infoEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.i(tag, msg, tr);
        } else {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * Send an WARN log message.
     *
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (!warnEnabled) {
            return;
        }
        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    /**
     * Send a WARN log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void w(String msg, Throwable tr) {
        if (!warnEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.w(tag, msg, tr);
        } else {
            Log.w(tag, msg, tr);
        }
    }

    /**
     *WARN the exception.
     *
     * @param tr An exception to log
     */
    public static void w(Throwable tr) {
        if (!warnEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.w(tag, tr);
        } else {
            Log.w(tag, tr);
        }
    }

    /**
     * Send an ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (!errorEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Send a ERROR log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void e(String msg, Throwable tr) {
        if (!errorEnabled) {
            return;
        }
        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }


    /**
     * Send an assert log message.
     *
     * @param msg The message you would like logged.
     */
    public static void wtf3(String msg) {
        // Shares wtfEnabled with wtf and wtf2.
        if (!wtfEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.wtf(tag, msg);
        } else {
            Log.wtf(tag, msg);
        }
    }

    /**
     * Send a assert log message and log the exception.
     *
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void wtf(String msg, Throwable tr) {
        if (!wtfEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.wtf(tag, msg, tr);
        } else {
            Log.wtf(tag, msg, tr);
        }
    }

    /**
     * Assert the exception.
     *
     * @param tr An exception to log
     */
    public static void wtf2(Throwable tr) {
        if (!wtfEnabled) {
            return;
        }

        String tag = getCallerTag();
        if (customLogger != null) {
            customLogger.wtf(tag, tr);
        } else {
            Log.wtf(tag, tr);
        }
    }

    /**
     * Replacement sink; once set, all enabled levels are sent here instead of Log.
     */
    public interface CustomLogger {
        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void w(String tag, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable tr);

        void wtf(String tag, Throwable tr);
    }

}
