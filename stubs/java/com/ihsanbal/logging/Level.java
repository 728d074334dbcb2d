// Stand-in for LoggingInterceptor (not served by Maven Central): how much of each exchange is logged.
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
