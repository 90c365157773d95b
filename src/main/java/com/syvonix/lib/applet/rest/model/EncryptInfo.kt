package com.syvonix.lib.applet.rest.model

import com.google.gson.JsonObject
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.CryptoUtils2

/**
 * A store answer sealed with the runtime's content cipher: opened, it holds the uuid of the
 * request it answers and the data itself.
 */
class EncryptInfo<T>(val encryptInfo: String?) {

    class Decrypted<T>(val uuid: String?, val data: T?)

    /**
     * Opens the answer and reads its data as [type]; an answer that cannot be opened gives no
     * uuid and no data. The secret is the store's; the content cipher needs no more than it.
     */
    fun decryptInfo(sdkSecret: String, type: Class<T>): Decrypted<T> = try {
        val json = gSon.fromJson(CryptoUtils2.getInstance().decodeContentBySM(encryptInfo.orEmpty()), JsonObject::class.java)
        Decrypted(json?.get("uuid")?.asString, json?.get("data")?.let { gSon.fromJson(it, type) })
    } catch (e: Exception) {
        Decrypted(null, null)
    }
}
