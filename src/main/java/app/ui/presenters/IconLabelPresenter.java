/*
 * Renders leanback Action items as AccountActionCard views, showing the action's icon and its
 * first label. Holders or items of other types are skipped on bind.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import app.tvui.AccountActionCard;
import androidx.leanback.widget.Action;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays an icon and a label. */
public final class IconLabelPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Fails fast on a null parent, since the card needs its context.
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        // Each holder gets its own card, and the presenter keeps no per-card state.
        return new IconLabelViewHolder(new AccountActionCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof IconLabelViewHolder && item instanceof Action) {
            AccountActionCard cardView = ((IconLabelViewHolder) viewHolder).cardView;
            ImageView imageViewIcon = (ImageView) cardView.findCachedView(R.id.imageViewIcon);
            Action btn = (Action) item;
            // A null icon clears the image, so a recycled card does not keep the previous action's
            // icon.
            imageViewIcon.setImageDrawable(btn.getIcon());
            TextView textViewLabel = (TextView) cardView.findCachedView(R.id.textViewLabel);
            Intrinsics.checkNotNullExpressionValue(textViewLabel, "textViewLabel");
            // Only getLabel1 is shown, and any second label the action carries is ignored.
            textViewLabel.setText(btn.getLabel1());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class IconLabelViewHolder extends Presenter.ViewHolder {
        public final AccountActionCard cardView;

        public IconLabelViewHolder(AccountActionCard accountActionCard) {
            super(accountActionCard);
            this.cardView = accountActionCard;
        }
    }
}
