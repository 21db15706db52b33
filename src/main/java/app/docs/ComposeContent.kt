package app.docs

import Kc.n0_2

import Nc.l0

import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.l1
import Z.m2_2
import Z.y2_2

import account.AccountViewModel
import accountscreen.AccountSections
import com.zalvovik.testapp.data.ShopSetupContent
import content.Article
import content.Section
import display.DisplayOptions
import features.FeatureType
import home.HomeList
import homemodel.HomeViewModel
import identity.LinkedIdentities
import info.InfoViewModel
import notice.NoticeCards
import reader.ReaderSettings
import results.Loading
import results.ResultState
import resultsets.ResultCollection
import sharing.SubscriptionTrigger
import sheet.SheetContent
import sheet.SheetHost
import state.InfoPageState
import state.UserSettings
import theme.AppTheme
import topbar.TopBarActions

/**
 * Shared body for several composable and flow lambdas; [kind] selects which one runs.
 */
class ComposeContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(padding: H.g0_2, content: SheetContent?) : this(
        4,
        padding,
        content
    ) {
        Z4.w_2.a
    }

    constructor(host: SheetHost, content: SheetContent?) : this(
        5,
        host,
        content
    ) {
        Z4.w_2.a
    }

    private fun sectionItem(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val itemScope = arg0 as I.c_2
        val composer = arg1 as c0.p_2
        val changed = (arg2 as Number).toInt()
        // If the caller has not already classified the item scope (low bits 0), it is compared
        // here: 4 marks it changed, 2 marks it unchanged. The result is then used to decide
        // whether the body can be skipped.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
        // The body is skipped only when nothing is marked changed and the composer reports it may
        // skip. Otherwise the whole section is emitted again.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifier = p0.l_2.a
            val itemModifier = I.c_2.b(itemScope)
            val horizontal = 16f
            val bottom = 4f
            val padded = androidx.compose.foundation.layout.a_2.n(itemModifier, horizontal, 0.0f, horizontal, bottom, 2)
            val column = H.v_2.a(H.k.c, p0.b.A, composer, 0)
            val hash = composer.P
            val locals = composer.m()
            val materialized = p0.a_2.c(composer, padded)
            val constructor = O0.j_2.b
            // Node setup order matters: start the node, create it when inserting or reuse it
            // otherwise, then apply the measure policy, the locals and the hash, and finally the
            // modifier. Changing this order desynchronises the composer's slot table.
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            c0.d_2.T(composer, column, O0.j_2.f)
            c0.d_2.T(composer, locals, O0.j_2.e)
            val setHash = O0.j_2.g
            // The composite hash is written only on first insert or when it differs from the
            // stored one, which avoids a redundant update on every recomposition.
            if (composer.O || composer.G() != hash) {
                A.a_2.t(hash, composer, hash, setHash)
            }
            c0.d_2.T(composer, materialized, O0.j_2.d)
            val section = first as Section
            val typography = H2_2.a
            val titleStyle = (composer.k(typography) as G2_2).k
            val colorScheme = Z.Y_2.a
            // The title is drawn at 72% opacity of the scheme colour. The description below uses
            // the same alpha and colour, so both stay visually matched.
            val titleColor = w0.v_2.b(0.72f, (composer.k(colorScheme) as Z.W).q)
            y2_2.b(section.title, null, titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
            // This group wraps the optional description. It must be closed by the p(false) below
            // on both branches, or group nesting breaks.
            composer.Q(232455266)
            if ((second as DisplayOptions).showDescriptions) {
                val descriptionStyle = (composer.k(typography) as G2_2).l
                val descriptionColor = w0.v_2.b(0.72f, (composer.k(colorScheme) as Z.W).q)
                y2_2.b(section.description, null, descriptionColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530)
                // A 4-unit spacer follows the description, matching the item's bottom padding.
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, bottom))
            }
            composer.p(false)
            // p(true) closes the column node opened by U() above.
            composer.p(true)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val modifier = p0.l_2.a
        val empty = c0.l_2.a
        // The value of kind decides how first, second and the three call arguments are cast. A
        // kind paired with the wrong arguments fails with a ClassCastException here, not at
        // construction.
        return when (kind) {
            0 -> {
                val resultPath = arg0 as String
                val featureType = arg1 as FeatureType
                val resultCollection = arg2 as ResultCollection
                // One shared state flow per result path and collection.
                val key = Pair(resultPath, resultCollection)
                // The cache is mutated without locking, so calls for the same key must not run
                // concurrently, or two flows may be built and one overwritten.
                val cache = first as LinkedHashMap<Any?, Any?>
                var flow = cache[key]
                if (flow == null) {
                    val repository = second as ResultRepository
                    val started = l0.a(3, 0L)
                    // The state starts at Loading, so readers of the returned flow see Loading
                    // until the pipeline below emits its first result.
                    val state = Nc.v_2.b(Loading)
                    // The trigger is built from the state's subscription count, so the upstream
                    // work follows whether anyone is collecting the state.
                    val trigger = SubscriptionTrigger(state.h(), started)
                    val refreshes = repository.resultSource.refreshes
                    val changes = Nc.v_2.i(repository.preferences.changes)
                    val mappedChanges = p_2(changes, 8)
                    val combiner = Aa.s_2(3, null, 1)
                    val results = Nc.v_2.w(
                        nc.A_2.r0(Nc.Z_2(refreshes, mappedChanges, combiner), trigger),
                        H_2(null, featureType, repository, trigger, resultPath, resultCollection)
                    )
                    val pathStep = Aa.a_2(repository, resultPath, null, 6)
                    val withPath = Nc.B_2(results, pathStep)
                    val finalStep = La.j_2(3, null, 0)
                    // The pipeline is launched into the repository's scope, not the caller's. It
                    // lives as long as that scope, and the cached entry keeps pointing at it.
                    nc.A_2.N(Nc.B_2(withPath, finalStep), repository.scope, state)
                    // Callers receive a wrapped view of the state rather than the state itself.
                    // The same wrapped instance is cached and returned on every later hit.
                    flow = Nc.d0_2(state)
                    cache[key] = flow
                }
                flow
            }

            1 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                // For kinds without a changed first argument, bit 16 set with bit 1 clear means
                // nothing relevant changed. The draw is then skipped if the composer allows it.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val tint = w0.v_2.i
                    val description = second as String?
                    D0_2.a(first as B0.c_2, description, null, tint, composer, 3072, 4)
                }
                Unit
            }

            2 -> {
                val innerPadding = arg0 as H.g0_2
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val viewModel = first as AccountViewModel
                    // The user, display name and provider result are read as composition state. A
                    // change in any of them recomposes this body.
                    val user = c0.d_2.x(viewModel.auth.userStore.observeUser(), composer)
                    val userStore = viewModel.auth.userStore
                    // The display name defaults to an empty string until the store emits.
                    val displayName = c0.d_2.w(userStore.observeDisplayName(), "", null, composer, 48, 2)
                    val providerResult = c0.d_2.w(viewModel.providerRepository.source.observe(), Loading, null, composer, 0, 2)
                    // The outer column scrolls and is padded by the scaffold's inner padding. The
                    // inner column adds 16 units of horizontal padding only.
                    val scrolled = androidx.compose.foundation.layout.a_2.i(c.a_2.b0(modifier, c.a_2.Q(composer)), innerPadding)
                    val arrangement = H.k.c
                    val alignment = p0.b.A
                    val column = H.v_2.a(arrangement, alignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, scrolled)
                    val constructor = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, column, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, locals, setLocals)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        A.a_2.t(hash, composer, hash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, materialized, setModifier)
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, spacing, 0.0f, 2)
                    val innerColumn = H.v_2.a(arrangement, alignment, composer, 0)
                    val innerHash = composer.P
                    val innerLocals = composer.m()
                    val innerMaterialized = p0.a_2.c(composer, padded)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, innerColumn, setMeasurePolicy)
                    c0.d_2.T(composer, innerLocals, setLocals)
                    if (composer.O || composer.G() != innerHash) {
                        A.a_2.t(innerHash, composer, innerHash, setHash)
                    }
                    c0.d_2.T(composer, innerMaterialized, setModifier)
                    AccountSections.ProfileHeader(displayName, user, providerResult, userStore.accountType(), composer, 0)
                    val largeGap = 32f
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, largeGap))
                    val identities = viewModel.identities
                    AccountSections.IdentityProviderSection(identities, viewModel.linkingState, viewModel.events, composer, 0)
                    // Each optional block sits in its own group keyed by a fixed integer. The
                    // matching p(false) must run whether or not the block is shown.
                    composer.Q(-1015121071)
                    // The identities value is read again for each block. The add, link and list
                    // blocks can therefore disagree within one pass only if the value changes
                    // mid-composition.
                    val addInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                    if (addInfo != null && addInfo.isAnonymous) {
                        H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, largeGap))
                        composer.Q(5004770)
                        // The remembered lambda is rebuilt only when the view model instance
                        // changes or nothing has been stored yet. This keeps the callback identity
                        // stable across recompositions.
                        val changedViewModel = composer.h(viewModel)
                        var onAdd = composer.G()
                        if (changedViewModel || onAdd == empty) {
                            onAdd = S4.k(viewModel, 1)
                            composer.a0(onAdd)
                        }
                        composer.p(false)
                        AccountSections.AddSignInButton(null, null, false, null, onAdd as Function1<Any?, Unit>, composer, 0, 15)
                    }
                    composer.p(false)
                    composer.Q(-1015107814)
                    val linkInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                    if (linkInfo != null && !linkInfo.isAnonymous) {
                        H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, spacing))
                        composer.Q(5004770)
                        val changedViewModel = composer.h(viewModel)
                        var onLink = composer.G()
                        if (changedViewModel || onLink == empty) {
                            onLink = X4.e_2(viewModel, 1)
                            composer.a0(onLink)
                        }
                        composer.p(false)
                        AccountSections.LinkAccountButton(viewModel.events, null, null, onLink as Function0<Unit>, composer, 0)
                    }
                    composer.p(false)
                    composer.Q(-1015096166)
                    val listInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                    if (listInfo != null && !listInfo.isAnonymous) {
                        val providerInfo = AccountSections.dataOrNull(identities.value as ResultState) as LinkedIdentities?
                        if (providerInfo != null && !(providerInfo.providers as Collection<*>).isEmpty()) {
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, largeGap))
                            composer.Q(5004770)
                            val changedViewModel = composer.h(viewModel)
                            var onRemove = composer.G()
                            if (changedViewModel || onRemove == empty) {
                                onRemove = n0_2(
                                    1, viewModel, AccountViewModel::class.java, "onRemoveIdentityProviderClick",
                                    "onRemoveIdentityProviderClick(Lcom/zaldenix/knowfastapp/core/models/auth/IdentityProvider;)V",
                                    0, 4
                                )
                                composer.a0(onRemove)
                            }
                            composer.p(false)
                            AccountSections.IdentityProviderList(viewModel.identities, viewModel.linkingState, viewModel.events, onRemove as Function1<Any?, Unit>, composer, 0)
                        }
                    }
                    composer.p(false)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, spacing))
                    // The deletion state starts as null before the store emits.
                    val deletion = c0.d_2.w(userStore.observeDeletion(), null, null, composer, 48, 2)
                    composer.Q(5004770)
                    val changedViewModel = composer.h(viewModel)
                    var onDelete = composer.G()
                    if (changedViewModel || onDelete == empty) {
                        onDelete = F8.d_2(0, viewModel, AccountViewModel::class.java, "onDeleteAccountClick", "onDeleteAccountClick()V", 0, 10)
                        composer.a0(onDelete)
                    }
                    composer.p(false)
                    AccountSections.AccountActions(viewModel.identities, viewModel.events, deletion, second as Function0<Unit>?, onDelete as Function0<Unit>, composer, 0)
                    // A 64-unit trailing spacer ends the scrollable content. The two p(true) calls
                    // after it close the inner column and then the outer one.
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 64f))
                    composer.p(true)
                    composer.p(true)
                }
                Unit
            }

            3 -> {
                val composer = arg1 as c0.p_2
                composer.Q(5004770)
                val visibility = second as B.U
                // The click lambda is keyed on the visibility object, so a new visibility instance
                // produces a new callback.
                val changedVisibility = composer.h(visibility)
                var onClick = composer.G()
                if (changedVisibility || onClick == empty) {
                    onClick = Z4.X(visibility, 1)
                    composer.a0(onClick)
                }
                composer.p(false)
                (first as k0.a_2).e(onClick as Function0<Unit>, composer, 0)
                Unit
            }

            4 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val spacing = 24f
                    // The bottom padding is the inset's bottom value plus 24 units, which keeps
                    // sheet content above the system insets.
                    val padded = c4.t_2.d0(modifier, 0.0f, c4.t_2.o(first as H.g0_2), spacing, 1)
                    val column = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, padded)
                    val constructor = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, column, O0.j_2.f)
                    c0.d_2.T(composer, locals, O0.j_2.e)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        A.a_2.t(hash, composer, hash, setHash)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    composer.Q(-1491103035)
                    val content = second as SheetContent?
                    if (content != null) {
                        val title = content.title
                        // The title is drawn only when it is non-null and non-empty. A blank
                        // string of spaces still counts as non-empty.
                        if (title != null && title.length > 0) {
                            val titleStyle = (composer.k(H2_2.a) as G2_2).h
                            val titleModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                            y2_2.b(content.title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                        }
                    }
                    composer.p(false)
                    composer.Q(-1491096199)
                    if (content != null) {
                        val text = content.text
                        if (text != null && text.length > 0) {
                            // Markdown text and plain text go through different renderers. Each
                            // branch opens and closes its own group with a distinct key, so
                            // switching isMarkdown replaces the rendered subtree.
                            if (content.isMarkdown) {
                                composer.Q(1020733729)
                                val textModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                                c4.t_2.c(content.text, textModifier, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true,
                                    null, 0, null, null, composer, 48, 12582912, 4063228)
                                composer.p(false)
                            } else {
                                composer.Q(1020889132)
                                val textModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                                y2_2.b(content.text, textModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                    48, 0, 131068)
                                composer.p(false)
                            }
                        }
                    }
                    composer.p(false)
                    // The shared trailing content is always drawn after the text, including when
                    // the content is null.
                    Z4.w_2.a.invoke(composer, 0)
                    composer.p(true)
                }
                Unit
            }

            5 -> {
                val insetsPadding = arg0 as H.g0_2
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val host = first as SheetHost
                    val sheetState = host.sheetState
                    composer.Q(5004770)
                    // Unlike the view-model cases, the host is compared with f rather than h when
                    // deciding whether to rebuild the dismiss callback.
                    val changedHost = composer.f(host)
                    var onDismiss = composer.G()
                    if (changedHost || onDismiss == empty) {
                        onDismiss = V4.h_2(host, 3)
                        composer.a0(onDismiss)
                    }
                    composer.p(false)
                    val dragHandle = Z4.h_2.v
                    Z4.w_2.a
                    // The sheet body is built from this same class with kind 4, passing the insets
                    // padding and the content through.
                    val sheetBody = k0.b.b(-863480387, ComposeContent(insetsPadding, second as SheetContent?), composer)
                    l1.a(onDismiss as Function0<Unit>, p0.l_2.a, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, dragHandle, null, sheetBody, composer, 0, 3064)
                }
                Unit
            }

            6 -> {
                val item = arg0 as W0.a_2
                val composer = arg1 as c0.p_2
                var changed = (arg2 as Number).toInt()
                // The item is classified by its ordinal, so two items with the same ordinal count
                // as unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.d(item.ordinal)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val emptyList = nc.w_2.a
                    (first as k0.a_2).b(second as List<*>?, item, emptyList, emptyList, composer, ((changed shl 3) and 0x70) or 0xd80)
                }
                Unit
            }

            7 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    D0_2.b(
                        B5.m_2.x(), v2.c_2.Q(2132017212, composer),
                        androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0.0f, 0.0f, 8f, 0.0f, 11), 0L, composer,
                        384, 8
                    )
                    // The label depends on whether the observed value equals first. Two nulls
                    // compare equal and select the first label.
                    y2_2.b(
                        if ((second as c0.V).value as String? == first as String?)
                            K5.t_2.l(composer, -383752277, 2132017211, composer, false)
                        else K5.t_2.l(composer, -383750871, 2132017212, composer, false),
                        null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }

            8 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    android.support.v4.media.session.b.u(
                        null, null, 0.0f, 0.0f, null,
                        k0.b.b(-1593199120, X4.h_2(2, first as Article?, second as ReaderSettings?), composer), composer, 196608, 31
                    )
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 16f))
                }
                Unit
            }

            9 -> {
                val composer = arg1 as c0.p_2
                val padded = androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0.0f, 0.0f, 0.0f, 16f, 7)
                val box = H.p_2.e(p0.b.a, false)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, padded)
                val constructor = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, box, O0.j_2.f)
                c0.d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                c0.d_2.T(composer, materialized, O0.j_2.d)
                // The setup state is read once per field. Each read goes through the state, so all
                // five reads happen in the same composition pass.
                val setup = second as c0.V
                val title = (setup.value as ShopSetupContent).title
                val desc = (setup.value as ShopSetupContent).desc
                val imgUrl = (setup.value as ShopSetupContent).imgUrl
                val url = (setup.value as ShopSetupContent).url
                val button = (setup.value as ShopSetupContent).button
                composer.Q(5004770)
                val onHide = first as Function1<Any?, Unit>
                val changedCallback = composer.f(onHide)
                var callback = composer.G()
                if (changedCallback || callback == empty) {
                    // The hide callback wrapper is rebuilt only when the hide function instance
                    // changes.
                    callback = Nc.m_2(onHide, 3)
                    composer.a0(callback)
                }
                composer.p(false)
                NoticeCards.DismissibleNotice(
                    "hide_home_shop_notification", title, desc, false, imgUrl, 0.0f, button, url, null,
                    callback as Function1<Any?, Unit>, composer, 6, 296
                )
                composer.p(true)
                Unit
            }

            10 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    I0_2.m(
                        (first as TopBarActions).onNavigationClick, null, false, null, null, null,
                        k0.b.b(-331348870, V4.A_2(second as c0.V, 4), composer), composer, 805306368, 510
                    )
                }
                Unit
            }

            11 -> {
                val imageScope = arg0 as p4.u_2
                val composer = arg1 as c0.p_2
                var changed = (arg2 as Number).toInt()
                // This case checks the low bits with mask 0xe and skips with mask 0x5b, which
                // differs from the masks used in the other cases.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.f(imageScope)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // Exactly one branch runs per image state. Success may delegate to first, and
                    // error to the optional second. Every other state, and an error with no
                    // handler, falls back to the default drawing.
                    val state = imageScope.b.E.value as p4.h_2
                    val drawDefault: Boolean
                    if (state is p4.f_2) {
                        composer.R(1739512213)
                        (first as k0.a_2).h(imageScope, state, composer, (changed and 0xe) or 0x40)
                        composer.p(false)
                        drawDefault = false
                    } else if (state is p4.g_2) {
                        composer.R(1739605461)
                        composer.p(false)
                        drawDefault = true
                    } else if (state is p4.e_2) {
                        composer.R(1739696601)
                        val error = second as Function4<Any?, Any?, Any?, Any?, Any?>?
                        if (error != null) {
                            error.invoke(imageScope, state, composer, (changed and 0xe) or 0x40)
                            drawDefault = false
                        } else {
                            drawDefault = true
                        }
                        composer.p(false)
                    } else {
                        // Any state outside the four known kinds opens and closes its group and
                        // then throws, so an unknown state never reaches the drawing code.
                        if (state !is p4.d_2) {
                            composer.R(-82435959)
                            composer.p(false)
                            throw D2.N_2()
                        }
                        composer.R(1739782316)
                        composer.p(false)
                        drawDefault = true
                    }
                    if (drawDefault) {
                        p4.s_2.f(imageScope, null, null, null, null, null, 0.0f, false, composer, changed and 0xe)
                    }
                }
                Unit
            }

            12 -> {
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.a_2.l(fullWidth, spacing, 0.0f, 2)
                    val arrangement = H.k.c
                    val alignment = p0.b.A
                    val column = H.v_2.a(arrangement, alignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, padded)
                    val constructor = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, column, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, locals, setLocals)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        A.a_2.t(hash, composer, hash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, materialized, setModifier)
                    composer.Q(-2143608301)
                    val pageState = second as c0.V
                    // The intro is drawn only when it is non-empty, and its 16-unit spacer is
                    // drawn with it.
                    if ((pageState.value as InfoPageState).page.intro.length > 0) {
                        y2_2.b(
                            (pageState.value as InfoPageState).page.intro, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, (composer.k(H2_2.a) as G2_2).g, composer, 0, 0, 65534
                        )
                        H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, spacing))
                    }
                    composer.p(false)
                    composer.Q(-2143598571)
                    if ((pageState.value as InfoPageState).showAction) {
                        composer.Q(5004770)
                        val viewModel = first as InfoViewModel
                        val changedViewModel = composer.h(viewModel)
                        var onClick = composer.G()
                        if (changedViewModel || onClick == empty) {
                            onClick = q5.y_2(viewModel, 1)
                            composer.a0(onClick)
                        }
                        composer.p(false)
                        m2_2.b(
                            onClick as Function0<Unit>, null, false, N.e_2.a, w0.v_2.b(0.18f, AppTheme.colors(composer).primary), 0L, 0.0f, 0.0f, null,
                            null, q5.e_2.a, composer, 0, 998
                        )
                    }
                    composer.p(false)
                    composer.Q(-2143543935)
                    if (!((pageState.value as InfoPageState).page.points as Collection<*>).isEmpty()) {
                        val listPadding = androidx.compose.foundation.layout.a_2.l(modifier, spacing, 0.0f, 2)
                        val listColumn = H.v_2.a(arrangement, alignment, composer, 0)
                        val listHash = composer.P
                        val listLocals = composer.m()
                        val listMaterialized = p0.a_2.c(composer, listPadding)
                        composer.U()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.d0()
                        }
                        c0.d_2.T(composer, listColumn, setMeasurePolicy)
                        c0.d_2.T(composer, listLocals, setLocals)
                        if (composer.O || composer.G() != listHash) {
                            A.a_2.t(listHash, composer, listHash, setHash)
                        }
                        c0.d_2.T(composer, listMaterialized, setModifier)
                        composer.Q(-651163214)
                        // Each point gets its own row node, which is closed by the p(true) inside
                        // the loop. A vertical 8-unit gap follows each row, including the last
                        // one.
                        for (point in (pageState.value as InfoPageState).page.points as List<String>) {
                            val row = H.n0_2.b(H.k.a, p0.b.x, composer, 0)
                            val rowHash = composer.P
                            val rowLocals = composer.m()
                            val rowMaterialized = p0.a_2.c(composer, modifier)
                            val rowConstructor = O0.j_2.b
                            composer.U()
                            if (composer.O) {
                                composer.l(rowConstructor)
                            } else {
                                composer.d0()
                            }
                            c0.d_2.T(composer, row, O0.j_2.f)
                            c0.d_2.T(composer, rowLocals, O0.j_2.e)
                            val rowSetHash = O0.j_2.g
                            if (composer.O || composer.G() != rowHash) {
                                A.a_2.t(rowHash, composer, rowHash, rowSetHash)
                            }
                            c0.d_2.T(composer, rowMaterialized, O0.j_2.d)
                            // The bullet icon has an empty content description.
                            D0_2.b(k4.e_2.p(), "", null, AppTheme.colors(composer).iconTint, composer, 48, 4)
                            val gap = 8f
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, gap))
                            c4.t_2.c(
                                point, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, (composer.k(H2_2.a) as G2_2).k,
                                false, false, null, 0, null, null, composer, 0, 0, 4161534
                            )
                            composer.p(true)
                            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, gap))
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                Unit
            }

            13 -> {
                val composer = arg1 as c0.p_2
                val zero = 0f
                val contentPadding = H.i0_2(zero, zero, zero, zero)
                val buttonColors = Z.t_2.c(30, 2)
                composer.Q(-1633490746)
                val scope = first as Pc.c_2
                val changedScope = composer.h(scope)
                val listState = second as I.A_2
                // The click lambda is rebuilt when either the coroutine scope or the list state
                // changes. The two checks are combined with or, so both comparisons always run.
                val changedAny = changedScope or composer.f(listState)
                var onClick = composer.G()
                if (changedAny || onClick == empty) {
                    onClick = I4.p_2(26, scope, listState)
                    composer.a0(onClick)
                }
                composer.p(false)
                I0_2.g(onClick as Function0<Unit>, null, false, null, null, buttonColors, contentPadding, q5.e_2.e, composer, 817889280, 350)
                Unit
            }

            14 -> sectionItem(arg0, arg1, arg2)

            else -> {
                val insetsPadding = arg0 as H.g0_2
                val composer = arg1 as c0.p_2
                val changed = (arg2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val viewModel = first as HomeViewModel
                    val items = c0.d_2.w(viewModel.catalog.observeItems(), Loading, null, composer, 0, 2)
                    val profileStore = viewModel.profileStore
                    val profile = c0.d_2.x(profileStore.observeProfile(), composer)
                    // Until settings arrive, a default UserSettings is used, so item states are
                    // never read from a null value.
                    val settings = c0.d_2.w(profileStore.observeSettings(), UserSettings(null, null, null, 63), null, composer, 0, 2)
                    val value = items.value as ResultState
                    val itemStates = (settings.value as UserSettings).itemStates
                    // The home list padding combines the scaffold insets with 16 units of
                    // horizontal padding.
                    val padding = c4.t_2.g(insetsPadding, androidx.compose.foundation.layout.a_2.a(16f, 0.0f, 2))
                    HomeList.Content(profile, value, null, itemStates, null, second as Function1<Any?, Unit>, true, padding, composer, 1572864, 20)
                }
                Unit
            }
        }
    }

}
