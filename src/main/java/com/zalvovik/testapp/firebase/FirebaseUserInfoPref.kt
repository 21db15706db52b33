/*
 * Serializable single-field record carrying one user ID string for kotlinx.serialization.
 */
package com.zalvovik.testapp.firebase

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseUserInfoPref(
    val userId: String
)
