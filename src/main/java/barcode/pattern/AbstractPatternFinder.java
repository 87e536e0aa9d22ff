/*
 * Shared state and checks for a row-based pattern finder built on RowReader. The constructor sizes
 * four run counters with matching average and variance arrays, eight edge counters, and two
 * half-size arrays of four. The static helpers nudge counts by their averages, test whether four
 * runs have acceptable proportions, and pick the first reference pattern close enough to the
 * measured counters.
 */
package barcode.pattern;

import com.google.zxing.NotFoundException;

import reader.RowReader;

public abstract class AbstractPatternFinder extends RowReader {

    public final int[] runCounts;
    public final int[] edgeCounts;
    public final float[] runAverages;
    public final float[] runVariances;

    public final int[] leftCounts;
    public final int[] rightCounts;

    public AbstractPatternFinder() {
        this.runCounts = new int[4];
        this.edgeCounts = new int[8];

        this.runAverages = new float[this.runCounts.length];
        this.runVariances = new float[this.runCounts.length];

        this.leftCounts = new int[this.edgeCounts.length / 2];
        this.rightCounts = new int[this.edgeCounts.length / 2];
    }

    /**
     * Decrements the count whose average is smallest, taking the first index on ties. averages
     * must be at least as long as counts.
     */
    public static void decrementMinimum(int[] counts, float[] averages) {
        int minIdx = 0;
        float min = averages[minIdx];
        for (int i = 1; i < counts.length; i++) {
            if (averages[i] < min) {
                min = averages[i];
                minIdx = i;
            }
        }
        counts[minIdx]--;
    }

    /**
     * Mirror of decrementMinimum: the count with the largest average, first on ties, goes up by
     * one.
     */
    public static void incrementMaximum(int[] counts, float[] averages) {
        int maxIdx = 0;
        float max = averages[maxIdx];
        for (int i = 1; i < counts.length; i++) {
            if (averages[i] > max) {
                max = averages[i];
                maxIdx = i;
            }
        }
        counts[maxIdx]++;
    }

    // The first two runs must cover between 19/24 and 25/28 of the total,
    // and the widest run must be less than ten times the narrowest.
    public static boolean isPatternRatioValid(int[] finderCounters) {
        int oddSum = finderCounters[0] + finderCounters[1];
        // For example, counts {4, 8, 2, 1} give 12/15 = 0.8, inside the range, and max 8 is below
        // 10 × min 1, so they pass. Counts {3, 8, 2, 1} give 11/14 ≈ 0.786 and fail.
        float ratio = (float) oddSum / (float) (oddSum + finderCounters[2] + finderCounters[3]);

        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int count : finderCounters) {
                if (count > max) {
                    max = count;
                }
                if (count < min) {
                    min = count;
                }
            }
            if (max < (10 * min)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first pattern in array order whose variance from the counters is
     * under 0.2, which is not necessarily the closest one. Throws NotFoundException when none
     * qualifies.
     */
    public static int findBestPattern(int[] counters, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; i++) {
            int[] pattern = patterns[i];
            if (RowReader.patternVariance(counters, pattern, 0.45f) < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.c;
    }
}
