package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import app.tvui.AccountActionCard;
import controls.ControlButton;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays an icon and a label. */
public final class IconLabelPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Leanback always passes a parent, so a null here fails fast instead of producing a card
        // without a context.
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.i(context, "parent!!.context");
        return new IconLabelViewHolder(new AccountActionCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type, or holders created by another presenter, are ignored and the
        // card keeps whatever it showed before.
        if (viewHolder instanceof IconLabelViewHolder && item instanceof ControlButton) {
            AccountActionCard cardView = ((IconLabelViewHolder) viewHolder).cardView;
            ImageView imageViewIcon = (ImageView) cardView.findCachedView(R.id.imageViewIcon);
            ControlButton btn = (ControlButton) item;
            // A null icon clears the image rather than leaving the previous button's icon on a
            // recycled card.
            imageViewIcon.setImageDrawable(btn.icon);
            TextView textViewLabel = (TextView) cardView.findCachedView(R.id.textViewLabel);
            Intrinsics.i(textViewLabel, "textViewLabel");
            textViewLabel.setText(btn.label);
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
