package media.subtitle;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;

import com.google.android.exoplayer2.text.SimpleSubtitleOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Decodes one caption packet per input buffer into at most one cue; the cues field carries over
 * between packets.
 */
public class AribSubtitleDecoder extends SimpleDecoder implements SubtitleDecoder {

	private static final String TAG = "AribDecoder";

    public List<CaptionCue> cues;

	public AribSubtitleDecoder() {
		super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);

		setInitialInputBufferSize(1024); // 1kbyte
		// Starts empty; later packets replace it only on a clear code or non-empty statement text.
		cues = Collections.emptyList();
	}

	@Override
	public DecoderInputBuffer createInputBuffer() {
		return new SubtitleInputBuffer();
	}

	@Override
	public OutputBuffer createOutputBuffer() {
		return new SimpleSubtitleOutputBuffer(this);
	}

	@Override
	public Exception createUnexpectedDecodeException(Throwable error) {
		return new SubtitleDecoderException("Unexpected decode error", error);
	}

	@Override
	public Exception decode(
			DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
		SubtitleInputBuffer input = (SubtitleInputBuffer) inputBuffer;
		SubtitleOutputBuffer output = (SubtitleOutputBuffer) outputBuffer;

		try {
			ByteBuffer buf = input.data;
			// Only the backing array from index 0 up to limit is read; position and array offset
			// are ignored.
			var subtitle = parseSubtitles(input.timeUs, buf.array(), buf.limit());
			output.setContent(input.timeUs, subtitle, 0);
			output.clearFlag(Integer.MIN_VALUE);
			return null;

		} catch (SubtitleDecoderException e) {
			return e;
		}
	}
	
	@Override
    public void setPositionUs(long positionUs) {
	}

    /* Subtitle */

    public Subtitle parseSubtitles(long eventTime, byte[] data, int size) throws SubtitleDecoderException {
        ParsableBitArray buffer = new ParsableBitArray(data, size);
        int dataGroupId1 = buffer.readBits(8);
        // Any other id logs a warning and returns the current cues unchanged.
        if (dataGroupId1 != 0x80) {
			Log.w(TAG, "Unexpected data group id: " + Integer.toHexString(dataGroupId1));
        } else {
            int dataGroupId2 = buffer.readBits(8);
            if (dataGroupId2 != 0xff) {
                Log.w(TAG, "Unexpected private stream id: " + Integer.toHexString(dataGroupId2));
            } else {
                buffer.skipBits(4); // reserved_future_use
                int dataGroupSize = buffer.readBits(4);
                buffer.skipBits(dataGroupSize);

                int tmdType = buffer.readBits(6);
                buffer.skipBits(2); // reserved_future_use

                buffer.skipBits(8);
                buffer.skipBits(8);
                buffer.skipBits(16);

                // Types 0 and 0x20 carry a per-MPU list before the caption data; other types do
                // not.
                if (tmdType != 0 && tmdType != 0x20) {
                    int fixedTime = buffer.readBits(2);
                    buffer.skipBits(6); // reserved_future_use
                    // Values 1 and 2 add a 40-long block here; in the other branch only value 2
                    // does.
                    if (fixedTime == 0x1 || fixedTime == 0x2) {
                        buffer.skipBits(32);
                        buffer.skipBits(4);
                        buffer.skipBits(4);
                    }
                    parseCaptionData(eventTime, buffer, buffer.readBits(24));
                } else {
                    int utc = buffer.readBits(2);
                    buffer.skipBits(6); // reserved_future_use
                    if (utc == 0x2) {
                        buffer.skipBits(32);
                        buffer.skipBits(4);
                        buffer.skipBits(4);
                    }
                    int mpuNum = buffer.readBits(8);
                    for (int index1 = 0; index1 < mpuNum; index1++) {
                        buffer.skipBits(3);
                        buffer.skipBits(1);
                        int mpuSize = buffer.readBits(4);
                        if (mpuSize == 0xc || mpuSize == 0xd || mpuSize == 0xe) {
                            buffer.skipBits(8);
                        }
                        buffer.skipBits(24);

                        buffer.skipBits(4);
                        buffer.skipBits(2);
                        buffer.skipBits(2);
                    }
                    parseCaptionData(eventTime, buffer, buffer.readBits(24));
                }
            }
        }
        return new CueSubtitle(cues, 0);
    }

    // Skips the parameter bytes that follow a control code.
    public final void skipControlCode(ParsableBitArray buffer, int unicode) {
        // Codes not listed take no parameters, so nothing is skipped for them.
        switch (unicode) {
            case 0x9d:
                buffer.skipBits(16);
                break;
            case 0x90:
            case 0x91:
            case 0x93:
            case 0x95:
            case 0x97:
            case 0x98:
                buffer.skipBits(8);
                break;
            case 0x92:
            case 0x94:
                buffer.skipBits(24);
                break;
            case 0x16:
            case 0x8B:
                buffer.skipBits(8);
                break;
            case 0x1C:
                buffer.skipBits(16);
                break;
            case 0x9B: // Control Sequence Introducer (CSI)
                while (buffer.readBits(8) != ' ' && buffer.bitsLeft() >= 8) ;
                buffer.readBits(8); // final byte
                break;
        }
    }

    public final void parseCaptionData(long eventTime, ParsableBitArray buffer, int data_unit_size) {
        int s = 0;
        // Each unit adds 1 separator, 1 parameter, 3 size and the body size to s; a size-10 unit
        // adds 15.
        while (s < data_unit_size) {
            s++;
            int unit_separator = buffer.readBits(8);
            if (unit_separator != 0x1f) { // unit_separator
                continue;
            }
            s++;
            int data_unit_parameter = buffer.readBits(8);
            int data_unit_size1 = buffer.readBits(24);
            s += 3;
            if (data_unit_parameter == 0x20) { // STATEMENT_BODY
                List<String> lines = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                // The body ends data_unit_size1 * 8 past the current f() value; size 5 ends 40
                // further on.
                int next = data_unit_size1 * 8 + buffer.getPosition();
                while (buffer.getPosition() < next) {
                    int unicode = buffer.readBits(8);
                    if (unicode < 0x20) {
                        // control code
                        skipControlCode(buffer, unicode);
                        // Text already collected in this unit is kept and still becomes the cue.
                        if (unicode == 0xC) { // clear screen, removing active captioning message
                            cues = Collections.emptyList();
                        } else if (unicode == 0x1C) { // new line, separating active captioning message
                            // Empty segments are dropped, so repeated 0x1C codes add no blank
                            // lines.
                            if (builder.length() > 0) {
								lines.add(builder.toString().trim());
								builder = new StringBuilder();
                            }
                        }
                    } else if (unicode <= 0x7f) {
                        builder.append((char) unicode);
                    } else if (unicode <= 0xa0) {
                        skipControlCode(buffer, unicode);
                    } else {
                        // Each value becomes the char with the same number.
                        builder.append((char) unicode);
                    }
                }
                if (builder.length() > 0) {
                    lines.add(builder.toString().trim());
                }
                // Replaces all earlier cues, so only the last non-empty statement in a packet
                // shows; an empty one keeps the previous cues.
                if (!lines.isEmpty()) {
                    cues = Collections.singletonList(new CaptionCue(TextUtils.join("\n", lines), eventTime, true));
                }
            } else {
                buffer.skipBits(data_unit_size1 * 8);
            }
            s += data_unit_size1;
		}
	}
}
