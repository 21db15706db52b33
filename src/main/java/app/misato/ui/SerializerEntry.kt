package app.misato.ui

import app.content.HazardPerceptionTest
import kotlinx.serialization.KSerializer

/** Holds the serializer that writes the hazard test into a parcel. */
class SerializerEntry(val serializer: KSerializer<HazardPerceptionTest>, val kind: Int)
