/*
 * Binds one of two row layouts, chosen once at construction, and keeps a bit mask of dirty fields
 * that decides what each rebind pass writes. The constructor takes views from a mapped array by
 * index, clears their tags, marks the whole row dirty and requests a rebind. executeBindings then
 * reads and zeroes the mask under this object's lock and pushes fixed values to the views. The
 * image row turns a change of local field 0, field 0, into dirty bit 0x1 so that it is rebound.
 * The progress row ignores field changes, so no field change marks it dirty again.
 */
package app.login

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingAdapters
import com.zalvovik.testapp.ui.common.customviews.IndicatorProgressBarView
import extras.IntentExtras
import app.ui2.AppUtils
import binding.DataBindingBase

// One class serves two layouts: variant 1 is the progress row, any other value the image row
class IndicatorRowBinding private constructor(view: View, variant: Int, objects: Array<Any?>) :
    DataBindingBase(if (variant == 1) 0 else 1, view, null) {
    /**
     * Stored as 1 for the progress row and 0 for the image row, the values that executeBindings,
     * hasPendingBindings and onFieldChange switch on; any argument other than 1 becomes 0.
     */
    @JvmField
    var variant: Int = if (variant == 1) 1 else 0

    /**
     * Bit mask of bindings still to be written, read and written only while holding this object's
     * lock; the -1 start is replaced in init by 64 for the progress row or 16 for the image row.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val labelView: TextView

    @JvmField
    val primaryView: View

    @JvmField
    val secondaryView: View

    /**
     * Maps four slots out of the root view into the array that the primary constructor reads by
     * index.
     */
    constructor(view: View, variant: Int) : this(view, variant, mapBindings(null, view, 4, null, null))

    init {
        if (this.variant == 1) {
            // Progress row: slot 3 is the label, 2 the indicator bar, 1 a text view and 0 the root
            // ConstraintLayout; a view of another type in any slot makes these casts throw
            // ClassCastException.
            labelView = objects[3] as TextView
            primaryView = objects[2] as IndicatorProgressBarView
            secondaryView = objects[1] as TextView
            this.labelView.setTag(null)
            (objects[0] as ConstraintLayout).setTag(null)
            (this.primaryView as IndicatorProgressBarView).setTag(null)
            (this.secondaryView as TextView).setTag(null)
            setRootTag(view)
            // Bit 0x40 lies inside every mask that the progress-row pass tests (0x47, 0x43, 0x45,
            // 0x46, 0x50, 0x61, 0x42), so the first pass writes every view.
            synchronized(this) { this.dirtyFlags = 64L }
            requestRebind()
        } else {
            // Image row: slots 2 and 1 are images, 3 is the label and 0 is the root LinearLayout.
            primaryView = objects[2] as ImageView
            labelView = objects[3] as TextView
            secondaryView = objects[1] as ImageView
            (this.primaryView as ImageView).setTag(null)
            this.labelView.setTag(null)
            (this.secondaryView as ImageView).setTag(null)
            (objects[0] as LinearLayout).setTag(null)
            setRootTag(view)
            // Bit 0x10 lies inside every mask the image-row pass tests (0x1f, 0x12, 0x1d), so the
            // first pass writes all three views.
            synchronized(this) { this.dirtyFlags = 16L }
            requestRebind()
        }
    }

    override fun executeBindings() {
        when (this.variant) {
            0 -> {
                // Takes the mask and clears it in one locked step, so a change that arrives during
                // the writes below sets fresh bits for the next pass instead of being lost.
                var l = synchronized(this) {
                    val flags = this.dirtyFlags
                    this.dirtyFlags = 0L
                    flags
                }
                // First pass: l is 0x10, so 0x800 and 0x2000 are added and the alignment is 4, the
                // platform's centre value. A pass caused only by a field change (l = 0x1) leaves
                // it at 0, and the setter below is skipped because 0x12 is not set.
                val l0 = l and 0x1fL
                val textAlignment: Int
                if (l0 != 0L) {
                    if (l0 != 0L) {
                        // The bound value is always null, so its null branch (0x800) is taken,
                        // never 0x20, whose read of the value throws below.
                        l = l or 0x800L
                    }
                    if ((l and 0x12L) != 0L) {
                        l = l or 0x2000L
                    }
                    textAlignment = if ((l and 0x12L) != 0L) 4 else 0
                } else {
                    textAlignment = 0
                }
                if ((l and 0x1dL) != 0L) {
                    updateLiveDataRegistration(0, null)
                }
                val l1 = l and 0x1040L
                if (l1 != 0L) {
                    updateLiveDataRegistration(0, null)
                }
                if ((l and 0x1860L) != 0L) {
                    // Bit 0x20 is the non-null branch, whose extension call would fail on the
                    // always-null bound value; it is never set
                    if ((0x820L and l) != 0L && (0x20L and l) != 0L) {
                        throw NullPointerException()
                    }
                    if (l1 != 0L) {
                        if ((0x40L and l) != 0L) {
                            l = l or 0x100L
                        }
                        if ((0x1000L and l) != 0L) {
                            l = l or 0x400L
                        }
                    }
                }
                if ((0x200L and l) != 0L) {
                    throw NullPointerException()
                }
                if ((0x80L and l) != 0L) {
                    throw NullPointerException()
                }
                val l2 = l and 0x1fL
                // The first pass and every field-change pass (bit 0x1) rewrite both images, and
                // also the label below.
                if ((l and 0x1dL) != 0L) {
                    IntentExtras.bindImage(this.primaryView as ImageView, null)
                    AppUtils.updateImage(this.secondaryView as ImageView)
                }
                if (l2 != 0L) {
                    IntentExtras.bindText(this.labelView, null)
                    BindingAdapters.setText(this.labelView, null)
                }
                // setTextAlignment exists only from API 17, so older platforms keep whatever
                // alignment the label already has.
                if ((l and 0x12L) != 0L && getBuildSdkInt() >= 17) {
                    this.labelView.setTextAlignment(textAlignment)
                }
            }
            else -> {
                var l = synchronized(this) {
                    val flags = this.dirtyFlags
                    this.dirtyFlags = 0L
                    flags
                }
                // The progress row only ever has bit 0x40, set in init. Traced through, the first
                // pass yields "0%" for both texts, max 100, progress 0 and the label hidden.
                val l0 = 0x47L and l
                val secondaryText: String?
                val indicatorLabel: String?
                if (l0 != 0L) {
                    if (l0 != 0L) {
                        l = l or 0x2000L
                    }
                    val l1 = l and 0x43L
                    if (l1 != 0L && l1 != 0L) {
                        l = l or 0x20000L
                    }
                    // Both strings are the constant "0%". They stay null only on a pass with none
                    // of the mask bits, and then their setters below are skipped too.
                    secondaryText = if ((l and 0x45L) != 0L) "0" + "%" else null
                    indicatorLabel = if ((l and 0x46L) != 0L) "0" + "%" else null
                } else {
                    indicatorLabel = null
                    secondaryText = null
                }
                val l1 = l and 0x50L
                val hidden: Int
                if (l1 != 0L) {
                    if (l1 != 0L) {
                        l = l or 0x1000L
                    }
                    // hidden = 1 becomes visibility 8 (View.GONE) below, so the label is taken out
                    // of the layout whenever bit 0x10 or 0x40 is dirty.
                    hidden = 1
                } else {
                    hidden = 0
                }
                val l2 = l and 0x61L
                if (l2 != 0L && l2 != 0L) {
                    l = l or 0x8000L
                }
                val maxProgress = if ((l and 0x61L) != 0L) 100 else 0
                val l3 = l and 0x50L
                val labelVisibility: Int
                if (l3 != 0L) {
                    if (l3 != 0L) {
                        l = l or if (hidden != 0) 256L else 128L
                    }
                    labelVisibility = if (hidden != 0) 8 else 0
                } else {
                    labelVisibility = 0
                }
                val l4 = l and 0x43L
                val color: Int
                if (l4 != 0L) {
                    if (l4 != 0L) {
                        l = l or 0x200L
                    }
                    // The colour is read from a fixed resource through the bar's context. It is
                    // applied as the progress tint only on API 21 and up, where
                    // setProgressTintList exists.
                    color = (this.primaryView as IndicatorProgressBarView).getContext().getColor(2131099724)
                } else {
                    color = 0
                }
                if ((0x50L and l) != 0L) {
                    BindingAdapters.setText(this.labelView, null)
                    this.labelView.setVisibility(labelVisibility)
                }
                if ((l and 0x43L) != 0L && getBuildSdkInt() >= 21) {
                    (this.primaryView as IndicatorProgressBarView).setProgressTintList(ColorStateList.valueOf(color))
                }
                if ((l and 0x46L) != 0L) {
                    val progressView = this.primaryView as IndicatorProgressBarView
                    // A null label is not passed on, so the indicator keeps its previous text.
                    if (indicatorLabel != null) {
                        progressView.setIndicatorLabel(indicatorLabel)
                    }
                }
                if ((0x42L and l) != 0L) {
                    val progressView = this.primaryView as IndicatorProgressBarView
                    progressView.setIndicatorProgress(0)
                }
                if ((l and 0x61L) != 0L) {
                    val progressBar: ProgressBar = this.primaryView as IndicatorProgressBarView
                    progressBar.setMax(maxProgress)
                    // The second argument asks the bar to animate the move to 0 within the range
                    // just set.
                    progressBar.setProgress(0, true)
                }
                if ((l and 0x45L) != 0L) {
                    BindingAdapters.setText(this.secondaryView as TextView, secondaryText)
                }
            }
        }
    }

    /**
     * True while any dirty bit remains; both variants use the same check.
     */
    override fun hasPendingBindings(): Boolean {
        return when (this.variant) {
            0 -> synchronized(this) { this.dirtyFlags != 0L }
            else -> synchronized(this) { this.dirtyFlags != 0L }
        }
    }

    /**
     * Only the image row reacts. Local field 0 changing its field 0 sets bit 0x1, which the masks
     * 0x1f and 0x1d pick up in the next pass. The method returns true only when it marked the row
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (this.variant) {
            0 -> {
                if (localFieldId == 0) {
                    if (fieldId == 0) {
                        synchronized(this) {
                            this.dirtyFlags = this.dirtyFlags or 1L
                        }
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }
}
