/*
 * Contract pairing the encoding and decoding of a value with a descriptor of its type.
 */
package serialization;

import descriptors.TypeDescriptor;

import format.ValueDecoder;
import format.ValueEncoder;

public interface Serializer {
    void serialize(ValueEncoder encoder, Object value);

    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();
}
