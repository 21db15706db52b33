package app.onboarding

import kotlinx.coroutines.launch

/**
 * One callback type serves both list levels; kind 0 selects a class, any other value selects a
 * locale.
 */
class SelectionCallback(
    val viewModel: LocaleController,
    val selectedValue: String,
    val kind: Int
) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> { // Class selection
				viewModel.outputClassIdState.value = selectedValue
				// If not searchable, load locales when class changes
				if (!viewModel.isSearchable) {
					viewModel.coroutineScope.launch {
						// Locales are reloaded here only when the list is not searchable.
						app.onboarding.LocaleLoadJob(viewModel).run()
					}
				}
			}
			else -> { // Locale selection
				viewModel.outputLocaleState.value = selectedValue
				// If not searchable, apply locale immediately
				if (!viewModel.isSearchable) {
					viewModel.applyLocale()
				}
			}
		}
	}
}
