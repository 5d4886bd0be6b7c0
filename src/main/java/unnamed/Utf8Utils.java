/*
 * Validates, sizes and writes UTF-8 between Java strings and byte arrays, using signed byte values
 * throughout, so continuation bytes 0x80–0xBF are the range -128 to -65. isValidUtf8 checks each
 * lead byte and its continuations, and hands a sequence cut off at limit to decodeTrailingBytes,
 * counting it valid only when that returns 0. encodedLength returns the byte count encodeUtf8
 * writes for the same string, so a caller can size the output first. Both reject unpaired
 * surrogates with InvalidSurrogateException.
 */
package unnamed;

public abstract class Utf8Utils {
   public static final int ZERO;

   public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
      // Non-negative bytes are single-byte ASCII, so a leading run needs no further checks.
      while (index < limit && bytes[index] >= 0) {
         index++;
      }

      while (index < limit) {
         int i = bytes[index++];
         if (i < 0) {
            // Values below -32 are leads 0xC0–0xDF or stray continuations; the -62 test rejects
            // the continuations and the overlong leads 0xC0 and 0xC1, and the trailing byte must
            // then be a continuation.
            if (i < -32) {
               if (index >= limit) {
                  return false;
               }

               if (i < -62 || bytes[index++] > -65) {
                  return false;
               }
            } else if (i < -16) {
               if (index >= limit - 1) {
                  return decodeTrailingBytes(bytes, index, limit) == 0;
               }

               byte b = bytes[index++];
               // After lead 0xE0 the second byte must be at least 0xA0, which rules out overlong
               // forms; after 0xED it must be below 0xA0, which rules out surrogate code points.
               if (b <= -65 && (i != -32 || b >= -96) && (i != -19 || b < -96) && bytes[index++] <= -65) {
                  continue;
               }

               return false;
            } else {
               if (index < limit - 2) {
                  byte b = bytes[index++];
                  // Packs the lead's low bits with the second byte so the shift is zero only for
                  // U+10000 to U+10FFFF. For lead 0xF0 with second byte 0x80, b + 112 is -16, so
                  // the sum is negative, the shift gives -1, and the overlong form is rejected.
                  if (b <= -65 && (i << 28) + (b + 112) >> 30 == 0 && bytes[index++] <= -65 && bytes[index++] <= -65) {
                     continue;
                  }

                  return false;
               }

               return decodeTrailingBytes(bytes, index, limit) == 0;
            }
         }
      }

