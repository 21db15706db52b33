/*
 * Holds one snapshot of remote settings: free-content counts, show/hide flags, card texts, and
 * several JSON payloads that stay as raw strings for other code to parse. Most counts and some
 * flags default to values in AppDefaults.remoteConfigDefaults. Text and JSON fields default to an
 * empty string. fromCache, showSaleOnRefundInfo and androidShowOnBoarding default to true, and
 * androidNotificationPermissionMethod defaults to 1. The primary constructor and the mask-taking
 * secondary constructor produce the same data, so both need changing together when a field is
 * added, removed or reordered.
 */
package com.zalvovik.testapp.data

import app.di.AppDefaults
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigData(
    val fromCache: Boolean = true,

    val numberOfFreeTests: Long = AppDefaults.remoteConfigDefaults.numberOfFreeTests,
    val numberOfFreeVideoCourseSubjects: Long = AppDefaults.remoteConfigDefaults.numberOfFreeVideoCourseSubjects,

    val buyRulerAndMaps_shouldShow: Boolean = AppDefaults.remoteConfigDefaults.buyRulerAndMaps_shouldShow,
    val buyRulerAndMaps_title: String = "",
    val buyRulerAndMaps_description: String = "",
    val buyRulerAndMaps_buyButtonTitle: String = "",
    val buyMapsAndRulersLink: String = "",

    val buyPremium_shouldShow: Boolean = AppDefaults.remoteConfigDefaults.buyPremium_shouldShow,

    val quizCard_description: String = "",
    val theoryCourseCard_description: String = "",
    val show_review_button: Boolean = AppDefaults.remoteConfigDefaults.show_review_button,

    val number_of_case_studies_free: Long = AppDefaults.remoteConfigDefaults.number_of_case_studies_free,
    val number_of_hazard_tests_free: Long = AppDefaults.remoteConfigDefaults.number_of_hazard_tests_free,
    val androidUpdateInfoJson: String = "",

    val googlePlayInAppProductsInfoJson: String = "",
    val numberOfTestsPassedBeforeReview: Long = AppDefaults.remoteConfigDefaults.numberOfTestsPassedBeforeReview,
    val saleSetupJson: String = "",
    val showSaleOnRefundInfo: Boolean = true,
    val androidShowOnBoarding: Boolean = true,
    val shopSetupJson: String = "",
    val androidNotificationPermissionMethod: Int = 1
) {
    // The form the app defaults build it with: each set bit of defaults (the Kotlin
    // default-argument mask, 1 fromCache to 2097152 androidNotificationPermissionMethod) takes
    // the default instead.
    constructor(
        fromCache: Boolean, numberOfFreeTests: Long, numberOfFreeVideoCourseSubjects: Long,
        buyRulerAndMaps_shouldShow: Boolean, buyRulerAndMaps_title: String?,
        buyRulerAndMaps_description: String?, buyRulerAndMaps_buyButtonTitle: String?,
        buyMapsAndRulersLink: String?, buyPremium_shouldShow: Boolean, quizCard_description: String?,
        theoryCourseCard_description: String?, show_review_button: Boolean,
        number_of_case_studies_free: Long, number_of_hazard_tests_free: Long,
        androidUpdateInfoJson: String?, googlePlayInAppProductsInfoJson: String?,
        numberOfTestsPassedBeforeReview: Long, saleSetupJson: String?, showSaleOnRefundInfo: Boolean,
        androidShowOnBoarding: Boolean, shopSetupJson: String?, androidNotificationPermissionMethod: Int,
        defaults: Int,
        unused: Any?,
    ) : this(
        if (defaults and 1 != 0) true else fromCache,
        if (defaults and 2 != 0) AppDefaults.remoteConfigDefaults.numberOfFreeTests else numberOfFreeTests,
        if (defaults and 4 != 0) AppDefaults.remoteConfigDefaults.numberOfFreeVideoCourseSubjects else numberOfFreeVideoCourseSubjects,
        if (defaults and 8 != 0) AppDefaults.remoteConfigDefaults.buyRulerAndMaps_shouldShow else buyRulerAndMaps_shouldShow,
        if (defaults and 16 != 0) "" else buyRulerAndMaps_title!!,
        if (defaults and 32 != 0) "" else buyRulerAndMaps_description!!,
        if (defaults and 64 != 0) "" else buyRulerAndMaps_buyButtonTitle!!,
        if (defaults and 128 != 0) "" else buyMapsAndRulersLink!!,
        if (defaults and 256 != 0) AppDefaults.remoteConfigDefaults.buyPremium_shouldShow else buyPremium_shouldShow,
        if (defaults and 512 != 0) "" else quizCard_description!!,
        if (defaults and 1024 != 0) "" else theoryCourseCard_description!!,
        if (defaults and 2048 != 0) AppDefaults.remoteConfigDefaults.show_review_button else show_review_button,
        if (defaults and 4096 != 0) AppDefaults.remoteConfigDefaults.number_of_case_studies_free else number_of_case_studies_free,
        if (defaults and 8192 != 0) AppDefaults.remoteConfigDefaults.number_of_hazard_tests_free else number_of_hazard_tests_free,
        if (defaults and 16384 != 0) "" else androidUpdateInfoJson!!,
        if (defaults and 32768 != 0) "" else googlePlayInAppProductsInfoJson!!,
        if (defaults and 65536 != 0) AppDefaults.remoteConfigDefaults.numberOfTestsPassedBeforeReview else numberOfTestsPassedBeforeReview,
        if (defaults and 131072 != 0) "" else saleSetupJson!!,
        if (defaults and 262144 != 0) true else showSaleOnRefundInfo,
        if (defaults and 524288 != 0) true else androidShowOnBoarding,
        if (defaults and 1048576 != 0) "" else shopSetupJson!!,
        if (defaults and 2097152 != 0) 1 else androidNotificationPermissionMethod,
    )
}
