/*
 * Shows a Compose screen inside a fragment that switches between an account section and a settings
 * section on a single remembered flag. Back press clears the flag only while settings are shown.
 * Premium and anonymous state come from the activity-scoped view model, which is shared with
 * sibling fragments. The button list is rebuilt on every recomposition, and each entry's click is
 * handled by its own config.
 */
package com.zalvovik.testapp.ui.account.settings

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import app.di.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.AppUtils
import app.ui2.openUrl
import app.ui2.rateApp
import com.zalvovik.testapp.BuildConfig
import com.zalvovik.testapp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.main.tasks.CombinedViewModel
import app.main.tasks.billingDelegate
import theme.AppTheme

@AndroidEntryPoint
class AccountFragment : HiltFragment() {

    /**
     * Shared with the host activity and its other fragments, so billing state matches theirs.
     */
    private val accountViewModel by activityViewModels<CombinedViewModel>()

    /**
     * Hilt injects this before onCreateView, so the click lambdas can call it.
     */
    @Inject
    lateinit var accountHelper: AnalyticsTracker

    @SuppressLint("UnrememberedMutableState")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // remember keeps the flag across recompositions, but it resets to false whenever the
            // composition is recreated.
            val showSettings = remember { mutableStateOf(false) }
            // Enabled only while settings are shown; otherwise back presses go to the default
            // handler.
            BackHandler(enabled = showSettings.value){
                showSettings.value = false
            }

            // Both values start as false until their flows emit, and collection pauses while the
            // lifecycle is below STARTED.
            val isAnonymous = accountViewModel.billingDelegate.isAnonymousLiveFlow.collectAsStateWithLifecycle(false)
            val isPremium = accountViewModel.billingDelegate.isPremiumLiveFlow.collectAsStateWithLifecycle(false)

            // The privacy, legal and about entries, and the settings entry added only in debug
            // builds through the spread, all just open the settings section; the subscriptions
            // entry is given no button action.
            val buttonConfigs = listOf(
                ButtonConfig(R.string.to_subscriptions, R.drawable.ic_nav_purchases, CollectableLambda(R.string.to_subscriptions)),
                ButtonConfig(R.string.more_apps, R.drawable.ic_off, CollectableLambda(R.string.more_apps).button{
                        AppUtils.openUrl(requireContext(), BuildConfig.MORE_APPS_URL)
                    }),
                ButtonConfig(R.string.share_app, R.drawable.ic_share, CollectableLambda(R.string.share_app).button{
                        // The share is tracked before the share action starts.
                        accountHelper.trackShare()
                        appCompatActivity.shareApp()
                    }),
                ButtonConfig(R.string.rate_us, R.drawable.ic_rate, CollectableLambda(R.string.rate_us).button{
                        accountHelper.trackRate()
                        // MARKET_URL is parsed into a Uri before the rate flow is opened.
                        AppUtils.rateApp(requireContext(), BuildConfig.MARKET_URL.toUri())
                    }),
                ButtonConfig(R.string.privacy_policy, R.drawable.ic_privacy, CollectableLambda(R.string.privacy_policy).button{showSettings.value = true}),
                ButtonConfig(R.string.legal_info, R.drawable.ic_legal, CollectableLambda(R.string.legal_info).button{showSettings.value = true}),
                ButtonConfig(R.string.about_title, R.drawable.ic_info, CollectableLambda(R.string.about_title).button{showSettings.value = true}),
                *if (BuildConfig.DEBUG) arrayOf(ButtonConfig(R.string.settings_title, R.drawable.ic_settings, CollectableLambda(R.string.settings_title).button{showSettings.value = true})) else emptyArray()
            )

            AppTheme {
                // The two AnimatedVisibility blocks use opposite conditions, so only one stays
                // visible once the transition ends; both can be on screen while it animates.
                AnimatedVisibility(visible = showSettings.value) {
                    SettingsSection()
                }

                AnimatedVisibility(visible = !showSettings.value) {
                    // Button clicks are routed to each config's own onClick with the fragment's
                    // context; the other callbacks do nothing.
                    AccountSection(
                        user = User.EMPTY,
                        appVersionName = BuildConfig.VERSION_NAME,
                        appVersionCode = BuildConfig.VERSION_CODE,
                        isPremium = isPremium.value,
                        isAnonymous = isAnonymous.value,
                        isDebug = BuildConfig.DEBUG,
                        onMoreAppsClick = { },
                        onLoginClick = { },
                        onUpgradeClick = { },
                        onButtonClick = { config -> config.onClick(requireContext()) },
                        buttonConfigs = buttonConfigs
                    )
                }
            }
        }
    }
}
