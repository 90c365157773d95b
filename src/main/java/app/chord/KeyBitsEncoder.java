/*
 * Serializes a list of key combos into a bit array of 12-bit fields: the first combo contributes
 * only its second key, each later combo its first key and any second key.
 */
package app.chord;

import java.util.List;

import app.bits.BitArray;

public final class KeyBitsEncoder {

    // Packs every key value into 12 bits, most significant bit first
    public static BitArray encodeKeys(List<KeyCombo> keys) {
        // Sizing assumes only the last combo may lack a second key; e.g. three combos ending
        // without one give 6-2=4 fields, 48 bits.
        int size = keys.size() * 2;
        KeyCombo last = keys.get(keys.size() - 1);
        if (last.getSecond() == null) size -= 2;
        else size--;
        BitArray bits = new BitArray(size * 12);
        int i = 0;

        int value = keys.get(0).getSecond().getValue();
        for (int j = 11; j >= 0; j--, i++) {
            if ((value & (1 << j)) != 0) bits.set(i);
        }
        for (int k = 1; k < keys.size(); k++) {
            KeyCombo combo = keys.get(k);
            int value2 = combo.getFirst().getValue();
            for (int j2 = 11; j2 >= 0; j2--, i++) {
                if ((value2 & (1 << j2)) != 0) bits.set(i);
            }
            if (combo.getSecond() != null) {
                int value3 = combo.getSecond().getValue();
                for (int j3 = 11; j3 >= 0; j3--, i++) {
                    if ((value3 & (1 << j3)) != 0) bits.set(i);
                }
            }
        }
        return bits;
    }
}
