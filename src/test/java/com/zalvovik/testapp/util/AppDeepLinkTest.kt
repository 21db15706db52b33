/*
 * Writes a PromoCode deep link into a Robolectric-backed Parcel, rewinds it to position 0 so
 * reading starts at the first field, and expects CREATOR to rebuild an equal link.
 */
package com.zalvovik.testapp.util

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDeepLinkTest {
    @Test fun promoCodeLinkSurvivesTheParcelThroughItsCreator() {
        val link = AppDeepLink.PromoCode("SPRING", "https://example.invalid/claim/SPRING")
        val parcel = Parcel.obtain()
        link.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(link, AppDeepLink.PromoCode.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
