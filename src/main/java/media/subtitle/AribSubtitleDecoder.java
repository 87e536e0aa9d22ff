/*
 * Decodes caption payloads into text cues. Each input buffer's bytes are handed to parseSubtitles,
 * which checks the header, skips the fields before the caption data, and lets parseCaptionData
 * walk the data units. In statement-body units, printable bytes become lines of text. Control
 * codes skip their parameters, and some also clear the held cues or end a line. Decoded text stays
 * in the cues field between calls, so a buffer with no new text returns the previous cue list
 * again.
 */
package media.subtitle;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u4.f_2;
import u4.g_2;

import w5.d_2;
import w5.e_2;
import w5.h_2;

import x4.v_2;

public class AribSubtitleDecoder extends g_2 implements e_2 {

	private static final String TAG = "AribDecoder";

    /**
     * Shared across calls: it is replaced on clear-screen or when a statement body yields text,
     * and otherwise carries into the next result.
     */
    public List<CaptionCue> cues;

	public AribSubtitleDecoder() {
		super(new w5.g_2[2], new h_2[2]);

		n(1024); // 1kbyte
		cues = Collections.emptyList();
	}

	@Override
	public u4.e_2 e() {
		return new w5.g_2();
	}

	@Override
	public f_2 f() {
		return new w5.c_2(this);
	}

	@Override
	public Exception g(Throwable error) {
		return new SubtitleDecoderException("Unexpected decode error", error);
	}

	@Override
	public Exception h(
			u4.e_2 inputBuffer, f_2 outputBuffer, boolean reset) {
		w5.g_2 input = (w5.g_2) inputBuffer;
		h_2 output = (h_2) outputBuffer;

		try {
			ByteBuffer buf = input.b;
			// Only the first limit() bytes of the backing array are parsed, and input.d is passed
			// as the event time.
			var subtitle = parseSubtitles(input.d, buf.array(), buf.limit());
			output.h(input.d, subtitle, 0);
			output.clearFlag(Integer.MIN_VALUE);
			// Null comes back when parsing completes, and a caught SubtitleDecoderException is
			// returned rather than thrown.
			return null;

		} catch (SubtitleDecoderException e) {
			return e;
		}
	}
	
	/**
	 * Position changes are ignored, and cue state only changes when a buffer is decoded.
	 */
	@Override
    public void a(long positionUs) {
	}

    /* Subtitle */

    public d_2 parseSubtitles(long eventTime, byte[] data, int size) throws SubtitleDecoderException {
        // Only a 0x80 then 0xff header leads on to caption parsing; any other value logs a warning
        // and the held cues are returned unchanged.
        v_2 buffer = new v_2(data, size);
        int dataGroupId1 = buffer.h(8);
        if (dataGroupId1 != 0x80) {
			Log.w(TAG, "Unexpected data group id: " + Integer.toHexString(dataGroupId1));
        } else {
            int dataGroupId2 = buffer.h(8);
            if (dataGroupId2 != 0xff) {
                Log.w(TAG, "Unexpected private stream id: " + Integer.toHexString(dataGroupId2));
            } else {
                buffer.q(4); // reserved_future_use
                int dataGroupSize = buffer.h(4);
                buffer.q(dataGroupSize);

                int tmdType = buffer.h(6);
                buffer.q(2); // reserved_future_use

                buffer.q(8);
                buffer.q(8);
                buffer.q(16);

                // tmdType 0 and 0x20 take the branch with a per-entry loop, and every other value
                // takes the fixed-time path; both end with a 24-wide size that bounds
                // parseCaptionData.
                if (tmdType != 0 && tmdType != 0x20) {
                    int fixedTime = buffer.h(2);
                    buffer.q(6); // reserved_future_use
                    // Only fixedTime 1 or 2 carries the extra 32, 4 and 4 wide fields skipped
                    // here.
                    if (fixedTime == 0x1 || fixedTime == 0x2) {
                        buffer.q(32);
                        buffer.q(4);
                        buffer.q(4);
                    }
                    parseCaptionData(eventTime, buffer, buffer.h(24));
                } else {
                    int utc = buffer.h(2);
                    buffer.q(6); // reserved_future_use
                    // On this path only utc value 2 brings the extra fields.
                    if (utc == 0x2) {
                        buffer.q(32);
                        buffer.q(4);
                        buffer.q(4);
                    }
                    int mpuNum = buffer.h(8);
                    // Each entry skips 40 in total, or 48 when its size code is 0xc, 0xd or 0xe;
                    // for example, mpuNum 2 with codes 0xc and 0x1 skips 48 then 40.
                    for (int index1 = 0; index1 < mpuNum; index1++) {
                        buffer.q(3);
                        buffer.q(1);
                        int mpuSize = buffer.h(4);
                        if (mpuSize == 0xc || mpuSize == 0xd || mpuSize == 0xe) {
                            buffer.q(8);
                        }
                        buffer.q(24);

                        buffer.q(4);
                        buffer.q(2);
                        buffer.q(2);
                    }
                    parseCaptionData(eventTime, buffer, buffer.h(24));
                }
            }
        }
        // Type 0 returns the held cues for any query time.
        return new CueSubtitle(cues, 0);
    }

