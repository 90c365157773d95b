// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; the base of a native module mini-programs call; the
// host sets its instance.
package io.dcloud.feature.uniapp.common;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
