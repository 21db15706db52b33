/*
 * Wraps a single name string so it can be passed between Android components as a Parcelable.
 */
package com.torvera.watson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class FragmentTag(
    public val name: String
) : Parcelable
