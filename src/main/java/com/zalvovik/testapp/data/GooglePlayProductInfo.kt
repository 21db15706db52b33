/*
 * Models a purchasable product in two forms that share an id, a duration, grants and an active
 * flag. Remote is serializable and reads its texts and per-locale texts from data, while Client
 * keeps optional Int text references and builds its grants from a class id when it is constructed.
 */
package com.zalvovik.testapp.data

import kotlinx.serialization.Serializable
import purchase.PurchaseClassGrants
import purchase.PurchaseGrants
import purchase.PurchaseGrantsSerializer

@Serializable
sealed class GooglePlayProductInfo {

    abstract val id: String
    abstract val durationSeconds: Long

    abstract val grants: PurchaseGrants
    abstract val active: Boolean

    /**
     * Every field has a default, so serialized input that leaves out a key gets an empty string,
     * EMPTY grants, active true or a duration of -1.
     */
    @Serializable
    data class Remote(
        override val id: String = "",
        override val durationSeconds: Long = -1L,
        @Serializable(PurchaseGrantsSerializer::class)
        override val grants: PurchaseGrants = PurchaseGrants.EMPTY,
        override val active: Boolean = true,
        val description: String = "",
        val promotionalText: String = "",
        val locales: Map<String, Locale> = mapOf(),
    ) : GooglePlayProductInfo()

    @Serializable
    data class Locale(
        val description: String = "",
        val promotionalText: String = "",
    )

    /**
     * In the secondary constructor, defaults = 12 sets bits 4 and 8, so active becomes true and
     * classId becomes empty whatever values were passed.
     */
    data class Client(
        override val id: String,
        override val durationSeconds: Long,
        override val active: Boolean = true,
        val classId: String = "",
        val description: Int? = null,
        val promotionalText: Int? = null,
    ) : GooglePlayProductInfo() {

        // The form the app defaults build it with: each set bit of defaults (the Kotlin
        // default-argument mask, 4 active to 32 promotionalText) takes the default instead.
        constructor(
            id: String,
            durationSeconds: Long,
            active: Boolean,
            classId: String?,
            description: Int?,
            promotionalText: Int?,
            defaults: Int,
            unused: Any?,
        ) : this(
            id,
            durationSeconds,
            if (defaults and 4 != 0) true else active,
            if (defaults and 8 != 0 || classId == null) "" else classId,
            if (defaults and 16 != 0) null else description,
            if (defaults and 32 != 0) null else promotionalText,
        )

        override val grants: PurchaseGrants

        init {
            // An empty classId gives EMPTY grants, and any other classId gives a one-entry map
            // from classId to a new PurchaseClassGrants.
            grants = if (classId.isEmpty()) {
                PurchaseGrants.EMPTY
            } else {
                val classGrants = PurchaseClassGrants()
                PurchaseGrants(mapOf(classId to classGrants))
            }
        }
    }
}
