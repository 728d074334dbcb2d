// Stand-in for the Flutter engine (not served by Maven Central): where method channels are bound.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
