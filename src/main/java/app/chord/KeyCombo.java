/*
 * Holds an immutable pair of keys, an optional key code and a sticky flag, with null-tolerant
 * equality and hashing over the keys and code.
 */
package app.chord;

import app.keys.Key;
import app.keys.KeyCode;

public final class KeyCombo {
    public final Key first;
    public final Key second;
    public final KeyCode code;
    public final boolean sticky;

    public KeyCombo(Key first, Key second, KeyCode code, boolean sticky) {
        this.first = first;
        this.second = second;
        this.code = code;
        this.sticky = sticky;
    }

    public KeyCode getCode() {
        return this.code;
    }

    public Key getFirst() {
        return this.first;
    }

    public Key getSecond() {
        return this.second;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    /**
     * True when there is no second key; such a combo yields a single 12-bit field in
     * KeyBitsEncoder, whose sizing only allows it at the end of the list.
     */
    public boolean mustBeLast() {
        return this.second == null;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("[ ").append(this.first).append(" , ").append(this.second).append(" : ");
        KeyCode code = this.code;
        // A missing code prints as null, otherwise its numeric value.
        return append.append(code == null ? "null" : (Object) Integer.valueOf(code.getValue())).append(" ]").toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // XOR of the three null-safe hashes; sticky is left out, matching equals, so combos
        // differing only in stickiness compare equal.
        return hashOrZero(this.first) ^ hashOrZero(this.second) ^ hashOrZero(this.code);
    }

    public boolean equals(Object o) {
        if (!(o instanceof KeyCombo)) {
            return false;
        }
        KeyCombo keyCombo = (KeyCombo) o;
        return equalsNullable(this.first, keyCombo.first) && equalsNullable(this.second, keyCombo.second) && equalsNullable(this.code, keyCombo.code);
    }

    public static int hashOrZero(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public static boolean equalsNullable(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }
}
