/*
 * A focusable leanback card with an icon and a label whose look flips with selection. setSelected
 * hands the new state to updateFocusState, which recolors the icon background, raises the icon,
 * swaps its tint and shows or hides the label. Colors, tints and the raised elevation are read
 * from resources once in the constructor and kept in final fields. Views are looked up through an
 * id-to-view map that is built on first use and shared by every call.
 */
package app.tvui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.umtelecom.playtv.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.BlendModeColorFilterCompat;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class AccountActionCard extends BaseCardView {
    public final View containerView;
    /**
     * Created on first use by findCachedView; its keys are boxed view ids.
     */
    public HashMap viewCache;
    public final int focusedIconColor;
    public final float focusedElevation;
    public final ColorStateList focusedIconTint;
    public final ColorStateList iconTint;
    public final int unfocusedIconColor;

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passes isSelected() rather than the argument, so the state the base class actually
        // recorded drives the look.
        updateFocusState(isSelected());
    }

    public final void updateFocusState(boolean isFocused) {
        ImageView imageViewIcon = (ImageView) findCachedView(R.id.imageViewIcon);
        Drawable background = imageViewIcon.getBackground();
        // When focused, the background is filled with the lb_tv_white color held in
        // unfocusedIconColor; otherwise it gets the main_header_card_focused_background color.
        // SRC_IN keeps the drawable's shape and replaces its pixels with that color.
        background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(isFocused ? this.unfocusedIconColor : this.focusedIconColor, androidx.core.graphics.BlendModeCompat.SRC_IN));
        ImageView imageViewIcon2 = (ImageView) findCachedView(R.id.imageViewIcon);
        imageViewIcon2.setElevation(isFocused ? this.focusedElevation : 0.0f);
        ImageView imageViewIcon3 = (ImageView) findCachedView(R.id.imageViewIcon);
        // The tint goes the other way: the background-colored tint when focused and white
        // otherwise, so the icon keeps contrast with its filled background.
        imageViewIcon3.setImageTintList(isFocused ? this.focusedIconTint : this.iconTint);
        TextView textViewLabel = (TextView) findCachedView(R.id.textViewLabel);
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden label still keeps its space and the card
        // does not change size.
        textViewLabel.setVisibility(isFocused ? 0 : 4);
    }

    public View getContainerView() {
        return this.containerView;
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        // A stored null reads the same as a miss, so an id absent from the layout is searched
        // again on each call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public AccountActionCard(Context context) {
        super(context);
        // View.inflate with this as root attaches the layout and returns the root, so
        // containerView is this card itself.
        View view = View.inflate(context, R.layout.card_account_action, this);
        this.containerView = view;
        this.focusedIconColor = ContextCompat.getColor(context, R.color.main_header_card_focused_background);
        this.unfocusedIconColor = ContextCompat.getColor(context, R.color.lb_tv_white);
        this.focusedElevation = (float) this.getResources().getDimensionPixelSize(R.dimen.profile_elevation_focused);
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lb_tv_white));
        this.iconTint = tint;
        tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background));
        this.focusedIconTint = tint;
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Lets children draw outside the card bounds, so the raised icon's shadow can show.
        this.setClipChildren(false);
        this.setFocusable(true);
        this.setForeground(null);
        ImageView imageViewIcon = (ImageView) this.findCachedView(R.id.imageViewIcon);
        imageViewIcon.setClipToOutline(true);
        // Applies the unfocused look before any selection event arrives.
        this.updateFocusState(false);
    }
}
