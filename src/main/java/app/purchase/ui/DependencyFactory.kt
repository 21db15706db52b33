package app.purchase.ui

import c0.P_2
import data.ChapterSerializer
import data.DetailSerializer
import data.EntrySerializer
import data.GroupSerializer
import data.RecordSerializer
import data.SectionSerializer
import data.TopicSerializer
import gd.H_2
import gd.f0_2
import model.ValueSerializer
import purchase.PurchaseStore

// Each id yields a different lazily created value
class DependencyFactory(val id: Int) : () -> Any? {
    /**
     * Ids 0 to 28 each map to one fixed value and every other id falls through to the
     * PurchaseStore entry, so an unknown id still returns a value and never throws.
     */
    override fun invoke(): Any? = when (this.id) {
        0 -> c0.d_2.M(false, P_2.f)
        1 -> {
            // The element serializer bound here is never passed on; only the serializer given to
            // H_2 decides the result.
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        2 -> gd.d_2(f0_2.a)
        3 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        4 -> gd.d_2(EntrySerializer)
        5 -> {
            val elementSerializer = f0_2.a
            H_2(RecordSerializer)
        }
        6 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        7 -> gd.d_2(GroupSerializer)
        8 -> gd.d_2(SectionSerializer)
        9 -> gd.d_2(f0_2.a)
        10 -> gd.d_2(f0_2.a)
        11 -> gd.d_2(f0_2.a)
        12 -> {
            val elementSerializer = f0_2.a
            H_2(gd.g_2.a)
        }
        13 -> gd.d_2(f0_2.a)
        14 -> gd.d_2(f0_2.a)
        15 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        16 -> gd.d_2(TopicSerializer)
        17 -> gd.d_2(ChapterSerializer)
        18 -> gd.d_2(f0_2.a)
        19 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        20 -> gd.d_2(f0_2.a)
        21 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        22 -> gd.d_2(f0_2.a)
        23 -> gd.d_2(f0_2.a)
        24 -> {
            val elementSerializer = f0_2.a
            H_2(ValueSerializer)
        }
        25 -> gd.d_2(f0_2.a)
        26 -> gd.d_2(f0_2.a)
        27 -> {
            val elementSerializer = f0_2.a
            H_2(DetailSerializer)
        }
        28 -> gd.d_2(f0_2.a)
        else -> {
            // The string passed with values() must keep matching the enum's qualified name, since
            // it is used as the name alongside those values.
            val values = PurchaseStore.values()
            gd.w_2("com.zaldenix.knowfastapp.core.models.purchase.PurchaseStore", values)
        }
    }
}
