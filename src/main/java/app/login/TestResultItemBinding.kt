/*
 * Binds one test-result row: a status icon tinted for pass or fail, a status label, a detail line
 * with the question count and percent, and a relative time. executeBindings takes the dirty mask
 * under lock, reads testResultItem and handler from the base class, and looks up the result's
 * feature in the features live data from the handler's content delegate. It registers that live
 * data in slot 0, so a change to it reaches onFieldChange as bit 0x1 and triggers another pass.
 * The constructor and invalidateAll both set bit 0x8, which every mask here includes, to force a
 * full pass.
 */
package app.login

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config4.Feature
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import java.time.Clock

/**
 * The base class receives slot 5, the LinearLayout found through sViewsWithIds, before the init
 * block reads slots 0 to 4.
 */
class TestResultItemBinding private constructor(view: View, objects: Array<Any?>) :
    TestResultBinding(view, objects[5] as LinearLayout) {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val statusIcon: ImageView

    @JvmField
    val statusLabel: TextView

    @JvmField
    val detailText: TextView

    @JvmField
    val timeText: TextView

    /**
     * Maps six slots from the root: slots 0 to 4, read in init, plus slot 5, found by id through
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 6, null, sViewsWithIds))

    init {
        (objects[0] as MaterialCardView).setTag(null)
        statusIcon = objects[1] as ImageView
        statusIcon.setTag(null)
        statusLabel = objects[2] as TextView
        statusLabel.setTag(null)
        detailText = objects[3] as TextView
        detailText.setTag(null)
        timeText = objects[4] as TextView
        timeText.setTag(null)
        setRootTag(view)
        synchronized(this) { this.dirtyFlags = 8L }
        requestRebind()
    }

    override fun executeBindings() {
        var l = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val testResultItem = this.testResultItem
        val handler = this.handler
        // 0xf covers bits 0x1 to 0x8, and 0xa (0x2 and 0x8) is the part that rereads the item's
        // detail and time. A features-only pass (l = 0x1) therefore updates the icon and label but
        // leaves the detail and time text as they are.
        val l1 = l and 0xfL
        var empty = false
        var createdOnMillis: Long?
        var feature: Feature?
        var detailString: String?
        val color: Int
        if (l1 != 0L) {
            if ((l and 0xaL) != 0L) {
                val totalQuestions: Int
                val percent: Int
                if (testResultItem != null) {
                    totalQuestions = testResultItem.totalQuestions
                    // Example: a score of 7 out of 10 gives 7 / 10 × 100 = 70, and the text "70%".
                    percent = (testResultItem.score.toFloat() / testResultItem.totalQuestions * 100f).toInt()
                    createdOnMillis = testResultItem.createdOnMillis
                } else {
                    totalQuestions = 0
                    percent = 0
                    createdOnMillis = null
                }
                val percentText = percent.toString() + "%"
                detailString = this.detailText.getResources().getString(2132017872, totalQuestions, percentText)
            } else {
                detailString = null
                createdOnMillis = null
            }
            val score: Double
            val contentId: String?
            if (testResultItem != null) {
                score = (testResultItem.score.toFloat() / testResultItem.totalQuestions * 100f).toDouble()
                contentId = testResultItem.featureId
            } else {
                score = 0.0
                contentId = null
            }
            val features = if (handler != null) handler.contentDelegate.getFeaturesState() else null
            // Registering the live data in slot 0 links it to onFieldChange's localFieldId 0; null
            // is registered when there is no handler.
            updateLiveDataRegistration(0, features)
            // An empty feature id selects bit 0x80, so the label comes from the result type. A
            // non-empty or null id selects 0x40, so the label comes from the feature title, which
            // is null when no feature matches.
            val isEmpty = if (contentId != null) contentId.isEmpty() else false
            if (l1 != 0L) {
                l = if (isEmpty) l or 0x80L else l or 0x40L
            }
            @Suppress("UNCHECKED_CAST")
            val map = features?.value as Map<String?, Feature?>?
            feature = map?.get(contentId)
            val quizConfig = feature?.quizConfig
            // Passed when the score reaches the quiz's pass percentage (0 when unknown)
            val passed = score >= (quizConfig?.passPercentage ?: 0.0)
            if ((l and 0xfL) != 0L) {
                l = l or if (passed) 32L else 16L
            }
            // Example: 6 of 10 gives a score of 60.0, which against a pass percentage of 70 fails,
            // so the second colour resource tints the icon.
            color = this.statusIcon.getContext().getColor(if (passed) 2131100535 else 2131100548)
            empty = isEmpty
        } else {
            color = 0
            detailString = null
            feature = null
            createdOnMillis = null
        }
        val featureTitle = if ((l and 0x40L) != 0L && feature != null) feature.title else null
        var statusText: String?
        if ((l and 0x80L) != 0L) {
            val type = testResultItem?.type
            // Reached only when the item is non-null with an empty feature id, because a null item
            // leaves the id null. Ordinal 0 and any unlisted ordinal share one string, and 2 and 6
            // share another.
            val labelRes = when (type!!.ordinal) {
                0 -> 2132017832
                1 -> 2132017833
                2, 6 -> 2132017835
                else -> 2132017832
            }
            statusText = this.statusLabel.getContext().getString(labelRes)
        } else {
            statusText = null
        }
        val l2 = l and 0xfL
        if (l2 != 0L) {
            // The feature title replaces the type label unless the id was empty; a null title
            // clears the label.
            if (!empty) {
                statusText = featureTitle
            }
        } else {
            statusText = null
        }
        if (l2 != 0L) {
            // setBackgroundTintList needs API 21, so older platforms skip the tint.
            if (getBuildSdkInt() >= 21) {
                this.statusIcon.setBackgroundTintList(ColorStateList.valueOf(color))
            }
            TextViewBindingAdapter.setText(this.statusLabel, statusText)
        }
        if ((l and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, detailString)
            // With no timestamp the time text is cleared. The early return only skips the
            // formatting, which is the last step of the pass.
            if (createdOnMillis == null) {
                this.timeText.setText("")
                return
            }
            val longValue: Long = createdOnMillis
            val instant = Clock.systemUTC().instant()
            // The span is measured from the timestamp to the current instant of the UTC system
            // clock, with minutes as the smallest unit reported, using the given format flags.
            val dateTimeSpanString = DateUtils.getRelativeTimeSpanString(longValue, instant.toEpochMilli(), DateUtils.MINUTE_IN_MILLIS, 262144)
            this.timeText.setText(dateTimeSpanString)
        }
    }

    // Marks every binding dirty, as the first pass does, so a newly set item is bound.
    override fun invalidateAll() {
        synchronized(this) { this.dirtyFlags = 8L }
        requestRebind()
    }

    /**
     * Any remaining dirty bit counts as pending, including 0x1 from a change to the features data.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Only a change from the live data registered in slot 0 (localFieldId 0) with field id 0 sets
     * bit 0x1 and returns true; every other change returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Maps one view id to slot 5, the LinearLayout that is handed to the base constructor.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131361956, 5)
        }
    }
}
