/*
 * Implements kotlinx.serialization decoding with one object serving as its own composite and
 * inline decoder, so nested structures and inline values read from the same state. Element reads
 * drop their descriptor and index. Only int, long, short and byte decoding are left to subclasses.
 * Subclasses must also supply image, path, style and serializer lookup hooks. An RxJava-style
 * subscribe checks the observer, hands it to subscribeActual and turns non-NPE failures into a
 * reported, wrapped NullPointerException.
 */
package app.codec

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Typeface
import bytes.ByteSource
import io.reactivex.exceptions.Exceptions
import fields.MessageField
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import io.reactivex.Observer
import options.ReadOptions
import io.reactivex.plugins.RxJavaPlugins
import style.Style

/**
 * Base decoder whose element reads delegate to the primitive decode methods;
 * untyped values can't be retrieved.
 */
abstract class AbstractDecoder : Decoder, CompositeDecoder {
    abstract fun readData(source: ByteSource, options: ReadOptions): Any?
    abstract fun getBitmap(): Bitmap?
    abstract fun applyStyle(style: Style)
    abstract fun createPath(left: Float, top: Float, right: Float, bottom: Float): Path
    abstract fun reset()
    abstract fun setSize(size: Int)
    abstract fun setTypeface(typeface: Typeface?, bold: Boolean)
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    abstract override fun decodeShort(): Short
    abstract override fun decodeByte(): Byte

    // Methods that are not supported by the format
    override fun decodeBoolean(): Boolean = throwUntypedError()
    override fun decodeChar(): Char = throwUntypedError()
    override fun decodeDouble(): Double = throwUntypedError()
    override fun decodeFloat(): Float = throwUntypedError()
    override fun decodeString(): String = throwUntypedError()
    /**
     * Reports every value as present, so with this default decodeNullableSerializableElement never
     * takes its decodeNull branch.
     */
    override fun decodeNotNullMark(): Boolean = true
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()
    /**
     * Its Nothing return type lets it stand in for any primitive result; it is open so a subclass
     * can throw something else.
     */
    open fun throwUntypedError(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    abstract fun createDeserializer(
        messageField: MessageField,
        typeArguments: List<*>
    ): KSerializer<*>

    abstract fun findDeserializer(name: String, messageField: MessageField): DeserializationStrategy<*>?
    abstract fun findSaver(value: Any?, messageField: MessageField): SerializationStrategy<*>?

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // Returning the same instance means nested fields advance this decoder's own position,
        // which is why endStructure has nothing to undo.
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {}
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // decodeNull is chosen only when the target type is not nullable and decodeNotNullMark
        // reports false; previousValue is ignored either way.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            decodeNull()
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so each element is decoded fresh and never merged into an
        // earlier value.
        return decodeSerializableValue(deserializer)
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // The element's own descriptor is passed on, but the default decodeInline ignores it and
        // returns this decoder.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        // The deserializer drives the read by calling back into this decoder's decode methods.
        return deserializer.deserialize(this)
    }

    /**
     * Returns null without reading anything.
     */
    override fun decodeNull(): Nothing? = null

    /**
     * Empty by default; subclasses may override it.
     */
    open fun finish() {}

    abstract fun subscribeActual(observer: Observer<*>)
    /**
     * The null check runs first, so subscribeActual only ever receives a non-null observer.
     */
    open fun subscribe(observer: Observer<*>?) {
        if (observer == null) {
            throw NullPointerException("observer is null")
        }
        try {
            subscribeActual(observer)
        } catch (ex: NullPointerException) {
            // A NullPointerException is rethrown unchanged rather than reported and wrapped a
            // second time.
            throw ex
        } catch (ex: Throwable) {
            // Any other throwable goes to Exceptions.throwIfFatal and is reported to
            // RxJavaPlugins. It is then rethrown as a NullPointerException with the original as its
            // cause.
            Exceptions.throwIfFatal(ex)
            // Fatal errors have already left through throwIfFatal, so only non-fatal ones reach
            // the plugin handler.
            RxJavaPlugins.onError(ex)
            val npe = NullPointerException(
                "Actually not, but can't throw other exceptions due to RS"
            )
            npe.initCause(ex)
            throw npe
        }
    }
}
