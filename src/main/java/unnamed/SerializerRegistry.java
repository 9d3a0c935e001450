/*
 * Builds the default type-to-serializer table, pre-filled with an entry for each boxed primitive,
 * the big number types, String, primitive and Object arrays, and JDK value types such as
 * addresses, files, URIs, text builders, patterns, charsets, atomics and references. DEFAULT is
 * one shared pre-filled instance; how a lookup treats a type that is not registered exactly
 * depends on TypeKeyedMap.
 */
package unnamed;

import java.io.File;
import java.io.StringWriter;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public class SerializerRegistry extends TypeKeyedMap<Type, Serializer> {

    public static final SerializerRegistry DEFAULT = new SerializerRegistry();

    public SerializerRegistry() {
        super(1024);

        put(Boolean.class, BooleanSerializer.INSTANCE);
        put(Character.class, CharacterSerializer.INSTANCE);
        // Byte is mapped to ShortSerializer2, so bytes are written by that serializer rather than
        // by one of their own.
        put(Byte.class, ShortSerializer2.INSTANCE);
        put(Short.class, ShortSerializer.INSTANCE);
        put(Integer.class, IntegerSerializer.INSTANCE);
        put(Long.class, LongSerializer.INSTANCE);
        put(Float.class, FloatSerializer.INSTANCE);
        put(Double.class, DoubleSerializer.INSTANCE);
        put(BigDecimal.class, BigDecimalSerializer.INSTANCE);
        put(BigInteger.class, BigIntegerSerializer.INSTANCE);
        put(String.class, StringSerializer2.INSTANCE);

        put(byte[].class, Base64ArraySerializer.INSTANCE);
        put(short[].class, ShortArraySerializer.INSTANCE);
        put(int[].class, IntArraySerializer.INSTANCE);
        put(long[].class, LongArraySerializer.INSTANCE);
        put(float[].class, FloatArraySerializer.INSTANCE);
        put(double[].class, DoubleArraySerializer.INSTANCE);
        put(boolean[].class, BooleanArraySerializer.INSTANCE);
        put(char[].class, CharArraySerializer.INSTANCE);
        // Only the exact Object[] class is registered; String[] and other reference arrays are
        // distinct Class objects and do not match this key by equality.
        put(Object[].class, ArraySerializer.INSTANCE);

        put(Class.class, ClassNameSerializer.INSTANCE);
        put(SimpleDateFormat.class, DateFormatSerializer.INSTANCE);
        // Locale, UUID, URI, URL and Charset all share StringLikeSerializer, so a change there
        // alters the output of all five.
        put(Locale.class, StringLikeSerializer.INSTANCE);
        put(TimeZone.class, TimeZoneSerializer.INSTANCE);
        put(UUID.class, StringLikeSerializer.INSTANCE);

        // InetAddress and both concrete subclasses get entries, since an address object's runtime
        // class is Inet4Address or Inet6Address rather than InetAddress itself.
        put(InetAddress.class, InetAddressSerializer.INSTANCE);
        put(Inet4Address.class, InetAddressSerializer.INSTANCE);
        put(Inet6Address.class, InetAddressSerializer.INSTANCE);
        put(InetSocketAddress.class, InetSocketAddressWriter.INSTANCE);

        put(File.class, FileSerializer.INSTANCE);
        put(URI.class, StringLikeSerializer.INSTANCE);
        put(URL.class, StringLikeSerializer.INSTANCE);

        // Appendable is an interface, so no object has it as its runtime class; the three concrete
        // text builders are listed separately to match exactly.
        put(Appendable.class, StringSerializer.INSTANCE);
        put(StringBuffer.class, StringSerializer.INSTANCE);
        put(StringBuilder.class, StringSerializer.INSTANCE);
        put(StringWriter.class, StringSerializer.INSTANCE);

        put(Pattern.class, PatternSerializer2.INSTANCE);
        put(Charset.class, StringLikeSerializer.INSTANCE);

        put(AtomicBoolean.class, AtomicBooleanSerializer.INSTANCE);
        put(AtomicInteger.class, AtomicIntegerWriter.INSTANCE);
        put(AtomicLong.class, AtomicLongSerializer.INSTANCE);
        // AtomicReference, WeakReference and SoftReference share ReferenceSerializer, each being a
        // holder of one referenced value.
        put(AtomicReference.class, ReferenceSerializer.INSTANCE);

        put(AtomicIntegerArray.class, AtomicIntegerArraySerializer.INSTANCE);
        put(AtomicLongArray.class, AtomicLongArraySerializer.INSTANCE);
        put(WeakReference.class, ReferenceSerializer.INSTANCE);
        put(SoftReference.class, ReferenceSerializer.INSTANCE);
    }
}
