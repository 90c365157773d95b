// Stand-in for the parkingwang vehicle-plate keyboard (com.github.parkingwang, served only by
// JitPack): joins the keyboard view to the input view. The stand-in keyboard has no keys, so the
// number changes only through updateNumberLockType; listeners hear each change.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    private final KeyboardView keyboardView;
    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private MessageListener messageListener;

    protected KeyboardInputController(KeyboardView keyboardView, InputView inputView) {
        this.keyboardView = keyboardView;
        this.inputView = inputView;
    }

    public static KeyboardInputController with(KeyboardView keyboardView, InputView inputView) {
        return new KeyboardInputController(keyboardView, inputView);
    }

    public KeyboardInputController setMessageHandler(MessageListener listener) {
        messageListener = listener;
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Shows the number; a new-energy plate is complete at 8 characters, others at 7. */
    public void updateNumberLockType(String number, boolean lockNewEnergy) {
        inputView.updateNumber(number);
        String current = inputView.getNumber();
        boolean completed = current.length() >= (lockNewEnergy ? 8 : 7);
        for (OnInputChangedListener listener : listeners) listener.onChanged(current, completed);
    }
}
