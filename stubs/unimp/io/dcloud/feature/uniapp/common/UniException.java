// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; the error module registration throws.
package io.dcloud.feature.uniapp.common;

public class UniException extends Exception {
    public UniException(String message) {
        super(message);
    }
}
