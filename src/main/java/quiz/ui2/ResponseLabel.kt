@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quiz.ui2

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.Question
import app.content.QuestionType
import app.icons.negative.errorIcon
import app.icons.positive.successIcon
import theme.appColors
import app.ui.callbacks.CallbackLambda

class ResponseLabel(
    private val onClick: (() -> Unit)?,
    private val question: Question,
    private val filter: FilterChipRole,
    private val questionIndex: Int,
    private val selectedAnswers: State<Boolean>,
) : (Composer, Int) -> Unit {

    /**
     * Draws a result row: status icon, summary text, count text and an info icon only when a click
     * action exists.
     */
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
        val clickAction = onClick
        // With a null action the row is still composed but its clickable is disabled.
        val clickable = clickAction != null

        composer.startReplaceGroup(5004770)
        val actionChanged = composer.changed(clickAction)
        var onRowClick = composer.rememberedValue()
        if (actionChanged || onRowClick == Composer.Empty) {
            // The callback is rebuilt only when the action changes; it receives the action even
            // when that is null.
            onRowClick = CallbackLambda(7, clickAction)
            composer.updateRememberedValue(onRowClick)
        }
        @Suppress("UNCHECKED_CAST")
        val rowAction = onRowClick as () -> Unit
        composer.endReplaceGroup()
        val rowModifier = modifier.clickable(enabled = clickable, onClick = rowAction).padding(16.dp)

        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = materializeModifier(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            composer.updateRememberedValue(rowHash)
            composer.apply(rowHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)

        val iconColor: Color
        // The icon and label color is success only for an explicit true value; any other value
        // uses error.
        if (selectedAnswers.value == true) {
            composer.startReplaceGroup(-587405047)
            iconColor = appColors(composer).success
        } else {
            composer.startReplaceGroup(-587403513)
            iconColor = appColors(composer).error
        }
        composer.endReplaceGroup()

        Icon(
            imageVector = if (selectedAnswers.value == true) successIcon() else errorIcon(),
            contentDescription = "",
            modifier = modifier.padding(end = 4.dp),
            tint = iconColor,
            composer = composer,
            changed = 432
        )

        val stringRes: String
        if (question.detail == QuestionType.MultipleResponse) {
            // Multiple-response questions outside the OnlyCorrect filter show a positional text
            // taking the index and the statement count; every other case shows one of two strings
            // chosen by the result.
            if (filter != FilterChipRole.OnlyCorrect) {
                composer.startReplaceGroup(-1029169323)
                stringRes = stringResource(
                    2132017476,
                    arrayOf<Any>(questionIndex, question.statements.size),
                    composer
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1028799183)
                stringRes = stringResource(
                    if (selectedAnswers.value == true) 2132017457 else 2132017469,
                    composer
                )
                composer.endReplaceGroup()
            }
        } else {
            // This group key matches the one in the OnlyCorrect branch since both emit the same
            // call.
            composer.startReplaceGroup(-1028799183)
            stringRes = stringResource(
                if (selectedAnswers.value == true) 2132017457 else 2132017469,
                composer
            )
            composer.endReplaceGroup()
        }

        val typography = composer.consume(LocalTypography)

        Text(
            text = stringRes,
            modifier = LayoutWeightElement(1.0f, true),
            color = iconColor,
            style = typography.labelLarge,
            composer = composer,
            changed = 0
        )

        val supportColor = composer.consume(LocalColorScheme).onSurface
        val helpColor = supportColor.copy(alpha = 0.56f)
        // The plural count is only ever 1 or 0, taken from the boolean result.
        val count = if (selectedAnswers.value == true) 1 else 0

        Text(
            text = pluralStringResource(2131886083, count, arrayOf<Any>(count), composer),
            color = helpColor,
            style = typography.bodyMedium,
            composer = composer,
            changed = 0
        )

        composer.startReplaceGroup(-587346496)
        if (clickAction != null) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "",
                modifier = modifier.padding(start = 8.dp),
                tint = helpColor,
                composer = composer,
                changed = 432
            )
        }
        composer.endReplaceGroup()
        composer.endNode()
    }
}
