package app.config2

import androidx.sqlite.db.SupportSQLiteOpenHelper

import android.content.Context

/**
 * Bundles the settings used to open a database; context and name may be null.
 */
class OpenConfig(
    val context: Context?,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLoss: Boolean,
    val logQueries: Boolean
)
