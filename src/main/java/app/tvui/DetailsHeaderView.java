/*
 * A header frame that tracks whether focus is inside it and reports each change to one optional
 * OnChildFocusListener. requestChildFocus marks focus as inside. focusSearch recomputes the flag
 * from whether the next view is a direct child of the action-button container. setHasChildFocus
 * calls the listener only when the flag actually flips, so repeated focus moves produce no
 * duplicate callbacks.
 */
package app.tvui;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import eu.obvano.tv.views.RememberFocusLinearLayout;

import java.util.HashMap;

public final class DetailsHeaderView extends FrameLayout {
    public final View containerView;
    private DetailsHeaderView.OnChildFocusListener listener;
    /**
     * Starts false, and only setHasChildFocus changes it.
     */
    public boolean hasChildFocus;
    public HashMap viewCache;

    private final void setHasChildFocus(boolean value) {
        if (this.hasChildFocus != value) {
            this.hasChildFocus = value;
            DetailsHeaderView.OnChildFocusListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onChildFocusChanged(this, value);
                return;
            }
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        RememberFocusLinearLayout actionButtons = (RememberFocusLinearLayout) this.findCachedView(R.id.actionButtonsContainer);
        // Focus stays inside the header while it moves between the action buttons.
        this.setHasChildFocus(actionButtons.indexOfChild(next) >= 0);
        return next;
    }

    public View getContainerView() {
        return this.containerView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        this.setHasChildFocus(true);
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public final void setSelectedListener(DetailsHeaderView.OnChildFocusListener listener) {
        this.listener = listener;
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public DetailsHeaderView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.header_details, this);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.card_surface_view);
        // 8 is GONE, so the surface view takes no space and draws nothing.
        surfaceView.setVisibility(8);
        FrameLayout posterContainer = (FrameLayout) view.findViewById(R.id.posterContainer);
        posterContainer.setClipToOutline(true);
        // Holds the root returned by View.inflate, which is this view itself.
        this.containerView = view;
    }


    public interface OnChildFocusListener {
        void onChildFocusChanged(DetailsHeaderView view, boolean hasFocus);
    }
}
