package binding

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/** The text adapter the bindings call: the data-binding library's, which skips unchanged text. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}
