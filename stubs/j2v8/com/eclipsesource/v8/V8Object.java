// Stand-in for J2V8 (com.eclipsesource.j2v8, its Syvonix fork; V8's native library cannot load
// here): a JavaScript object, held by the served pure-Java engine Rhino (org.mozilla:rhino).
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class V8Object implements AutoCloseable {
    protected V8 v8;
    protected Scriptable object;
    private boolean released;

    /** A new empty object in the runtime. */
    public V8Object(V8 v8) {
        this.v8 = v8;
        this.object = v8.call(cx -> cx.newObject(v8.scope));
    }

    V8Object(V8 v8, Scriptable object) {
        this.v8 = v8;
        this.object = object;
    }

    /** For V8 itself, whose object is its global scope. */
    protected V8Object() {
    }

    public V8 getRuntime() {
        return v8;
    }

    private V8Object put(String key, Object value) {
        v8.call(cx -> {
            ScriptableObject.putProperty(object, key, value);
            return null;
        });
        return this;
    }

    public V8Object add(String key, int value) { return put(key, value); }
    public V8Object add(String key, double value) { return put(key, value); }
    public V8Object add(String key, boolean value) { return put(key, value); }
    public V8Object add(String key, String value) { return put(key, value); }
    public V8Object add(String key, V8Object value) { return put(key, value == null ? null : value.object); }
    public V8Object addNull(String key) { return put(key, null); }
    public V8Object addUndefined(String key) { return put(key, Context.getUndefinedValue()); }

    /**
     * Makes the Java method a function of this object under jsFunctionName: its arguments are
     * converted to parameterTypes, its result handed back to the script.
     */
    public V8Object registerJavaMethod(Object target, String methodName, String jsFunctionName,
                                       Class<?>[] parameterTypes) {
        final java.lang.reflect.Method method;
        try {
            method = target.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        return put(jsFunctionName, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < javaArgs.length; i++) {
                    Object arg = i < args.length ? args[i] : null;
                    javaArgs[i] = arg == null || arg instanceof Undefined ? null : Context.jsToJava(arg, parameterTypes[i]);
                }
                try {
                    Object result = method.invoke(target, javaArgs);
                    return result == null ? Context.getUndefinedValue() : result;
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        });
    }

    public boolean contains(String key) {
        return v8.call(cx -> ScriptableObject.hasProperty(object, key));
    }

    /** The value under key, as executeScript answers values. */
    public Object get(String key) {
        return v8.call(cx -> v8.toJava(ScriptableObject.getProperty(object, key)));
    }

    public String[] getKeys() {
        return v8.call(cx -> {
            Object[] ids = object.getIds();
            String[] keys = new String[ids.length];
            for (int i = 0; i < ids.length; i++) keys[i] = String.valueOf(ids[i]);
            return keys;
        });
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    @Override
    public void close() {
        release();
    }
}
