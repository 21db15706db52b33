package extras

import android.widget.ImageView
import android.widget.TextView
import app.ui2.AppUtils
import binding.BindingAdapters

/** The image and label adapters of the image row binding (art_image_detail_item). */
object IntentExtras {
    @JvmStatic
    fun bindImage(view: ImageView, url: String?) = AppUtils.loadCenterCropImage(view, url)

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = BindingAdapters.setText(view, text)
}
