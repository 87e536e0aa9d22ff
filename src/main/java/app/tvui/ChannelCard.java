/*
 * A focusable leanback card for a channel that dims its logo and texts unless it is selected.
 * setSelected hands the state to applyFocusAlpha, which sets a dimmer overlay to the resource dim
 * level. The lock badge and both text views get the complementary alpha. The dim level is read in
 * the constructor before the first applyFocusAlpha call, and the layout is inflated detached, then
 * added as a child.
 */
package app.tvui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.umtelecom.playtv.R;

import androidx.core.content.ContextCompat;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class ChannelCard extends BaseCardView {
    public final View containerView;
    public final float dimAlpha;
    public HashMap viewCache;

    public final void applyFocusAlpha(boolean focused) {
        // These views are looked up inside the container on every call, not through getCachedView.
        View logoDimmerView = this.getContainerView().findViewById(R.id.logoDimmerView);
        // The overlay and the content fade in opposite directions. With a dim level of 0.4, an
        // unselected card gets overlay alpha 0.4 and content alpha 0.6, and a selected one gets 0
        // and 1.
        float alpha = focused ? 0.0F : this.dimAlpha;
        logoDimmerView.setAlpha(alpha);
        View badgeItemLocked = this.getContainerView().findViewById(R.id.badgeItemLocked);
        alpha = focused ? 1.0F : 1.0F - this.dimAlpha;
        badgeItemLocked.setAlpha(alpha);
        TextView textViewChannelName = (TextView) this.getContainerView().findViewById(R.id.textViewChannelName);
        alpha = focused ? 1.0F : 1.0F - this.dimAlpha;
        textViewChannelName.setAlpha(alpha);
        TextView textViewEventName = (TextView) this.getContainerView().findViewById(R.id.textViewEventName);
        alpha = focused ? 1.0F : 1.0F - this.dimAlpha;
        textViewEventName.setAlpha(alpha);
    }

    public View getContainerView() {
        return this.containerView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.applyFocusAlpha(selected);
    }

    public View getCachedView(int viewId) {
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

    public ChannelCard(Context context) {
        super(context);
        // getFraction with base 1 and pbase 1 returns the fraction as a plain value, so the dim
        // level is used unscaled.
        this.dimAlpha = context.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        this.setFocusable(true);
        this.setForeground(null);
        // With attachToRoot false, this card is used only for layout params. The addView below is
        // what makes the layout a child, and it must run before getCachedView, which searches this
        // card's children.
        View view = LayoutInflater.from(context).inflate(R.layout.card_channel, this, false);
        this.containerView = view;
        this.addView(this.getContainerView());
        FrameLayout logoContainer = (FrameLayout) this.getCachedView(R.id.logoContainer);
        logoContainer.setClipToOutline(true);
        this.applyFocusAlpha(false);
    }
}
