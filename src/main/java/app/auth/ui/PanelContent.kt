/*
 * PanelContent is a two-argument function for Compose: it takes a Composer and an Int of change
 * bits, and draws one of two layouts chosen by its constructor. The constructor taking a title
 * builds a column with an optional title, an optional description, one provider button per
 * AuthProvider with an 8 dp gap after each, and an optional HTML footer. The SignItem constructor
 * builds one row. That row shows the sign's first image, looked up by key in a map held in state,
 * then the sign's name, then a lock icon when the item is neither purchased nor free, and a
 * divider unless it is the last row. invoke casts the six untyped fields back to whatever the
 * constructor stored, so each field's meaning depends on kind.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import app.catalog.SignItem
import app.content.Image
import app.content.Sign
import app.content.SignImageDetail
import app.purchase.ui.ListLayoutSpec
import app.serialization.AuthProvider
import app.ui4.AuthUtils
import quiz.ui2.QuizUiLambdas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.text.HtmlTexts
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.clip

/**
 * All fields are typed Any? so one class can carry the inputs of either layout. If a field's value
 * does not match what kind expects, invoke throws ClassCastException when it casts that field.
 */
class PanelContent : Function2<Any?, Any?, Any?> {
    // 0 renders the sign-in provider panel, 1 renders a single sign row.
    @JvmField
    val kind: Int

    /**
     * source holds the title (kind 0) or the SignItem (kind 1). detail holds the description
     * String or the MutableState with the purchased Boolean. flag holds "show footer" (kind 0) or
     * "is last row" (kind 1), and a last row draws no divider.
     */
    @JvmField
    val source: Any?

    @JvmField
    val detail: Any?

    @JvmField
    val flag: Boolean

