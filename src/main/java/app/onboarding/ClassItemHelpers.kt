package app.onboarding

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.config4.AppConfig
import app.ui.content.ScreenContent
import java.util.Locale

// What ClassItemContent draws its class item with.

/** A text shown on a class item. */
class UiText(private val text: String) {
    fun asString(resources: Resources): String = text
}

/** The class's emoji and title, from the app config's classes. */
@Composable
fun AppConfig.ClassLabel(classId: String, style: TextStyle) {
    val detail = classesById[classId]
    Text(listOfNotNull(detail?.emoji, detail?.title ?: classId).joinToString(" ").trim(), style = style)
}

/** The class's locales, each by its language's name with its button (ScreenContent 5), which selects it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LocaleOptions(supportedLocales: List<String>, locale: String, viewModel: LocaleController) {
    Column {
        for (code in supportedLocales) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = code == locale, onClick = null)
                Text(Locale(code).displayLanguage, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
                (ScreenContent(5, viewModel, code) as @Composable () -> Unit)()
            }
        }
    }
}
