/*
 * Describes a portal read from JSON: four optional section URLs plus a required PortalSections
 * value. Instances are immutable. equals and hashCode cover all five fields, with sections
 * compared through its own equals, and copy rebuilds an instance from a full set of new values.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Portal {
    public final String channelsSectionUrl;
    public final String homepageSectionUrl;
    public final String recordingsSectionUrl;
    public final PortalSections sections;
    public final String vodSectionUrl;

    /**
     * The JSON key for channelsSectionUrl is the "live" one. sections is the only parameter
     * checked for null, and every URL may be null. The parameter order matches the order in which
     * PortalJsonAdapter passes its locals, so the two must change together.
     */
    public Portal(
            @Json(name = "motv_portals_section_live_url") String channelsSectionUrl,
            @Json(name = "motv_portals_section_homepage_url") String homepageSectionUrl,
            @Json(name = "motv_portals_section_recordings_url") String recordingsSectionUrl,
            @Json(name = "motv_portals_sections") PortalSections sections,
            @Json(name = "motv_portals_section_vod_url") String vodSectionUrl) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        this.channelsSectionUrl = channelsSectionUrl;
        this.homepageSectionUrl = homepageSectionUrl;
        this.recordingsSectionUrl = recordingsSectionUrl;
        this.sections = sections;
        this.vodSectionUrl = vodSectionUrl;
    }

    /**
     * Every field is passed explicitly with no defaults, so this behaves the same as calling the
     * constructor.
     */
    public final Portal copy(
            @Json(name = "motv_portals_section_live_url") String channelsSectionUrl,
            @Json(name = "motv_portals_section_homepage_url") String homepageSectionUrl,
            @Json(name = "motv_portals_section_recordings_url") String recordingsSectionUrl,
            @Json(name = "motv_portals_sections") PortalSections sections,
            @Json(name = "motv_portals_section_vod_url") String vodSectionUrl) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        return new Portal(channelsSectionUrl, homepageSectionUrl, recordingsSectionUrl, sections, vodSectionUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Portal)) {
            return false;
        }
        Portal other = (Portal) o;
        return Intrinsics.areEqual(channelsSectionUrl, other.channelsSectionUrl)
                && Intrinsics.areEqual(homepageSectionUrl, other.homepageSectionUrl)
                && Intrinsics.areEqual(recordingsSectionUrl, other.recordingsSectionUrl)
                && Intrinsics.areEqual(sections, other.sections)
                && Intrinsics.areEqual(vodSectionUrl, other.vodSectionUrl);
    }

    @Override
    public int hashCode() {
        // This is the same 31-multiplier fold, in the order channels, homepage, recordings,
        // sections, vod, with a null URL counting as 0. Because the constructor rejects a null
        // sections, it always contributes: with all four URLs null, the result is
        // sections.hashCode() × 31.
        int result = (channelsSectionUrl != null ? channelsSectionUrl.hashCode() : 0) * 31;
        result = (result + (homepageSectionUrl != null ? homepageSectionUrl.hashCode() : 0)) * 31;
        result = (result + (recordingsSectionUrl != null ? recordingsSectionUrl.hashCode() : 0)) * 31;
        result = (result + (sections != null ? sections.hashCode() : 0)) * 31;
        return result + (vodSectionUrl != null ? vodSectionUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Values are appended as they stand, so a null URL prints as "null".
        return new StringBuilder("Portal(channelsSectionUrl=").append(channelsSectionUrl)
                .append(", homepageSectionUrl=").append(homepageSectionUrl)
                .append(", recordingsSectionUrl=").append(recordingsSectionUrl)
                .append(", sections=").append(sections)
                .append(", vodSectionUrl=").append(vodSectionUrl)
                .append(")").toString();
    }
}
