package com.zalvovik.testapp.data

import app.di.AppDefaults
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are absent and those fields keep
 * their defaults. Counts and flags fall back to AppDefaults.remoteConfigDefaults, text and JSON
 * fields to empty strings. fromCache starts true, so a value built without arguments reads as
 * cached rather than freshly fetched.
 */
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
)
