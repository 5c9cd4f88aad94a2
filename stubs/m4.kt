// Stand-in for library code bundled into the app under the short package m4: byte reading, listeners
// and logging, an ad-signals connection, Tink key and keyset parsing (handing on to Tink), APK
// signature reading (handing on to apksig) and plain marker types. Called members only.
package m4

import android.content.Context
import android.util.Log
import com.android.apksig.ApkVerifier
import com.android.apksig.apk.ApkFormatException
import com.google.crypto.tink.Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.cert.X509Certificate
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject

// Interfaces that CompatUtils implements.

interface d22 {
    fun b(sx: sx1): Key
}

interface xj0 : pb1

interface mw1 {
    fun c(obj: JSONObject): Any
}

interface ix1 {
    fun d(o: Any?, params: l4_2)
}

interface ym1 {
    fun f(parameters: Key?): Any
}

interface o51 {
    fun zza_2(): Any
}

// Byte reading.

/** Reads data from position b up to the limit c. */
class zc1(private val data: ByteArray) {
    @JvmField
    var b = 0
    @JvmField
    var c = data.size

    fun g(p: Int) {
        b = p
    }

    fun h(n: Int) {
        b += n
    }

    /** Unsigned byte. */
    fun n(): Int = data[b++].toInt() and 0xff

    /** Big-endian int. */
    fun i(): Int = (n() shl 24) or (n() shl 16) or (n() shl 8) or n()

    /** Unsigned big-endian 24-bit value. */
    fun o(): Int = (n() shl 16) or (n() shl 8) or n()

    /** Big-endian long. */
    fun t(): Long = (i().toLong() shl 32) or (i().toLong() and 0xffffffffL)

    fun c(target: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, b, target, offset, length)
        b += length
    }
}

class wk1(@JvmField val a: LongArray, @JvmField val b: LongArray, kind: Int)

// Listeners and logging.

fun interface pm1 {
    fun zza(o: Any?): Boolean
}

fun interface pb1 {
    fun zza_3(o: Any?)
}

fun interface lh0 {
    fun zze()
}

object r30 {
    private const val TAG = "Ads"

    @JvmStatic
    fun zzl(msg: String, e: Throwable?) {
        Log.w(TAG, msg, e)
    }

    @JvmStatic
    fun zzk(msg: String, e: Throwable?) {
        Log.e(TAG, msg, e)
    }
}

// Ad signals: a plain stand-in, as no such service runs here; it answers with the strings it is given.

class yi1(context: Context, a: String, b: String) {
    @JvmField
    val d = LinkedBlockingQueue<ia>()

    init {
        Thread { d.put(ia(a, b)) }.start()
    }

    companion object {
        /** The default answer. */
        @JvmStatic
        fun b() = ia("", "")
    }
}

class ia(@JvmField val a: String, @JvmField val b: String)

// Tink key parsing, handing on to Tink.

interface sx1

/** A serialized key: type URL a, value c, output prefix e and id requirement f. */
class px1(
    @JvmField val a: String,
    @JvmField val c: ByteString,
    @JvmField val e: OutputPrefixType,
    @JvmField val f: Int?
) : sx1

object nv1 {
    @JvmStatic
    fun a(type: OutputPrefixType): ChaCha20Poly1305Parameters.Variant = when (type) {
        OutputPrefixType.TINK -> ChaCha20Poly1305Parameters.Variant.TINK
        OutputPrefixType.CRUNCHY, OutputPrefixType.LEGACY -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
        OutputPrefixType.RAW -> ChaCha20Poly1305Parameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: $type")
    }
}

class zy1

class va2

// Keyset parsing, handing on to Tink.

class wa0(kind: Int) {
    /** Tink's proto Keyset in the source's bytes, or null when they are no keyset. */
    fun d(source: ByteString, registry: ExtensionRegistryLite?): t20? = try {
        t20(Keyset.parseFrom(source, registry ?: ExtensionRegistryLite.getEmptyRegistry()).keyList)
    } catch (e: InvalidProtocolBufferException) {
        null
    }
}

class t20(@JvmField val q: List<Keyset.Key>)

// APK signatures, handing on to apksig.

class e7_2(message: String) : Exception(message)

object g7_2 {
    /** Each APK Signature Scheme v2 signer's certificate chain. */
    @JvmStatic
    fun a(path: String): Array<Array<X509Certificate>> {
        val result = try {
            ApkVerifier.Builder(File(path)).build().verify()
        } catch (e: ApkFormatException) {
            throw IOException(e)
        }
        if (result.v2SchemeSigners.isEmpty()) throw e7_2("No APK Signature Scheme v2 signature found")
        if (!result.isVerified) throw SecurityException("APK signature verification failed: ${result.allErrors}")
        return result.v2SchemeSigners.map { it.certificates.toTypedArray() }.toTypedArray()
    }
}

// The rest.

class s5_2

class m0_2

class l4_2

class df1(kind: Int)

interface fd2
