/*
 * Collects string key-value pairs into a map. After build() is called, putKV silently drops
 * further pairs, though the returned map is the same mutable HashMap.
 */
package stats;

import java.util.HashMap;

public class ParamsBuilder {
    public HashMap<String, String> params;
    public boolean built ;

    public ParamsBuilder() {
        params = new HashMap<>();
        built = false;
    }

    public static ParamsBuilder obtain() {
        return new ParamsBuilder();
    }

    public HashMap<String, String> build() {
        built = true;
        return params;
    }

    public ParamsBuilder putKV(String k, String v) {
        if (!built) {
            params.put(k, v);
        }
        return this;
    }
}
