/*
 * Click action that picks a text, which is empty for kind 0 and the item's text for any other
 * kind, then routes it according to the controller's isSearchable flag.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;

import app.home.ListItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTextAction implements Function0 {
	public final int kind;
	public final ListItem item;
	public final LocaleController holder;
	public final boolean replace;
	public final String message;
	public final MutableState state;

	public SetTextAction(
			int i,
			ListItem listItem,
			LocaleController localeController,
			boolean z,
			String str,
			MutableState mutableState) {
		this.kind = i;
		this.item = listItem;
		this.holder = localeController;
		this.replace = z;
		this.message = str;
		this.state = mutableState;
	}

	@Override
	public final Object invoke() {
		ListItem listItem = this.item;
		String str = this.kind == 0 ? "" : listItem.text;
		LocaleController localeController = this.holder;
		// When the controller is not searchable, the text and message are stored together as a
		// Pair, unless replace is set, in which case nothing changes.
		if (!localeController.isSearchable) {
			if (!this.replace) {
				this.state.setValue(new Pair(str, this.message));
			}
		} else {
			localeController.outputLocaleState.setValue(str);
			// isSearchable is read again after outputLocaleState is set, and applyLocale runs only
			// if it now reads false.
			if (!localeController.isSearchable) {
				localeController.applyLocale();
			}
		}
		return Unit.INSTANCE;
	}
}
