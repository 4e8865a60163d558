/*
 * Collects stateless helpers on one class's companion: big-endian readers that consume bytes from
 * a ByteBuffer, range, sign and overflow checks, clamping, a binomial coefficient and a counter
 * built on it, reflection type and descriptor helpers, Compose helpers that cache objects with
 * remember, and small converters. The class itself is also a Gson ObjectConstructor that produces
 * empty LinkedTreeMaps. Each ByteBuffer reader advances the buffer's position, so calling readers
 * one after another reads consecutive fields. rememberViewModelStoreOwner shares owners with other
 * callers through the injected holder's entries map. The file-level suppression silences the
 * visibility errors raised by references to library-internal declarations such as Symbol,
 * PointerEvent.motionEvent and the reflection internals.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import android.app.usage.UsageEvents
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.BaseBundle
import android.os.Bundle
import android.view.MotionEvent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.nortatra.NortaTraStoreHolder
import app.nortatra.NortaTraStoreOwner
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import consents.MarketingPreferences
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapOffsets
import kotlinx.coroutines.internal.Symbol
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import logging.AppLogger
import org.joda.time.DateTimeField
import org.joda.time.IllegalFieldValueException
import org.koin.compose.koinInject
import se.q8.mobileapp.features.account.data.network.ConsentsEntity
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each construct call returns a new empty LinkedTreeMap, so no two results ever share a map.
 */
class AppUtils() : ObjectConstructor<Any> {

