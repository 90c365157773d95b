package com.syvonix.lib.applet.modules.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getFinAppInfo
import com.syvonix.lib.applet.model.Error

/**
 * Tells about an applet version that is not a release: its title and type, or why it could not
 * be opened (the error's title and message).
 */
class FinAppletTypeInfoActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_home)
        val error = intent.getSerializableExtra("error") as? Error
        val finAppInfo = intent.getFinAppInfo()
        val title = findViewById<TextView>(R.id.fin_applet_home_title)
        val message = findViewById<TextView>(R.id.fin_applet_home_message)
        message.visibility = View.VISIBLE
        if (error != null) {
            title.text = error.title
            message.text = "${error.message.orEmpty()}(${error.errCode})"
        } else {
            title.text = finAppInfo?.appTitle
            message.text = FinAppletType.parse(finAppInfo?.appType).value
        }
    }
}
