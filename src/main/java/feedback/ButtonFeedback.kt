package feedback

import android.view.MotionEvent
import android.view.View

/** Gives [button] the haptic feedback [type] (a HapticFeedbackConstants value) as it is pressed; its clicks are left alone. */
fun setupButtonFeedback(button: View, type: Int) {
    button.setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) view.performHapticFeedback(type)
        false
    }
}
