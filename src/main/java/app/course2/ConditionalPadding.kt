/*
 * Takes an argument that must be a Modifier and returns a new Modifier with 8 dp of vertical
 * padding.
 */
package app.course2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ConditionalPadding : Function1<Any?, Any?> {

    override fun invoke(modifier: Any?): Any {
        modifier as Modifier
        return Modifier.padding(vertical = 8f.dp)
    }
}
