// Stand-in for the parkingwang vehicle-plate keyboard (com.github.parkingwang, served only by
// JitPack): the engine's settings.
package com.parkingwang.keyboard.engine;

public class KeyboardEngine {
    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) { hideOKKey = hide; }
    public boolean isHideOKKey() { return hideOKKey; }
}
