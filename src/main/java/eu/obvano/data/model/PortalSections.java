/*
 * Holds six boolean flags read from the JSON keys apps, homepage, live, radio, recordings and vod.
 * All six are primitives, so no null checks are needed. equals, hashCode and toString each cover
 * every flag.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.obvano.data.network.utils.ForceBoolean;

@JsonClass(generateAdapter = true)
public final class PortalSections {
    public final boolean hasApps;
    public final boolean hasHomepage;
    public final boolean hasLive;
    public final boolean hasRadios;
    public final boolean hasRecordings;
    public final boolean hasVods;

    /**
     * Keys and fields differ in form: "radio" fills hasRadios and "vod" fills hasVods. The
     * parameter order apps, homepage, live, radio, recordings, vod is also the order that copy,
     * equals and hashCode follow.
     */
    public PortalSections(
            @ForceBoolean @Json(name = "apps") boolean hasApps,
            @ForceBoolean @Json(name = "homepage") boolean hasHomepage,
            @ForceBoolean @Json(name = "live") boolean hasLive,
            @ForceBoolean @Json(name = "radio") boolean hasRadios,
            @ForceBoolean @Json(name = "recordings") boolean hasRecordings,
            @ForceBoolean @Json(name = "vod") boolean hasVods) {
        this.hasApps = hasApps;
        this.hasHomepage = hasHomepage;
        this.hasLive = hasLive;
        this.hasRadios = hasRadios;
        this.hasRecordings = hasRecordings;
        this.hasVods = hasVods;
    }

    /**
     * All six values are required, so changing one flag means passing the other five through
     * unchanged.
     */
    public final PortalSections copy(
            @ForceBoolean @Json(name = "apps") boolean hasApps,
            @ForceBoolean @Json(name = "homepage") boolean hasHomepage,
            @ForceBoolean @Json(name = "live") boolean hasLive,
            @ForceBoolean @Json(name = "radio") boolean hasRadios,
            @ForceBoolean @Json(name = "recordings") boolean hasRecordings,
            @ForceBoolean @Json(name = "vod") boolean hasVods) {
        return new PortalSections(hasApps, hasHomepage, hasLive, hasRadios, hasRecordings, hasVods);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PortalSections)) {
            return false;
        }
        PortalSections other = (PortalSections) o;
        return hasApps == other.hasApps && hasHomepage == other.hasHomepage && hasLive == other.hasLive
                && hasRadios == other.hasRadios && hasRecordings == other.hasRecordings
                && hasVods == other.hasVods;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0 and is folded with the multiplier 31 in declaration order, so
        // the hash is the sum of flag × 31^(5 − position). All false gives 0, only hasVods gives
        // 1, only hasApps gives 31^5 = 28629151, and all true gives 29583456.
        int result = (hasApps ? 1 : 0) * 31;
        result = (result + (hasHomepage ? 1 : 0)) * 31;
        result = (result + (hasLive ? 1 : 0)) * 31;
        result = (result + (hasRadios ? 1 : 0)) * 31;
        result = (result + (hasRecordings ? 1 : 0)) * 31;
        return result + (hasVods ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PortalSections(hasApps=").append(hasApps)
                .append(", hasHomepage=").append(hasHomepage)
                .append(", hasLive=").append(hasLive)
                .append(", hasRadios=").append(hasRadios)
                .append(", hasRecordings=").append(hasRecordings)
                .append(", hasVods=").append(hasVods)
                .append(")").toString();
    }
}
