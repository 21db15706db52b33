package compat

import android.content.Intent
import androidx.annotation.RequiresApi

object SerializableCompat {
    /** The error a cancelled login activity returned, through the typed API 33 getter. */
    @RequiresApi(33)
    fun getOtherError(intent: Intent): Exception? =
        intent.getSerializableExtra("extra_login_ui_other_error", Exception::class.java)
}
