/*
 * Holds one cue list and answers time queries according to a type code fixed at construction. f
 * returns 1 for every type. Type 0 reports -9223372036854775807 from b and never filters by time.
 * Type 1 and unlisted types return the cues only for times of 0 or more, and give index 0 for
 * negative times. Types 2 and 3 return the list for any time.
 */
package media.subtitle;

import java.util.Collections;
import java.util.List;

import w5.d_2;

// The type selects how cues and event times are reported.
public class CueSubtitle implements d_2 {

    public final int type;
    public final List<CaptionCue> cues;

    public CueSubtitle(List<CaptionCue> cues, int type) {
        this.type = type;
        switch (type) {
            case 4:
                // Only type 4 wraps the list as unmodifiable at construction; type 0 wraps it
                // again on each d call.
                this.cues = Collections.unmodifiableList(cues);
                break;
            default:
                this.cues = cues;
        }
    }

    @Override
    public int f() {
        return 1;
    }

    @Override
    public long b(int index) {
        switch (type) {
            case 0:
                return -9223372036854775807L;
			case 1:
                i2.d_2.a(index == 0);
                return 0;
			case 2:
            case 3:
                return 0;
            default:
                i2.d_2.a(index == 0);
                return 0;
        }
    }

    @Override
    public List d(long timeUs) {
        switch (type) {
            case 0:
                return Collections.unmodifiableList(cues);
			case 1:
                return timeUs >= 0 ? cues : Collections.emptyList();
			case 2:
            case 3:
                return cues;
            default:
                return timeUs >= 0 ? cues : Collections.emptyList();
        }
    }

    @Override
    public int a(long timeUs) {
        switch (type) {
            case 0:
                return -1;
			case 1:
                return timeUs < 0 ? 0 : -1;
			case 2:
            case 3:
                return -1;
            default:
                return timeUs < 0 ? 0 : -1;
        }
    }
}
