// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; the answer to a mini-program's event, kept by the SDK for
// the mini-program (here: each value invoked is recorded in results).
package io.dcloud.feature.unimp;

import java.util.ArrayList;
import java.util.List;

public class DCUniMPJSCallback {
    public final List<Object> results = new ArrayList<>();

    public void invoke(Object data) {
        results.add(data);
    }

    public void invokeAndKeepAlive(Object data) {
        results.add(data);
    }
}
