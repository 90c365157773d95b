/*
 * Adapts a Kotlin Function0 to a raw Callable: call() invokes the function and returns its result
 * unchanged.
 */
package com.syvonix.lib.applet.modules.ext;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

final class FunctionCallable implements Callable {
    private final Function0<?> function;

    public FunctionCallable(Function0<?> function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return this.function.invoke();
    }
}
