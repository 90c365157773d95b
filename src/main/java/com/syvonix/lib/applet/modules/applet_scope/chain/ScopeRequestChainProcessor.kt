/*
 * Links scope nodes in the order they are added and runs a request through them, starting from the
 * first node.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

import com.syvonix.lib.applet.modules.applet_scope.chain.node.AbsScopeChainNode

internal class ScopeRequestChainProcessor {

    private var firstNode: AbsScopeChainNode? = null

    fun addNode(node: AbsScopeChainNode) {
        val firstNode = this.firstNode
        if (firstNode == null) {
            this.firstNode = node
        } else {
            firstNode.nextNode = node
        }
    }

    /**
     * With no nodes added, nothing runs.
     */
    fun start(param: ScopeRequestChainParam) {
        firstNode?.process(param)
    }

}
