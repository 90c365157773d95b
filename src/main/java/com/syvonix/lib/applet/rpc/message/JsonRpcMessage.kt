/*
 * Holds one message whose four nullable fields are marked for JSON mapping, and isResponse is
 * fixed from id on first read, so setting id afterwards does not change it.
 */
package com.syvonix.lib.applet.rpc.message

import com.syvonix.lib.applet.rpc.protocol.model.RpcMessage
import com.syvonix.lib.applet.rpc.json.annotation.JsonField
import kotlin.jvm.JvmField
import org.json.JSONObject

@Suppress("RedundantVisibilityModifier", "unused")
public class JsonRpcMessage : RpcMessage {




    @JvmField
    @JsonField
    public var id: Int? = null

    @JvmField
    @JsonField
    public var method: String? = null

    @JvmField
    @JsonField
    public var params: JSONObject? = null

    @JvmField
    @JsonField
    public var result: JSONObject? = null






    // A message that carries an id is treated as a response.
    val isResponse: Boolean by lazy { id != null }

}
