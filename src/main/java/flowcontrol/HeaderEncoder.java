/*
 * Flattens header fields into alternating name and value byte arrays. For each entry whose name
 * matches HeaderUtils.MARKED_KEY, it decodes the value with BinaryEncoding.standard. If such a
 * value contains a comma, the result is rebuilt from that entry on, and each comma-separated piece
 * of every later matching value becomes its own decoded pair under the same name. Otherwise
 * matching values are decoded in place and the original array is returned.
 */
package flowcontrol;

import app.runtime.HeaderUtils;

import charsets.CharsetConstants;

import codec.BinaryEncoding;

import headers.HeaderField;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/// <summary>
///     Converts header fields into name/value byte arrays, decoding the values of matching keys and splitting them at
///     commas.
/// </summary>
public abstract class HeaderEncoder {
    static {
        Logger.getLogger(HeaderEncoder.class.getName());
    }

    public static byte[][] encodeHeaders(ArrayList<HeaderField> headers) {
        // Two slots per header, so header n sits at 2n (name) and 2n+1 (value).
        byte[][] encoded = new byte[headers.size() * 2][];
        int encodedIndex = 0;

        for (HeaderField header : headers) {
            encoded[encodedIndex++] = header.name.toByteArray();
            encoded[encodedIndex++] = header.value.toByteArray();
        }

        byte[] cookieBytes = HeaderUtils.MARKED_KEY;

        for (int i = 0; i < encoded.length; i += 2) {
            byte[] header = encoded[i];
            byte[] headerValues = encoded[i + 1];

            if (HeaderUtils.matchesKey(header, cookieBytes)) {
                for (int j = 0; j < headerValues.length; j++) {
                    if (headerValues[j] == ',') {
                        // A comma-separated value: every matching entry from here on is split into separate entries.
                        List<byte[]> expanded = new ArrayList<>(encoded.length + 10);

                        // Entries before i were either left alone or already decoded in place, so
                        // they are copied unchanged.
                        int copiedCount = i;
                        for (int z = 0; z < copiedCount; z++) {
                            expanded.add(encoded[z]);
                        }

                        for (int k = i; k < encoded.length; k += 2) {
                            byte[] remainingHeader = encoded[k];
                            byte[] remainingHeaderValue = encoded[k + 1];

                            if (HeaderUtils.matchesKey(remainingHeader, cookieBytes)) {
                                int localCommaIndex = 0;

                                // The loop runs one past the end so that the piece after the last
                                // comma is emitted too. For example, a,b yields pieces a and b,
                                // and a,,b also yields an empty middle piece.
                                for (int l = 0; l <= remainingHeaderValue.length; l++) {
                                    if (l == remainingHeaderValue.length || remainingHeaderValue[l] == ',') {
                                        String v = new String(remainingHeaderValue, localCommaIndex, l - localCommaIndex, CharsetConstants.HEADER);
                                        byte[] encodedValue = BinaryEncoding.standard.decode(v);

                                        expanded.add(remainingHeader);
                                        expanded.add(encodedValue);

                                        localCommaIndex = l + 1;
                                    }
                                }
                            } else {
                                expanded.add(remainingHeader);
                                expanded.add(remainingHeaderValue);
                            }
                        }

                        // Returns early: the outer loop never resumes, because every later entry
                        // was already handled in the loop above.
                        return expanded.toArray(new byte[0][]);
                    }
                }

                // When the value has no comma, the whole value is decoded and replaces the
                // original in place.
                encoded[i + 1] = BinaryEncoding.standard.decode(new String(headerValues, CharsetConstants.HEADER));
            }
        }

        return encoded;
    }
}
