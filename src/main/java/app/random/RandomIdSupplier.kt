package app.random

import kotlin.random.Random

// Produces a random id in the range [65536, Int.MAX_VALUE].
object RandomIdSupplier : () -> Int {
    public override fun invoke(): Int {
        // 2147418112 plus 0x10000 is exactly 2^31, so the top result is Int.MAX_VALUE and the sum
        // cannot overflow.
        return Random.nextInt(2147418112).let { it + 0x10000 }
    }
}
