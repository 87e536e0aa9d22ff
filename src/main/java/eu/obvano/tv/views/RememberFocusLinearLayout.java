/*
 * A linear layout that remembers which direct child last held focus and sends focus back to it
 * when focus re-enters the layout. requestChildFocus records the child, and addFocusables offers
 * just that one child while nothing inside has focus. The remaining overrides delegate to the
 * superclass and add debug logging.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewGroupKt;

public final class RememberFocusLinearLayout extends LinearLayoutCompat {
    /**
     * Held weakly so that a removed child view is not kept alive by this layout.
     */
    public WeakReference<View> lastFocusedView;

    public RememberFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View view;
        // With no focused child, only one candidate is offered, so focus entering from outside
        // lands on it rather than on the nearest child.
        if (getFocusedChild() == null) {
            WeakReference weakReference = this.lastFocusedView;
            // The remembered child is used only if it still exists, is focusable and is VISIBLE.
            if (weakReference == null || (view = (View) weakReference.get()) == null || !view.isFocusable() || !(view.getVisibility() == 0)) {
                view = null;
            }
            if (view == null) {
                // Fall back to the first focusable, visible child
                Intrinsics.checkNotNullParameter(this, "$this$children");
                Intrinsics.checkNotNullParameter(this, "$this$iterator");
                Iterator<View> children = ViewGroupKt.getChildren(this).iterator();
                while (children.hasNext()) {
                    View next = children.next();
                    if (next.isFocusable() && next.getVisibility() == 0) {
                        view = next;
                        break;
                    }
                }
            }
            // When no child qualifies nothing is added, so this layout offers no focus targets at
            // all.
            if (view != null && views != null) {
                views.add(view);
            }
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void clearChildFocus(View view) {
        super.clearChildFocus(view);
        Timber.d("clearChildFocus");
    }

    @Override
    public View focusSearch(View view, int i) {
        View focusSearch = super.focusSearch(view, i);
        Intrinsics.checkNotNullExpressionValue(focusSearch, "super.focusSearch(focused, direction)");
        return focusSearch;
    }

    @Override
    public void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        Timber.d("onFocusChanged");
    }

    /**
     * Stores the direct child that contains the focused view, which may be an ancestor of the
     * focused view itself.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        Timber.d("requestChildFocus");
        lastFocusedView = new WeakReference<>(child);
    }
}
