/*
 * Draws one selectable row of the class list: a radio button, the class label and its resolved
 * name, an optional description, and locale options under the selected row. A row counts as
 * selected when its classId equals currentLocale, so a null currentLocale leaves every row
 * unselected. Tapping anywhere on the row runs SelectionCallback with kind 0, which stores classId
 * as the chosen class. The locale options need both the row to be selected and the class to offer
 * more than one locale outside class mode.
 */
package app.onboarding

import android.support.v4.media.session.b
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.result.Result
import app.result.dataOrNull
import app.result.Loading
import app.config4.AppClassDetail
import app.config4.AppConfig
import app.home.ClientClassInfo
import app.ui.modifiers.loadingPlaceholder
import app.ui.text.AppText

// ClassItemContent: Displays an individual class item in the class list
@Composable
internal fun ClassItemContent(
	appClassDetailsMap: Map<String, AppClassDetail>,
	classId: String,
	classNamesState: State<Result<Map<String, UiText>>>,
	currentLocale: String?,
	viewModel: LocaleController,
	loadState: State<Result<*>>,
	clientClassInfo: ClientClassInfo,
	config: AppConfig,
	searchQuery: String,
	locale: String
) {
	// A missing details entry or names result falls back to an empty string, so while the names
	// are still loading the row shows an empty className.
	val details = appClassDetailsMap[classId]
	val description = details?.description ?: ""
	val classNames = classNamesState.value.dataOrNull()
	val className = classNames?.get(classId)?.asString(LocalContext.current.resources) ?: ""
	val kind = classId == currentLocale

	// Keyed on viewModel and classId, so the same callback is reused across recompositions until
	// either of them changes.
	val onClick = remember(viewModel, classId) { SelectionCallback(viewModel, classId, 0) }

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.selectable(selected = kind, role = Role.RadioButton, onClick = onClick)
			.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
	) {
		// onClick is null so taps go only through the row's selectable modifier, and the radio
		// button just mirrors the selection.
		RadioButton(selected = classId == currentLocale, onClick = null, modifier = Modifier.padding(top = 6.dp))

		Column(modifier = Modifier.padding(start = 8.dp)) {
			Row(
				modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Bottom
			) {
				config.ClassLabel(classId, style = MaterialTheme.typography.titleMedium)
				b.TagText(className, Modifier.padding(top = 4.dp, bottom = 4.dp), null, 0L, 0L, 0L, 0, 0, currentComposer, 0, 0xfc)
			}

			// An empty description, including a class with no details entry, drops both the
			// divider and the text.
			if (description.isNotEmpty()) {
				b.Divider(Modifier.padding(vertical = 4.dp), 0f, 0L, currentComposer, 0, 6)
				// The description is covered by a placeholder for as long as loadState holds
				// Loading.
				AppText(
					description,
					Modifier.loadingPlaceholder(loadState.value is Loading),
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
					style = MaterialTheme.typography.bodyMedium
				)
			}

			// Locale choices only appear outside class mode and when the class supports several locales
			val supportedLocales = clientClassInfo.supportedLocales.takeUnless {
				// takeUnless yields null in class mode or when the list has at most one entry. For
				// example, a class with a single locale gets no options at all.
				viewModel.selectionMode == ButtonKind.Class || it.size <= 1
			}

			if (supportedLocales != null) {
				// With an empty search query the options appear at once; while searching they fade
				// in and expand.
				AnimatedVisibility(
					visible = classId == currentLocale,
					enter = if (searchQuery.isEmpty()) EnterTransition.None else fadeIn() + expandVertically()
				) {
					LocaleOptions(supportedLocales, locale, viewModel)
				}
			}
		}
	}
}
