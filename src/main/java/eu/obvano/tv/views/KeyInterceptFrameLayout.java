/*
 * A browse frame layout that gives an optional key listener the first look at every key event
 * dispatched to it, before normal dispatch runs.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class KeyInterceptFrameLayout extends BrowseFrameLayout {
    public View.OnKeyListener onKeyInterceptListener;

    public KeyInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View.OnKeyListener listener = onKeyInterceptListener;
        // When the listener returns true the event counts as consumed and super is never called;
        // otherwise normal dispatch decides. A null event is passed with key code 0.
        return listener != null && listener.onKey(this, event != null ? event.getKeyCode() : 0, event) || super.dispatchKeyEvent(event);
    }

    public final View.OnKeyListener getOnKeyInterceptListener() {
        return onKeyInterceptListener;
    }

    public final void setOnKeyInterceptListener(View.OnKeyListener onKeyInterceptListener) {
        this.onKeyInterceptListener = onKeyInterceptListener;
    }
}
