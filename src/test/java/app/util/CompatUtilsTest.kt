/*
 * Tests CompatUtils under Robolectric, so Android views, animators, app ops and logging run on a
 * plain JVM. Each test builds its own input and calls one CompatUtils method, or one of the
 * interfaces that CompatUtils.instance implements, then asserts the result. The cases cover
 * missing values, out-of-range offsets, empty or malformed input and thrown exceptions. Coroutine
 * resumption is checked through small continuation classes that record what they receive and what
 * a thread-local holds during the resume. The signature test needs a PKCS12 keystore resource and
 * an APK under target.
 */
package app.util

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.os.Process
import android.os.RemoteException
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.android.apksig.ApkSigner
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.protobuf.ByteString
import java.io.File
import java.io.InputStream
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.asContextElement
import m4.d22
import m4.fd2
import m4.ix1
import m4.l4_2
import m4.lh0
import m4.mw1
import m4.o51
import m4.px1
import m4.va2
import m4.ym1
import m4.zc1
import m4.zy1
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CompatUtilsTest {

    /**
     * The Robolectric application. Permissions are granted on it through shadowOf, and its app-ops
     * service is the one whose mode changes the checkAppOpPermission result below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * What readTimestamp returns when it finds no timestamp for the pid, as the three failing
     * cases below show.
     */
    private val noValue = Long.MIN_VALUE + 1

    @Test
    fun readTimestampTakesThePcrOfTheWantedPid() {
        // Sync byte, pid 0x100, adaptation field of 7 bytes with the PCR flag, PCR base 0x12345678 << 1 | 1.
        val packet = byteArrayOf(0x47, 0x41, 0x00, 0x30, 0x07, 0x10, 0x12, 0x34, 0x56, 0x78, 0x80.toByte(), 0x00)
        // The pid is the low five bits of 0x41 followed by 0x00, which is 0x100. The PCR base is
        // the 32 bits 0x12345678 followed by the top bit of 0x80, so 0x12345678 * 2 + 1 =
        // 0x2468ACF1.
        assertEquals(0x2468ACF1L, CompatUtils.readTimestamp(zc1(packet), 0, 0x100))
        // Same packet but another pid, so no value comes back.
        assertEquals(noValue, CompatUtils.readTimestamp(zc1(packet), 0, 0x101))
        // A byte 3 of 0x10 sets the adaptation field control to payload only, so there is no
        // adaptation field and no PCR to read.
        val noAdaptation = packet.copyOf().also { it[3] = 0x10 }
        assertEquals(noValue, CompatUtils.readTimestamp(zc1(noAdaptation), 0, 0x100))
        // Four bytes hold only the header, so the adaptation field cannot be reached.
        assertEquals(noValue, CompatUtils.readTimestamp(zc1(packet.copyOf(4)), 0, 0x100))
    }

    /**
     * Builds a 48-byte buffer: a type byte 3 and a 24-bit length of 40, then two 18-byte points.
     * Each point holds a sample number (8 bytes), an offset (8) and a sample count (2). The
     * declared 40 covers the 36 point bytes plus 4 zero bytes.
     */
    private fun seekTable(firstSample: Long) = ByteBuffer.allocate(48).put(3).put(0).put(0).put(40)
        .putLong(firstSample).putLong(0).putShort(4096)
        .putLong(4096).putLong(1234).putShort(4096).array()

    @Test
    fun readSeekTableReadsThePointsAndSkipsTheBlock() {
        val data = zc1(seekTable(0))
        val table = CompatUtils.readSeekTable(data)
        assertArrayEquals(longArrayOf(0, 4096), table.a)
        assertArrayEquals(longArrayOf(0, 1234), table.b)
        // Position 44 is the 4-byte header plus the whole declared 40 bytes, so the bytes past the
        // points are skipped as well.
        assertEquals(44, data.b)

        val placeholder = zc1(seekTable(-1))
        // With -1 as the first sample number both arrays come back empty, yet the whole block is
        // still consumed up to position 44.
        val cut = CompatUtils.readSeekTable(placeholder)
        assertEquals(0, cut.a.size)
        assertEquals(0, cut.b.size)
        assertEquals(44, placeholder.b)
    }

    @Test
    fun appendJoinedAddsToTheBuilder() {
        val builder = StringBuilder("x: ")
        // Elements of mixed types are appended by their string form after the text already in the
        // builder, and that same builder is returned.
        assertEquals("x: 1, a, c, 2.5", CompatUtils.appendJoined(builder, listOf(1, "a", 'c', 2.5), ", ").toString())
    }

    @Test
    fun removeMatchingRangeKeepsToIndexAndNonMatchesAboveIt() {
        val list = mutableListOf<Any?>(0, 1, 2, 3, 4, 5, 6)
        // Indices 3 and up are dropped only when even: 6 and 4 go, 5 and 3 stay. Indices 1 and 2
        // go whatever they hold, the odd 1 included. Index 0 lies below both bounds and stays.
        CompatUtils.removeMatchingRange(list, { (it as Int) % 2 == 0 }, 1, 3)
        assertEquals(listOf(0, 3, 5), list)
    }

    @Test
    fun concatArraysJoinsInOrder() {
        assertArrayEquals(byteArrayOf(1, 2, 3), CompatUtils.concatArrays(byteArrayOf(1), byteArrayOf(), byteArrayOf(2, 3)))
        // Passing no arrays gives an empty result rather than an error.
        assertEquals(0, CompatUtils.concatArrays().size)
    }

    @Test
    fun xorHonoursOffsetsAndRefusesOutOfBounds() {
        val first = byteArrayOf(1, 2, 3, 4)
        val second = byteArrayOf(9, 15, 15, 15)
        // first[1..3] = 2, 3, 4 and second[1..3] = 15, 15, 15, giving 2 xor 15 = 13, 3 xor 15 = 12
        // and 4 xor 15 = 11.
        assertArrayEquals(byteArrayOf(13, 12, 11), CompatUtils.xorBytes(first, 1, second, 1, 3))
        // Offset 2 plus length 3 runs past the end of the 4-byte first array.
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.xorBytes(first, 2, second, 0, 3) }

        val output = ByteBuffer.allocate(3)
        val a = ByteBuffer.wrap(first)
        // b starts at position 1 while a starts at 0, so each buffer is read from its own
        // position.
        val b = ByteBuffer.wrap(second).position(1) as ByteBuffer
        CompatUtils.xorBuffers(output, a, b, 3)
        // 1 xor 15, 2 xor 15 and 3 xor 15 give 14, 13 and 12.
        assertArrayEquals(byteArrayOf(14, 13, 12), output.array())
        // Both inputs advance by the length: a from 0 to 3, and b from 1 to 4.
        assertEquals(3, a.position())
        assertEquals(4, b.position())
        // At this point b has no bytes left, and the 4-byte output differs from the length of 1,
        // so the call must refuse.
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.xorBuffers(ByteBuffer.allocate(4), a, b, 1) }
    }

    @Test
    fun checkAppOpPermissionWeighsPermissionAndOp() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET)
        // The permission is granted and the camera op is still in its default mode, giving 0.
        assertEquals(0, CompatUtils.checkAppOpPermission(context, Manifest.permission.CAMERA))
        // The permission is not granted, giving -1.
        assertEquals(-1, CompatUtils.checkAppOpPermission(context, Manifest.permission.READ_CONTACTS))
        // INTERNET has no app op mapped to it, so the grant alone decides the result.
        assertEquals(0, CompatUtils.checkAppOpPermission(context, Manifest.permission.INTERNET))

        val appOps = context.getSystemService(AppOpsManager::class.java)!!
        // Erroring the op for this uid and package, while the permission stays granted, turns the
        // camera result into -2. This is distinct from the -1 of a missing grant.
        appOps.setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
        assertEquals(-2, CompatUtils.checkAppOpPermission(context, Manifest.permission.CAMERA))
    }

    @Test
    fun findChildViewByIdSearchesChildrenOnly() {
        val root = FrameLayout(context).apply { id = 1 }
        val child = FrameLayout(context).apply { id = 2 }
        val grandchild = View(context).apply { id = 3 }
        child.addView(grandchild)
        root.addView(child)
        // The search reaches the grandchild through the child.
        assertSame(grandchild, CompatUtils.findChildViewById(root, 3))
        // A plain View has no children to search.
        assertNull(CompatUtils.findChildViewById(grandchild, 3))
        // The root's own id does not count; only its descendants are matched.
        assertNull(CompatUtils.findChildViewById(root, 1))
    }

    @Test
    fun primitiveToWrapperMapsPrimitivesOnly() {
        assertEquals(Integer::class.java, CompatUtils.primitiveToWrapper(Int::class))
        // The primitive void also maps to its boxed Void class.
        assertEquals(Void::class.java, CompatUtils.primitiveToWrapper(Void.TYPE.kotlin))
        // A non-primitive class comes back unchanged.
        assertEquals(String::class.java, CompatUtils.primitiveToWrapper(String::class))
    }

    @Test
    fun findTextViewWithTextFindsTheToolbarTitle() {
        val toolbar = Toolbar(context)
        val title = TextView(context).apply { text = "Title" }
        // A non-TextView and a TextView with other text come first, so the search must skip both
        // to reach the title.
        toolbar.addView(View(context))
        toolbar.addView(TextView(context).apply { text = "Other" })
        toolbar.addView(title)
        assertSame(title, CompatUtils.findTextViewWithText(toolbar, "Title"))
        assertNull(CompatUtils.findTextViewWithText(toolbar, "None"))
    }

    @Test
    fun playWithMaxDurationRunsForTheLongestAnimator() {
        val set = AnimatorSet()
        // The longest span is the 100 ms delay plus 300 ms duration, 400 in all, which beats the
        // 350 of the other animator.
        val list = mutableListOf<Animator>(
            ValueAnimator.ofInt(0, 1).setDuration(300).apply { startDelay = 100 },
            ValueAnimator.ofInt(0, 1).setDuration(350)
        )
        CompatUtils.playWithMaxDuration(set, list)
        // The list grows to three, and its first animator now lasts that span of 400 with an
        // animated value of 0.
        assertEquals(3, list.size)
        assertEquals(400, list[0].duration)
        assertEquals(0, (list[0] as ValueAnimator).animatedValue)
        // The set lasts as long as its longest member, not the sum of them.
        assertEquals(400, set.totalDuration)
    }

    /**
     * A task whose g() hands back a constant state, which is the value or failure that
     * resumeContinuation delivers.
     */
    private class Task(private val state: Any?) : e8.i0_2() {
        override fun g() = state
    }

    /**
     * A continuation that records the delivered result and, while still inside j, what during()
     * returns. This lets a test read a thread-local as it stands during the resume.
     */
    private class Recorder(override val context: CoroutineContext, val during: () -> Any? = { null }) : p7.d_2<Any?> {
        var result: Any? = null
        var seen: Any? = null

        override fun j(result: Any?) {
            this.result = result
            seen = during()
        }
    }

    /**
     * Also an n1_2, so e8.t_2.b returns it. Its c0() answer is the flag given to the constructor.
     */
    private class Completing(override val context: CoroutineContext, private val clears: Boolean) : p7.d_2<Any?>, e8.n1_2 {
        var result: Any? = null

        override fun j(result: Any?) {
            this.result = result
        }

        override fun c0() = clears
    }

    @Test
    fun resumeContinuationDeliversValueOrFailure() {
        // With false the continuation is resumed directly and receives the plain state.
        val dispatched = Recorder(EmptyCoroutineContext)
        CompatUtils.resumeContinuation(Task("value"), dispatched, false)
        assertEquals("value", dispatched.result)

        val local = ThreadLocal<String>().apply { set("outside") }
        // An element that sets local to inside while its coroutine context is installed.
        val element = local.asContextElement("inside")
        val inner = Recorder(element) { local.get() }
        // With true and an h8.f_2 wrapper holding the element, the thread context is switched
        // around the resume. local reads inside during j and outside again afterwards.
        CompatUtils.resumeContinuation(Task(42), h8.f_2(inner, element), true)
        assertEquals(42, inner.result)
        assertEquals("inside", inner.seen)
        assertEquals("outside", local.get())

        // An undispatched completion decides whether the thread context is restored now.
        val restoring = Completing(element, true)
        // With clears set to true, the value arrives and local is back to outside after the call.
        CompatUtils.resumeContinuation(Task(7), h8.f_2(restoring, element), true)
        assertEquals(7, restoring.result)
        assertEquals("outside", local.get())
        // With clears set to false, the context is left switched, so local still reads inside
        // after the call.
        CompatUtils.resumeContinuation(Task(8), h8.f_2(Completing(element, false), element), true)
        assertEquals("inside", local.get())
        local.set("outside")

        val failure = IllegalStateException("failed")
        val failed = Recorder(EmptyCoroutineContext)
        // A failure state reaches the continuation wrapped in n7.d_2.a, which carries the very
        // exception instance.
        CompatUtils.resumeContinuation(Task(CompatUtils.toFailure(failure)), failed, false)
        assertSame(failure, (failed.result as n7.d_2.a).q)
    }

    @Test
    fun awaitConnectionAnswersOrFallsBack() {
        // The connection answers with the two strings it was given.
        val answer = CompatUtils.awaitConnection(context, "first", "second")
        assertEquals("first", answer.a)
        assertEquals("second", answer.b)

        // With the interrupt flag set, the wait is cut short and the default answer comes back
        // instead.
        Thread.currentThread().interrupt()
        val fallback = CompatUtils.awaitConnection(context, "first", "second")
        assertEquals("", fallback.a)
        assertEquals("", fallback.b)
    }

    @Test
    fun parseKeysetHandleNeedsKeys() {
        val key = Keyset.Key.newBuilder().setKeyId(7).setStatus(KeyStatusType.ENABLED)
            .setOutputPrefixType(OutputPrefixType.TINK).build()
        val keyset = Keyset.newBuilder().setPrimaryKeyId(7).addKey(key).build()
        // A keyset with one enabled key yields a handle listing that one key, with id 7.
        assertEquals(7, CompatUtils.parseKeysetHandle(keyset.toByteString(), false)!!.q.single().keyId)
        // An empty keyset parses but has no keys, so null comes back.
        assertNull(CompatUtils.parseKeysetHandle(Keyset.getDefaultInstance().toByteString(), false))
        // Bytes that are not a valid Keyset also give null rather than an exception.
        assertNull(CompatUtils.parseKeysetHandle(ByteString.copyFrom(byteArrayOf(0x0A, 0x7F)), true))
    }

    @Test
    fun notifyListenerRunsTheListenerAndLogsRemoteFailures() {
        var ran = false
        // The listener has run by the time notifyListener returns.
        CompatUtils.notifyListener(AtomicReference(lh0 { ran = true }), CompatUtils.instance)
        assertTrue(ran)
        // An empty reference is skipped without error.
        CompatUtils.notifyListener(AtomicReference(null), CompatUtils.instance)

        // A RemoteException is caught and logged rather than thrown, and ShadowLog keeps the
        // message for the check.
        CompatUtils.notifyListener(AtomicReference(lh0 { throw RemoteException("gone") }), CompatUtils.instance)
        assertTrue(ShadowLog.getLogs().any { it.msg == "#007 Could not call remote method." })
    }

    @Test
    fun preconditionsThrowOnlyWhenBroken() {
        CompatUtils.checkArgument(true)
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.checkArgument(false) }
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { CompatUtils.checkArgumentMessage(false, "bad") }.message)
        CompatUtils.checkState(true)
        assertThrows(IllegalStateException::class.java) { CompatUtils.checkState(false) }
        assertEquals("v", CompatUtils.checkNotNullValue("v"))
        assertThrows(IllegalStateException::class.java) { CompatUtils.checkNotNullValue(null) }
        // Valid indices run from 0 through size - 1, and the index itself is returned.
        assertEquals(2, CompatUtils.checkIndex(2, 3))
        assertThrows(IndexOutOfBoundsException::class.java) { CompatUtils.checkIndex(3, 3) }
        assertThrows(IndexOutOfBoundsException::class.java) { CompatUtils.checkIndex(-1, 3) }
        assertEquals("s", CompatUtils.requireNonEmpty("s"))
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.requireNonEmpty(null) }
        // Both null and empty strings are rejected.
        assertThrows(IllegalArgumentException::class.java) { CompatUtils.requireNonEmpty("") }
    }

    @Test
    fun smallRules() {
        // 0x80 has the 10xxxxxx form of a UTF-8 continuation byte, while 0xC3 is a lead byte.
        assertFalse(CompatUtils.isNotContinuationByte(0x80.toByte()))
        assertTrue(CompatUtils.isNotContinuationByte(0xC3.toByte()))

        assertTrue(CompatUtils.equalsNullSafe(null, null))
        // A distinct String instance with equal content counts as equal, so content is compared,
        // not identity.
        assertTrue(CompatUtils.equalsNullSafe(String(charArrayOf('a')), "a"))
        assertFalse(CompatUtils.equalsNullSafe(null, "a"))
        assertFalse(CompatUtils.equalsNullSafe("a", "b"))

        assertTrue(CompatUtils.isOneOrTwo(1) && CompatUtils.isOneOrTwo(2))
        assertFalse(CompatUtils.isOneOrTwo(0) || CompatUtils.isOneOrTwo(3))

        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        event.source = InputDevice.SOURCE_TOUCHSCREEN
        assertTrue(CompatUtils.isFromSource(event, InputDevice.SOURCE_TOUCHSCREEN))
        // Every bit of the mask must be present in the event's source, so adding the trackball
        // class bits makes the check fail.
        assertFalse(CompatUtils.isFromSource(event, InputDevice.SOURCE_TOUCHSCREEN or InputDevice.SOURCE_CLASS_TRACKBALL))

        // 13 steps to 14, 14 wraps to 0, and a negative level gives 0.
        assertEquals(14, CompatUtils.nextLevel(13))
        assertEquals(0, CompatUtils.nextLevel(14))
        assertEquals(0, CompatUtils.nextLevel(-1))
    }

    private class Holder {
        @Volatile
        @JvmField
        var value: Any? = "old"
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun compareAndSetLoopSwapsOnlyTheExpectedValue() {
        // The updater is built for Holder and then cast, so it accepts any holder object and a
        // nullable value.
        val updater = AtomicReferenceFieldUpdater.newUpdater(Holder::class.java, Any::class.java, "value")
            as AtomicReferenceFieldUpdater<Any, Any?>
        val holder = Holder()
        assertTrue(CompatUtils.compareAndSetLoop(updater, holder, "old", "new"))
        assertEquals("new", holder.value)
        // The stale expected value no longer matches, so false comes back and the field keeps new.
        assertFalse(CompatUtils.compareAndSetLoop(updater, holder, "old", "newer"))
        assertEquals("new", holder.value)
    }

    @Test
    fun throwOnFailureThrowsOnlyFailures() {
        val failure = IllegalStateException("failed")
        // The exception thrown is the same instance that toFailure wrapped.
        assertSame(failure, assertThrows(IllegalStateException::class.java) { CompatUtils.throwOnFailure(CompatUtils.toFailure(failure)) })
        // A plain value passes without throwing.
        CompatUtils.throwOnFailure("value")
    }

    @Test
    fun getErrorNameNamesCodes() {
        assertEquals("CONTEXT_NOT_AN_ACTIVITY", CompatUtils.getErrorName(2))
        // A code with no name mapped to it gives UNKNOWN.
        assertEquals("UNKNOWN", CompatUtils.getErrorName(8))
        assertEquals("WRONG_EXP_SETUP", CompatUtils.getErrorName(1))
    }

    /**
     * Signs target/calendar.apk with one signer per alias from the PKCS12 test resource and
     * returns the signed copy. v3 signing is switched off; the signature check reads v2 signers.
     */
    private fun signedApk(vararg aliases: String): File {
        val store = KeyStore.getInstance("PKCS12")
        javaClass.getResourceAsStream("/signing.p12").use { store.load(it, "testpass".toCharArray()) }
        val signers = aliases.map {
            val key = store.getKey(it, "testpass".toCharArray()) as PrivateKey
            ApkSigner.SignerConfig.Builder(it, key, listOf(store.getCertificate(it) as X509Certificate)).build()
        }
        val output = File.createTempFile("signed", ".apk")
        ApkSigner.Builder(signers).setV3SigningEnabled(false).setInputApk(File("target/calendar.apk"))
            .setOutputApk(output).build().sign()
        return output
    }

    @Test
    fun verifySignatureChecksTheSigner() {
        // A single valid signer yields false rather than an exception.
        assertFalse(CompatUtils.instance.verifySignature(signedApk("one")))
        val unsigned = assertThrows(GeneralSecurityException::class.java) {
            // The unsigned input APK must already exist under target when this test runs.
            CompatUtils.instance.verifySignature(File("target/calendar.apk"))
        }
        assertEquals("Package is not signed", unsigned.message)
        val twoSigners = assertThrows(GeneralSecurityException::class.java) {
            CompatUtils.instance.verifySignature(signedApk("one", "two"))
        }
        assertEquals("APK has more than one signature.", twoSigners.message)
    }

    /**
     * The type URL of Tink's ChaCha20Poly1305 key proto, which the parser takes; another URL is
     * refused below.
     */
    private val typeUrl = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key"

    /**
     * A serialized key proto with the given version and the 32 bytes 0 to 31 as key material.
     */
    private fun keyProto(version: Int) = com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder()
        .setVersion(version).setKeyValue(ByteString.copyFrom(ByteArray(32) { it.toByte() })).build().toByteString()

    @Test
    fun keyParsingGivesTinkKeys() {
        val parser: d22 = CompatUtils.instance
        // The TINK prefix and the id requirement 77 carry over into the Tink key.
        val key = parser.b(px1(typeUrl, keyProto(0), OutputPrefixType.TINK, 77)) as ChaCha20Poly1305Key
        assertEquals(77, key.idRequirementOrNull)
        assertEquals(ByteArray(32) { it.toByte() }.toList(), key.keyBytes.toByteArray(com.google.crypto.tink.InsecureSecretKeyAccess.get()).toList())

        // A wrong type URL gives an IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { parser.b(px1("type.googleapis.com/other", keyProto(0), OutputPrefixType.TINK, 77)) }
        // Version 1 is refused with a GeneralSecurityException, as are bytes that do not parse.
        assertThrows(GeneralSecurityException::class.java) { parser.b(px1(typeUrl, keyProto(1), OutputPrefixType.TINK, 77)) }
        assertThrows(GeneralSecurityException::class.java) { parser.b(px1(typeUrl, ByteString.copyFrom(byteArrayOf(0x0A, 0x7F)), OutputPrefixType.TINK, 77)) }
    }

    @Test
    fun digestEngineGivesSha256() {
        val engine: EngineWrapper<Any> = CompatUtils.instance
        val expected = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        // Without a provider, the default SHA-256 implementation is used. The expected hex is the
        // SHA-256 digest of abc.
        val plain = engine.getInstance("SHA-256", null) as MessageDigest
        assertEquals(expected, plain.digest("abc".toByteArray()).joinToString("") { "%02x".format(it) })
        val provider = plain.provider
        // Passing a provider makes the engine use exactly that provider.
        val named = engine.getInstance("SHA-256", provider) as MessageDigest
        assertSame(provider, named.provider)
        assertEquals(expected, named.digest("abc".toByteArray()).joinToString("") { "%02x".format(it) })
    }

    @Test
    fun analyticsFactoryGivesAConnectorForTheContainer() {
        val container = object : i6.d_2 {}
        // The factory wraps the given container in a connector that keeps the same instance.
        val connector = (CompatUtils.instance as i6.f_2).a(container) as AnalyticsConnectorRegistrar.Connector
        assertSame(container, connector.container)
    }

    @Test
    fun jsonStreamReadsBackAsUtf8() {
        // Non-ASCII letters make a wrong charset show up as a mismatch.
        val json = JSONObject().put("name", "Grüße")
        val stream = (CompatUtils.instance as mw1).c(json) as InputStream
        assertEquals(json.toString(), stream.readBytes().toString(Charsets.UTF_8))
    }

    @Test
    fun otherEntriesThroughTheirInterfaces() {
        (CompatUtils.instance as ix1).d(object : fd2 {}, l4_2())
        (CompatUtils.instance as ix1).d(null, l4_2())
        // Each entry returns an instance of the expected type, even for a null argument.
        assertTrue((CompatUtils.instance as ym1).f(null) is zy1)
        assertTrue((CompatUtils.instance as o51).zza_2() is va2)
    }

    @Test
    fun attributeArraysRise() {
        // Every static int[] field declared on CompatUtils.
        val arrays = CompatUtils::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.type == IntArray::class.java }
        // Exactly 17 such arrays are expected.
        assertEquals(17, arrays.size)
        for (field in arrays) {
            val ids = field.get(null) as IntArray
            // Each array must rise strictly, and the field name labels any failing assertion.
            assertTrue(field.name, ids.toList().zipWithNext().all { (a, b) -> a < b })
        }
    }
}
