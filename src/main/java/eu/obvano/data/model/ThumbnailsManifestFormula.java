/*
 * Holds a long frequency and an int grid height and width, with value-based equals, hashCode and
 * toString; Moshi resolves this class to ThumbnailsManifestFormulaJsonAdapter, and the @Json names
 * map JSON keys h and w onto the grid fields.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class ThumbnailsManifestFormula {
    public final long frequency;
    public final int gridHeight;
    public final int gridWidth;

    public ThumbnailsManifestFormula(long frequency, @com.squareup.moshi.Json(name = "h") int gridHeight, @com.squareup.moshi.Json(name = "w") int gridWidth) {
        this.frequency = frequency;
        this.gridHeight = gridHeight;
        this.gridWidth = gridWidth;
    }

    /**
     * Always builds a fresh instance from all three arguments; no field of the current instance is
     * carried over.
     */
    public final ThumbnailsManifestFormula copy(long frequency, @com.squareup.moshi.Json(name = "h") int gridHeight, @com.squareup.moshi.Json(name = "w") int gridWidth) {
        return new ThumbnailsManifestFormula(frequency, gridHeight, gridWidth);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThumbnailsManifestFormula)) {
            return false;
        }
        ThumbnailsManifestFormula other = (ThumbnailsManifestFormula) obj;
        return this.frequency == other.frequency && this.gridHeight == other.gridHeight && this.gridWidth == other.gridWidth;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together; e.g. frequency=1, gridHeight=2, gridWidth=3
        // gives (1*31+2)*31+3 = 1026.
        int frequencyHash = (int) (this.frequency ^ (this.frequency >>> 32));
        return this.gridWidth + ((this.gridHeight + (frequencyHash * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder("ThumbnailsManifestFormula(frequency=");
        o.append(this.frequency);
        o.append(", gridHeight=");
        o.append(this.gridHeight);
        o.append(", gridWidth=");
        return o.append(this.gridWidth).append(")").toString();
    }
}
