/*
 * Immutable value holding four nullable region ids, dvbCRegionId, dvbSRegionId, dvbTRegionId and
 * dvbT2RegionId, each bound by @Json to a devices_…_regions_id key. equals, hashCode and toString
 * cover all four fields in declaration order. copy builds a new instance from four explicit
 * values.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter = true)
public final class Device {
    public final Long dvbCRegionId;
    public final Long dvbSRegionId;
    public final Long dvbTRegionId;
    public final Long dvbT2RegionId;

    /**
     * No null checks, because every id is a boxed Long and null is allowed; this matches the
     * adapter, which never rejects a missing key.
     */
    public Device(@Json(name = "devices_dvb_c_regions_id") Long dvbCRegionId, @Json(name = "devices_dvb_s_regions_id") Long dvbSRegionId, @Json(name = "devices_dvb_t_regions_id") Long dvbTRegionId, @Json(name = "devices_dvb_t2_regions_id") Long dvbT2RegionId) {
        this.dvbCRegionId = dvbCRegionId;
        this.dvbSRegionId = dvbSRegionId;
        this.dvbTRegionId = dvbTRegionId;
        this.dvbT2RegionId = dvbT2RegionId;
    }

    /**
     * Every argument must be given and none has a default, so to change one id, pass the current
     * values of the other three.
     */
    public final Device copy(@Json(name = "devices_dvb_c_regions_id") Long dvbCRegionId, @Json(name = "devices_dvb_s_regions_id") Long dvbSRegionId, @Json(name = "devices_dvb_t_regions_id") Long dvbTRegionId, @Json(name = "devices_dvb_t2_regions_id") Long dvbT2RegionId) {
        return new Device(dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Device) {
                Device device = (Device) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two Devices whose ids are all
                // null are equal.
                return Intrinsics.areEqual(this.dvbCRegionId, device.dvbCRegionId) && Intrinsics.areEqual(this.dvbSRegionId, device.dvbSRegionId) && Intrinsics.areEqual(this.dvbTRegionId, device.dvbTRegionId) && Intrinsics.areEqual(this.dvbT2RegionId, device.dvbT2RegionId);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long cRegionId = this.dvbCRegionId;
        int i = 0;
        // This is the usual 31-multiplier fold with null counted as 0. E.g. with only dvbCRegionId
        // = 1: 1*31 = 31, then (31+0)*31 = 961, then (961+0)*31 = 29791, plus 0, giving 29791.
        int hashCode = (cRegionId != null ? cRegionId.hashCode() : 0) * 31;
        Long sRegionId = this.dvbSRegionId;
        int hashCode2 = (hashCode + (sRegionId != null ? sRegionId.hashCode() : 0)) * 31;
        Long tRegionId = this.dvbTRegionId;
        int hashCode3 = (hashCode2 + (tRegionId != null ? tRegionId.hashCode() : 0)) * 31;
        Long t2RegionId = this.dvbT2RegionId;
        if (t2RegionId != null) {
            i = t2RegionId.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Device(dvbCRegionId=");
        builder.append(this.dvbCRegionId);
        builder.append(", dvbSRegionId=");
        builder.append(this.dvbSRegionId);
        builder.append(", dvbTRegionId=");
        builder.append(this.dvbTRegionId);
        builder.append(", dvbT2RegionId=");
        builder.append(this.dvbT2RegionId);
        builder.append(")");
        return builder.toString();
    }
}
