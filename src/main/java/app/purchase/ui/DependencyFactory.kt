/*
 * Supplies either a Compose mutable boolean state starting at false or a kotlinx.serialization
 * serializer, chosen by a numeric id fixed at construction. Ids 0 to 28 each map to one specific
 * value: a list of strings or of a data type, or a map from string keys to one of several value
 * serializers. Every other id falls back to the PurchaseStore serializer. Each invoke call builds
 * its result anew, and nothing is cached in this class.
 */
package app.purchase.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import data.ChapterSerializer
import data.DetailSerializer
import data.EntrySerializer
import data.GroupSerializer
import data.RecordSerializer
import data.SectionSerializer
import data.TopicSerializer
import model.ValueSerializer
import purchase.PurchaseStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

// Each id yields a different lazily created value
class DependencyFactory(val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (this.id) {
        // With the structural equality policy, assigning a value equal to the current one does not
        // count as a change, so readers of the state are not invalidated.
        0 -> mutableStateOf(false, structuralEqualityPolicy())
        1 -> {
            // Maps are keyed by strings; the serializer given second decides the values.
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        // Ids 2, 9, 10, 11, 13, 14, 18, 20, 22, 23, 25, 26 and 28 all give an equivalent
        // list-of-string serializer.
        2 -> ListSerializer(String.serializer())
        3 -> {
            val elementSerializer = String.serializer()
            // Ids 1, 3, 6, 15, 19, 21 and 24 share this string-to-ValueSerializer map shape; the
            // maps for ids 5, 12 and 27 differ only in their value serializer.
            MapSerializer(elementSerializer, ValueSerializer)
        }
        4 -> ListSerializer(EntrySerializer)
        5 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, RecordSerializer)
        }
        6 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        7 -> ListSerializer(GroupSerializer)
        8 -> ListSerializer(SectionSerializer)
        9 -> ListSerializer(String.serializer())
        10 -> ListSerializer(String.serializer())
        11 -> ListSerializer(String.serializer())
        12 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, gd.g_2.a)
        }
        13 -> ListSerializer(String.serializer())
        14 -> ListSerializer(String.serializer())
        15 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        16 -> ListSerializer(TopicSerializer)
        17 -> ListSerializer(ChapterSerializer)
        18 -> ListSerializer(String.serializer())
        19 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        20 -> ListSerializer(String.serializer())
        21 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        22 -> ListSerializer(String.serializer())
        23 -> ListSerializer(String.serializer())
        24 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, ValueSerializer)
        }
        25 -> ListSerializer(String.serializer())
        26 -> ListSerializer(String.serializer())
        27 -> {
            val elementSerializer = String.serializer()
            MapSerializer(elementSerializer, DetailSerializer)
        }
        28 -> ListSerializer(String.serializer())
        else -> {
            // Reached for negative ids and for any id above 28, for example -1 or 29.
            serializer<PurchaseStore>()
        }
    }
}
