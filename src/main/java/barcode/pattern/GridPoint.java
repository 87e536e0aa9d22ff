/*
 * An immutable integer point whose equality compares both coordinates.
 */
package barcode.pattern;

public class GridPoint {

    public final int xPos;
    public final int yPos;

    public GridPoint(int xPos, int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GridPoint)) {
            return false;
        }
        GridPoint that = (GridPoint) o;
        return this.xPos == that.xPos && this.yPos == that.yPos;
    }

    @Override
    public final int hashCode() {
        // Equal points always share a hash, and swapped points collide: (1, 2) and (2, 1) both
        // give 3.
        return this.xPos ^ this.yPos;
    }

    @Override
    public final String toString() {
        // Prints as x(y), for example 3(7).
        return this.xPos + "(" + this.yPos + ')';
    }
}
