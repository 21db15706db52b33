package com.zalvovik.testapp.data

import kotlinx.serialization.Serializable

/** The app updates offered through remote config (androidUpdateInfoJson). */
@Serializable
data class AndroidUpdateInfo(val versions: List<AndroidUpdateVersionInfo> = emptyList()) {

    /** The offered update of highest priority that is newer than [versionCode]; null when none is. */
    fun getHighestPriorityUpdate(versionCode: Int): AndroidUpdateVersionInfo? =
        versions.filter { it.versionCode > versionCode }.maxByOrNull { it.priority }
}

/** One offered update: its version code and priority. The default offers nothing. */
@Serializable
data class AndroidUpdateVersionInfo(val versionCode: Int = 0, val priority: Int = 0)
