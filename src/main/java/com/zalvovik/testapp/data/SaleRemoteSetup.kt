package com.zalvovik.testapp.data

import kotlinx.serialization.Serializable
import app.home.SaleContent

/**
 * Remote setup for the sale feature.
 *
 * @property enableRefund Whether refunds are enabled. Defaults to `true`.
 * @property locales Sale content keyed by locale. Defaults to empty.
 */
@Serializable
data class SaleRemoteSetup(
    val enableRefund: Boolean = true,
    val locales: Map<String, SaleContent> = emptyMap()
)
