/*
 * Turns incoming URIs into promo-code deep links and then acts on them. parseAppDeepLink stores a
 * PromoCode on the intent as an extra, and handleDeepLinkIntent reads that extra later. When the
 * link is a promo code, the handler closes a visible paywall and opens the claim dialog. It then
 * removes the extra, so the same intent is handled only once.
 */
package com.zalvovik.testapp.util

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import claim.PromoCodeClaimDialog
import com.zalvovik.testapp.R
import com.zalvovik.testapp.util.AppDeepLink.PromoCode
import dialogs.ComposeDialogs
import resource.ErrorResource
import androidx.core.content.IntentCompat
import app.logging.Logger
import javax.inject.Provider
import app.ui.store.PaywallViewModel

object AppDeepLinkHandler {

    fun handleDeepLinkIntent(activity: AppCompatActivity, intent: Intent, paywallViewModel: Provider<PaywallViewModel>, domain: String) {
        AppDeepLink::class.java.toString()
        Logger.debug()
        // Returns null when the intent has no such extra, and only the PromoCode branch below acts
        // on the result.
        val appDeepLink = IntentCompat.getParcelableExtra(intent, "extra_app_deep_link", AppDeepLink::class.java) as AppDeepLink?
        intent.action
        val data = intent.data
        appDeepLink.toString()
        data.toString()
        Logger.verbose()
        if (appDeepLink is PromoCode) {
            val viewModel = paywallViewModel.get()
            // Posts a dismiss event for a visible paywall before the claim dialog opens over it.
            if (viewModel.paywallVisible.value) {
                viewModel.dismissEvent.value = ErrorResource(Unit)
            }
            val promoCodeId = appDeepLink.id
            val promoCodeUrl = appDeepLink.url
            // The observed promo code goes into the dialog, which renders from it.
            val promoCode = viewModel.getPromoCodeUseCaseProvider.get().observePromoCode(promoCodeId)
            ComposeDialogs.showDialog(activity, "PromoCodeClaimDialog") {
                PromoCodeClaimDialog(viewModel, promoCodeId, promoCodeUrl, promoCode, it)
            }
        }
        // Removing the extra stops a redelivered or recreated intent from opening the dialog
        // again.
        if (appDeepLink != null) {
            intent.removeExtra("extra_app_deep_link")
        }
    }

    fun parseAppDeepLink(intent: Intent, uri: Uri?, resources: Resources) {
        uri?.let {
            val appDeepLink = AppDeepLink.None
            val promoCode = try {
                val path = it.pathSegments
                // The last path segment counts as a code only when the host is claim.
                val hostDeepLink = if (it.host == "claim") {
                    it.lastPathSegment
                } else {
                    null
                }
                when {
                    !hostDeepLink.isNullOrEmpty() -> {
                        it.lastPathSegment
                        Logger.debug()
                        it.lastPathSegment?.let { code ->
                            PromoCode(
                                code,
                                "https://${resources.getString(R.string.app_domain)}/claim/$code"
                            )
                        } ?: appDeepLink
                    }

                    path.size == 2 && path[0] == "claim" -> {
                        if (path[1].isNotEmpty()) PromoCode(
                            path[1],
                            it.toString()
                        ) else appDeepLink
                    }

                    else -> appDeepLink
                }
            } catch (e: Exception) {
                // Any parsing exception is logged and falls back to None, so no extra is added.
                Logger.error()
                appDeepLink
            }.takeIf { it != appDeepLink }
            promoCode?.let { deepLink ->
                intent.putExtra("extra_app_deep_link", deepLink)
            }
        }
    }
}
