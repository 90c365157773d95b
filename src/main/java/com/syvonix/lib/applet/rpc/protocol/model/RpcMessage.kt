package com.syvonix.lib.applet.rpc.protocol.model

/** A message of the remote debugger's protocol; its fields marked JsonField make up its JSON. */
interface RpcMessage
