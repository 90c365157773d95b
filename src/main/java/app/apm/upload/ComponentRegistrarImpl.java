/*
 * Replaces the factory of each named component with one that runs the original creation between
 * begin-trace and end-trace calls; unnamed components are passed through unchanged.
 */
package app.apm.upload;

import java.util.ArrayList;
import java.util.List;

import components.Component;
import components.ComponentContainer;
import components.ComponentRegistrar;
import components.RegistrarContainer;

/**
 * Wraps the factory of every named component so that its creation runs inside a trace section.
 */
public class ComponentRegistrarImpl implements ComponentRegistrar {
    @Override
    public List processRegistrar(RegistrarContainer registrar) {
        List result = new ArrayList();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The loop variable is reassigned on the next line, so the original is copied into
                // an effectively final variable that the lambda can capture.
                Component original = component;
                component = component.withFactory(container -> createTraced(name, original, container));
            }
            result.add(component);
        }
        return result;
    }

    /**
     * `endTrace` runs in `finally`, so the trace section closes even when the factory throws.
     */
    public static Object createTraced(String name, Component component, ComponentContainer container) {
        try {
            TraceGuardJni.beginTrace(name);
            return component.getFactory().create(container);
        } finally {
            TraceGuardJni.endTrace();
        }
    }
}
