/*
 * Holds the texts and image for a sale screen, each defaulting to empty, and is serialized only
 * through SaleContentSerializer. Decoding fills nullable locals and records in a bitmask which
 * fields appeared. The seen constructor then keeps the decoded value for each set bit and the
 * default for each clear bit. The companion's serializer slots are shared by index with that
 * serializer, so both must keep the same element order.
 */
package app.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SaleContentSerializer::class)
data class SaleContent
/**
 * The saleImg default is SaleImageContent(3). Bit 0 of 3 is set, so light stays "", and dark is
 * always "". The default therefore equals SaleImageContent("", ""), which the serializer compares
 * against to decide whether to write the image.
 */
constructor
    (
    val saleImg: SaleImageContent = SaleImageContent(3),
    val saleTitle: String = "",
    val saleTexts: List<String> = emptyList(),
    val storeTitle: String = "",
    val storeDesc: String = "",
    @JvmField
    val saleCtaTitle: String = "",
    @JvmField
    val saleCtaDesc: String = "",
    @JvmField
    val saleCtaButton: String = "",
    val refundDesc: String = "",
) {
    companion object {
        /**
         * There are nine slots, one per element index, and only slot 2 (saleTexts) is filled, so
         * only index 2 may be read with !!. With PUBLICATION, threads racing on first access may
         * each build a ListSerializer, but all of them get the first value stored.
         */
        val serializers = arrayOfNulls<Lazy<KSerializer<*>>?>(9).apply {
            set(
                2, lazy<KSerializer<*>>(
                    LazyThreadSafetyMode.PUBLICATION
                ) { ListSerializer(String.serializer()) }
            )
        }
    }

    // Used by the serializer; each bit of seen marks a decoded field
    constructor(
        seen: Int,
        saleImg: SaleImageContent?,
        saleTitle: String?,
        saleTexts: List<String>?,
        storeTitle: String?,
        storeDesc: String?,
        saleCtaTitle: String?,
        saleCtaDesc: String?,
        saleCtaButton: String?,
        refundDesc: String?,
    ) : this(
        saleImg = if (seen and 1 == 0) SaleImageContent(3) else saleImg!!,
        saleTitle = if (seen and 2 == 0) "" else saleTitle!!,
        saleTexts = if (seen and 4 == 0) emptyList() else saleTexts!!,
        storeTitle = if (seen and 8 == 0) "" else storeTitle!!,
        storeDesc = if (seen and 16 == 0) "" else storeDesc!!,
        saleCtaTitle = if (seen and 32 == 0) "" else saleCtaTitle!!,
        saleCtaDesc = if (seen and 64 == 0) "" else saleCtaDesc!!,
        saleCtaButton = if (seen and 128 == 0) "" else saleCtaButton!!,
        refundDesc = if (seen and 256 == 0) "" else refundDesc!!,
    )

    // The form the app defaults build it with: each set bit of defaults (the Kotlin
    // default-argument mask, 1 saleImg to 256 refundDesc) takes the default instead.
    constructor(
        saleImg: SaleImageContent?,
        saleTitle: String?,
        saleTexts: List<String>?,
        storeTitle: String?,
        storeDesc: String?,
        saleCtaTitle: String?,
        saleCtaDesc: String?,
        saleCtaButton: String?,
        refundDesc: String?,
        defaults: Int,
    ) : this(
        defaults.inv(), saleImg, saleTitle, saleTexts, storeTitle, storeDesc, saleCtaTitle,
        saleCtaDesc, saleCtaButton, refundDesc,
    )
}
