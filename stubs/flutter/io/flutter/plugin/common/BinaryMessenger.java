// Stand-in for the Flutter embedding (io.flutter, served only by Flutter's own repository). The
// Flutter engine is a host program: here there is no Dart side, and a messenger only names
// where channels live.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
