/*
 * Acts as a no-argument function whose result depends on id, with source cast to the type that
 * case expects. AppConfig uses case 0 as the initializer for its lazy classesById. A source of the
 * wrong type throws ClassCastException on the cast. Any id other than 0 to 5 treats source as a
 * ConfigRepository and builds a SaleSetup from string resources.
 */
package app.config4

import app.billing3.ConfigRepository
import app.home.ClientClassInfo
import app.home.SaleContent
import app.home.SaleSetup
import app.home.Language
import app.progress2.CollectionType
import androidx.fragment.app.Fragment
import app.auth.PromoCodesInput
import app.callbacks.PermissionStatus

class LazyResolver(
    val source: Any,
    val id: Int
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // associateBy keeps the last entry for each repeated id.
        0 -> (source as AppConfig).let { cfg ->
            cfg.classes.associateBy(AppClassDetail::id)
        }
        // Looks the constant up again by its own name; any exception during the lookup gives null.
        1 -> (source as PermissionStatus).let {
            try {
                PermissionStatus.valueOf(it.name)
            } catch (e: Exception) {
                null
            }
        }
        // Maps each category to the collection types it contains, and Timelines maps to an empty
        // list.
        2 -> (source as QuizCategory).let {
            when(it) {
                QuizCategory.FeaturedQuizzes -> listOf(CollectionType.Quiz)
                QuizCategory.Subjects -> listOf(CollectionType.Subtopic, CollectionType.Topic, CollectionType.Quiz)
                QuizCategory.Timelines -> emptyList<CollectionType>()
                QuizCategory.NewReleases -> TODO()
                QuizCategory.TopLevel -> TODO()
            }
        }
        // Gives null when there are no active promo codes.
        3 -> (source as PromoCodesInput).let {
            it.activePromoCodes.firstOrNull() as String?
        }
        // The result is Unit, not a value.
        4 -> (source as Fragment).requireActivity().onBackPressed()
        // Duplicate locales are removed.
        5 -> (source as ClientClassInfo).let {
            it.supportedLocales.toSet()
        }
        else -> (source as ConfigRepository).context.let { context ->
            val title = context.getString(2132017322)
            // The CTA title below is formatted with another string resource as its argument.
            val stringArray = context.resources.getStringArray(2130903040)
            // The first constructor parameter keeps its default value.
            SaleSetup(
                content = SaleContent(
                    saleTitle = title,
                    saleTexts = stringArray.toList(),
                    storeTitle = context.getString(2132017323),
                    storeDesc = context.getString(2132017314),
                    saleCtaTitle = context.getString(2132017320, context.getString(2132017187)),
                    saleCtaDesc = context.getString(2132017319),
                    saleCtaButton = context.getString(2132017318),
                    refundDesc = context.getString(2132017317)
                ),
            )
        }
    }
}
