package com.zalvovik.testapp.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.store.PaywallViewModel
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Handles the app deep link the intent carries; [domain] names the caller in the logs.
 */
fun AppCompatActivity.runDeepLink(intent: Intent, paywallViewModel: Provider<PaywallViewModel>, domain: String) =
    AppDeepLinkHandler.handleDeepLinkIntent(this, intent, paywallViewModel, domain)

/**
 * Collects the flow while [owner] is started, handing each value to [action].
 */
fun <T> Flow<T>.collectWith(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
