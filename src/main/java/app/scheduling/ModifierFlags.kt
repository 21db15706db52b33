package app.scheduling

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

// The modifier with its children's semantics merged into one node when [mergeDescendants] is set.
fun DocumentRefFactory.applyFlag(modifier: Modifier, mergeDescendants: Boolean): Modifier =
    modifier.semantics(mergeDescendants = mergeDescendants) {}
