/*
 * Gathers unrelated static helpers and a class that implements many interfaces at once, where each
 * override stands alone. The companion holds attribute-id arrays for reading styled attributes,
 * several separate instances of the class, two SHA-256 digests used by verifySignature, and
 * stateless helpers for byte arrays, buffers, views, permission checks, precondition checks and
 * result wrappers. Apart from resumeContinuation, which goes through toFailure, no helper calls
 * another. cachedValue is the only reassignable field. The class declares no instance fields, so
 * its overrides depend only on their arguments and the companion's constants.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.proto.ChaCha20Poly1305Key as ProtoChaCha20Poly1305Key
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException

import e8.i0_2
import e8.n1_2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

import m4.d22
import m4.df1
import m4.e7_2
import m4.fd2
import m4.g7_2
import m4.ia
import m4.ix1
import m4.l4_2
import m4.lh0
import m4.m0_2
import m4.mw1
import m4.nv1
import m4.o51
import m4.pb1
import m4.pm1
import m4.px1
import m4.r30
import m4.s5_2
import m4.sx1
import m4.t20
import m4.va2
import m4.wa0
import m4.wk1
import m4.xj0
import m4.yi1
import m4.ym1
import m4.zc1
import m4.zy1

import org.json.JSONObject

class CompatUtils : i6.f_2, d22, EngineWrapper<Any>, xj0, mw1, ix1, ym1, o51 {

    companion object {

        /**
         * Reassignable static with no synchronization, so callers on different threads see no
         * ordering guarantee between writes and reads.
         */
        @JvmField
        var cachedValue: s5_2? = null
        /**
         * Each attribute array is meant for obtainStyledAttributes, where an attribute's index in
         * the returned TypedArray is its position here. Reordering or inserting ids shifts every
         * index that readers use.
         */
        @JvmField
        val selectableBackgroundAttrs = intArrayOf(
            android.R.attr.selectableItemBackground,
            com.moon.android.calendar.R.attr.selectableItemBackground
        )
        @JvmField
        val summaryStateAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            com.moon.android.calendar.R.attr.disableDependentsState,
            com.moon.android.calendar.R.attr.summaryOff,
            com.moon.android.calendar.R.attr.summaryOn
        )
        @JvmField
        val dialogPreferenceAttrs = intArrayOf(
            android.R.attr.dialogTitle,
            android.R.attr.dialogMessage,
            android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText,
            android.R.attr.negativeButtonText,
            android.R.attr.dialogLayout,
            com.moon.android.calendar.R.attr.dialogIcon,
            com.moon.android.calendar.R.attr.dialogLayout,
            com.moon.android.calendar.R.attr.dialogMessage,
            com.moon.android.calendar.R.attr.dialogTitle,
            com.moon.android.calendar.R.attr.negativeButtonText,
            com.moon.android.calendar.R.attr.positiveButtonText
        )
        @JvmField
        val simpleSummaryProviderAttrs = intArrayOf(
            com.moon.android.calendar.R.attr.useSimpleSummaryProvider
        )
        @JvmField
        val listPreferenceAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            com.moon.android.calendar.R.attr.entries,
            com.moon.android.calendar.R.attr.entryValues,
            com.moon.android.calendar.R.attr.useSimpleSummaryProvider
        )
        @JvmField
        val entryListAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            com.moon.android.calendar.R.attr.entries,
            com.moon.android.calendar.R.attr.entryValues
        )
        @JvmField
        val preferenceAttrs = intArrayOf(
            android.R.attr.icon,
            android.R.attr.persistent,
            android.R.attr.enabled,
            android.R.attr.layout,
            android.R.attr.title,
            android.R.attr.selectable,
            android.R.attr.key,
            android.R.attr.summary,
            android.R.attr.order,
            android.R.attr.widgetLayout,
            android.R.attr.dependency,
            android.R.attr.defaultValue,
            android.R.attr.shouldDisableView,
            android.R.attr.fragment,
            android.R.attr.singleLineTitle,
            android.R.attr.iconSpaceReserved,
            com.moon.android.calendar.R.attr.allowDividerAbove,
            com.moon.android.calendar.R.attr.allowDividerBelow,
            com.moon.android.calendar.R.attr.defaultValue,
            com.moon.android.calendar.R.attr.dependency,
            com.moon.android.calendar.R.attr.enableCopying,
            com.moon.android.calendar.R.attr.enabled,
            com.moon.android.calendar.R.attr.fragment,
            com.moon.android.calendar.R.attr.icon,
            com.moon.android.calendar.R.attr.iconSpaceReserved,
            com.moon.android.calendar.R.attr.isPreferenceVisible,
            com.moon.android.calendar.R.attr.key,
            com.moon.android.calendar.R.attr.layout,
            com.moon.android.calendar.R.attr.order,
            com.moon.android.calendar.R.attr.persistent,
            com.moon.android.calendar.R.attr.selectable,
            com.moon.android.calendar.R.attr.shouldDisableView,
            com.moon.android.calendar.R.attr.singleLineTitle,
            com.moon.android.calendar.R.attr.summary,
            com.moon.android.calendar.R.attr.title,
            com.moon.android.calendar.R.attr.widgetLayout
        )
        /**
         * Holds the same ids in the same order as dividerListAttrs, so an index that is valid for
         * one array is valid for the other.
         */
        @JvmField
        val preferenceLayoutAttrs = intArrayOf(
            android.R.attr.layout,
            android.R.attr.divider,
            android.R.attr.dividerHeight,
            com.moon.android.calendar.R.attr.allowDividerAfterLastItem
        )
        @JvmField
        val dividerListAttrs = intArrayOf(
            android.R.attr.layout,
            android.R.attr.divider,
            android.R.attr.dividerHeight,
            com.moon.android.calendar.R.attr.allowDividerAfterLastItem
        )
        @JvmField
        val expandableListAttrs = intArrayOf(
            android.R.attr.orderingFromXml,
            com.moon.android.calendar.R.attr.initialExpandedChildrenCount,
            com.moon.android.calendar.R.attr.orderingFromXml
        )
        @JvmField
        val maxSizeAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            com.moon.android.calendar.R.attr.maxHeight,
            com.moon.android.calendar.R.attr.maxWidth
        )
        @JvmField
        val seekBarPreferenceAttrs = intArrayOf(
            android.R.attr.layout,
            android.R.attr.max,
            com.moon.android.calendar.R.attr.adjustable,
            com.moon.android.calendar.R.attr.min,
            com.moon.android.calendar.R.attr.seekBarIncrement,
            com.moon.android.calendar.R.attr.showSeekBarValue,
            com.moon.android.calendar.R.attr.updatesContinuously
        )
        /**
         * Holds the same ids in the same order as switchCompatAttrs, so an index into one matches
         * the other.
         */
        @JvmField
        val switchPreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            com.moon.android.calendar.R.attr.disableDependentsState,
            com.moon.android.calendar.R.attr.summaryOff,
            com.moon.android.calendar.R.attr.summaryOn,
            com.moon.android.calendar.R.attr.switchTextOff,
            com.moon.android.calendar.R.attr.switchTextOn
        )
        @JvmField
        val switchCompatAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            com.moon.android.calendar.R.attr.disableDependentsState,
            com.moon.android.calendar.R.attr.summaryOff,
            com.moon.android.calendar.R.attr.summaryOn,
            com.moon.android.calendar.R.attr.switchTextOff,
            com.moon.android.calendar.R.attr.switchTextOn
        )
        /**
         * instance, defaultInstance, sharedInstance, parserInstance, verifierInstance and
         * registryInstance are six distinct objects built by the no-argument constructor. Identity
         * comparisons between them are false even though they behave the same.
         */
        @JvmField
        val instance = CompatUtils()
        @JvmField
        val drawableStateAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )
        @JvmField
        val idDrawableAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.drawable
        )
        @JvmField
        val transitionAttrs = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )
        @JvmField
        val defaultInstance = CompatUtils()
        @JvmField
        val sharedInstance = CompatUtils()
        @JvmField
        val eventDispatcher = df1(2)
        @JvmField
        val cryptoRegistry = m0_2()
        /**
         * Compared byte for byte against the SHA-256 digest of the signing certificate in
         * verifySignature. Both digests must stay exactly 32 bytes long to ever match.
         */
        @JvmField
        val releaseCertHash = byteArrayOf(
            61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74
        )
        @JvmField
        val debugCertHash = byteArrayOf(
            -110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57, -125, -127, -7, 17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83
        )
        /**
         * A single shared zero-length array, so callers must not rely on getting a fresh array
         * from it.
         */
        @JvmField
        val emptyBytes = ByteArray(0)
        @JvmField
        val parserInstance = CompatUtils()
        @JvmField
        val verifierInstance = CompatUtils()
        @JvmField
        val registryInstance = CompatUtils()

        /**
         * Returns the sentinel -9223372036854775807 (Long.MIN_VALUE + 1) when any check fails, and
         * otherwise a value built from the bytes read after the checks.
         */
        @JvmStatic
        fun readTimestamp(buffer: zc1, position: Int, pid: Int): Long {
            buffer.g(position)
            // At least 5 must remain between b and c before the 4-byte header read by i(); the
            // same kind of check guards the later reads.
            if (buffer.c - buffer.b < 5) {
                return -9223372036854775807L
            }
            val header = buffer.i()
            // The header passes only if bit 0x800000 is clear, the 13 bits starting at bit 8 equal
            // pid, and bit 0x20 is set. For example, header 0x47010030 with pid 0x100 gives
            // (0x470100 & 0x1fff) = 0x100 and has 0x20 set, so it passes.
            if ((0x800000 and header) != 0 || ((header shr 8) and 0x1fff) != pid || (header and 0x20) == 0) {
                return -9223372036854775807L
            }

            // n() is called twice: the first value must be at least 7, and the second must have
            // bit 0x10 set. Because each call may consume input, these checks depend on the
            // left-to-right evaluation order.
            if (buffer.n() < 7 || buffer.c - buffer.b < 7 || (buffer.n() and 0x10) != 16) {
                return -9223372036854775807L
            }

            // Six bytes are read, but only the first five feed the result.
            val bytes = ByteArray(6)
            buffer.c(bytes,0,6)

            // Assembles a 33-bit value from the first five bytes read
            val byte0 = bytes[0].toLong()
            val byte1 = bytes[1].toLong()
            val byte2 = bytes[2].toLong()
            val byte3 = bytes[3].toLong()
            val byte4 = bytes[4].toLong()

            // Each byte is masked with 255 before shifting so that sign extension from toLong
            // cannot set high bits. Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) =
            // 3.
            return (byte0 and 255L shl 25) or (byte1 and 255L shl 17) or (byte2 and 255L shl 9) or (byte3 and 255L shl 1) or (byte4 and 255L shr 7)
        }

        /**
         * Appends items with separator between them and nothing before the first or after the
         * last. An empty iterable leaves builder unchanged, and a null element throws
         * NullPointerException partway through, after earlier items have already been appended.
         */
        @JvmStatic
        fun appendJoined(builder: StringBuilder, iterable: Iterable<*>, separator: String): StringBuilder {
            val iterator = iterable.iterator()
            try {
                if (iterator.hasNext()) {
                    val item = iterator.next()
                    Objects.requireNonNull(item)
                    builder.append(if (item is CharSequence) item else item.toString())
                    while (iterator.hasNext()) {
                        builder.append(separator)
                        val nextItem = iterator.next()
                        Objects.requireNonNull(nextItem)
                        builder.append(if (nextItem is CharSequence) nextItem else nextItem.toString())
                    }
                }
                return builder
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        /**
         * The entry count is length / 18, with any remainder dropped; length 40 gives 2 entries. A
         * value of -1 from t() ends the table early, and the arrays are trimmed to the entries
         * read so far.
         */
        @JvmStatic
        fun readSeekTable(data: zc1): wk1 {
            data.h(1)
            val length = data.o()
            val start = data.b.toLong()
            val size = length.toLong()
            val count = length / 18
            var sampleNumbers = LongArray(count)
            var offsets = LongArray(count)

            for (index in 0 until count) {
                val sampleNumber = data.t()
                if (sampleNumber == -1L) {
                    sampleNumbers = Arrays.copyOf(sampleNumbers, index)
                    offsets = Arrays.copyOf(offsets, index)
                    break
                }
                sampleNumbers[index] = sampleNumber
                offsets[index] = data.t()
                data.h(2)
            }

            // The skip is the distance from the current b to start + size, which puts reading just
            // past the declared block whether the loop read every entry or stopped at -1.
            data.h((start + size - data.b).toInt())
            return wk1(sampleNumbers, offsets, 2)
        }

        /**
         * First pass: indices above toIndex are tested from the end downward and removed when
         * predicate.zza returns true; going downward keeps the lower indices valid. Second pass:
         * every index from toIndex - 1 down to fromIndex is removed unconditionally. The element
         * at toIndex is never touched. Example: size 6, from 1, to 3 tests indices 5 and 4, then
         * removes 2 and 1.
         */
        @JvmStatic
        fun removeMatchingRange(list: MutableList<Any?>, predicate: pm1, fromIndex: Int, toIndex: Int) {
            var size = list.size
            var end = toIndex
            while (--size > end) {
                if (predicate.zza(list[size])) {
                    list.removeAt(size)
                }
            }
            while (--end >= fromIndex) {
                list.removeAt(end)
            }
        }

        /**
         * Rejects the input before allocating when the total length would exceed
         * Integer.MAX_VALUE. The check subtracts, because adding could wrap negative. No arrays
         * gives an empty result.
         */
        @Throws(GeneralSecurityException::class)
        @JvmStatic
        fun concatArrays(vararg arrays: ByteArray): ByteArray {
            var index = 0
            var total = 0
            while (index < arrays.size) {
                val length = arrays[index].size
                if (total > Integer.MAX_VALUE - length) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                total += length
                index++
            }

            val result = ByteArray(total)
            var offset = 0
            for (array in arrays) {
                val length = array.size
                System.arraycopy(array, 0, result, offset, length)
                offset += length
            }
            return result
        }

        /**
         * Throws for both null and the empty string, so the !! on the next step cannot fail.
         */
        @JvmStatic
        fun requireNonEmpty(value: String?): String {
            if (TextUtils.isEmpty(value)) {
                throw IllegalArgumentException()
            }
            return value!!
        }

        /**
         * The bounds test subtracts length from the sizes instead of adding offsets, so large
         * offsets cannot overflow. A negative length passes that test but fails at the ByteArray
         * allocation.
         */
        @JvmStatic
        fun xorBytes(first: ByteArray, firstOffset: Int, second: ByteArray, secondOffset: Int, length: Int): ByteArray {
            if (first.size - length < firstOffset || second.size - length < secondOffset) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            val result = ByteArray(length)
            for (index in 0 until length) {
                result[index] = (second[index + secondOffset].toInt() xor first[index + firstOffset].toInt()).toByte()
            }
            return result
        }

        /**
         * Returns PERMISSION_DENIED when the runtime permission check fails, -2 when the matching
         * app op is not MODE_ALLOWED, and PERMISSION_GRANTED otherwise. The checks run in that
         * order and stop at the first failure.
         */
        @JvmStatic
        fun checkAppOpPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName

            val checkPermission = context.checkPermission(permission, myPid, myUid)
            if (checkPermission == PackageManager.PERMISSION_DENIED) return PackageManager.PERMISSION_DENIED

            // When permissionToOp gives no op for the permission, the runtime check alone decides.
            val op = AppOpsApi23.permissionToOp(permission)
                ?: return PackageManager.PERMISSION_GRANTED

            // packageName is null only when context.packageName was null. In that case the first
            // package registered for this uid is used, and having no packages counts as denied.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) return PackageManager.PERMISSION_DENIED
                packageName = packagesForUid[0]
            }
            val currentUid = Process.myUid()
            val currentPackageName = context.packageName
            // myUid and currentUid come from the same call, so the first branch is taken only when
            // the package name was looked up above and differs from context.packageName.
            val appOpMode =
                if (currentUid != myUid || currentPackageName != packageName) {
                    val appOpsManager = AppOpsApi23.getSystemService(context, AppOpsManager::class.java)
                    AppOpsApi23.noteProxyOpNoThrow(appOpsManager, op, packageName)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = AppOpsApi29.getSystemService(context)
                    AppOpsApi29.checkOpNoThrow(
                        appOpsManager, op, Binder.getCallingUid(), packageName
                    ).let {
                        if (it == AppOpsManager.MODE_ALLOWED) {
                            AppOpsApi29.checkOpNoThrow(
                                appOpsManager, op, myUid, AppOpsApi29.getOpPackageName(context)
                            )
                        } else it
                    }
                } else {
                    val appOpsManager = AppOpsApi23.getSystemService(context, AppOpsManager::class.java)
                    AppOpsApi23.noteProxyOpNoThrow(appOpsManager, op, packageName)
                }

            // -2: denied by the app op
            return if (appOpMode != AppOpsManager.MODE_ALLOWED) {
                -2
            } else {
                PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Only the subtrees of direct children are searched, not view itself. The first child
         * whose subtree contains id wins, and a view that is not a ViewGroup yields null.
         */
        @JvmStatic
        fun findChildViewById(view: View?, id: Int): View? {
            if (view !is ViewGroup) return null
            val childCount = view.childCount
            for (i in 0 until childCount) {
                // The elvis continue moves on to the next child when this child's subtree has no
                // match.
                return view.getChildAt(i).findViewById<View>(id) ?: continue
            }
            return null
        }

        /**
         * Primitive classes map to their boxed types, for example int to java.lang.Integer, and
         * void maps to java.lang.Void. A non-primitive class is returned as is. A KClass that is
         * not a ClassReference fails the cast with ClassCastException.
         */
        @JvmStatic
        fun primitiveToWrapper(type: KClass<*>): Class<*> {
            var clazz: Class<*> = (type as ClassReference).jClass
            if (!clazz.isPrimitive) return clazz

            when (clazz.name) {
                "double" -> clazz = kotlin.Double::class.javaObjectType
                "int" -> clazz = kotlin.Int::class.javaObjectType
                "byte" -> clazz = kotlin.Byte::class.javaObjectType
                "char" -> clazz = kotlin.Char::class.javaObjectType
                "long" -> clazz = kotlin.Long::class.javaObjectType
                "void" -> clazz = java.lang.Void::class.java
                "boolean" -> clazz = kotlin.Boolean::class.javaObjectType
                "float" -> clazz = kotlin.Float::class.javaObjectType
                "short" -> clazz = kotlin.Short::class.javaObjectType
            }
            return clazz
        }

        /**
         * Checks only the toolbar's direct children. TextUtils.equals compares content, so a null
         * sequence matches a TextView whose text is null.
         */
        @JvmStatic
        fun findTextViewWithText(toolbar: Toolbar, sequence: CharSequence?): TextView? {
            var i = 0
            while (toolbar.childCount > i) {
                val childAt = toolbar.getChildAt(i)
                if (childAt is TextView) {
                    if (TextUtils.equals(childAt.text, sequence)) {
                        return childAt
                    }
                }
                i++
            }
            return null
        }

        /**
         * Mutates list by inserting a zero-change ValueAnimator at index 0, whose duration equals
         * the longest duration plus start delay. Example: (300 ms, delay 100) and (200 ms, delay
         * 0) give a 400 ms padding animator, so the set lasts at least that long.
         */
        @JvmStatic
        fun playWithMaxDuration(set: AnimatorSet, list: MutableList<Animator>) {
            var maxDuration = 0L
            val size = list.size
            for (i in 0 until size) {
                val animator = list[i]
                val startDelay = animator.startDelay
                maxDuration = Math.max(maxDuration, animator.duration + startDelay)
            }
            val ofInt = ValueAnimator.ofInt(0, 0)
            ofInt.duration = maxDuration
            list.add(0, ofInt)
            set.playTogether(list)
        }

        /**
         * The result is either the failure wrapper from toFailure, when task.d returns an
         * exception for the current state, or task.e of that state. It is then passed to j.
         */
        @JvmStatic
        fun resumeContinuation(task: i0_2, delegate: p7.d_2<Any?>, undispatched: Boolean) {
            val state = task.g()
            val exception = task.d(state)
            val result = if (exception != null) toFailure(exception) else task.e(state)
            // When undispatched, the result goes straight to inner.j. The h8.u_2.b update is
            // undone in finally unless completion exists and its c0() returns false, so the
            // restore happens even if j throws.
            if (undispatched) {
                val continuation = delegate as h8.f_2
                val inner = continuation.u
                val element = continuation.w
                val context = inner.context
                val oldState = h8.u_2.b(context, element)
                val completion: n1_2? = if (oldState !== h8.u_2.a_4) e8.t_2.b(inner, context, oldState) else null
                try {
                    inner.j(result)
                } finally {
                    if (completion == null || completion.c0()) {
                        h8.u_2.a(context, oldState)
                    }
                }
            } else {
                delegate.j(result)
            }
        }

        /**
         * Blocks the calling thread for up to 5000 ms. Both a timeout and an interruption fall
         * through to the yi1.b() result, so callers never get null.
         */
        @JvmStatic
        fun awaitConnection(context: Context, first: String, second: String): ia {
            val connection = yi1(context, first, second)
            var result: ia? = null

            try {
                result = connection.d.poll(5000, TimeUnit.MILLISECONDS)
            } catch (ignored: InterruptedException) { }

            return result ?: yi1.b()
        }

        /**
         * noDefault true passes a null extension registry to d instead of the empty one. A null
         * parse result, or one whose q is empty, is reported as null.
         */
        @JvmStatic
        fun parseKeysetHandle(source: ByteString, noDefault: Boolean): t20? {
            val registry = if (noDefault) null else ExtensionRegistryLite.getEmptyRegistry()

            val result = wa0(2).d(source, registry) ?: return null

            return if (result.q.isNotEmpty()) result else null
        }

        /**
         * Reads length bytes from first and second and writes their XOR to output, advancing all
         * three buffer positions by length. The check runs before any byte moves, so a rejected
         * call leaves every position unchanged.
         */
        @JvmStatic
        fun xorBuffers(output: ByteBuffer, first: ByteBuffer, second: ByteBuffer, length: Int) {
            if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            for (index in 0 until length) {
                output.put((first.get().toInt() xor second.get().toInt()).toByte())
            }
        }

        /**
         * Does nothing when the reference holds null. RemoteException and NullPointerException
         * from the action are logged and not rethrown, while any other exception propagates.
         */
        @JvmStatic
        fun notifyListener(reference: AtomicReference<Any?>, action: pb1) {
            val listener = reference.get() ?: return

            try {
                action.zza_3(listener)
            } catch (e: RemoteException) {
                r30.zzl("#007 Could not call remote method.", e)
            } catch (e: NullPointerException) {
                r30.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e)
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * message must be a String or null; any other type turns the failed check into a
         * ClassCastException.
         */
        @JvmStatic
        fun checkArgumentMessage(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalArgumentException(message as String?)
            }
        }

        /**
         * 191.toByte() is -65 (0xBF), so the result is true for 0x00..0x7F and 0xC0..0xFF and
         * false for 0x80..0xBF, which is the UTF-8 continuation range.
         */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            return b > 191.toByte()
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkNotNullValue(value: Any?): Any {
            if (value == null) {
                throw IllegalStateException()
            } else {
                return value
            }
        }

        /**
         * Returns true for the same reference or two nulls, and false when only a is null.
         * Otherwise the result is a.equals(b).
         */
        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            if (a !== b) {
                if (a == null || a != b) {
                    return false
                }
                return true
            }
            return true
        }

        /**
         * Retries while the field still holds expected, which covers spurious compareAndSet
         * failures. Returns false as soon as another thread has stored a different value, compared
         * by reference.
         */
        @JvmStatic
        fun compareAndSetLoop(updater: AtomicReferenceFieldUpdater<Any, Any?>, target: Any, expected: Any?, update: Any?): Boolean {
            do {
                if (updater.compareAndSet(target, expected, update)) return true
            } while (updater.get(target) === expected)

            return false
        }

        @JvmStatic
        fun toFailure(exception: Throwable): Any {
            return n7.d_2.a(exception)
        }

        @JvmStatic
        fun isOneOrTwo(i: Int): Boolean {
            return i == 1 || i == 2
        }

        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }

        /**
         * Rethrows the q held by an n7.d_2.a wrapper, such as one built by toFailure. Any other
         * value returns normally.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is n7.d_2.a) {
                throw result.q
            }
        }

        /**
         * Counts upward and wraps: 0 gives 1 and 13 gives 14, while 14 and any negative input give
         * 0.
         */
        @JvmStatic
        fun nextLevel(i: Int): Int {
            return if (i >= 0 && i <= 13) i + 1 else 0
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int): Int {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
            return index
        }

        /**
         * Codes 2 through 8 have names. Every other code, including 0 and 1, maps to
         * WRONG_EXP_SETUP.
         */
        @JvmStatic
        fun getErrorName(code: Int): String {
            return when (code) {
                2 -> "CONTEXT_NOT_AN_ACTIVITY"
                3 -> "CONTEXT_NULL"
                4 -> "CCT_NOT_SUPPORTED"
                5 -> "CCT_READY_TO_OPEN"
                6 -> "ACTIVITY_NOT_FOUND"
                7 -> "EMPTY_URL"
                8 -> "UNKNOWN"
                else -> "WRONG_EXP_SETUP"
            }
        }
    }

    /**
     * Exceptions from g7_2.a are rethrown as GeneralSecurityException with the cause kept, so
     * callers handle a single exception type.
     */
    @Throws(GeneralSecurityException::class)
    fun verifySignature(file: File): Boolean {
        val absolutePath = file.absolutePath

        val certificates = try {
            g7_2.a(absolutePath)
        } catch (e: e7_2) {
            throw GeneralSecurityException("Package is not signed", e)
        } catch (e: IOException) {
            throw GeneralSecurityException("Failed to verify signatures", e)
        } catch (e: RuntimeException) {
            throw GeneralSecurityException("Failed to verify signatures", e)
        }

        // Exactly one signer is accepted; zero signers fail here too, despite the message.
        if (certificates.size != 1) {
            throw GeneralSecurityException("APK has more than one signature.")
        }

        // Only the first certificate of that signer is hashed. Its encoded form is digested with
        // SHA-256 and compared against the stored digests.
        val certificate = certificates[0][0]
        val digest = MessageDigest.getInstance("SHA-256").digest(certificate.encoded)

        // The release digest is accepted on any build type. The debug digest is accepted only when
        // Build.TYPE is not "user".
        return if (Arrays.equals(releaseCertHash, digest)) {
            true
        } else if ("user" != Build.TYPE) {
            Arrays.equals(debugCertHash, digest)
        } else false
    }

    /**
     * Rejects any type URL other than the ChaCha20Poly1305Key one before parsing, and accepts only
     * key version 0. The key bytes are copied into SecretBytes, and the e and f values of the
     * serialization are passed through to ChaCha20Poly1305Key.create.
     */
    override fun b(sx: sx1): Key {
        val serialization = sx as px1

        if (serialization.a != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }

        try {
            val keyProto = ProtoChaCha20Poly1305Key.parseFrom(serialization.c, ExtensionRegistryLite.getEmptyRegistry())

            if (keyProto.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            return ChaCha20Poly1305Key.create(nv1.a(serialization.e), SecretBytes.copyFrom(keyProto.keyValue.toByteArray(), InsecureSecretKeyAccess.get()), serialization.f)
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    /**
     * Uses the default provider lookup when provider is null, and otherwise asks that provider for
     * the algorithm.
     */
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }

    /**
     * An argument that is not an lh0 fails the cast with ClassCastException before zze runs.
     */
    override fun zza_3(o: Any?) {
        o as lh0
        o.zze()
    }

    override fun a(container: i6.d_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Each call serializes obj again and encodes the text as UTF-8, so the stream reflects obj's
     * contents at the moment of the call.
     */
    override fun c(obj: JSONObject): Any {
        return ByteArrayInputStream(obj.toString().toByteArray(Charsets.UTF_8))
    }

    override fun d(o: Any?, params: l4_2) {
        o as fd2?
    }

    /**
     * The cast only checks the argument's type; a new zy1 is returned whatever the key.
     */
    override fun f(parameters: Key?): Any {
        parameters as ChaCha20Poly1305Key?
        return zy1()
    }

    override fun zza_2(): Any {
        return va2()
    }

    constructor()

    constructor(flag: Boolean, configuration: Configuration)
}
