/*
 * Decodes one interlaced field of a run-length coded bitmap into pixels, which must hold width ×
 * height entries. Each run code selects one of four colors and a run length, rows step by two from
 * row 0 or 1, and each row starts on a byte boundary.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class RleBitmapDecoder {
    public long startTime = -9223372036854775807L;
    public long endTime = -9223372036854775807L;
    public Rect bounds;
    public boolean hasPlane;
    public boolean hasColors;
    public int[] palette;
    public int planeWidth;
    public int planeHeight;
    public final int[] colors = new int[4];
    public int firstFieldOffset = -1;
    public int secondFieldOffset = -1;

    public static int withAlpha(int color, int alpha) {
        // Alpha 0 to 15 times 17 spans 0 to 255, e.g. 8 gives 136.
        return (alpha * 17) << 24 | (color & 16777215);
    }

    public final void decodeField(BitReader reader, boolean evenField, Rect rect, int[] pixels) {
        int row = !evenField ? 1 : 0;
        int width = rect.width();
        int height = rect.height();
        int offset = row * width;
        int column = 0;
        while (true) {
            int code = 0;
            int colorIndex;
            int runLength;
            int limit = 1;
            // The run code grows one nibble at a time until it reaches the current threshold
            while (true) {
                // Stops after 1 to 4 nibbles, e.g. nibbles 1 then 2 give code 18: color 2, run 4;
                // a code below 4 fills the rest of the row.
                if (code >= limit || limit > 64) {
                    colorIndex = code & 3;
                    runLength = code < 4 ? width : code >> 2;
                    break;
                }
                // Running out of bits ends the field, so colors[-1] is never read.
                if (reader.bitsLeft() < 4) {
                    return;
                }
                code = (code << 4) | reader.readBits(4);
                limit <<= 2;
            }
            int count = Math.min(runLength, width - column);
            if (count > 0) {
                int end = offset + count;
                Arrays.fill(pixels, offset, end, this.colors[colorIndex]);
                column += count;
                offset = end;
            }
            if (column >= width) {
                row += 2;
                if (row >= height) {
                    return;
                }
                offset = width * row;
                reader.byteAlign();
                column = 0;
            }
        }
    }
}
