/*
 * Handles NFC intents that the system delivers for NDEF tags. It reads the tag's NDEF message and
 * passes the first record whose URI uses the router scheme to UrlRouter. onCreate and onNewIntent
 * both go through handleIntent, which finishes the activity on every path, including after any
 * exception.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.Ndef
import android.nfc.Tag
import android.os.Bundle
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.urlrouter.UrlRouter

class NfcDispatchActivity : BaseActivity() {

    override fun initStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Any missing piece (null intent, another action, no tag, no Ndef support, no matching record)
     * simply finishes the activity, and exceptions are printed before finishing.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }

        try {
            if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
                val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                if (tag == null) {
                    finish()
                    return
                }
                val ndef = Ndef.get(tag)
                if (ndef == null) {
                    finish()
                    return
                }
                ndef.connect()
                // The finally closes the tag even when reading throws. An empty tag can yield a
                // null message, and the records access then throws into the catch.
                val ndefMessage = try { ndef.ndefMessage } finally { ndef.close() }
                val urlScheme =
                    getString(R.string.fin_applet_router_url_scheme)
                // Route the first record whose URI uses the applet's router scheme
                ndefMessage.records.forEach {
                    val url = it.toUri().toString()
                    // The scheme comparison ignores case, so a record whose scheme differs only in
                    // letter case still routes.
                    if (url.startsWith(urlScheme, true)) {
                        UrlRouter(this, urlScheme).route(url)
                        finish()
                        // This returns from handleIntent, not just from the lambda, so only the
                        // first matching record is routed and the finish after the loop is
                        // skipped.
                        return
                    }
                }
                finish()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

}
