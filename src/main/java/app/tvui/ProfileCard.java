/*
 * A focusable leanback card for a profile that raises and brightens its image and reveals its
 * content while selected. setSelected passes the state to applyFocusState. The dim level and both
 * elevations are read from resources in the constructor, before the first applyFocusState call
 * sets the unselected look.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.umtelecom.playtv.R;

import androidx.core.content.ContextCompat;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class ProfileCard extends BaseCardView {
    public final View containerView;
    public final float dimAlpha;
    /**
     * Pixel sizes from getDimensionPixelSize, converted to float when applied.
     */
    public final int elevation;
    public final int focusedElevation;
    public HashMap viewCache;

    public final void applyFocusState(boolean isFocused) {
        LinearLayout contentContainer = (LinearLayout) this.findCachedView(R.id.contentContainer);
        // INVISIBLE (4) when unselected, so the content keeps its space.
        contentContainer.setVisibility(isFocused ? 0 : 4);
        ImageView profileImage = (ImageView) this.findCachedView(R.id.imageViewProfileImage);
        // The image fades by the dim level when unselected: a level of 0.3 gives alpha 0.7, while
        // a selected card gets 1.
        float value = isFocused ? 1.0F : 1.0F - this.dimAlpha;
        profileImage.setAlpha(value);
        value = isFocused ? (float) this.focusedElevation : (float) this.elevation;
        profileImage.setElevation(value);
    }

    public View getContainerView() {
        return this.containerView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.applyFocusState(selected);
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

    public ProfileCard(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.card_profile, this);
        this.containerView = view;
        this.dimAlpha = this.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1);
        this.elevation = this.getResources().getDimensionPixelSize(R.dimen.profile_elevation);
        this.focusedElevation = this.getResources().getDimensionPixelSize(R.dimen.profile_elevation_focused);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Lets the image's shadow at the focused elevation draw outside the card.
        this.setClipChildren(false);
        this.setFocusable(true);
        this.setForeground(null);
        ImageView imageViewProfileImage = (ImageView) this.findCachedView(R.id.imageViewProfileImage);
        imageViewProfileImage.setClipToOutline(true);
        this.applyFocusState(false);
    }
}
