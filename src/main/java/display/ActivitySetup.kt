package display

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets the activity draw behind the system bars; its content pads itself with the insets. */
fun setUpActivity(activity: ComponentActivity) {
    activity.enableEdgeToEdge()
}
