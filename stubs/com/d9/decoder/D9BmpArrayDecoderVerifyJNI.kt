// Stand-in for the D9 decoder SDK's native bridge (com.d9.decoder, served by no registry; its
// native library cannot be had). No native decoder is loaded, so nothing is ever decoded: 0.
package com.d9.decoder

object D9BmpArrayDecoderVerifyJNI {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun D9GrayArrayDecoderVerify(gray: ByteArray, width: Int, height: Int, head: ByteArray, tail: ByteArray, ver: IntArray): Int = 0
}
