/*
 * Collects unrelated static helpers. Most of them write tagged fields into an Android Parcel. Each
 * writeX method skips a null value and calls beginHeader to emit a header with a zero length
 * placeholder. It then writes the payload and calls finishHeader to fill the placeholder with the
 * payload's byte length, so those steps must stay in that order. Other helpers map requester-type
 * strings, bound BigDecimal parsing, build insertion-ordered maps sized by capacityFor, format
 * byte sizes, and pick or wrap flow, context and executor objects.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlinx.serialization.SerializationException;

public abstract class AdUtils {
    public static final NamedToken NONE = new NamedToken("NONE", 2);
    public static final NamedToken PENDING = new NamedToken("PENDING", 2);
    public static final ResultsHolder resultsHolder = new ResultsHolder(12);
    public static final KeyProvider keyProvider = new KeyProvider(17);
    public static final StateHolder stateHolder = new StateHolder(11);
    /**
     * cachedInstance is volatile, so a write on one thread is seen by later reads on others;
     * sharedState has no such guarantee.
     */
    public static SharedState sharedState = null;
    public static volatile SharedInstance cachedInstance = null;

    /**
     * Index 0, 1 or 2 gives 1, 2 or 3, found by scanning for value - 1 == index; any other index
     * falls through to 1.
     */
    public static int valueForIndex(int index) {
        int[] values = {1, 2, 3};
        for (int position = 0; position < 3; position++) {
            int value = values[position];
            if ((value - 1) == index) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Strings over 10000 characters are rejected before parsing, and results whose scale magnitude
     * reaches 10000 are rejected after, e.g. "1e-20000" has scale 20000 and throws; the long cast
     * stops Math.abs from staying negative on Integer.MIN_VALUE.
     */
    public static BigDecimal toBigDecimal(String str) {
        checkNumberLength(str);
        BigDecimal bigDecimal = new BigDecimal(str);
        if (Math.abs((long) bigDecimal.scale()) < 10000L) {
            return bigDecimal;
        }
        throw new NumberFormatException("Number has unsupported scale: ".concat(str));
    }

    /**
     * Already-wrapped sources pass through, so repeated calls never stack wrappers; the
     * serializable wrapper is chosen only when the source implements Serializable.
     */
    public static ValueSource wrapSerializable(ValueSource source) {
        if (source instanceof MemoizingValueSource) {
            return source;
        }
        if (source instanceof SerializableMemoizingValueSource) {
            return source;
        }
        if (!(source instanceof Serializable)) {
            return new MemoizingValueSource(source);
        }
        return new SerializableMemoizingValueSource(source);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // The id sits in the low 16 bits and size in the high 16, so a size of 65536 or more loses
        // its upper bits in the shift.
        parcel.writeInt(id | (size << 16));
    }

    /**
     * All upper 16 bits set marks that the length follows as a separate int, written here as 0;
     * the returned position is just past it and must be passed to finishHeader.
     */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * The first int needs bit 23 clear, bits 8 to 20 equal to pid and bit 5 set; the next byte
     * must be at least 7 with 7 bytes left, and the one after must have bit 4 set. The 33-bit
     * result joins bytes 0 to 3 with the top bit of byte 4; any failed check returns the sentinel.
     */
    public static long readPcrFromPacket(ByteReader reader, int position, int pid) {
        reader.setPosition(position);
        if (reader.bytesLeft() >= 5) {
            int header = reader.readInt();
            if ((8388608 & header) == 0 && ((header >> 8) & 8191) == pid && (header & 32) != 0) {
                if (reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() & 16) == 16) {
                    byte[] pcrBytes = new byte[6];
                    reader.readBytes(pcrBytes, 0, 6);
                    return ((pcrBytes[0] & 255L) << 25) | ((pcrBytes[1] & 255L) << 17) | ((pcrBytes[2] & 255L) << 9) | ((pcrBytes[3] & 255L) << 1) | ((pcrBytes[4] & 255L) >> 7);
                }
            }
        }
        return -9223372036854775807L;
    }

    /**
     * Null or empty becomes "unspecified", "requester_type_N" for N 0 to 8 becomes the digit, e.g.
     * "requester_type_3" gives "3", and other strings return unchanged.
     */
    public static String normalizeRequesterType(String str) {
        if (TextUtils.isEmpty(str)) {
            return "unspecified";
        }
        return switch (str) {
            case "requester_type_1" -> "1";
            case "requester_type_2" -> "2";
            case "requester_type_3" -> "3";
            case "requester_type_4" -> "4";
            case "requester_type_5" -> "5";
            case "requester_type_6" -> "6";
            case "requester_type_7" -> "7";
            case "requester_type_8" -> "8";
            case "requester_type_0" -> "0";
            default -> str;
        };
    }

    public static String getQueryInfoType(AdRequestParcel request) {
        BaseBundle extras;
        // "unspecified" comes only from a null request or extras; extras lacking the key make
        // getString return null.
        return (request == null || (extras = request.extras) == null) ? "unspecified" : extras.getString("query_info_type");
    }

    /**
     * Writes the payload length into the placeholder 4 bytes before start, then restores the
     * position; e.g. start 8 and position 20 store 12 at offset 4 and leave the parcel at 20.
     */
    public static void finishHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public static void checkNumberLength(String str) {
        if (str.length() > 10000) {
            // substring(0, 30) cannot go out of range, since the string exceeds 10000 characters.
            String prefix = str.substring(0, 30);
            int capacity = prefix.length() + 28;
            throw new NumberFormatException(TextBuilder.appendAndBuild(new StringBuilder(capacity), "Number string too large: ", prefix, "..."));
        }
    }

    /**
     * A nested bundle under the adapter key is read instead when present. "requester_type_0" gives
     * 1, "_1" to "_8" give 3 to 10 (e.g. "_4" gives 6), and missing, empty or unknown values give
     * 2.
     */
    public static int toRequesterType(Bundle bundle) {
        Bundle adapterBundle = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        if (adapterBundle != null) {
            bundle = adapterBundle;
        }
        String name = bundle.getString("query_info_type");
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case "requester_type_1":
                    return 3;
                case "requester_type_2":
                    return 4;
                case "requester_type_3":
                    return 5;
                case "requester_type_4":
                    return 6;
                case "requester_type_5":
                    return 7;
                case "requester_type_6":
                    return 8;
                case "requester_type_7":
                    return 9;
                case "requester_type_8":
                    return 10;
                case "requester_type_0":
                    return 1;
                default:
            }
        }
        return 2;
    }

    public static Executor wrapExecutor(Executor executor, PendingFuture future) {
        // Throws NullPointerException on a null executor; the same-thread executor is returned as
        // is, any other is wrapped with the future.
        executor.getClass();
        return executor == SameThreadExecutor.INSTANCE ? executor : new FailureForwardingExecutor(executor, future);
    }

    public static void logEvent(EventSink sink, String str, Pair... pairs) {
        // Does nothing unless the EVENT_LOGGING flag reads true; the sink is then handed to
        // LogEventTask on BackgroundExecutors.DEFAULT rather than called here.
        if (((Boolean) ConfigRegistry.instance.values.read(ConfigFlags.EVENT_LOGGING)).booleanValue()) {
            BackgroundExecutors.DEFAULT.execute(new LogEventTask(sink, str, pairs, 1));
        }
    }

    /**
     * Preloaded gives 2; otherwise neither options nor encodedRequest set gives 1, both 5, options
     * only 3, encodedRequest only 4.
     */
    public static int classifyAdRequest(AdLoadRequest request) {
        if (request.preloaded) {
            return 2;
        }
        AdRequestParcel requestParcel = request.requestParcel;
        boolean optionsMissing = requestParcel.options == null;
        boolean encodedMissing = requestParcel.encodedRequest == null;
        if (optionsMissing && encodedMissing) {
            return 1;
        }
        if (!optionsMissing && !encodedMissing) {
            return 5;
        }
        if (!optionsMissing) {
            return 3;
        }
        return encodedMissing ? 1 : 4;
    }

    public static final ValueFlow wrapNullable(Object obj) {
        if (obj == null) {
            // NullMarker.NULL stands in for null, so the ValueFlow always holds a non-null value.
            obj = NullMarker.NULL;
        }
        return new ValueFlow(obj);
    }

    public static boolean hasStoragePermission(ContextWrapper contextWrapper) {
        contextWrapper.getClass();
        // From API 30 only all-files access counts; older versions check WRITE_EXTERNAL_STORAGE,
        // where 0 means granted.
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(contextWrapper, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public static final FlowSource createChannelBuffer(StateFlowSource source, ExecutionContext context, int capacity, OverflowPolicy policy) {
        // source comes back unchanged for capacity 0, 1 or -2 with DROP_OLDEST, or capacity 0 or
        // -3 with SUSPEND; anything else, e.g. capacity 64 with SUSPEND, builds a
        // BufferedFlowOperator.
        return (((capacity < 0 || capacity >= 2) && capacity != -2) || policy != OverflowPolicy.DROP_OLDEST) ? ((capacity == 0 || capacity == -3) && policy == OverflowPolicy.SUSPEND) ? source : new BufferedFlowOperator(source, context, capacity, policy, 1) : source;
    }

    public static ContextElement filterByKey(ContextElement element, ContextKey key) {
        key.getClass();
        // A null key throws before comparing; a mismatch returns null.
        if (Equality.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    // Rounds the size up to the next power of two within its 1024-based unit
    public static long roundToStorageSize(long bytes) {
        // Example: 3,000,000,000 bytes gives exponent 3 and scaled about 2.79, rounded to 4,
        // returning 4 × 1024^3 = 4294967296; anything from 1 to 4 units becomes 4.
        double size = bytes;
        int exponent = (int) (Math.log(size) / Math.log(1024.0d));
        double scaled = size / Math.pow(1024.0d, exponent);
        if (scaled > 0.0d && scaled <= 4.0d) {
            scaled = 4.0d;
        } else if (scaled > 4.0d && scaled <= 8.0d) {
            scaled = 8.0d;
        } else if (scaled > 8.0d && scaled <= 16.0d) {
            scaled = 16.0d;
        } else if (scaled > 16.0d && scaled <= 32.0d) {
            scaled = 32.0d;
        } else if (scaled > 32.0d && scaled <= 64.0d) {
            scaled = 64.0d;
        } else if (scaled > 64.0d && scaled <= 128.0d) {
            scaled = 128.0d;
        } else if (scaled > 128.0d && scaled <= 256.0d) {
            scaled = 256.0d;
        } else if (scaled > 256.0d && scaled <= 512.0d) {
            scaled = 512.0d;
        } else if (scaled > 512.0d && scaled <= 1024.0d) {
            // Above 512 units the result moves up a unit, e.g. 600 × 1024^3 becomes 1024^4.
            exponent++;
            scaled = 1.0d;
        }
        // Zero makes the exponent Integer.MIN_VALUE and scaled NaN, so the cast returns 0; a
        // negative input gets exponent 0 and returns unchanged.
        return (long) (Math.pow(1024.0d, exponent) * scaled);
    }

    public static Object getOrLogMissing(Object key, Map map) {
        map.getClass();
        Object value = map.get(key);
        // containsKey runs only when get returns null, telling an absent key, which is reported
        // and gives null, from a key mapped to null, returned silently.
        if (value == null && !map.containsKey(key)) {
            ErrorReporter.report(key, "Key ", " is missing in the map.");
            return null;
        }
        return value;
    }

    public static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes;
        // Example: 1536 gives exponent 1, "K" and "1.5 KB"; Long.MAX_VALUE reaches exponent 6, the
        // last index into "KMGTPE". The decimal separator follows the default locale.
        int exponent = (int) (Math.log(size) / Math.log(1024.0d));
        String prefix = "" + "KMGTPE".charAt(exponent - 1);
        return String.format("%.1f %sB", Double.valueOf(size / Math.pow(1024.0d, exponent)), prefix);
    }

    public static void openStoreListing(Context context, String str) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
        } catch (ActivityNotFoundException ignored) {
            // An ActivityNotFoundException from this fallback reaches the caller.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }

    /**
     * Sizes a HashMap to hold expectedSize entries under the 0.75 load factor, e.g. 6 gives 6 /
     * 0.75 + 1 = 9; below 3 adds 1, from 2^30 gives Integer.MAX_VALUE, negatives return unchanged.
     */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Zero pairs return the shared EmptyMapHolder.INSTANCE; a repeated key keeps its first
     * position but takes the later value.
     */
    public static Map mapOfPairs(KeyValuePair... pairs) {
        if (pairs.length <= 0) {
            return EmptyMapHolder.INSTANCE;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacityFor(pairs.length));
        for (KeyValuePair pair : pairs) {
            linkedHashMap.put(pair.first, pair.second);
        }
        return linkedHashMap;
    }

    public static ExecutionContext selectByKey(ContextElement element, ContextKey key) {
        key.getClass();
        // The reverse of filterByKey: a match yields EmptyExecutionContext.INSTANCE, otherwise the
        // element itself.
        return Equality.areEqual(element.getKey(), key) ? EmptyExecutionContext.INSTANCE : element;
    }

    public static void showDialogFragment(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PromptDialogFragment dialog = new PromptDialogFragment();
        dialog.setArguments(new Bundle());
        // The cast throws ClassCastException unless the activity is an AppCompatActivity.
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getTag());
    }

    public static int mixHash(int value) {
        // Multiply, rotate left 15, multiply, with wrapping int overflow, so small input
        // differences spread across all 32 bits.
        return (int) (Integer.rotateLeft((int) (value * (-862048943)), 15) * 461845907);
    }

    /**
     * Always throws: a null name gives the missing-discriminator message, any other the not-found
     * message; baseType must be a ClassReference or the cast fails first.
     */
    public static final void throwSubclassNotFound(String str, TypeReference baseType) {
        baseType.getClass();
        String scope = "in the polymorphic scope of '" + ((ClassReference) baseType).simpleName() + "'";
        if (str == null) {
            throw new SerializationException("Class discriminator was missing and no default serializers were registered ".concat(scope + "."));
        }
        throw new SerializationException("Serializer for subclass '" + str + "' is not found " + scope + ".\nCheck if class with serial name '" + str + "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" + str + "' has to be '@Serializable', and the base class '" + ((ClassReference) baseType).simpleName() + "' has to be sealed and '@Serializable'.");
    }

    /**
     * None gives the shared empty map, one an immutable singletonMap, more a LinkedHashMap in list
     * order; every element must be a KeyValuePair.
     */
    public static Map listToMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacityFor(arrayList.size()));
                int count = arrayList.size();
                for (int index = 0; index < count; index++) {
                    KeyValuePair pair = (KeyValuePair) arrayList.get(index);
                    linkedHashMap.put(pair.first, pair.second);
                }
                return linkedHashMap;
            }
            KeyValuePair singlePair = (KeyValuePair) arrayList.get(0);
            singlePair.getClass();
            Map map = Collections.singletonMap(singlePair.first, singlePair.second);
            map.getClass();
            return map;
        }
        return EmptyMapHolder.INSTANCE;
    }

    /**
     * Same size tiers as listToMap, so only results with two or more entries are mutable copies.
     */
    public static Map copyMap(Map map) {
        map.getClass();
        int size = map.size();
        if (size == 0) {
            return EmptyMapHolder.INSTANCE;
        }
        if (size != 1) {
            return new LinkedHashMap(map);
        }
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleEntryMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singleEntryMap.getClass();
        return singleEntryMap;
    }

    public static void writeBundle(int id, Bundle bundle, Parcel parcel) {
        // A null value writes no header for this id at all; every writeX below skips null the same
        // way.
        if (bundle == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }

    public static void writeIntList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            // Each element is unboxed, so a null element throws NullPointerException mid-write.
            parcel.writeInt((Integer) list.get(index));
        }
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String str) {
        if (str == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(str);
        finishHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] strings) {
        if (strings == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStringArray(strings);
        finishHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStringList(list);
        finishHeader(parcel, start);
    }

    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (Parcelable parcelable : parcelables) {
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // The 1 is a placeholder overwritten with the element's byte length, e.g. 16 for
                // an element writing 16 bytes; null elements get 0.
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishHeader(parcel, start);
    }

    public static void writeParcelableList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                // Elements here are always written with flags 0.
                parcelable.writeToParcel(parcel, 0);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishHeader(parcel, start);
    }
}
