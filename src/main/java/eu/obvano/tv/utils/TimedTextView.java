/*
 * A text view that carries a runnable which sets the view to GONE when run; nothing in this class
 * posts it, so the owner of the view decides when it fires.
 */
package eu.obvano.tv.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import tasks.ViewRunnable;

public final class TimedTextView extends AppCompatTextView {
    public final Runnable timeUpdater = () -> setVisibility(android.view.View.GONE);

    public TimedTextView(Context context, AttributeSet set) {
        super(context, set);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
