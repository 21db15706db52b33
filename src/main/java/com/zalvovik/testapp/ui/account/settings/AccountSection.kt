/*
 * Builds the account screen's parts: the user shown at the top, button rows with optional click
 * actions, and the Compose lists that lay them out. AccountSection draws the user lines, then the
 * login and upgrade buttons when they apply. It then draws one clickable row per ButtonConfig,
 * whose click goes to onButtonClick, and finally the version line. shareApp opens the system share
 * sheet with the store link.
 */
package com.zalvovik.testapp.ui.account.settings

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.zalvovik.testapp.BuildConfig
import com.zalvovik.testapp.R

/**
 * The signed-in user as the account header shows it.
 */
data class User(val name: String, val email: String) {
    companion object {
        /**
         * EMPTY has a blank name and email, so AccountSection shows neither header line for it.
         */
        val EMPTY = User("", "")
    }
}

/**
 * What a button of the account list does; a plain one does nothing.
 */
class CollectableLambda(@StringRes val title: Int, private val action: (() -> Unit)? = null) {
    /** The same button running [action] when clicked. */
    fun button(action: () -> Unit) = CollectableLambda(title, action)

    /**
     * With no action given, a click does nothing, so a plain button can be shown without wiring a
     * handler.
     */
    fun invoke() {
        action?.invoke()
    }
}

/**
 * One row of the account list: its title, icon and click.
 */
class ButtonConfig(@StringRes val title: Int, @DrawableRes val icon: Int, val lambda: CollectableLambda) {
    fun onClick(context: Context) = lambda.invoke()
}

/**
 * requireActivity throws IllegalStateException when the fragment is not attached, and the cast
 * throws ClassCastException if the host is not an AppCompatActivity.
 */
val Fragment.appCompatActivity: AppCompatActivity
    get() = requireActivity() as AppCompatActivity

/**
 * Shares the app's store link as plain text.
 */
fun AppCompatActivity.shareApp() {
    // ACTION_SEND with text/plain lets any app that accepts shared text receive the link from
    // EXTRA_TEXT.
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, BuildConfig.MARKET_URL)
    // createChooser shows the system picker titled with share_app, rather than going straight to a
    // default app.
    startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
}

/**
 * The settings shown in place of the account list.
 */
@Composable
fun SettingsSection() {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * The account list: the user, the upgrade and sign-in buttons, one row per [buttonConfigs] entry
 * and the app version.
 */
@Composable
fun AccountSection(
    user: User,
    appVersionName: String,
    appVersionCode: Int,
    isPremium: Boolean,
    isAnonymous: Boolean,
    isDebug: Boolean,
    onMoreAppsClick: () -> Unit,
    onLoginClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onButtonClick: (ButtonConfig) -> Unit,
    buttonConfigs: List<ButtonConfig>,
) {
    // verticalScroll comes before padding, so the 16dp padding scrolls with the content, and
    // spacedBy puts 8dp between each pair of children.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each header line is drawn only when its text is non-empty, so a user with a name and an
        // empty email shows just the name.
        if (user.name.isNotEmpty()) Text(user.name, style = MaterialTheme.typography.titleLarge)
        if (user.email.isNotEmpty()) Text(user.email)
        // An anonymous user gets a login button and a non-premium user an upgrade button; an
        // anonymous user who is not premium sees both, login first.
        if (isAnonymous) {
            Button(onClick = onLoginClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.login)) }
        }
        if (!isPremium) {
            Button(onClick = onUpgradeClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.to_subscriptions)) }
        }
        // Rows appear in list order; a click anywhere on a row hands its ButtonConfig to
        // onButtonClick, which decides what runs.
        buttonConfigs.forEach { config ->
            Row(
                Modifier.fillMaxWidth().clickable { onButtonClick(config) }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, so the title text beside it labels the row.
                Icon(painterResource(config.icon), contentDescription = null, modifier = Modifier.padding(end = 16.dp))
                Text(stringResource(config.title))
            }
            HorizontalDivider()
        }
        // Name and code fill the version string's format arguments, and the debug suffix is
        // appended only when isDebug is true; otherwise an empty string is added.
        Text(stringResource(R.string.version_name, appVersionName, appVersionCode) + if (isDebug) stringResource(R.string.version_debug_suffix) else "")
    }
}
