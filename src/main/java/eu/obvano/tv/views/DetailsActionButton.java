/*
 * Common base type for the details-screen action buttons; it adds only null checks on the context
 * and attribute set, and each subclass sets its own icon and text.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public class DetailsActionButton extends AppCompatButton {
    public DetailsActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
