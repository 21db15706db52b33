package com.zalvovik.testapp.ui.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a multi-select list has ticked: All, or Some with the keys of the last level.
 */
sealed interface MultiSelectSelection : Parcelable {

    @Parcelize
    data object All : MultiSelectSelection

    @Parcelize
    data class Some(val keys: Set<String>) : MultiSelectSelection
}
