/*
 * Signals a dependency cycle: the message lists the components in the cycle, and
 * getComponentsInCycle returns the same list that was passed in.
 */
package com.aliyun.emas.apm.components;

import java.util.Arrays;
import java.util.List;

import components.Component;

public class DependencyCycleException extends DependencyException {
    public final List<Component<?>> components;

    public DependencyCycleException(List<Component<?>> components) {
        super("Dependency cycle detected: " + Arrays.toString(components.toArray()));
        this.components = components;
    }

    public List<Component<?>> getComponentsInCycle() {
        return this.components;
    }
}
