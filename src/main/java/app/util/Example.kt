// The README's example: a few of CompatUtils' jobs on input made here, printed on a plain JVM.
package app.util

import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import m4.zc1

fun main() {
    // A TS packet of pid 0x100 whose adaptation field carries a PCR.
    val packet = byteArrayOf(0x47, 0x41, 0x00, 0x30, 0x07, 0x10, 0x12, 0x34, 0x56, 0x78, 0x80.toByte(), 0x00)
    println("PCR of pid 0x100: 0x" + CompatUtils.readTimestamp(zc1(packet), 0, 0x100).toString(16))

    val key = Keyset.Key.newBuilder().setKeyId(42).setStatus(KeyStatusType.ENABLED).build()
    val keyset = Keyset.newBuilder().setPrimaryKeyId(42).addKey(key).build()
    println("keyset key ids: " + CompatUtils.parseKeysetHandle(keyset.toByteString(), false)?.q?.map { it.keyId })

    println("joined: " + CompatUtils.appendJoined(StringBuilder(), listOf("a", 1, 2.5), ", "))
    val xored = CompatUtils.xorBytes(byteArrayOf(1, 2, 3), 0, byteArrayOf(7, 7, 7), 0, 3)
    println("xored: " + xored.joinToString())
}
