package app.module

import android.content.Context

/**
 * Holds the application context the app component was built with.
 */
class ContextModule(@JvmField val context: Context)
