/*
 * Holds one selectable track as an immutable value read from JSON, where the "default" key feeds
 * isDefault and "role" feeds language. The constructor rejects a null label or language, keeps pid
 * as given and derives normalizedPid from it once. copy only calls the constructor, so it
 * recomputes normalizedPid as well. equals, hashCode and toString use the five constructor values
 * and leave normalizedPid out, which stays consistent because normalizedPid depends only on pid.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import eu.obvano.data.network.utils.ForceBoolean;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import kotlin.text.StringsKt;

@JsonClass(generateAdapter = true)
public final class Track {

    public final boolean isDefault;

    public final String label;

    public final String language;

    public final int order;

    /**
     * May be null; the JSON adapter reads it without a null check.
     */
    public final String pid;
    /**
     * Equals pid when pid has no lowercase "0x" prefix, the decimal text of the hex part when it
     * has one, and null when pid is null or the hex part does not parse.
     */
    public final String normalizedPid;

    public Track(@ForceBoolean @Json(name = "default") boolean isDefault, String label, @Json(name = "role") String language, int order, String pid) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(language, "language");

        this.isDefault = isDefault;
        this.label = label;
        this.language = language;
        this.order = order;
        this.pid = pid;

        String pid2 = pid;

        // A hexadecimal PID such as "0x1F" is converted to its decimal form; an invalid one becomes null
        if (pid != null && StringsKt.startsWith(pid, "0x", false)) {
            try {
                // replace removes every "0x", so "0x1F" becomes "1F", which parses in base 16 to
                // 31 and is stored as "31". "0xFFFFFFFF" is beyond int range, so it throws and
                // ends as null. The prefix test is case sensitive, so "0X1F" is kept unchanged.
                pid2 = String.valueOf(Integer.parseInt(StringsKt.replace(pid, "0x", "", false), 16));
            } catch (NumberFormatException nfe) {
                pid2 = null;
            }
        }

        this.normalizedPid = pid2;
    }

    public final Track copy(@ForceBoolean @Json(name = "default") boolean isDefault, String label, @Json(name = "role") String language, int order, String pid) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(language, "language");
        return new Track(isDefault, label, language, order, pid);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Track) {
                Track other = (Track) o;
                if (this.isDefault == other.isDefault
                        && Intrinsics.areEqual(this.label, other.label)
                        && Intrinsics.areEqual(this.language, other.language)
                        && this.order == other.order
                        && Intrinsics.areEqual(this.pid, other.pid)) {

                    return true;
                }
            }
            return false;

        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        boolean defaultFlag = this.isDefault;
        int defaultHash = 1;
        if (!defaultFlag) {
            defaultHash = 0;
        }

        // Each field's hash is folded in with a factor of 31 in declaration order, with isDefault
        // counted as 1 or 0; int overflow just wraps.
        int result = defaultHash * 31;
        String text = this.label;
        int labelResult = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.language;
        int orderResult = (((labelResult + (text != null ? text.hashCode() : 0)) * 31) + this.order) * 31;
        text = this.pid;
        return orderResult + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Track(isDefault=" + this.isDefault + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", pid=" + this.pid + ")";
    }
}
