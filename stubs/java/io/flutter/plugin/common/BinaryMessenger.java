// Stand-in for the Flutter engine (not served by Maven Central): what method channels talk through; no engine sends anything here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
