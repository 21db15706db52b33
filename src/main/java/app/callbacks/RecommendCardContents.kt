package app.callbacks

import app.home.ui.ComposableSingletons

/** Contents of the recommended section's card: its title's icon button dismisses it with the home's close icon. */
object RecommendCardContents {
    val iconButtonContent: Any get() = ComposableSingletons.closeIconLambda
}
