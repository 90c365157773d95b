// Stand-in for the parkingwang vehicle-plate keyboard (com.github.parkingwang, served only by
// JitPack): the keyboard's view, holding its engine.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.parkingwang.keyboard.engine.KeyboardEngine;

public class KeyboardView extends LinearLayout {
    private final KeyboardEngine engine = new KeyboardEngine();

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }
}
