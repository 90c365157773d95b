// Stand-in for the Flutter embedding (io.flutter, served only by Flutter's own repository). The
// Flutter engine is a host program: here there is no Dart side, and the executor is the
// engine's messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
