/*
 * Serializes GooglePlayPurchaseBaseInfo with kotlinx.serialization as a four-element structure,
 * where orderId is optional and purchaseDate is written as an ISO-8601 string through
 * InstantIso8601Serializer. Deserialization records which elements arrived in a bitmask with one
 * bit per element index, and fills in an empty orderId when that element is absent. Serialization
 * writes orderId only when it is non-empty or when the format asks for defaults. The suppressed
 * visibility checks let the object implement the library's internal GeneratedSerializer API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SerializerSingleton : GeneratedSerializer<GooglePlayPurchaseBaseInfo> {
    /**
     * The serial name, element order and optional flags must stay in step with the indices used in
     * deserialize and serialize; only orderId is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zalvovik.testapp.googleplay.billing.GooglePlayPurchaseBaseInfo", this, 4).apply { 
            addElement("purchaseToken", false) 
            addElement("orderId", true) 
            addElement("purchaseItemId", false) 
            addElement("purchaseDate", false) 
        }

    /**
     * The order matches element indices 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), InstantIso8601Serializer)

    override fun deserialize(decoder: Decoder): GooglePlayPurchaseBaseInfo {
        var f1: String? = null; var f2: String? = null; var f3: String? = null; var f4: Instant? = null
        var mask = 0
        decoder.beginStructure(descriptor).run { 
            // Sequential mode reads all four elements in index order and marks each as present, so
            // mask becomes 0xF.
            if (decodeSequentially()) { 
                f1 = decodeStringElement(descriptor, 0)
                f2 = decodeStringElement(descriptor, 1)
                f3 = decodeStringElement(descriptor, 2)
                f4 = decodeSerializableElement(descriptor, 3, InstantIso8601Serializer, null) 
                mask = 0xF 
            } else { 
                var i = 1; 
                while (i != 0) { 
                    // Elements may arrive in any order; the decoder returns -1 when the structure
                    // ends, and any other unknown index raises UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) { 
                        -1 -> i = 0 
                        0 -> { f1 = decodeStringElement(descriptor, 0); mask = mask or 1 } 
                        1 -> { f2 = decodeStringElement(descriptor, 1); mask = mask or 2 } 
                        2 -> { f3 = decodeStringElement(descriptor, 2); mask = mask or 4 } 
                        3 -> { f4 = decodeSerializableElement(descriptor, 3, InstantIso8601Serializer, f4); mask = mask or 8 } 
                        else -> throw UnknownFieldException(index) 
                    } 
                } 
            }; endStructure(descriptor) 
        }
        // purchaseToken, purchaseItemId and purchaseDate are required
        if (13 != (mask and 13)) throwMissingFieldException(mask, 13, descriptor)
        // For input that has a token, an item id and a date but no orderId, the mask is 1|4|8 =
        // 13, so the check above passes and orderId falls back to an empty string.
        return GooglePlayPurchaseBaseInfo(
            purchaseToken = f1!!,
            orderId = if ((mask and 2) == 0) "" else f2!!,
            purchaseItemId = f3!!,
            purchaseDate = f4!!,
        )
    }

    override fun serialize(encoder: Encoder, value: GooglePlayPurchaseBaseInfo) {
        encoder.beginStructure(descriptor).run { 
            encodeStringElement(descriptor, 0, value.purchaseToken)
            // An empty orderId is left out unless the format encodes defaults, which matches the
            // empty-string fallback on decode.
            if (shouldEncodeElementDefault(descriptor, 1) || value.orderId != "") 
                encodeStringElement(descriptor, 1, value.orderId) 
            encodeStringElement(descriptor, 2, value.purchaseItemId)
            encodeSerializableElement(descriptor, 3, InstantIso8601Serializer, value.purchaseDate)
            endStructure(descriptor) 
        }
    }
}
