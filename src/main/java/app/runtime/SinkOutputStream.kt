/*
 * Adapts OutputStream calls to the target chosen by kind. Only kind 1 routes close, flush and
 * toString to the BufferedSink; every other kind, including 0, uses the OutputStream defaults for
 * those. For kinds other than 0, each write goes into the sink's buffer followed by emit().
 */
package app.runtime

import java.io.IOException
import java.io.OutputStream
import sink.BufferedSink

// Writes to a ByteSink for kind 0 and to a BufferedSink for any other kind.
class SinkOutputStream(
  val target: Any, val kind: Int
) : OutputStream() {
    @Throws(IOException::class)
    override fun close() {
        when(kind) {
            1 -> (target as BufferedSink).close()
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when(kind) {
            1 -> (target as BufferedSink).run {
                // Flushing a closed sink is a silent no-op, whereas writing to it throws.
                if (!closed) { flush() }
            }
            else -> super.flush()
        }
    }

    override fun toString(): String {
        return when(kind) {
            1 -> "${(target as BufferedSink).toString()}.outputStream()"
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        when(kind) {
            // A single byte goes through the array write, so kind 0 has one path to the ByteSink.
            0 -> write(byteArrayOf(b.toByte()), 0, 1)
            else -> (target as BufferedSink).run {
                // A closed sink rejects writes with IOException("closed").
                if (closed) throw IOException("closed")
                buffer.writeByte(b.toByte().toInt())
                emit()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(data: ByteArray, off: Int, len: Int) {
        when(kind) {
            0 -> (target as ByteSink).write(data, off, len)
            else -> (target as BufferedSink).run {
                if (closed) throw IOException("closed")
                buffer.write(data, off, len)
                // emit() runs after each array write, so buffered bytes are handed on without
                // waiting for flush.
                emit()
            }
        }
    }
}
