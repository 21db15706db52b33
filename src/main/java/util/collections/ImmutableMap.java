/*
 * Map of Object keys and values with an extra getCurrent accessor.
 */
package util.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMap extends Map<Object, Object>, KMutableMap {
    Object getCurrent();
}
