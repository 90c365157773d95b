/*
 * Base for chain nodes: each node's process either ends the chain with a result or passes the same
 * param on to its successor.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal abstract class AbsScopeChainNode {
    // Setting a node appends it to the end of the chain
    var nextNode: AbsScopeChainNode? = null
        /**
         * An already linked node hands the value to its successor's setter, recursing until it
         * reaches the tail.
         */
        internal set(value) {
            val finalNextNode = field
            if (finalNextNode == null) {
                field = value
            } else {
                finalNextNode.nextNode = value
            }
        }

    abstract fun process(param: ScopeRequestChainParam)

    /**
     * At the tail the result goes to the callback; otherwise the result is dropped and the next
     * node runs.
     */
    fun callbackOrNext(param: ScopeRequestChainParam, result: ScopeRequestChainResult) {
        val nextNode = nextNode
        if (nextNode == null) {
            param.chainCallback?.onRequestDone(result)
        } else {
            nextNode.process(param)
        }
    }

}
