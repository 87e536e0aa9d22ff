/*
 * Groups two minute counts with a float progress value. Equality and hashing are based on all
 * three, and nothing checks their ranges.
 */
package app.model2;


public final class RecordingsReport {
    public final int minutesRemaining;
    public final int minutesTotal;
    public final float progress;

    public RecordingsReport(int minutesRemaining, int minutesTotal, float progress) {
        this.minutesRemaining = minutesRemaining;
        this.minutesTotal = minutesTotal;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RecordingsReport) && this.minutesRemaining == ((RecordingsReport) obj).minutesRemaining && this.minutesTotal == ((RecordingsReport) obj).minutesTotal && Float.compare(this.progress, ((RecordingsReport) obj).progress) == 0;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The float enters through its bit pattern, which matches equals' Float.compare rule.
        // Example: remaining 2, total 3 and progress 0.0f give (2*31+3)*31 + 0, which is 2015.
        return Float.floatToIntBits(this.progress) + ((((this.minutesRemaining * 31) + this.minutesTotal) * 31));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RecordingsReport(minutesRemaining=");
        builder.append(this.minutesRemaining);
        builder.append(", minutesTotal=");
        builder.append(this.minutesTotal);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(")");
        return builder.toString();
    }
}
