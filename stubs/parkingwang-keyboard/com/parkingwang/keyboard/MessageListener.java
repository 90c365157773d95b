// Stand-in for the parkingwang vehicle-plate keyboard (com.github.parkingwang, served only by
// JitPack): receives the keyboard's error and tip messages (string resource ids).
package com.parkingwang.keyboard;

public interface MessageListener {
    void onMessageError(int message);

    void onMessageTip(int message);
}
