/*
 * An action button for a details screen, preset with the buy icon at the start side and the buy
 * label. The context and attribute set must not be null.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.jvm.internal.Intrinsics;

public final class BuyButton extends DetailsActionButton {
    public BuyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.ic_buy), null, null, null);
        setText(R.string.label_buy);
    }
}