    // Skips the parameter bytes that follow a control code.
    public final void skipControlCode(v_2 buffer, int unicode) {
        // Parameter widths: 0x9d and 0x1C skip 16, 0x92 and 0x94 skip 24, and the other listed
        // codes skip 8; unlisted codes skip nothing.
        switch (unicode) {
            case 0x9d:
                buffer.q(16);
                break;
            case 0x90:
            case 0x91:
            case 0x93:
            case 0x95:
            case 0x97:
            case 0x98:
                buffer.q(8);
                break;
            case 0x92:
            case 0x94:
                buffer.q(24);
                break;
            case 0x16:
            case 0x8B:
                buffer.q(8);
                break;
            case 0x1C:
                buffer.q(16);
                break;
            case 0x9B: // Control Sequence Introducer (CSI)
                while (buffer.h(8) != ' ' && buffer.b() >= 8) ;
                buffer.h(8); // final byte
                break;
        }
    }

    /**
     * s counts bytes against data_unit_size: one for each byte that is not 0x1f, and for a unit
     * five header bytes plus its declared size. For example, 0x1f, then 0x20, then size 3 adds 1 +
     * 1 + 3 + 3 = 8.
     */
    public final void parseCaptionData(long eventTime, v_2 buffer, int data_unit_size) {
        int s = 0;
        while (s < data_unit_size) {
            s++;
            int unit_separator = buffer.h(8);
            if (unit_separator != 0x1f) { // unit_separator
                // Stray bytes before a 0x1f separator are consumed and counted one at a time.
                continue;
            }
            s++;
            int data_unit_parameter = buffer.h(8);
            int data_unit_size1 = buffer.h(24);
            s += 3;
            if (data_unit_parameter == 0x20) { // STATEMENT_BODY
                List<String> lines = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                // next marks the unit's end, 8 per declared byte past the current f() value, so
                // text parsing stops at the unit boundary.
                int next = data_unit_size1 * 8 + buffer.f();
                while (buffer.f() < next) {
                    int unicode = buffer.h(8);
                    if (unicode < 0x20) {
                        // control code
                        skipControlCode(buffer, unicode);
                        if (unicode == 0xC) { // clear screen, removing active captioning message
                            // Lines already gathered in this unit are kept, so text around the
                            // clear can still replace the emptied list when the unit ends.
                            cues = Collections.emptyList();
                        } else if (unicode == 0x1C) { // new line, separating active captioning message
                            if (builder.length() > 0) {
								lines.add(builder.toString().trim());
								builder = new StringBuilder();
                            }
                        }
                    } else if (unicode <= 0x7f) {
                        // Bytes 0x20 to 0x7f are appended as single characters.
                        builder.append((char) unicode);
                    } else if (unicode <= 0xa0) {
                        // Bytes 0x80 to 0xa0 only skip parameters and add no text.
                        skipControlCode(buffer, unicode);
                    } else {
                        // Bytes from 0xa1 up are appended as one char of the same value each, with
                        // no multi-byte decoding.
                        builder.append((char) unicode);
                    }
                }
                if (builder.length() > 0) {
                    lines.add(builder.toString().trim());
                }
                // Cues are replaced only when the unit produced text; the lines are joined with
                // newlines into one positioned cue.
                if (!lines.isEmpty()) {
                    cues = Collections.singletonList(new CaptionCue(TextUtils.join("\n", lines), eventTime, true));
                }
            } else {
                // Other unit types are skipped by their declared size times 8.
                buffer.q(data_unit_size1 * 8);
            }
            s += data_unit_size1;
		}
	}
}
