/*
 * Supplies blank HoverCardBlank cards that hold no data. onBindViewHolder and onUnbindViewHolder
 * do nothing, so any item bound here, of any type, produces the same empty card.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.tvui.HoverCardBlank;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a placeholder. */
public final class PlaceholderPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        // The card is created from the parent's context, which must be non-null.
        return new PlaceholderViewHolder(new HoverCardBlank(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class PlaceholderViewHolder extends Presenter.ViewHolder {
        /**
         * No typed card field is kept, because binding never touches the view.
         */
        public PlaceholderViewHolder(HoverCardBlank hoverCardBlank) {
            super(hoverCardBlank);
        }
    }
}
