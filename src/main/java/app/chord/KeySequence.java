/*
 * Wraps an ordered list of key combos with a mode and a repeatable flag; equality and hashing use
 * the combos and the flag but not the mode.
 */
package app.chord;

import java.util.ArrayList;
import java.util.List;

public final class KeySequence {
    public final int mode;
    public final List<KeyCombo> keys;
    public final boolean repeatable;

    public KeySequence(List<KeyCombo> keys, int mode, boolean repeatable) {
        // Copies the caller's list so later changes to it don't alter this sequence; getKeys still
        // hands out this copy itself.
        this.keys = new ArrayList<>(keys);
        this.mode = mode;
        this.repeatable = repeatable;
    }

    public List<KeyCombo> getKeys() {
        return this.keys;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Order-sensitive element-wise comparison, using KeyCombo.equals.
     */
    public boolean keysEqual(List<KeyCombo> keys) {
        return this.keys.equals(keys);
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.keys.hashCode() ^ Boolean.valueOf(this.repeatable).hashCode();
    }

    public boolean equals(Object o) {
        if (!(o instanceof KeySequence)) {
            return false;
        }
        KeySequence keySequence = (KeySequence) o;
        return this.keys.equals(keySequence.getKeys()) && this.repeatable == keySequence.repeatable;
    }

    public String toString() {
        return "{ " + this.keys + " }";
    }
}
