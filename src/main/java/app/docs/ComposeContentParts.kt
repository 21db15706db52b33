// Branches of the ComposeContent lambda for kinds no caller constructs (other versions' account, home and info screens, a result-flow cache), with their constructors and helper; kept out of the build.
package app.docs

import androidx.compose.runtime.Composable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import app.compose.compose
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import Kc.n0_2



import account.AccountViewModel
import accountscreen.AccountSections
import com.zalvovik.testapp.data.ShopSetupContent
import app.content.HazardPerceptionTest
import content.Section
import display.DisplayOptions
import features.FeatureType
import home.HomeList
import homemodel.HomeViewModel
import identity.LinkedIdentities
import app.ui.store.PaywallScreenParams
import notice.NoticeCards
import app.ui.screen.ScreenState
import app.result.Loading
import results.ResultState
import resultsets.ResultCollection
import sharing.SubscriptionTrigger
import app.home.SaleSetup
import state.UserSettings
import theme.AppTheme
import topbar.TopBarActions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import androidx.compose.material3.ExperimentalMaterial3Api
import coil.compose.SubcomposeAsyncImageContent

/**
 * The branches of ComposeContent.invoke() for the kinds no caller constructs, and the
 * constructors and helper only they use, as they stood there.
 */
private class ComposeContentParts(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) {

    /**
     * Renders one section row inside a lazy list, reading the section from first and the display
     * options from second, so it only works when those fields hold a Section and a DisplayOptions.
     * It returns Unit like the other composable branches of invoke, which reaches it only for kind
     * 14.
     */
    private fun sectionItem(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val itemScope = arg0 as LazyItemScope
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        // The item scope's change bits are worked out only when the caller left them unset. For
        // example, changed = 0 with an unchanged scope gives dirty = 2, and with a changed scope
        // it gives 4. Any nonzero value in bits 1 and 2 is passed on unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
        // The row is skipped only when the masked bits equal exactly 18 and the composer is
        // skipping. Tracing the cases: dirty = 2 gives 2 and 0x13 = 2, so the row composes; dirty
        // = 18 skips; dirty = 19 has bit 0 set, so it composes even while skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // fillParentMaxWidth is only available inside LazyItemScope, which is why the scope
            // cast on entry is needed. It sizes the row to the list's width rather than to the
            // item's own constraints.
            val itemModifier = with(itemScope) { Modifier.fillParentMaxWidth() }
            val horizontal = 16f
            val bottom = 4f
            // The 16-unit side padding and the 4-unit bottom padding sit around the whole column.
            // The same bottom value is reused below as the height of the spacer that follows the
            // description.
            val padded = itemModifier.padding(start = horizontal.dp, end = horizontal.dp, bottom = bottom.dp)
            composer.compose {
                Column(padded) {
                    val section = first as Section
                    val titleStyle = MaterialTheme.typography.bodyMedium
                    // Both the title and the description draw in onSurface at 0.72 alpha. Each
                    // reads MaterialTheme inside the column, so a theme change recomposes the
                    // text.
                    val titleColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.72f)
                    composer.compose { Text(section.title, color = titleColor, style = titleStyle) }
                    // This group wraps the optional description. It must be closed by the endReplaceGroup() below
                    // on both branches, or group nesting breaks.
                    composer.startReplaceGroup(232455266)
                    // A false showDescriptions leaves the group opened above empty. The group is
                    // still closed below, so the slot layout keeps the same depth either way.
                    if ((second as DisplayOptions).showDescriptions) {
                        val descriptionStyle = MaterialTheme.typography.bodySmall
                        val descriptionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.72f)
                        composer.compose { Text(section.description, color = descriptionColor, style = descriptionStyle) }
                        // This spacer is added only along with the description. A row without a
                        // description therefore ends directly after its title.
                        composer.compose { Spacer(modifier.height(bottom.dp)) }
                    }
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }

