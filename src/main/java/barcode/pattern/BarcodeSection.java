/*
 * A numbered barcode section holding its run counts and the two end points of the row it spans,
 * from startX to endX at height y. Equality and hashing rest on index alone.
 */
package barcode.pattern;

import geometry.ImagePoint;

public final class BarcodeSection {

    public final int index;

    public final ImagePoint[] points;

    public final int[] counts;

    public BarcodeSection(int index, int[] counts, int startX, int endX, int y) {
        this.index = index;
        // Stores the caller's array itself, so later changes to it show here.
        this.counts = counts;
        this.points = new ImagePoint[]{new ImagePoint((float)startX, (float)y), new ImagePoint((float)endX, (float)y)};
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BarcodeSection)) {
            return false;
        }
        return this.index == ((BarcodeSection) obj).index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }
}
