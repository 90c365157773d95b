// Stand-in for J2V8 (com.eclipsesource.j2v8, its Syvonix fork; V8's native library cannot load
// here): a JavaScript runtime handed on to the served pure-Java engine Rhino
// (org.mozilla:rhino, interpreted mode, ES6). The runtime is its own global object.
package com.eclipsesource.v8;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class V8 extends V8Object {
    private final ContextFactory factory = new ContextFactory();
    final ScriptableObject scope;

    private V8(String globalAlias) {
        this.v8 = this;
        this.scope = call(Context::initStandardObjects);
        this.object = scope;
        if (globalAlias != null) scope.put(globalAlias, scope, scope);
    }

    /** libPath names V8's native library, which is not used here. */
    public static V8 createV8RuntimeForSyvonix(String globalAlias, String libPath) {
        return new V8(globalAlias);
    }

    public static V8 createV8Runtime() {
        return new V8(null);
    }

    <T> T call(ContextAction<T> action) {
        return factory.call(cx -> {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return action.run(cx);
        });
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) return null;
        if (value instanceof ConsString) return value.toString();
        if (value instanceof Scriptable) return new V8Object(this, (Scriptable) value);
        return value;
    }

    /** Runs the script; answers its value (null, Boolean, Number, String or V8Object). */
    public Object executeScript(String script) {
        return call(cx -> toJava(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public void executeVoidScript(String script) {
        executeScript(script);
    }

    public String executeStringScript(String script) {
        return call(cx -> Context.toString(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public int executeIntegerScript(String script) {
        return call(cx -> (int) Context.toNumber(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public double executeDoubleScript(String script) {
        return call(cx -> Context.toNumber(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public boolean executeBooleanScript(String script) {
        return call(cx -> Context.toBoolean(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public void release(boolean reportMemoryLeaks) {
        release();
    }
}
