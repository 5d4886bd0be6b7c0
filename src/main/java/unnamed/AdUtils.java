/*
 * Collects unrelated static helpers. Most of them write tagged fields into an Android Parcel. Each
 * writeX method skips a null value and calls beginHeader to emit a header with a zero length
 * placeholder. It then writes the payload and calls finishHeader to fill the placeholder with the
 * payload's byte length, so those steps must stay in that order. Other helpers map requester-type
 * strings, bound BigDecimal parsing, size maps by capacityFor, format and round byte sizes, check
 * storage access and open a store listing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public abstract class AdUtils {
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
            throw new NumberFormatException("Number string too large: " + prefix + "...");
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

    public static boolean hasStoragePermission(ContextWrapper contextWrapper) {
        // From API 30 only all-files access counts; older versions check WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(contextWrapper, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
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

    public static void openStoreListing(Context context, String packageName) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            // An ActivityNotFoundException from this fallback reaches the caller.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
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

    public static int mixHash(int value) {
        // Multiply, rotate left 15, multiply, with wrapping int overflow, so small input
        // differences spread across all 32 bits.
        return Integer.rotateLeft(value * -862048943, 15) * 461845907;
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
