// Stand-in for the zoomable image view: a plain ImageView (no pinch zoom).
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr)
