/*
 * Adds the promo screen's items to a LazyListScope in a fixed order, tagging each with a
 * contentType so items of the same kind can reuse compositions. Header and body blocks are
 * composable lambdas invoked by hand with currentComposer and a zero changed mask. The optional
 * sections all read one ClassPlatformConfig taken from productState and are walked in
 * PaywallScreenParams.featureOrder, each adding an item only when its data is present. The
 * MutableStates passed in are only forwarded to child content; this class never writes them.
 */
package app.ui.store


import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import app.config4.ClassPlatformConfig
import app.config4.ReviewData
import app.docs.ComposeContent
import app.firebase.decode.ComposableBlock
import app.home.SaleSetup
import app.onboarding.StoreItemsSection
import app.ui.components.QuizContentLambda
import app.result.dataOrNull
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import androidx.compose.foundation.layout.PaddingValues

/**
 * LazyColumn content of the promo screen: the fixed header, products and other options,
 * then, depending on [productState], a loading item or the sections of
 * [PaywallScreenParams.featureOrder] that have data, and finally the footer.
 */
class PromoLazyContent(
    private val listState: PaddingValues,
    private val detailState: MutableState<Any?>,
    private val promoState: MutableState<Any?>,
    private val viewModel: PaywallScreenParams,
    private val compact: Boolean,
    private val productState: MutableState<Result<*>>,
    private val extraState: MutableState<Any?>,
    private val otherOptionsState: MutableState<Any?>,
) : (LazyListScope) -> Unit

{
    override fun invoke(list: LazyListScope) {

        // One height of 32 goes to every optional section, as height or as linkItemHeight, so a
        // single edit here changes the value each of them receives.
        val height = 32f

        with(list) {

            item(contentType = PaywallContentType.HeaderImage) {
                // A composable lambda called directly inside the item: this is the LazyItemScope
                // receiver, currentComposer the active composer and 0 the changed mask; the 7 is
                // passed through as it stands.
                QuizContentLambda(listState, detailState, promoState, 7)(this, currentComposer, 0)
            }

            item(contentType = PaywallContentType.HeaderBody) {
                ComposeContent(12, viewModel, detailState)(this, currentComposer, 0)
            }

            item(contentType = PaywallContentType.Products) {
                ClientListItem(compact, promoState, productState, extraState, viewModel)
            }

            item(contentType = PaywallContentType.OtherOptions) {
                // The trailing 3 is positional after named arguments; Kotlin accepts that only
                // while every named argument sits at its own declared position, so reordering
                // these arguments or the parameters breaks the call.
                ComposableBlock(
                    compact = compact,
                    stateHolder = viewModel,
                    ctx1 = otherOptionsState,
                    ctx2 = promoState,
                    3
                )
            }

            // Failure and Idle add no item, so the list runs straight from other options to the
            // footer; Loading adds a single placeholder, and only Success adds feature sections.
            when (val state = productState.value) {
                is Failure, Idle -> Unit
                is Loading -> {

                    item(contentType = PaywallContentType.AboutAppLoading, content = PaywallItems.loadingContent)

                }
                is Success<*> -> {

                    // dataOrNull can give null; every section then skips because each reaches
                    // config through ?., except reviews, which still appears when the review
                    // summary qualifies on its own.
                    val config = state.dataOrNull() as ClassPlatformConfig?

                    val classConfigArr = PaywallScreenParams.featureOrder

                    // Sections are chosen by ordinal, so inserting or reordering enum constants
                    // shifts which branch each takes; ordinals outside 4 to 8 add nothing, and a
                    // section listed twice adds its item twice. Each section constant also becomes
                    // its item's contentType.
                    for (section in classConfigArr) {
                        when (section.ordinal) {
                            4 -> {
                                // Accolades
                                config
                                    ?.accolades
                                    ?.takeIf(List<*>::isNotEmpty)
                                    ?.let { quote ->

                                        item(
                                            contentType = section
                                        ) {
                                            SectionItem(
                                                items = quote,
                                                height = height,
                                                offset = 0,
                                            )
                                        }
                                    }
                            }
                            // doesExist needs a Success review result whose ReviewData has enable
                            // true and reviewsSummary above 3.0, a missing summary counting as
                            // 0.0: a summary of 3.0 fails, 3.5 passes. With doesExist false the
                            // section still appears when config has reviews, but canDisplaySummary
                            // is then false.
                            5 -> {
                                // Reviews; shown with a summary when the rating is enabled and above 3
                                (viewModel.reviewDataState.value is Success<*>
                                        && ((viewModel.reviewDataState.value as Result<*>).dataOrNull() as ReviewData?)?.enable ?: false
                                        && (((viewModel.reviewDataState.value as Result<*>).dataOrNull() as ReviewData?)?.reviewsSummary ?: 0.0).toDouble() > 3.0
                                        ).let { doesExist ->

                                            val hasReviews = !config?.reviews.isNullOrEmpty()

                                            if (doesExist || hasReviews) {

                                                item(
                                                    contentType = section
                                                ) {
                                                    ReviewsSection(
                                                        dataClass = config,
                                                        height = height,
                                                        viewModel = viewModel,
                                                        reviewState = viewModel.reviewDataState,
                                                        canDisplaySummary = doesExist,
                                                    )(this, currentComposer, 0)
                                                }
                                            }

                                        }

                            }
                            // The first takeIf drops an empty list before the cast runs, so
                            // detailState has to hold a SaleSetup only when store items exist; the
                            // section is also skipped when that setup's storeTitle is empty.
                            6 -> {
                                // Store items, only when the sale setup has a store link
                                config
                                    ?.storeItems
                                    ?.takeIf(List<*>::isNotEmpty)
                                    ?.takeIf { (detailState.value as SaleSetup).content.storeTitle.isNotEmpty() }
                                    ?.let { storeItems ->

                                        item(
                                            contentType = section
                                        ) {

                                            StoreItemsSection(
                                                dataList = storeItems,
                                                linkItemHeight = height,
                                                columnState = detailState
                                            )
                                        }

                                    }
                            }
                            7 -> {
                                // Info items
                                config
                                    ?.infoItems
                                    ?.takeIf(List<*>::isNotEmpty)
                                    ?.let { detail ->

                                        item(
                                            contentType = section
                                        ) {

                                            SectionItem(
                                                items = detail,
                                                height = height,
                                                offset = 1,
                                            )
                                        }

                                    }
                            }
                            8 -> {
                                // FAQ
                                config?.saleFaqs?.takeIf(List<*>::isNotEmpty)?.let { faq ->

                                    item(
                                        contentType = section
                                    ) {

                                        SectionItem(
                                            items = faq,
                                            height = height,
                                            offset = 2,
                                        )
                                    }

                                }
                            }
                            else -> Unit
                        }
                    }

                }
            }

            // Added after the productState switch in every case, so the footer is always the last
            // item, even when loading fails or never starts.
            item(contentType = PaywallContentType.Footer, content = PaywallItems.footerContent)
        }
    }
}
