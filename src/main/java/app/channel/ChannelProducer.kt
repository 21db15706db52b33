package app.channel

import kotlinx.coroutines.channels.ProducerScope

/**
 * The producer scope the Java snapshot and auth listeners send into: [sender] offers a
 * value without suspending and answers a [SendResult] when the channel refuses it.
 */
class ChannelProducer(scope: ProducerScope<Any?>) : ProducerScope<Any?> by scope {
    @JvmField val sender = Sender(scope)

    class Sender(private val scope: ProducerScope<Any?>) {
        fun send(value: Any?): Any? {
            val result = scope.trySend(value)
            return if (result.isFailure) SendResult(result.exceptionOrNull()) else Unit
        }
    }
}

/** A value the channel refused, with the cause when it was closed with one. */
class SendResult(val cause: Throwable?)
