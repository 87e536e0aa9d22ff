/*
 * A focusable leanback card whose background follows focus and whose title can be expanded or
 * collapsed. A focus listener set in the constructor switches the background between the focused
 * header color and transparent. setExpanded shows or hides the spacer and the title together.
 */
package app.tvui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import br.umtelecom.playtv.R;

import androidx.leanback.widget.BaseCardView;

import java.util.HashMap;

public final class MainHeaderCard extends BaseCardView {
    public final View containerView;
    public HashMap viewCache;

    public View getContainerView() {
        return this.containerView;
    }

    public final void setExpanded(boolean value) {
        Space spacer = (Space) this.findCachedView(R.id.spacer);
        // The spacer and title turn INVISIBLE (4) rather than GONE, so collapsing keeps their
        // space in the layout.
        spacer.setVisibility(value ? 0 : 4);
        TextView textViewTitle = (TextView) this.findCachedView(R.id.textViewTitle);
        textViewTitle.setVisibility(value ? 0 : 4);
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

    public MainHeaderCard(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.card_main_header, this);
        this.containerView = view;
        this.setBackgroundResource(android.R.color.transparent);
        this.setFocusable(true);
        this.setForeground(null);
        // Focus, not selection, drives the background here, since setSelected is not overridden.
        this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View focusedView, boolean hasFocus) {
                MainHeaderCard.this.setBackgroundResource(hasFocus ? R.color.main_header_card_focused_background : android.R.color.transparent);
            }
        });
    }
}
