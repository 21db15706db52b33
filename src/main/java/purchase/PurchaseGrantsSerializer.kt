package purchase

import kotlinx.serialization.KSerializer

/** Serializer of [PurchaseGrants] for properties that name one explicitly. */
object PurchaseGrantsSerializer : KSerializer<PurchaseGrants> by PurchaseGrants.serializer()
