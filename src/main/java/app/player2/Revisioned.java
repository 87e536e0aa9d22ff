/*
 * Immutable pair of a value and an int revision; two instances are equal only when both revision
 * and value match.
 */
package app.player2;

public final class Revisioned<T> {
    public final int revision;
    public final T value;

    public Revisioned(int revision, T value) {
        this.revision = revision;
        this.value = value;
    }

    public Revisioned(int revision, T value, int flags) {
        // Bit 0 of flags forces revision to 1. Flags 1 with revision 7 stores 1; flags 0 keeps 7.
        revision = (flags & 1) != 0 ? 1 : revision;

        this.revision = revision;
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Revisioned)) return false;

        Revisioned<?> other = (Revisioned<?>) o;
        return revision == other.revision && kotlin.jvm.internal.Intrinsics.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        return revision * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Revisioned(revision=" + this.revision + ", value=" + this.value + ")";
    }
}
