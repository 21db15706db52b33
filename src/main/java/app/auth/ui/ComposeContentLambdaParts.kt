// Kinds 0, 1 and 4 of ComposeContentLambda (user name and email rows over a TestUser not in the tree, a label coloured through an obfuscated Color member); no caller passes these kinds; kept out of the build.
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.compose.compose
import app.result.Result
import app.result.dataOrNull
import app.serialization.TestUser

            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 0 of changed is clear, bit 4 is set and the composer reports
                // skipping. For example, changed 16 gives 16 and may skip, while 17 or 0 gives 17
                // or 0 and always recomposes the row.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A missing, non-success or null result gives a null user, and the row then
                    // shows an empty string instead of being left out.
                    val user = (state.value as Result<*>?).dataOrNull() as TestUser?
                    val displayName = user?.displayName ?: ""
                    composer.compose { Text(displayName) }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same lookup as kind 0, reading the email instead; a null user again shows an
                    // empty text.
                    val user = (state.value as Result<*>?).dataOrNull() as TestUser?
                    val email = user?.email ?: ""
                    composer.compose { Text(email) }
                }
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text colour is read from state.value, which for this kind must hold a
                    // Color; any other value throws ClassCastException.
                    composer.compose {
                        Text(
                            stringResource(2132017242), color = (state.value as Color).a
                        )
                    }
                }
            }
