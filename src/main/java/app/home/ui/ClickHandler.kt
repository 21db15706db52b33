package app.home.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.logging.Logger
import com.zalvovik.testapp.ui.home.HomeFragment

/**
 * Opens the link given by the protocol scheme; a device with nothing to open it only logs.
 */
class ClickHandler(private val fragment: HomeFragment, private val routingKey: String) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(routingKey)))
        } catch (e: Exception) {
            Logger.error()
        }
    }
}
