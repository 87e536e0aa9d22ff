/*
 * An action button for a details screen, preset with the open-category icon and the go-to-category
 * label; the context and attribute set must not be null.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.jvm.internal.Intrinsics;

public final class OpenCategoryButton extends DetailsActionButton {
    public OpenCategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.ic_open_category), null, null, null);
        setText(R.string.label_go_to_category_detail);
    }
}
