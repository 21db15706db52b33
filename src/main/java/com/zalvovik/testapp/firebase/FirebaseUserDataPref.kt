/*
 * Serializable wrapper around a list of user info strings for kotlinx.serialization.
 */
package com.zalvovik.testapp.firebase

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseUserDataPref(
    val userInfos: List<String>
)
