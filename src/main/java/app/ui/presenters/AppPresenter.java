/*
 * Turns App items into AppCard views for a leanback row: onCreateViewHolder builds one card per
 * holder from the parent's context, and onBindViewHolder copies the app's drawable into the logo
 * image and its label into the name text. AppViewHolder keeps a typed reference to the card, so
 * binding does not have to cast the holder's view.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import app.tvui.AppCard;
import app.model2.App;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays an app. */
public final class AppPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Throws at once if leanback passes a null parent, since the card's context comes from it.
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");

        return new AppViewHolder(new AppCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Holders or items of any other type are skipped silently, and the card keeps whatever it
        // showed when it was last bound.
        if (viewHolder instanceof AppViewHolder && item instanceof App) {
            AppCard cardView = ((AppViewHolder) viewHolder).cardView;
            View imageViewAppLogo = cardView.findCachedView(R.id.imageViewAppLogo);
            AppCard appCard = cardView;
            App app = (App) item;
            ((ImageView) imageViewAppLogo).setImageDrawable(app.drawable);
            TextView textViewAppName = (TextView) appCard.findCachedView(R.id.textViewAppName);
            Intrinsics.checkNotNullExpressionValue(textViewAppName, "textViewAppName");
            textViewAppName.setText(app.label);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class AppViewHolder extends Presenter.ViewHolder {
        public final AppCard cardView;

        public AppViewHolder(AppCard appCard) {
            super(appCard);
            this.cardView = appCard;
        }
    }
}
