/*
 * A focusable leanback card for an app that shows its name only while selected. setSelected
 * forwards the state to setTitleVisible, and views are fetched once through a lazily created id
 * map.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.umtelecom.playtv.R;

import androidx.core.content.ContextCompat;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class AppCard extends BaseCardView {
    public final View containerView;
    public HashMap viewCache;

    public final void setTitleVisible(boolean isVisible) {
        TextView textViewAppName = (TextView) this.findCachedView(R.id.textViewAppName);
        // INVISIBLE (4) rather than GONE keeps the name's space, so selecting the card does not
        // shift its layout.
        textViewAppName.setVisibility(isVisible ? 0 : 4);
    }

    public View getContainerView() {
        return this.containerView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.setTitleVisible(selected);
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

    public AppCard(Context context) {
        super(context);
        // With this as root the layout is attached, and the card itself is returned as the
        // container.
        this.containerView = View.inflate(context, R.layout.card_app, this);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        this.setFocusable(true);
        this.setForeground(null);
        FrameLayout logoContainer = (FrameLayout) this.findCachedView(R.id.logoContainer);
        // Clips the logo container to its outline, so its content follows the background's shape.
        logoContainer.setClipToOutline(true);
        this.setTitleVisible(false);
    }
}
