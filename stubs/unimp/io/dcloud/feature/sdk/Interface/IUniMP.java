// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; a mini-program that was opened.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRuning();

    boolean closeUniMP();
}
