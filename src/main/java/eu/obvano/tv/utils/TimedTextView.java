package eu.obvano.tv.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import q3.e_2;

import tasks.ViewRunnable;

/**
 * Text view that holds a reusable runnable bound to itself, so the same instance can be posted and
 * removed.
 */
public final class TimedTextView extends AppCompatTextView {
    public final Runnable timeUpdater = new ViewRunnable(this);

    public TimedTextView(Context context, AttributeSet set) {
        super(context, set);
        e_2.j(context, "context");
    }
}