    /**
     * Picks the behaviour from kind, and reads first and second as whatever that kind expects. A
     * wrong type fails with a ClassCastException at the first cast. Kinds 4, 5, 8, 12, any value
     * above 14 and any negative value all fall to the else branch. Kind 0 returns a state flow;
     * every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val modifier = Modifier
        // Composer.Empty is the value rememberedValue() returns for a slot that was never written.
        // Each remember block below compares against it to know when a callback must be built for
        // the first time.
        val empty = Composer.Empty
        return when (kind) {
            0 -> {
                // For this branch the arguments are not composable parameters but lookup inputs.
                // The branch may be called outside composition.
                val resultPath = arg0 as String
                val featureType = arg1 as FeatureType
                val resultCollection = arg2 as ResultCollection
                // One shared state flow per result path and collection.
                val key = Pair(resultPath, resultCollection)
                // The cache in first is keyed only by path and collection, so featureType plays no
                // part in it. A second call with the same pair but another FeatureType returns the
                // flow built for the first call. Entries are never removed here, so the map grows
                // with each distinct pair.
                val cache = first as LinkedHashMap<Any?, Any?>
                var flow = cache[key]
                // The pipeline is built only on a cache miss. Later calls with an equal key share
                // one state flow rather than starting another upstream.
                if (flow == null) {
                    val repository = second as ResultRepository
                    // WhileSubscribed() with its defaults keeps upstream work running only while
                    // the sharing trigger sees subscribers. It stops without delay when the last
                    // one leaves.
                    val started = SharingStarted.WhileSubscribed()
                    // The state starts at Loading. Collectors therefore see Loading first until
                    // the pipeline below emits.
                    val state = MutableStateFlow(Loading)
                    val trigger = SubscriptionTrigger(state.h(), started)
                    val refreshes = repository.resultSource.refreshes
                    // distinctUntilChanged drops a preference emission that equals the previous
                    // one. A repeated value then does not restart the combined stream.
                    val changes = repository.preferences.changes.distinctUntilChanged()
                    val mappedChanges = p_2(changes, 8)
                    val combiner = Aa.s_2(3, null, 1)
                    // The combined stream emits whenever either refreshes or the mapped preference
                    // changes emit. transformLatest cancels the running transform for the previous
                    // emission as soon as a new one arrives, so only the newest input finishes.
                    val results = nc.A_2.r0(combine(refreshes, mappedChanges, combiner), trigger)
                        .transformLatest(H_2(null, featureType, repository, trigger, resultPath, resultCollection))
                    val pathStep = Aa.a_2(repository, resultPath, null, 6)
                    val withPath = results.catch(pathStep)
                    val finalStep = La.j_2(3, null, 0)
                    // The two catch operators are layered, the outer one wrapping the inner one.
                    // The result is tied to the repository's scope and to the state created above.
                    nc.A_2.N(withPath.catch(finalStep), repository.scope, state)
                    // asStateFlow exposes the state read-only. Callers cannot write into the
                    // cached state through the returned value.
                    flow = state.asStateFlow()
                    // The flow is stored only after the whole pipeline is set up. A failure while
                    // building it therefore leaves no cache entry.
                    cache[key] = flow
                }
                flow
            }

            1 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // The icon skips only when bit 4 is set, bit 0 is clear and the composer is
                // skipping. For example, changed = 16 skips, while 17 or 0 composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Color.Unspecified makes Material3's Icon draw the painter without a tint,
                    // keeping the image's own colours. A null description leaves the icon without
                    // accessibility text.
                    val tint = Color.Unspecified
                    val description = second as String?
                    composer.compose { Icon(first as androidx.compose.ui.graphics.painter.Painter, contentDescription = description, tint = tint) }
                }
                Unit
            }

            2 -> {
                val innerPadding = arg0 as PaddingValues
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // The inner padding's change bits are set the same way as in sectionItem. The skip
                // test on the next line uses the same 0x13 mask and the same 18 target.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = first as AccountViewModel
                    // The user, the display name and the provider result are each collected as
                    // state. The display name starts from an empty string and the provider result
                    // from Loading, so the header has values on the first frame.
                    val user = composer.compose { viewModel.auth.userStore.observeUser().collectAsState() }
                    val userStore = viewModel.auth.userStore
                    val displayName = composer.compose { userStore.observeDisplayName().collectAsState("") }
                    val providerResult = composer.compose { viewModel.providerRepository.source.observe().collectAsState(Loading) }
                    // The scroll state is remembered across recompositions. The padding is applied
                    // after verticalScroll, so it lies inside the scrolling area and scrolls with
                    // the content.
                    val scrolled = modifier.verticalScroll(composer.compose { rememberScrollState() }).padding(innerPadding)
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    composer.compose {
                        Column(scrolled, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                            val spacing = 16f
                            val padded = modifier.padding(horizontal = spacing.dp)
                            composer.compose {
                                Column(padded, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                                    // Every child here shares the inner column's 16-unit
                                    // horizontal padding. The spacer heights between the blocks
                                    // alternate between the 32-unit largeGap and the 16-unit
                                    // spacing.
                                    AccountSections.ProfileHeader(displayName, user, providerResult, userStore.accountType(), composer, 0)
                                    val largeGap = 32f
                                    composer.compose { Spacer(modifier.height(largeGap.dp)) }
                                    val identities = viewModel.identities
                                    AccountSections.IdentityProviderSection(identities, viewModel.linkingState, viewModel.events, composer, 0)
                                    // Each optional block sits in its own group keyed by a fixed integer. The
                                    // matching endReplaceGroup() must run whether or not the block is shown.
                                    composer.startReplaceGroup(-1015121071)
                                    // The add-sign-in block appears only when the identities data
                                    // is present and anonymous. While the result has no data,
                                    // dataOrNull gives null and the block is left out.
                                    val addInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                                    if (addInfo != null && addInfo.isAnonymous) {
                                        composer.compose { Spacer(modifier.height(largeGap.dp)) }
                                        composer.startReplaceGroup(5004770)
                                        // changedInstance compares by identity. The callback is
                                        // rebuilt when another view model instance arrives or on
                                        // the first pass, and is reused otherwise. Every remember
                                        // block in this branch follows this rule.
                                        val changedViewModel = composer.changedInstance(viewModel)
                                        var onAdd = composer.rememberedValue()
                                        if (changedViewModel || onAdd == empty) {
                                            onAdd = S4.k(viewModel, 1)
                                            composer.updateRememberedValue(onAdd)
                                        }
                                        composer.endReplaceGroup()
                                        AccountSections.AddSignInButton(null, null, false, null, onAdd as Function1<Any?, Unit>, composer, 0, 15)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-1015107814)
                                    // The link-account block uses the opposite anonymity test from
                                    // the add-sign-in block. At most one of the two appears in any
                                    // composition.
                                    val linkInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                                    if (linkInfo != null && !linkInfo.isAnonymous) {
                                        composer.compose { Spacer(modifier.height(spacing.dp)) }
                                        composer.startReplaceGroup(5004770)
                                        val changedViewModel = composer.changedInstance(viewModel)
                                        var onLink = composer.rememberedValue()
                                        if (changedViewModel || onLink == empty) {
                                            onLink = X4.e_2(viewModel, 1)
                                            composer.updateRememberedValue(onLink)
                                        }
                                        composer.endReplaceGroup()
                                        AccountSections.LinkAccountButton(viewModel.events, null, null, onLink as Function0<Unit>, composer, 0)
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-1015096166)
                                    // The provider list needs a non-anonymous identity and a
                                    // non-empty providers collection. identities.value is read
                                    // again for each check, so both tests use the value current at
                                    // that moment.
                                    val listInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                                    if (listInfo != null && !listInfo.isAnonymous) {
                                        val providerInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                                        if (providerInfo != null && !(providerInfo.providers as Collection<*>).isEmpty()) {
                                            composer.compose { Spacer(modifier.height(largeGap.dp)) }
                                            composer.startReplaceGroup(5004770)
                                            val changedViewModel = composer.changedInstance(viewModel)
                                            var onRemove = composer.rememberedValue()
                                            if (changedViewModel || onRemove == empty) {
                                                onRemove = n0_2(
                                                    1, viewModel, AccountViewModel::class.java, "onRemoveIdentityProviderClick",
                                                    "onRemoveIdentityProviderClick(Lcom/zaldenix/knowfastapp/core/models/auth/IdentityProvider;)V",
                                                    0, 4
                                                )
                                                composer.updateRememberedValue(onRemove)
                                            }
                                            composer.endReplaceGroup()
                                            AccountSections.IdentityProviderList(viewModel.identities, viewModel.linkingState, viewModel.events, onRemove as Function1<Any?, Unit>, composer, 0)
                                        }
                                    }
                                    composer.endReplaceGroup()
                                    composer.compose { Spacer(modifier.height(spacing.dp)) }
                                    // The deletion state starts at null until the user store
                                    // emits.
                                    val deletion = composer.compose { userStore.observeDeletion().collectAsState(null) }
                                    composer.startReplaceGroup(5004770)
                                    val changedViewModel = composer.changedInstance(viewModel)
                                    var onDelete = composer.rememberedValue()
                                    // The delete callback is remembered by view model identity,
                                    // like the ones above. Unlike the optional blocks it sits
                                    // outside any condition, so AccountActions is always shown.
                                    if (changedViewModel || onDelete == empty) {
                                        onDelete = F8.d_2(0, viewModel, AccountViewModel::class.java, "onDeleteAccountClick", "onDeleteAccountClick()V", 0, 10)
                                        composer.updateRememberedValue(onDelete)
                                    }
                                    composer.endReplaceGroup()
                                    // The callback in second may be null. It is passed to
                                    // AccountActions next to the remembered delete callback.
                                    AccountSections.AccountActions(viewModel.identities, viewModel.events, deletion, second as Function0<Unit>?, onDelete as Function0<Unit>, composer, 0)
                                    // A 64-unit trailing spacer ends the scrollable content. The two endNode() calls
                                    // after it close the inner column and then the outer one.
                                    composer.compose { Spacer(modifier.height(64f.dp)) }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            3 -> {
                val composer = arg1 as Composer
                composer.startReplaceGroup(5004770)
                // second must hold the visibility object. It is the only key of the remembered
                // click handler.
                val visibility = second as B.U
                val changedVisibility = composer.changedInstance(visibility)
                var onClick = composer.rememberedValue()
                // The handler is rebuilt only when a different visibility instance arrives or on
                // the first pass. Then first is invoked with the handler as its only argument and
                // a zero change mask.
                if (changedVisibility || onClick == empty) {
                    onClick = Z4.X(visibility, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                (first as ComposableLambda).invoke(onClick as Function0<Unit>, composer, 0)
                Unit
            }

            6 -> {
                val item = arg0 as androidx.compose.ui.state.ToggleableState
                val composer = arg1 as Composer
                var changed = (arg2 as Number).toInt()
                if ((changed and 6) == 0) {
                    // The change bit here is computed from the state's ordinal, not from the
                    // object itself. For example, with changed = 0 and an unchanged ordinal the
                    // result is 2, and with a changed ordinal it is 4.
                    changed = changed or if (composer.changed(item.ordinal)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same empty set is passed twice to first. Shifting changed left by three
                    // moves the item's bits from the first slot to the second, matching item's
                    // position. For example, changed = 4 gives 32, and or 0xd80 makes 0xda0.
                    val emptyList = emptySet<Any?>()
                    (first as ComposableLambda).invoke(second as List<*>?, item, emptyList, emptyList, composer, ((changed shl 3) and 0x70) or 0xd80)
                }
                Unit
            }

            7 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        Icon(
                            B5.m_2.x(), contentDescription = stringResource(2132017212),
                            modifier = Modifier.padding(end = 8f.dp)
                        )
                    }
                    composer.compose {
                        // The label is picked by comparing the state's value with first as
                        // nullable strings, so two nulls count as a match. Each branch reads its
                        // string inside its own keyed group, so switching branches replaces the
                        // read instead of reusing its slot.
                        Text(
                            if ((second as MutableState<Any?>).value as String? == first as String?) composer.run { startReplaceGroup(-383752277); val text = compose { stringResource(2132017211) }; endReplaceGroup(); text } else composer.run { startReplaceGroup(-383750871); val text = compose { stringResource(2132017212) }; endReplaceGroup(); text }
                        )
                    }
                }
                Unit
            }

            9 -> {
                val composer = arg1 as Composer
                val padded = Modifier.padding(bottom = 16f.dp)
                composer.compose {
                    Box(padded) {
                        val setup = second as MutableState<Any?>
                        // The five fields are each read through setup.value. The cast to
                        // ShopSetupContent fails if the state holds any other type.
                        val title = (setup.value as ShopSetupContent).title
                        val desc = (setup.value as ShopSetupContent).desc
                        val imgUrl = (setup.value as ShopSetupContent).imgUrl
                        val url = (setup.value as ShopSetupContent).url
                        val button = (setup.value as ShopSetupContent).button
                        composer.startReplaceGroup(5004770)
                        val onHide = first as Function1<Any?, Unit>
                        // This branch uses changed, which compares by equality, not
                        // changedInstance. An equal but distinct onHide keeps the old wrapped
                        // callback.
                        val changedCallback = composer.changed(onHide)
                        var callback = composer.rememberedValue()
                        if (changedCallback || callback == empty) {
                            callback = Nc.m_2(onHide, 3)
                            composer.updateRememberedValue(callback)
                        }
                        composer.endReplaceGroup()
                        // The fixed key string and the content fields go to DismissibleNotice
                        // together with the remembered callback. The notice sits inside a Box with
                        // 16 units of bottom padding.
                        NoticeCards.DismissibleNotice(
                            "hide_home_shop_notification", title, desc, false, imgUrl, 0.0f, button, url, null,
                            callback as Function1<Any?, Unit>, composer, 6, 296
                        )
                    }
                }
                Unit
            }

            10 -> {
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        // The button's click goes straight to TopBarActions.onNavigationClick. Its
                        // row content is a tracked composable lambda built over the state held in
                        // second.
                        TextButton(
                            (first as TopBarActions).onNavigationClick,
                            content = composableLambda(composer, -331348870, true, V4.A_2(second as MutableState<Any?>, 4)) as @Composable RowScope.() -> Unit
                        )
                    }
                }
                Unit
            }

            11 -> {
                val imageScope = arg0 as coil.compose.SubcomposeAsyncImageScope
                val composer = arg1 as Composer
                var changed = (arg2 as Number).toInt()
                // This branch masks with 0xe rather than 6, so bit 3 also counts as already set.
                // With changed = 0 and an unchanged image scope the value becomes 2, and 2 and
                // 0x5b = 2 ≠ 18, so it composes.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(imageScope)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = imageScope.painter.state
                    val drawDefault: Boolean
                    // Each painter state opens its own replaceable group, even the empty ones, so
                    // the slot table changes shape when the state changes. Loading shows only the
                    // content from first and never the image. Error uses the content from second
                    // when it is present.
                    if (state is coil.compose.AsyncImagePainter.State.Loading) {
                        composer.startReplaceableGroup(1739512213)
                        (first as ComposableLambda).invoke(imageScope, state, composer, (changed and 0xe) or 0x40)
                        composer.endReplaceableGroup()
                        drawDefault = false
                    } else if (state is coil.compose.AsyncImagePainter.State.Success) {
                        composer.startReplaceableGroup(1739605461)
                        composer.endReplaceableGroup()
                        drawDefault = true
                    } else if (state is coil.compose.AsyncImagePainter.State.Error) {
                        composer.startReplaceableGroup(1739696601)
                        val error = second as Function4<Any?, Any?, Any?, Any?, Any?>?
                        if (error != null) {
                            error.invoke(imageScope, state, composer, (changed and 0xe) or 0x40)
                            drawDefault = false
                        } else {
                            drawDefault = true
                        }
                        composer.endReplaceableGroup()
                    } else {
                        // Any state other than Empty at this point throws
                        // NoWhenBranchMatchedException, after closing the group it opened so that
                        // the composer's nesting stays balanced.
                        if (state !is coil.compose.AsyncImagePainter.State.Empty) {
                            composer.startReplaceableGroup(-82435959)
                            composer.endReplaceableGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceableGroup(1739782316)
                        composer.endReplaceableGroup()
                        drawDefault = true
                    }
                    // The default image content draws for Success, for Empty, and for Error when
                    // second is null. Loading never reaches it.
                    if (drawDefault) {
                        composer.compose { with(imageScope) { SubcomposeAsyncImageContent() } }
                    }
                }
                Unit
            }

            13 -> {
                val composer = arg1 as Composer
                val zero = 0f
                val contentPadding = PaddingValues(zero.dp, zero.dp, zero.dp, zero.dp)
                // All five elevations are zero and the content padding is zero on every side. The
                // button therefore lies flat with its content against its edges.
                val buttonColors = composer.compose { ButtonDefaults.filledTonalButtonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp) }
                composer.startReplaceGroup(-1633490746)
                val scope = first as kotlinx.coroutines.CoroutineScope
                val changedScope = composer.changedInstance(scope)
                val listState = second as LazyListState
                // The click handler is rebuilt when the coroutine scope instance changes, when the
                // list state changes by equality, or on the first pass. Otherwise the remembered
                // handler is reused.
                val changedAny = changedScope or composer.changed(listState)
                var onClick = composer.rememberedValue()
                if (changedAny || onClick == empty) {
                    onClick = I4.p_2(26, scope, listState)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // The button receives the remembered handler, the flat elevation and the zero
                // padding. Its row content comes from a shared lambda, not from this branch.
                composer.compose { FilledTonalButton(onClick as Function0<Unit>, elevation = buttonColors, contentPadding = contentPadding, content = q5.e_2.e as @Composable RowScope.() -> Unit) }
                Unit
            }

            // Kind 14 is handled in sectionItem, which expects a LazyItemScope, a Composer and a
            // change mask as arguments.
            14 -> sectionItem(arg0, arg1, arg2)

            else -> {
                val insetsPadding = arg0 as PaddingValues
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // The insets padding's change bits follow the same 6 mask and 0x13 skip test as
                // kinds 2 and 14.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = first as HomeViewModel
                    // The item list starts from Loading. The settings start from a default
                    // UserSettings, so value and itemStates can be read on the first frame before
                    // the stores emit.
                    val items = composer.compose { viewModel.catalog.observeItems().collectAsState(Loading) }
                    val profileStore = viewModel.profileStore
                    val profile = composer.compose { profileStore.observeProfile().collectAsState() }
                    val settings = composer.compose { profileStore.observeSettings().collectAsState(UserSettings(null, null, null, 63)) }
                    val value = items.value as ResultState
                    val itemStates = (settings.value as UserSettings).itemStates
                    val padding = c4.t_2.g(insetsPadding, PaddingValues(horizontal = 16f.dp))
                    // The profile state, the item result and the settings' item states go to
                    // HomeList.Content. The callback in second is passed through unchanged. The
                    // padding handed on combines the insets with 16 units of horizontal padding.
                    HomeList.Content(profile, value, null, itemStates, null, second as Function1<Any?, Unit>, true, padding, composer, 1572864, 20)
                }
                Unit
            }
        }
    }
}
