/*
 * Converts KochavaAttribution to and from any kotlinx.serialization format, using ten fields in a
 * fixed index order. descriptor gives each field's key and index, and childSerializers lists the
 * matching serializers in that same order. serialize writes a field only when it differs from its
 * default or the format asks for defaults; deserialize starts every field at that default and
 * overwrites the fields present in the input. The file-level suppression and opt-ins are what let
 * the object implement GeneratedSerializer, which sits in the library's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object KochavaAttributionSerializer : GeneratedSerializer<KochavaAttribution> {
    /**
     * The serial name is a fixed string, separate from the Kotlin package of the class. Every
     * element is optional, so a decoder accepts input with any subset of the ten keys. Indices
     * follow declaration order, from attribution at 0 to attribution_action at 9.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zalvovik.testapp.analytics.KochavaAttribution") {
            // Only the first two elements are nullable, with null as their default; the eight
            // string elements below default to "unknown".
            element<String?>("attribution", isOptional = true)
            element<Boolean?>("is_first_install", isOptional = true)
            // These eight are non-nullable in the descriptor, matching encodeStringElement and
            // decodeStringElement below, which handle only a non-null String.
            element<String>("campaign_id", isOptional = true)
            element<String>("campaign", isOptional = true)
            element<String>("attribution_prompt", isOptional = true)
            element<String>("creative", isOptional = true)
            element<String>("creative_id", isOptional = true)
            element<String>("network", isOptional = true)
            element<String>("network_id", isOptional = true)
            element<String>("attribution_action", isOptional = true)
        }

    /**
     * Positions must match the descriptor indices: 0 is the nullable String for attribution, 1 the
     * nullable Boolean for is_first_install, and 2 to 9 plain Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            Boolean.serializer().nullable,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: KochavaAttribution
    ) {
        val elements = descriptor
        encoder.beginStructure(elements).apply {
            // A field is written when the format asks for defaults (for example Json with
            // encodeDefaults = true) or when it differs from its default. Example: attribution =
            // null with encodeDefaults off writes no attribution key, while attribution = "x"
            // writes it.
            if (shouldEncodeElementDefault(elements, 0) || value.attribution != null) {
                encodeNullableSerializableElement(
                    descriptor = elements,
                    index = 0,
                    serializer = String.serializer(),
                    value = value.attribution
                )
            }
            // Written through the nullable path, so with encodeDefaults on, a null isFirstInstall
            // appears as an explicit "is_first_install": null in Json.
            if (shouldEncodeElementDefault(elements, 1) || value.isFirstInstall != null) {
                encodeNullableSerializableElement(
                    descriptor = elements,
                    index = 1,
                    serializer = Boolean.serializer(),
                    value = value.isFirstInstall
                )
            }
            // "unknown" is the value that deserialize gives a missing string key, so leaving it
            // out still round-trips: campaignId = "unknown" is omitted and decodes back as
            // "unknown". A change to either side's default needs the same change on the other
            // side.
            if (shouldEncodeElementDefault(elements, 2) || value.campaignId != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 2,
                    value = value.campaignId
                )
            }
            if (shouldEncodeElementDefault(elements, 3) || value.campaign != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 3,
                    value = value.campaign
                )
            }
            if (shouldEncodeElementDefault(elements, 4) || value.attributionPrompt != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 4,
                    value = value.attributionPrompt
                )
            }
            if (shouldEncodeElementDefault(elements, 5) || value.creative != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 5,
                    value = value.creative
                )
            }
            if (shouldEncodeElementDefault(elements, 6) || value.creativeId != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 6,
                    value = value.creativeId
                )
            }
            if (shouldEncodeElementDefault(elements, 7) || value.network != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 7,
                    value = value.network
                )
            }
            if (shouldEncodeElementDefault(elements, 8) || value.networkId != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 8,
                    value = value.networkId
                )
            }
            // After this last element, endStructure closes the structure that beginStructure
            // opened, whatever subset of fields was written.
            if (shouldEncodeElementDefault(elements, 9) || value.attributionAction != "unknown") {
                encodeStringElement(
                    descriptor = elements,
                    index = 9,
                    value = value.attributionAction
                )
            }
        }.endStructure(elements)
    }

    override fun deserialize(decoder: Decoder): KochavaAttribution =
        decoder.decodeStructure(descriptor) {
            // These starting values are the defaults for keys missing from the input. They must
            // equal the values serialize skips, or a skipped field would decode to something else;
            // for example, a missing network key gives network = "unknown".
            var stringElement: String? = null
            var booleanElement: Boolean? = null
            var campaignIdElement: String = "unknown"
            var campaignElement: String = "unknown"
            var attributionPromptElement: String = "unknown"
            var creativeElement: String = "unknown"
            var creativeIdElement: String = "unknown"
            var networkElement: String = "unknown"
            var networkIdElement: String = "unknown"
            var attributionActionElement: String = "unknown"
            // A format returns true here only when it supplies all ten elements in index order, so
            // every field is read once and none of the defaults survive.
            if (decodeSequentially()) { // sequential decoding protocol
                stringElement = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = String.serializer()
                )
                booleanElement = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = Boolean.serializer()
                )
                campaignIdElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 2
                )
                campaignElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 3
                )
                attributionPromptElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 4
                )
                creativeElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 5
                )
                creativeIdElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 6
                )
                networkElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 7
                )
                networkIdElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 8
                )
                attributionActionElement = decodeStringElement(
                    descriptor = descriptor,
                    index = 9
                )
            } else {
                // Otherwise the format reports element indices in input order, which may differ
                // from declaration order and may leave elements out. The loop reads each reported
                // element until the format returns DECODE_DONE.
                var loop = true
                while (loop) {
                    // An index outside 0 to 9 is a field the descriptor does not have, and
                    // decoding then fails with UnknownFieldException.
                    when (val decodeElementIndex = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> loop = false
                        0 -> {
                            // previousValue passes the current value to the decoder for a repeated
                            // key; the string branches below simply overwrite, so a repeated
                            // string key keeps its last value.
                            stringElement = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = String.serializer(),
                                previousValue = stringElement
                            )
                        }
                        1 -> {
                            booleanElement = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = Boolean.serializer(),
                                previousValue = booleanElement
                            )
                        }
                        2 -> {
                            campaignIdElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 2
                            )
                        }
                        3 -> {
                            campaignElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 3
                            )
                        }
                        4 -> {
                            attributionPromptElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 4
                            )
                        }
                        5 -> {
                            creativeElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 5
                            )
                        }
                        6 -> {
                            creativeIdElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 6
                            )
                        }
                        7 -> {
                            networkElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 7
                            )
                        }
                        8 -> {
                            networkIdElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 8
                            )
                        }
                        9 -> {
                            attributionActionElement = decodeStringElement(
                                descriptor = descriptor,
                                index = 9
                            )
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // Fields are passed by name, so the constructor's parameter order does not need to
            // follow the element indices.
            KochavaAttribution(
                attribution = stringElement,
                isFirstInstall = booleanElement,
                campaignId = campaignIdElement,
                campaign = campaignElement,
                attributionPrompt = attributionPromptElement,
                creative = creativeElement,
                creativeId = creativeIdElement,
                network = networkElement,
                networkId = networkIdElement,
                attributionAction = attributionActionElement
            )
        }
}