      return true;
   }

   public static int encodedLength(String sequence) {
      int utf16Length = sequence.length();
      int sip = 0;
      int i = 0;

      while (i < utf16Length && sequence.charAt(i) < 128) {
         i++;
      }

      int utf8Length = utf16Length;
      while (i < utf16Length) {
         char c = sequence.charAt(i);
         if (c < 2048) {
            // 127 - c >>> 31 is 1 only when c exceeds 127, adding a second byte. For c = 0xE9, 127
            // - 233 is negative and the shift gives 1, so the char takes 2 bytes.
            utf8Length += 127 - c >>> 31;
            i++;
            continue;
         }

         // From the first char at or above 0x800, extra bytes go into sip: 2 for a three-byte
         // char. A valid surrogate pair adds 2 for its high unit, and i++ skips the low unit, so
         // the pair totals 1 + 1 + 2 = 4 bytes.
         int each = sequence.length();
         for (; i < each; i++) {
            c = sequence.charAt(i);
            if (c < 2048) {
               sip += 127 - c >>> 31;
            } else {
               sip += 2;
               if (c >= '\ud800' && c <= '\udfff') {
                  int cp = Character.codePointAt(sequence, i);
                  // codePointAt returns a lone surrogate's own value, so a result below 0x10000
                  // means no valid pair starts here.
                  if (cp < 65536) {
                     throw new InvalidSurrogateException(i, each);
                  }

                  i++;
               }
            }
         }

         utf8Length += sip;
         break;
      }

      // The int sum wrapped around, so the real length exceeds Integer.MAX_VALUE
      if (utf8Length < utf16Length) {
         // Adding 2^32 gives the true count for the message; a wrapped -2 becomes 4294967294.
         long length = utf8Length + 4294967296L;
         StringBuilder message = (new StringBuilder(String.valueOf(length).length() + 34)).append("UTF-8 length does not fit in int: ").append(length);
         throw new IllegalArgumentException(message.toString());
      } else {
         return utf8Length;
      }
   }

   /**
    * Writes in to out from offset, using at most length bytes, and returns the index just past the
    * last byte written.
    */
   public static int encodeUtf8(String in, byte[] out, int offset, int length) {
      int utf16Length = in.length();
      int j = offset;
      int i = 0;
      int limit = offset + length;
      for (; i < utf16Length; ++i) {
         int index = i + j;
         if (index >= limit) {
            break;
         }

         char c = in.charAt(i);
         if (c >= 128) {
            break;
         }

         out[index] = (byte)c;
      }

      if (i == utf16Length) {
         return offset + utf16Length;
      }

      // j moves past the ASCII prefix already copied, and the general loop resumes at the first
      // char the fast path stopped on.
      j += i;

      for (; i < utf16Length; ++i) {
         char c = in.charAt(i);
         int next;
         // Each branch also needs room for its byte count, so a char that does not fit falls
         // through to the last branch.
         if (c < 128 && j < limit) {
            out[j++] = (byte)c;
         } else if (c < 2048 && j <= limit - 2) {
            out[j++] = (byte)(960 | c >>> 6);
            out[j++] = (byte)(128 | c & 63);
         } else if ((c < '\ud800' || c > '\udfff') && j <= limit - 3) {
            out[j++] = (byte)(480 | c >>> 12);
            out[j++] = (byte)(128 | c >>> 6 & 63);
            out[j++] = (byte)(128 | c & 63);
         } else {
            // With four bytes of room, a high surrogate followed by its low one becomes one
            // four-byte sequence and both units are consumed; any other surrogate throws.
            if (j <= limit - 4) {
               next = i + 1;
               if (next != in.length()) {
                  char low = in.charAt(next);
                  if (Character.isSurrogatePair(c, low)) {
                     int codePoint = Character.toCodePoint(c, low);
                     out[j++] = (byte)(240 | codePoint >>> 18);
                     out[j++] = (byte)(128 | codePoint >>> 12 & 63);
                     out[j++] = (byte)(128 | codePoint >>> 6 & 63);
                     out[j++] = (byte)(128 | codePoint & 63);
                     i = next;
                     continue;
                  }

                  i = next;
               }

               throw new InvalidSurrogateException(i - 1, utf16Length);
            }

            // Reached when room is short; an unpaired surrogate is still reported as such ahead of
            // the out-of-space error.
            if (c >= '\ud800' && c <= '\udfff') {
               next = i + 1;
               if (next == in.length() || !Character.isSurrogatePair(c, in.charAt(next))) {
                  throw new InvalidSurrogateException(i, utf16Length);
               }
            }

            StringBuilder message = (new StringBuilder(25 + String.valueOf(c).length() + String.valueOf(j).length())).append("Failed writing ").append(c).append(" at index ").append(j);
            throw new ArrayIndexOutOfBoundsException(message.toString());
         }
      }

      return j;
   }

   /**
    * Checks a sequence cut off at the array end: index is just past the lead byte, and
    * oneMoreIndex - index (0 to 2) is the number of trailing bytes present. Returns -1 when the
    * lead is above 0xF4 or a trailing byte is not a continuation; otherwise it returns the bytes
    * XORed together at shifts 0, 8 and 16.
    */
   public static int decodeTrailingBytes(byte[] bytes, int index, int oneMoreIndex) {
      byte byte0 = bytes[index - 1];
      switch (oneMoreIndex - index) {
         case 0:
            return byte0 <= -12 ? byte0 : -1;
         case 1: {
            byte byte1 = bytes[index];
            return byte0 <= -12 && byte1 <= -65 ? byte0 ^ byte1 << 8 : -1;
         }
         case 2: {
            byte byte1 = bytes[index];
            byte byte2 = bytes[index + 1];
            return byte0 <= -12 && byte1 <= -65 && byte2 <= -65 ? byte0 ^ byte1 << 8 ^ byte2 << 16 : -1;
         }
         default:
            throw new AssertionError();
      }
   }

   static {
      ZERO = 0;
      if (MemoryAccess.arraysSupported && MemoryAccess.memorySupported) {
         int baseOffset = ByteArrayLayout.baseOffset;
      }
   }

}