    /**
     * The argument is ignored and the call goes to the no-arg constructor, so AppUtils(5) builds
     * the same kind of object as AppUtils().
     */
    constructor(@Suppress("UNUSED_PARAMETER") value: Int) : this()

    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    /**
     * Maps the Java class name to its Kotlin counterpart through JavaToKotlinClassMap and looks
     * that name up in builtIns; a name with no mapping yields null without touching builtIns.
     */
    fun getBuiltInClassDescriptor(classId: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
        val primitiveType = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classId)
        return primitiveType?.let { builtIns.getBuiltInClassByFqName(it.asSingleFqName()) }
    }

    companion object {
        @JvmField
        var current: AppUtils? = null

        /**
         * INSTANCE and DEFAULT are two separate objects built by separate constructor calls, so
         * they are not equal by reference.
         */
        @JvmField
        val INSTANCE = AppUtils()

        /**
         * Each Symbol is its own instance, so these three markers can be told apart by reference
         * comparison.
         */
        @JvmField
        internal val STATE_REG = Symbol("STATE_REG")

        @JvmField
        internal val STATE_COMPLETED = Symbol("STATE_COMPLETED")

        @JvmField
        internal val STATE_CANCELLED = Symbol("STATE_CANCELLED")

        @JvmField
        val DEFAULT = AppUtils()

        @JvmStatic
        fun interleave(a: String, b: String): String {
            val diff = a.length - b.length

            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val sb = StringBuilder(a.length + b.length)
            for (i in a.indices) {
                sb.append(a[i])

                if (b.length > i) {
                    sb.append(b[i])
                }
            }

            return sb.toString()
        }

        @JvmStatic
        fun PackageFragmentProvider.getPackageFragments(fqName: FqName): ArrayList<PackageFragmentDescriptor> {
            val result = ArrayList<PackageFragmentDescriptor>()
            addPackageFragments(fqName, result)
            return result
        }

        @JvmStatic
        fun PackageFragmentProvider.addPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragmentDescriptor>) {
            if (this is PackageFragmentProviderOptimized) {
                this.collectPackageFragments(fqName, packageFragments)
            } else {
                packageFragments += this.getPackageFragments(fqName)
            }
        }

        @JvmStatic
        fun readFourCC(data: ByteBuffer): String {
            val buffer = ByteArray(4)
            data.get(buffer)
            return String(buffer, StandardCharsets.ISO_8859_1)
        }

        @JvmStatic
        fun readFixed2_30(data: ByteBuffer): Double {
            val buffer = ByteArray(4)
            data.get(buffer)
            return (((((buffer[0].toInt() and 0xFF) shl 24) and (0xff shl 24)) or
                    (((buffer[1].toInt() and 0xFF) shl 16) and (0xff shl 16)) or
                    (((buffer[2].toInt() and 0xFF) shl 8) and (0xff shl 8)) or
                    (buffer[3].toInt() and 0xFF)).toDouble() / (1 shl 30))
        }

        @JvmStatic
        fun readFixed16_16(data: ByteBuffer): Double {
            val buffer = ByteArray(4)
            data.get(buffer)
            return (((((buffer[0].toInt() and 0xFF) shl 24) and (0xff shl 24)) or
                    (((buffer[1].toInt() and 0xFF) shl 16) and (0xff shl 16)) or
                    (((buffer[2].toInt() and 0xFF) shl 8) and (0xff shl 8)) or
                    (buffer[3].toInt() and 0xFF)).toDouble() / (1 shl 16))
        }

        @JvmStatic
        fun readFixed8_8(data: ByteBuffer): Float {
            val buffer = ByteArray(2)
            data.get(buffer)
            val result = (((((buffer[0].toInt() and 0xFF) shl 8) and (0xff shl 8)) or
                    (buffer[1].toInt() and 0xFF)) and 0xFFFF).toShort().toFloat() / (1 shl 8)
            return result
        }

        @JvmStatic
        fun readIsoLanguage(data: ByteBuffer): String {
            val bits = readUInt16(data)
            val buffer = StringBuilder()
            for (i in 0..2) {
                val c = (bits shr 5 * (2 - i) and 0x1f) + 0x60
                buffer.append(c.toChar())
            }
            return buffer.toString()
        }

        @JvmStatic
        fun readString(length: Int, data: ByteBuffer): String {
            val buffer = ByteArray(length)
            data.get(buffer)
            return String(buffer, Charsets.UTF_8)
        }

        @JvmStatic
        fun readNullTerminatedString(data: ByteBuffer): String {
            val buffer = ByteArrayOutputStream()
            var character: Byte
            while (data.get().also { character = it }.toInt() != 0) {
                buffer.write(character.toInt())
            }
            return String(buffer.toByteArray(), Charsets.UTF_8)
        }

        @JvmStatic
        fun readUInt16(data: ByteBuffer): Int {
            return (data.get().toInt().let { if (it < 0) 256 + it else it }) shl 8 and (0xff shl 8) or
                    (data.get().toInt().let { if (it < 0) 256 + it else it })
        }

        @JvmStatic
        fun readUInt16LE(data: ByteBuffer): Int {
            return (data.get().toInt().let { if (it < 0) 256 + it else it }) and 0xFF or
                    ((data.get().toInt().let { if (it < 0) 256 + it else it }) shl 8)
        }

        @JvmStatic
        fun readUInt24(data: ByteBuffer): Int {
            return kotlin.run {
                readUInt16(data) shl 8
            } and (0xffffff shl 8) or (data.get().toInt().let { if (it < 0) 256 + it else it })
        }

        @JvmStatic
        fun readUInt32(data: ByteBuffer): Long {
            return data.getInt().toLong().let { if (it < 0) (1L shl 32) + it else it }
        }

        @JvmStatic
        fun readUInt64(data: ByteBuffer): Long {
            val tmp1 = readUInt32(data)
            val result = (tmp1.toLong() shl 32) and (0xffffffffL shl 32)
            if (result < 0) {
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            }
            return result or readUInt32(data)
        }

        @OptIn(ExperimentalSnapperApi::class)
        @JvmStatic
        @Composable
        fun rememberScrollHelper(lazyListState: LazyListState): LazyListSnapperLayoutInfo {
            val scope = SnapOffsets.Center
            return remember(lazyListState, scope) {
                LazyListSnapperLayoutInfo(lazyListState, scope)
            }
        }

        @JvmStatic
        @Composable
        fun rememberViewModelStoreOwner(entry: NavBackStackEntry): ViewModelStoreOwner {
            val holder: NortaTraStoreHolder = koinInject()
            return remember(holder, entry) {
                entry.destination.parent?.id?.let { key ->
                    // Entries below a parent graph share one store owner per parent id
                    synchronized(holder.entries) {
                        holder.entries.getOrPut(key) {
                            NortaTraStoreOwner(key, entry.destination.parent?.route.orEmpty())
                        } as ViewModelStoreOwner
                    }
                } ?: run {
                    AppLogger.d("Providing entry as ViewModelStoreOwner for top-level entry! Entry id is: %s", entry.id)
                    entry
                }
            }
        }

        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val sum = a + b
            if (a xor sum < 0L && a xor b >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a + $b")
            }
            return sum
        }

        @JvmStatic
        fun longToInt(l: Long): Int = when {
            l < Int.MIN_VALUE || l > Int.MAX_VALUE -> throw ArithmeticException("Value cannot fit in an int: $l")
            else -> l.toInt()
        }

        @JvmStatic
        fun IntRange.withStep(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            val first = this.first
            val last = this.last
            val step = if (this.step > 0) step else -step
            return IntProgression.fromClosedRange(first, last, step)
        }

        @JvmStatic
        fun TypeUsage.newOptions(
            isNullable: Boolean = false,
            isArrayOfNullObjects: Boolean = false,
            serializerLocator: TypeParameterDescriptor? = null
        ): JavaTypeAttributes {
            val visited = if (serializerLocator != null) setOf(serializerLocator) else null
            return JavaTypeAttributes(this, JavaTypeFlexibility.INFLEXIBLE, isArrayOfNullObjects, isNullable, visited, null)
        }

        @JvmStatic
        fun PointerEvent.dispatchPointerEvent(
            offset: Offset,
            effect: (MotionEvent) -> Unit,
            isIntercepted: Boolean
        ) {
            val androidMotionEvent = motionEvent
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")

            val oldAction = androidMotionEvent.action

            if (isIntercepted) {
                androidMotionEvent.action = MotionEvent.ACTION_CANCEL
            }

            // Shift the MotionEvent by the given offset while the effect runs
            androidMotionEvent.offsetLocation(-offset.x, -offset.y)
            effect(androidMotionEvent)
            // Move the MotionEvent back
            androidMotionEvent.offsetLocation(offset.x, offset.y)

            androidMotionEvent.action = oldAction
        }

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
        }

        @JvmStatic
        fun KotlinType.lowerIfFlexible(): SimpleType = when (val type = unwrap()) {
            is FlexibleType -> type.lowerBound
            else -> type as SimpleType
        }

        @JvmStatic
        fun checkFieldValue(field: DateTimeField, value: Int, min: Int, max: Int) {
            if (value !in min..max) {
                throw IllegalFieldValueException(field.type, value, min, max)
            }
        }

        @JvmStatic
        fun spanToLong(span: Int): Long {
            if (span <= 0) {
                throw IllegalArgumentException("The span value should be higher than 0")
            }
            return span.toLong()
        }

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "Massiv Shared Preferences",
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun ArrayList<UsageEvents.Event>.toEventBundles(): ArrayList<BaseBundle> {
            val items = ArrayList<BaseBundle>()
            this.forEach {
                val item = Bundle().also { bundle ->
                    bundle.putInt("event_type", it.eventType)
                    bundle.putLong("event_timestamp", it.timeStamp)
                }
                items.add(item)
            }
            return items
        }

        @JvmStatic
        infix fun Any.isSameClass(other: Any): Boolean {
            return this::class.java == other::class.java
        }

        @JvmStatic
        fun KotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

        @JvmStatic
        fun requireNonNegative(value: Int, valueName: String) {
            require(value >= 0) { "$valueName cannot be negative but was: $value" }
        }

        @JvmStatic
        fun clampDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun clampLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        @JvmStatic
        fun binomial(n: Int, k: Int): Int {
            var a = n
            val b: Int = if (n - k > k) k else n - k
            val upper: Int = if (n - k > k) n - k else k

            var m = 1
            var i = 1
            while (a > upper) {
                m *= a
                if (i <= b) {
                    m /= i
                    i++
                }
                a--
            }

            while (i <= b) {
                m /= i
                i++
            }

            return m
        }

        @JvmStatic
        fun toReadOnlyCollectionClass(kotlinClass: ClassDescriptor): ClassDescriptor {
            val classId = DescriptorUtils.getFqName(kotlinClass)
            val primitiveType = JavaToKotlinClassMap.INSTANCE.readOnlyToMutable(classId)
                ?: throw IllegalArgumentException("Given class $kotlinClass is not a read-only collection")
            return DescriptorUtilsKt.getBuiltIns(kotlinClass).getBuiltInClassByFqName(primitiveType)
        }

        @JvmStatic
        fun copyStream(inputStream: InputStream, outputStream: ByteArrayOutputStream) {
            // Copies 8 KiB chunks until read returns -1; neither stream is closed here.
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                outputStream.write(buffer, 0, bytesRead)
            }
        }

        // Shifts the block left by one bit and folds the carried-out top bit back in with 0x87
        @JvmStatic
        fun shiftLeftBlock(value: ByteArray): ByteArray {
            // Input must be exactly 16 bytes; any other size throws before any work is done.
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }

            val temp = ByteArray(16)

            for (i in temp.indices) {
                temp[i] = ((value[i].toInt() shl 1) and 0xfe).toByte()
                if (i < 15) {
                    // Carries the top bit of the next byte into the low bit of this one, so the
                    // whole block shifts as one 128-bit value.
                    temp[i] = (temp[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x1)).toByte()
                }
            }

            // value[0] is a signed byte, so shr 7 gives all ones when its top bit is set and zero
            // otherwise; masking with 0x87 therefore applies 0x87 or nothing.
            temp[15] = (temp[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()

            return temp
        }

        @JvmStatic
        fun WorkSpec.toBounds(): WorkGenerationalId {
            return WorkGenerationalId(id, generation)
        }

        @JvmStatic
        fun countSequences(
            counts: IntArray,
            minLength: Int,
            emptyAllowed: Boolean,
        ): Int {
            var total = 0
            for (count in counts) {
                total += count
            }

            var numberCount = 0
            var state = 0
            for (i in 0..<counts.size - 1) {
                // Bit i is set for the first value tried at each position and cleared after each
                // value, so the emptyAllowed correction below applies only once state has returned
                // to zero.
                state = state or (1 shl i)

                var countAlternatives = 1
                while (countAlternatives < counts[i]) {
                    val remaining = total - countAlternatives
                    var possibilities = binomial(remaining - 1, counts.size - i - 2)

                    if (emptyAllowed && state == 0) {
                        val sections = counts.size - i - 1
                        if (remaining - sections >= sections) {
                            possibilities -= binomial(remaining - (counts.size - i), counts.size - i - 2)
                        }
                    }

                    // With more than one later position, it subtracts, for each later position,
                    // the arrangements where that part is larger than minLength; with exactly one
                    // later position, a single oversized remainder removes one arrangement.
                    if (counts.size - i - 1 > 1) {
                        var p = 0
                        var maxcount = remaining - (counts.size - i - 2)
                        while (maxcount > minLength) {
                            p += binomial(remaining - maxcount - 1, counts.size - i - 3)
                            maxcount--
                        }
                        possibilities -= p * (counts.size - 1 - i)
                    } else {
                        if (remaining > minLength) {
                            possibilities--
                        }
                    }

                    numberCount += possibilities
                    countAlternatives++
                    state = state and (1 shl i).inv()
                }

                // Once the inner loop has run, countAlternatives equals counts[i], so this removes
                // that position's value from the total still to be distributed.
                total -= countAlternatives
            }

            return numberCount
        }

        @JvmStatic
        fun createDateTimeFormat(
            date: Int,
            time: Int,
        ): SimpleDateFormat {
            val pattern: String
            pattern = when (date) {
                DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                DateFormat.LONG -> "MMMM d, yyyy"
                DateFormat.MEDIUM -> "MMM d, yyyy"
                DateFormat.SHORT -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + date)
            }
            val timePattern = when (time) {
                DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z"
                DateFormat.MEDIUM -> "h:mm:ss a"
                DateFormat.SHORT -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + time)
            }
            val fullPattern = "$pattern $timePattern"
            return SimpleDateFormat(fullPattern, Locale.US)
        }

        @JvmStatic
        fun KotlinType.isSimpleType(): Boolean = this.unwrap() is SimpleType

        @JvmStatic
        fun PackageFragmentProvider.isEmptyPackage(fqName: FqName) =
            (this as? PackageFragmentProviderOptimized)?.isEmpty(fqName) ?: getPackageFragments(fqName).isEmpty()

        @JvmStatic
        fun KotlinType.isFlexibleType(): Boolean = unwrap() is FlexibleType

        @JvmStatic
        @Composable
        fun isDarkTheme(): Boolean =
            LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        @JvmStatic
        fun KotlinType.upperIfFlexible(): SimpleType = when (val type = unwrap()) {
            is FlexibleType -> type.upperBound
            else -> type as SimpleType
        }
    }
}

/**
 * Returns a new empty Path on every call, so callers never share one.
 */
fun newDefaultInstance(): Path = Path()

/**
 * Copies the six marketing flags one to one, socialMedia included; no other part of the entity
 * reaches the result.
 */
fun ConsentsEntity.toMarketingPreferences(): MarketingPreferences {
    return MarketingPreferences(
        phone = marketing.phone,
        email = marketing.email,
        physical = marketing.physical,
        push = marketing.push,
        partners = marketing.partners,
        socialMedia = marketing.socialMedia
    )
}
