/*
 * Static UTF-8 helpers: encodedLength counts the bytes a UTF-16 sequence needs, encodeUtf8 writes
 * them into a caller-supplied array, isValidUtf8 delegates to the shared CODER, and
 * partialCodePoint packs the byte before an index and up to two following bytes into one int, or
 * returns -1. Both encoders reject an unpaired surrogate with Utf8EncodingException, so a caller
 * can size the array with the first and fill it with the second.
 */
package app.script;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.z1_2;

public final class Utf8Utils
{
    /**
     * Built once in the static initializer and shared by every isValidUtf8 call.
     */
    public static final Utf8Coder CODER;

    static {
        if (z1_2.e && z1_2.d) {
            final int ignored = e1_2.a;
        }
        CODER = new Utf8Coder(0);
    }

    public static boolean isValidUtf8(final byte[] bytes, final int index, final int limit) {
        return Utf8Utils.CODER.isValidUtf8(bytes, index, limit);
    }
    
    // Counts the bytes needed to encode the sequence as UTF-8.
    public static int encodedLength(final CharSequence charSequence) {
        final int utf16Length = charSequence.length();
        int extra = 0;
        int index;
        for (index = 0; index < utf16Length && charSequence.charAt(index) < '\u0080'; ++index) {}
        int utf8Length = utf16Length;
        while (index < utf16Length) {
            final char current = charSequence.charAt(index);
            if (current < '\u0800') {
                // (0x7f - c) >>> 31 is 1 when c is above 0x7f and 0 otherwise, so U+00E9 adds one
                // byte for a total of two, while ASCII adds nothing.
                utf8Length += ('\u007f' - current >>> 31);
                ++index;
                continue;
            }
            // Once a char at or above U+0800 appears, this inner loop handles the whole rest of
            // the sequence and the outer loop then breaks.
            final int length = charSequence.length();
            for (; index < length; ++index) {
                final char next = charSequence.charAt(index);
                if (next < '\u0800') {
                    extra += ('\u007f' - next >>> 31);
                }
                else {
                    // Three-byte chars add two; a valid surrogate pair also adds two here and
                    // skips its low half, giving four bytes for two chars, so U+20AC counts 3.
                    extra += 2;
                    if (next >= '\ud800' && next <= '\udfff') {
                        // codePointAt returns the lone surrogate itself when no valid pair starts
                        // here, so a value below 65536 marks an unpaired surrogate.
                        if (Character.codePointAt(charSequence, index) < 65536) {
                            throw new Utf8EncodingException(index, length);
                        }
                        ++index;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // A total smaller than the char count can only come from int overflow; adding 2^32 in the
        // message shows the true length.
        if (utf8Length < utf16Length) {
            final StringBuilder sb = new StringBuilder(54);
            sb.append("UTF-8 length does not fit in int: ");
            sb.append(utf8Length + 4294967296L);
            throw new IllegalArgumentException(sb.toString());
        }
        return utf8Length;
    }
    
    // Writes the sequence as UTF-8 into the array starting at offset; returns the position after the last byte.
    public static int encodeUtf8(final CharSequence charSequence, final byte[] array, final int offset, final int length) {
        final int utf16Length = charSequence.length();
        final int limit = length + offset;
        int index;
        for (index = 0; index < utf16Length; ++index) {
            final int target = index + offset;
            if (target >= limit) {
                break;
            }
            final char current = charSequence.charAt(index);
            if (current >= '\u0080') {
                break;
            }
            array[target] = (byte)current;
        }
        if (index == utf16Length) {
            return offset + utf16Length;
        }
        int position = offset + index;
        for (; index < utf16Length; ++index) {
            final char current = charSequence.charAt(index);
            if (current < '\u0080' && position < limit) {
                array[position] = (byte)current;
                position = position + 1;
            }
            else if (current < '\u0800' && position <= limit - 2) {
                final int second = position + 1;
                // The byte cast keeps the low eight bits, so 0x3C0 supplies the 0xC0 lead prefix;
                // U+00E9 becomes 0xC3 then 0xA9.
                array[position] = (byte)(current >>> 6 | 0x3C0);
                array[second] = (byte)((current & 0x3F) | 0x80);
                position = second + 1;
            }
            else if ((current >= '\ud800' && current <= '\udfff') || position > limit - 3) {
                if (position <= limit - 4) {
                    final int next = index + 1;
                    if (next != charSequence.length()) {
                        final char low = charSequence.charAt(next);
                        if (Character.isSurrogatePair(current, low)) {
                            // A pair needs four free bytes and becomes one code point written as
                            // four bytes; index then moves past the low surrogate.
                            final int codePoint = Character.toCodePoint(current, low);
                            final int second = position + 1;
                            array[position] = (byte)(codePoint >>> 18 | 0xF0);
                            final int third = second + 1;
                            array[second] = (byte)(((codePoint >>> 12) & 0x3F) | 0x80);
                            final int fourth = third + 1;
                            array[third] = (byte)(((codePoint >>> 6) & 0x3F) | 0x80);
                            array[fourth] = (byte)((codePoint & 0x3F) | 0x80);
                            position = fourth + 1;
                            index = next;
                            continue;
                        }
                        index = next;
                    }
                    throw new Utf8EncodingException(--index, utf16Length);
                }
                // Without four free bytes, an unpaired surrogate is still reported as an encoding
                // error rather than as lack of space.
                if (current >= '\ud800' && current <= '\udfff') {
                    final int next = index + 1;
                    if (next == charSequence.length() || !Character.isSurrogatePair(current, charSequence.charAt(next))) {
                        throw new Utf8EncodingException(index, utf16Length);
                    }
                }
                final StringBuilder sb = new StringBuilder(37);
                sb.append("Failed writing ");
                sb.append(current);
                sb.append(" at index ");
                sb.append(position);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            else {
                final int second = position + 1;
                // Same low-eight-bit effect: 0x1E0 gives the 0xE0 lead prefix for non-surrogate
                // chars from U+0800 up, written as three bytes.
                array[position] = (byte)(current >>> 12 | 0x1E0);
                final int third = second + 1;
                array[second] = (byte)(((current >>> 6) & 0x3F) | 0x80);
                array[third] = (byte)((current & 0x3F) | 0x80);
                position = third + 1;
            }
        }
        // The result is an absolute index into array, not a byte count; subtract offset for the
        // number of bytes written.
        return position;
    }
    
    /**
     * index points just past the first byte, and limit - index must be 0, 1 or 2, otherwise
     * AssertionError is thrown.
     */
    public static int partialCodePoint(final byte[] array, final int index, final int limit) {
        final int first = array[index - 1];
        final int remaining = limit - index;
        if (remaining == 0) {
            // As signed bytes, -12 is 0xF4 and -65 is 0xBF, so the first byte must lie in 0x80 to
            // 0xF4 and each following byte in 0x80 to 0xBF; any failed check ends in -1.
            if (first <= -12) {
                return first;
            }
        }
        else {
            if (remaining == 1) {
                final byte second = array[index];
                if (first <= -12 && second <= -65) {
                    return first ^ second << 8;
                }
            }
            else {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                final byte second = array[index];
                final byte third = array[index + 1];
                if (first <= -12 && second <= -65 && third <= -65) {
                    return first ^ second << 8 ^ third << 16;
                }
            }
        }
        return -1;
    }
}
