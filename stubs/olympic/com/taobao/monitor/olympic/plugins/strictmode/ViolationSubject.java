// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: hands each violation reported to the observer.
package com.taobao.monitor.olympic.plugins.strictmode;

import com.taobao.monitor.olympic.ViolationError;

public class ViolationSubject {
    private static final ViolationSubject INSTANCE = new ViolationSubject();
    private Observer observer;

    public interface Observer {
        void onViolation(ViolationError error);
    }

    public static ViolationSubject instance() { return INSTANCE; }
    public void setObserver(Observer observer) { this.observer = observer; }

    public void notify(ViolationError error) {
        if (observer != null) observer.onViolation(error);
    }
}
