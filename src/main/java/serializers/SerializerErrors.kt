package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

/** Errors of polymorphic serialization. */
object SerializerErrors {
    /** Throws because no serializer for [subClassName] is registered under [baseClass]. */
    @JvmStatic
    fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
        val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
        throw SerializationException(
            if (subClassName == null) "Class discriminator was missing and no default serializers were registered $scope."
            else "Serializer for subclass '$subClassName' is not found $scope."
        )
    }
}
