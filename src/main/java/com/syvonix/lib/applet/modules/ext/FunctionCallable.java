package com.syvonix.lib.applet.modules.ext;

import java.util.concurrent.Callable;

import fr.a_2;

final class FunctionCallable implements Callable {
    private final a_2 function;

    public FunctionCallable(a_2 function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return this.function.invoke();
    }
}