    /**
     * payload holds the List of AuthProvider (kind 0) or the ListLayoutSpec (kind 1). target holds
     * the onSelect callback or the MutableState holding a Map from image key to SignImageDetail.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val target: Any?

    constructor(item: SignItem, purchasedState: MutableState<*>, isLast: Boolean, layoutSpec: ListLayoutSpec, imageState: MutableState<*>) {
        kind = 1
        source = item
        detail = purchasedState
        flag = isLast
        payload = layoutSpec
        target = imageState
    }

    /**
     * Dispatches on kind. Only 0 takes the panel branch; every other value falls into the row
     * branch, not just 1.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as Composer
                // When the low two bits of o1 equal 2 and composer.skipping is true, nothing is drawn
                // and only composer.skipToGroupEnd() runs. Either branch returns Unit.
                if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    // The same 16 value is reused below as the description's bottom padding.
                    val padding = 16f
                    val columnModifier = fullWidth.padding(padding.dp)
                    composer.compose {
                        Column(columnModifier) {
                            // Every composer.startReplaceGroup call here is matched by a later composer.endReplaceGroup(), even
                            // when its branch draws nothing. Keep that pairing when adding or removing
                            // branches.
                            composer.startReplaceGroup(305387031)
                            val title = source as String
                            // An empty title skips the Text entirely, so no 8 dp bottom gap is
                            // left above the description.
                            if (title.length > 0) {
                                val titleStyle = MaterialTheme.typography.titleLarge
                                composer.compose {
                                    Text(
                                        title, modifier = modifier.padding(bottom = 8f.dp), style = titleStyle
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(305392583)
                            val description = detail as String
                            if (description.length > 0) {
                                // The onSurface color at alpha 0.56 is used for secondary text;
                                // the footer below uses the same factor.
                                val descriptionColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f)
                                val descriptionStyle = MaterialTheme.typography.bodyMedium
                                composer.compose {
                                    Text(
                                        description, modifier = modifier.padding(bottom = padding.dp),
                                        color = descriptionColor, style = descriptionStyle
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(305403768)
                            @Suppress("UNCHECKED_CAST")
                            val providers = payload as List<AuthProvider>
                            // An empty provider list draws no buttons and no spacers. Otherwise
                            // each provider adds its button and then an 8 dp Spacer, including
                            // after the last provider.
                            for (provider in providers) {
                                composer.startReplaceGroup(-1633490746)
                                val onSelect = target as Function1<Any?, Unit>
                                // A new SelectAction is built only when onSelect or the provider's ordinal
                                // changed, or the slot still holds Composer.Empty. Otherwise the stored action
                                // is reused.
                                val changed = composer.changed(onSelect) or composer.changed(provider.ordinal)
                                var action = composer.rememberedValue()
                                if (changed || action === Composer.Empty) {
                                    action = SelectAction(onSelect, provider, 1)
                                    composer.updateRememberedValue(action)
                                }
                                val onClick = action as Function0<Unit>
                                composer.endReplaceGroup()
                                // The remembered action is passed as the click handler, not
                                // onSelect itself. The button therefore gets the same object
                                // across recompositions until the change keys differ.
                                AuthUtils.providerButton(provider, onClick, composer, 0)
                                composer.compose { Spacer(modifier.height(8f.dp)) }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(305410568)
                            // When flag is false the group is still opened and closed, but it
                            // stays empty.
                            if (flag) {
                                val footer = stringResource(2132017770)
                                // The footer is drawn only when the first string resource is
                                // non-empty. That string is then passed as the format argument of
                                // the second resource.
                                if (footer.length > 0) {
                                    val footerText = stringResource(2132017547, footer)
                                    val footerColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f)
                                    val footerStyle = MaterialTheme.typography.bodySmall
                                    HtmlTexts.text(footerText, modifier.padding(top = 8f.dp),
                                        footerColor, 0L, null, 0L, 0, 0L, 0, false, 0, null, footerStyle, false, true, null, 0,
                                        null, null, composer, 48, 12582912, 4030456)
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state's value is read during composition, so a change to it recomposes
                    // this row. A value that is not a Boolean throws ClassCastException.
                    val purchased = (detail as MutableState<Any?>).value as Boolean
                    val item = source as SignItem
                    // Example: purchased false and item.free true give available true, so the row
                    // has no lock icon and locked is false. Both false give available false, which
                    // shows the lock and sets locked to true.
                    val available = purchased || item.free
                    val modifier = Modifier
                    val columnArrangement = Arrangement.Top
                    val columnAlignment = Alignment.Start
                    composer.compose {
                        Column(modifier, verticalArrangement = columnArrangement, horizontalAlignment = columnAlignment) {
                            val fullWidth = modifier.fillMaxWidth(1.0f)
                            val bottomPadding = 8f
                            val smallPadding = bottomPadding
                            val largePadding = 16f
                            // The row has 16 dp start padding, 8 dp top and bottom, and no end
                            // padding. The text column adds 8 dp at its end and the lock icon adds
                            // 10 dp.
                            val rowModifier = fullWidth.padding(start = largePadding.dp, top = smallPadding.dp, bottom = bottomPadding.dp)
                            val rowAlignment = Alignment.CenterVertically
                            composer.compose {
                                Row(rowModifier, verticalAlignment = rowAlignment) {
                                    val sign: Sign = item.sign
                                    // Only the first image is used. With no images, or a null key,
                                    // imageDetail is null and that null is passed on to
                                    // ContentImage.
                                    val firstImage = sign.images.firstOrNull() as Image?
                                    val imageKey: String? = firstImage?.key
                                    val imageDetail: SignImageDetail? = if (firstImage != null && imageKey != null) {
                                        ((target as MutableState<Any?>).value as Map<*, *>)[imageKey] as SignImageDetail?
                                    } else {
                                        null
                                    }
                                    val layoutSpec = payload as ListLayoutSpec
                                    val imageModifier = modifier.width(layoutSpec.imageWidth.dp).clip(MaterialTheme.shapes.extraSmall)
                                    val locked = !available
                                    composer.startReplaceGroup(1849434622)
                                    // Unlike the provider action, this remember has no change
                                    // keys. The QuizUiLambdas object is created only when the slot
                                    // still holds Composer.Empty, and is reused on every later
                                    // recomposition.
                                    var imageProperties = composer.rememberedValue()
                                    val empty: Any = Composer.Empty
                                    if (imageProperties === empty) {
                                        imageProperties = QuizUiLambdas(6)
                                        composer.updateRememberedValue(imageProperties)
                                    }
                                    val imageSemantics = imageProperties as Function1<Any?, Unit>
                                    composer.endReplaceGroup()
                                    // In Modifier.semantics the Boolean argument is
                                    // mergeDescendants, so child semantics merge into this node
                                    // only when the row is locked.
                                    val semanticImageModifier = imageModifier.semantics(locked, imageSemantics as SemanticsPropertyReceiver.() -> Unit)
                                    val signName = sign.name
                                    // The single imageInset value is passed three times to
                                    // ContentImage.
                                    val inset = layoutSpec.imageInset
                                    android.support.v4.media.session.b.ContentImage(imageDetail, null, signName, null, semanticImageModifier, 0.0f,
                                        inset, inset, inset, null, composer, 0, 0, 3626)
                                    composer.compose { Spacer(modifier.width(largePadding.dp)) }
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    // A weight of 1 gives the name column whatever width is left
                                    // after the image, the spacer and the optional lock icon.
                                    val weightedModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f).padding(end = smallPadding.dp)
                                    composer.startReplaceGroup(1849434622)
                                    // This group reuses the key of the image group above and
                                    // compares against the same Composer.Empty value read there.
                                    // The two remember calls still sit at different positions
                                    // within the Row.
                                    var textProperties = composer.rememberedValue()
                                    if (textProperties === empty) {
                                        textProperties = QuizUiLambdas(7)
                                        composer.updateRememberedValue(textProperties)
                                    }
                                    val textSemantics = textProperties as Function1<Any?, Unit>
                                    composer.endReplaceGroup()
                                    val textColumnModifier = weightedModifier.semantics(locked, textSemantics as SemanticsPropertyReceiver.() -> Unit)
                                    composer.compose {
                                        Column(textColumnModifier, verticalArrangement = columnArrangement, horizontalAlignment = columnAlignment) {
                                            val labelStyle = MaterialTheme.typography.labelLarge
                                            composer.compose { Text(sign.name, style = labelStyle) }
                                        }
                                    }
                                    composer.startReplaceGroup(-76434846)
                                    // The lock icon takes up space only for unavailable rows, so
                                    // in available rows the name column gets that width as well.
                                    if (!available) {
                                        val lockPainter = composer.compose { androidx.compose.ui.res.painterResource(2131231052) }
                                        val lockColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                        composer.compose {
                                            Icon(
                                                lockPainter, contentDescription = "lock",
                                                modifier = modifier.padding(start = largePadding.dp, end = 10f.dp),
                                                tint = lockColor
                                            )
                                        }
                                    }
                                    composer.endReplaceGroup()
                                }
                            }
                            composer.startReplaceGroup(1418809485)
                            // The last row (flag true) gets no divider. Every other row ends with
                            // a 1 dp divider inset 16 dp from the start, which matches the row's
                            // start padding.
                            if (!flag) {
                                val dividerColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                                composer.compose {
                                    HorizontalDivider(
                                        modifier.padding(start = largePadding.dp), thickness = 1f.dp,
                                        color = dividerColor
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
        }
    }

    /**
     * providers is stored as an unchecked List<*>. Because of erasure, invoke's cast to
     * List<AuthProvider> always succeeds, and a wrong element type fails only when the loop uses
     * that element.
     */
    constructor(title: String, description: String, providers: List<*>, showFooter: Boolean, onSelect: Function1<Any?, Unit>) {
        kind = 0
        source = title
        detail = description
        payload = providers
        flag = showFooter
        target = onSelect
    }
}
