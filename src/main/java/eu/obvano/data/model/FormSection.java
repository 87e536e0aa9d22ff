/*
 * Immutable group of form fields with a name and an integer order; the name is read from and
 * written to JSON as sectionName. fields and name must be non-null. equals compares fields, name
 * and order in that sequence.
 */
package eu.obvano.data.model;

import android.support.v4.media.c_2;

import com.google.ads.interactivemedia.v3.internal.d0_2;

import java.util.List;

import moshi.Json;
import moshi.JsonClass;

import runtime.Intrinsics;

import text.IntAppending;

@JsonClass(generateAdapter = true)
public final /* data */ class FormSection {
    public final List<FormField> fields;
    public final String name;
    public final int order;

    public FormSection(List<? extends FormField> fields, @Json(name = "sectionName") String name, int order) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(name, "name");
        // The given list is stored as is, not copied, so later changes to it show through this
        // section. The cast only adapts the element type to the field.
        this.fields = (List<FormField>) fields;
        this.name = name;
        this.order = order;
    }

    public final FormSection copy(List<? extends FormField> fields, @Json(name = "sectionName") String name, int order) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(name, "name");
        return new FormSection(fields, name, order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormSection)) {
            return false;
        }
        FormSection formSection = (FormSection) obj;
        // List equality is element by element and order-sensitive, so the same fields in another
        // order make unequal sections.
        if (!Intrinsics.areEqual(this.fields, formSection.fields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, formSection.name)) {
            return false;
        }
        return this.order == formSection.order;
    }

    @Override
    public final int hashCode() {
        return d0_2.a(this.name, this.fields.hashCode() * 31, 31) + this.order;
    }

    @Override
    public final String toString() {
        StringBuilder sb = c_2.a("FormSection(fields=");
        sb.append(this.fields);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", order=");
        return IntAppending.appendAndClose(sb, this.order, ')');
    }
}
