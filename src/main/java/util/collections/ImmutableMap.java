package util.collections;

import java.util.Map;

import app.markers.MapView;

/**
 * A map view with one extra accessor, getCurrent, defined by each implementer.
 */
public interface ImmutableMap extends Map<Object, Object>, MapView {
    Object getCurrent();
}
