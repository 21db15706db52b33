package crypto

import java.security.MessageDigest

/** MD5 over the bytes passed to update. */
class Md5Digest {
    private val md = MessageDigest.getInstance("MD5")

    fun update(bytes: ByteArray) = md.update(bytes)

    fun digest(): ByteArray = md.digest()
}
