package components

import androidx.compose.ui.Modifier

/** Chooses between two modifier builders. */
object ConditionalModifier {
    /** [modifier] followed by what [ifTrue] builds when [condition] holds, else by what [ifFalse] builds. */
    @JvmStatic
    fun F(modifier: Modifier, condition: Boolean, ifTrue: (Any?) -> Modifier, ifFalse: (Any?) -> Modifier): Modifier =
        modifier.then((if (condition) ifTrue else ifFalse)(Modifier))
}
