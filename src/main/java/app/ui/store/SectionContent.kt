/*
 * Provides section slot contents as composables that return a value, so one type can fill both UI
 * slots and slots that expect a result. Indices 0, 2 and 3 draw an icon, a text or a header row,
 * and index 1 draws nothing. The companion object holds one shared preset for each index from 0 to
 * 6.
 */
package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing3.DataSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import app.intent.IntentExtras
import theme.appColors
import androidx.compose.foundation.layout.WindowInsets

// Section slot contents, selected by index; the last ones produce a value instead of UI.
class SectionContent(val index: Int) : @Composable () -> Any {
    /**
     * Indices 0 to 3 emit UI and return Unit. Index 4 and every higher index return the value of
     * WindowInsets(0, 0, 0, 0) and emit nothing.
     */
    @Composable
    override fun invoke(): Any {
        // Branches 0 to 3 fall through to the final return and yield Unit, while the remaining
        // branches return early.
        when (index) {
            0 -> {
                Icon(IntentExtras.activationIcon(), stringResource(R.string.label_activation))
            }

            // This branch emits no UI but still returns Unit, unlike indices 4 and above.
            1 -> {
            }

            2 -> {
                Text(stringResource(R.string.sec_captive))
            }

            3 -> {
                // The row lays out, from left to right, a delete icon, an 8 dp gap, the label,
                // another 8 dp gap, and a trailing icon dimmed to 40 percent of onSurface.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Filled.Delete, "", tint = appColors().iconTint)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.label_auto_clean),
                        fontWeight = FontWeight.u,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.width(8.dp))
                    // Padding applied after size leaves 18 of the 20 dp height for the drawing and
                    // pushes it 2 dp down.
                    Icon(
                        DataSource.trailingIcon(),
                        "",
                        Modifier.size(20.dp).padding(top = 2.dp),
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                    )
                }
            }

            // All three remaining branches return identical zero insets, so sectionFooter,
            // placeholderA and placeholderB give the same result.
            4 -> return WindowInsets(0, 0, 0, 0)

            5 -> return WindowInsets(0, 0, 0, 0)

            else -> return WindowInsets(0, 0, 0, 0)
        }
        return Unit
    }

    companion object {
        @JvmField val emptyState = SectionContent(0)
        @JvmField val sectionTitle = SectionContent(1)
        @JvmField val sectionBody = SectionContent(2)
        @JvmField val sectionHeader = SectionContent(3)
        @JvmField val sectionFooter = SectionContent(4)
        @JvmField val placeholderA = SectionContent(5)
        @JvmField val placeholderB = SectionContent(6)
    }
}
