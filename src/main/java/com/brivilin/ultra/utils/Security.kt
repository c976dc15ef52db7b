/*
 * Hashes text with MD5 and renders the 16-byte digest as hex through a fixed lookup table.
 */
package com.brivilin.ultra.utils

import java.security.MessageDigest

object Security {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * MD5 of the UTF-8 bytes of [text], as 32 lower-case hex digits.
     */
    @JvmStatic
    fun calculateMD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val out = CharArray(digest.size * 2)
        // Each byte becomes two characters, high nibble first: a byte 0xA5 (signed -91) masks to
        // 165 and gives 'a' then '5'.
        digest.forEachIndexed { i, byte ->
            val v = byte.toInt() and 0xff
            out[i * 2] = HEX_DIGITS[v ushr 4]
            out[i * 2 + 1] = HEX_DIGITS[v and 0x0f]
        }
        return String(out)
    }
}
