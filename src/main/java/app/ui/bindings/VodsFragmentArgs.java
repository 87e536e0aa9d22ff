/*
 * Holds an optional genreId navigation argument that defaults to 0 when the bundle lacks it, with
 * value equality and hashing.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class VodsFragmentArgs implements NavArgs {

    public final long genreId;


    public VodsFragmentArgs() {
        this.genreId = 0L;
    }

    public VodsFragmentArgs(long genreId) {
        this.genreId = genreId;
    }

    public static final VodsFragmentArgs fromBundle(Bundle bundle) {
        long genreId = 0L;
        if ((NavArgsHelper.hasArgument(bundle, "bundle", VodsFragmentArgs.class, "genreId"))) {
            // Bundle.getLong returns 0 if the stored value is not a long, the same as the default.
            genreId = bundle.getLong("genreId");
        }
        return new VodsFragmentArgs(genreId);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VodsFragmentArgs) {
                VodsFragmentArgs that = (VodsFragmentArgs)  o;
                if (genreId == that.genreId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long v = genreId;
        // Same fold as Long.hashCode: genreId 7 hashes to 7, and genreId 2^32 + 3 gives 1 XOR 3 =
        // 2.
        return (int) ((v ^ (v >>> 32))) ;
    }

    @Override
    public String toString() {
        return   "VodsFragmentArgs(genreId=" + genreId + ")";
    }

}
