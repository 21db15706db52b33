package binding

import android.widget.TextView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.databinding.adapters.TextViewBindingAdapter

/** The text adapter the bindings call: the data-binding library's, which skips unchanged text. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /** The back arrow of the screens' top bars. */
    @JvmStatic
    val icon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
