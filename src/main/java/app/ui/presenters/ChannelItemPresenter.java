/*
 * Fills ChannelCard views from ChannelCardModel items with the same fields as the TV channel card.
 * It has no now-playing marker and does not hide an empty channel number, so it needs only a Glide
 * RequestManager and an optional progress tint. onBindViewHolder starts the logo load first, then
 * sets the lock, PIN and radio badges from the model's flags, copies the number, name and event
 * title, and finally sets the progress and its tint.
 */
package app.ui.presenters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.RequestBuilder;

import app.tvui.ChannelCard;
import app.model.ChannelCardModel;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a {@link ChannelCardModel} item. */
public final class ChannelItemPresenter extends Presenter {
    /**
     * Used directly on every bind without a null check, so it must be non-null before any
     * ChannelCardModel is bound.
     */
    public final RequestManager requestManager;
    /**
     * Optional colour int for the progress bar. When null, the bar keeps its layout tint.
     */
    public final Integer progressTint;

    public ChannelItemPresenter(RequestManager requestManager, Integer progressTint) {
        this.requestManager = requestManager;
        this.progressTint = progressTint;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNull(parent);
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        return new ChannelItemViewHolder(new ChannelCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Any other holder or item type is skipped without error, and the card keeps its old
        // content.
        if (viewHolder instanceof ChannelItemViewHolder && item instanceof ChannelCardModel) {
            RequestBuilder<Drawable> request = this.requestManager.load(((ChannelCardModel) item).channelLogoImageViewUrl);
            ImageView imageViewChannelLogo = (ImageView) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.imageViewChannelLogo);
            // Glide's into replaces any earlier request on this ImageView, so a recycled card
            // cannot later receive the logo of the item it showed before.
            request.into(imageViewChannelLogo);
            View badgeItemLocked = ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.badgeItemLocked);
            Intrinsics.checkNotNullExpressionValue(badgeItemLocked, "viewHolder.cardView.badgeItemLocked");
            // 0 and 8 are View.VISIBLE and View.GONE, and each badge mirrors one boolean of the
            // model.
            badgeItemLocked.setVisibility(((ChannelCardModel) item).isChannelLockedImageViewVisible ? 0 : 8);
            View imageViewChannelPinProtected = ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.imageViewChannelPinProtected);
            Intrinsics.checkNotNullExpressionValue(imageViewChannelPinProtected, "viewHolder.cardView.imageViewChannelPinProtected");
            imageViewChannelPinProtected.setVisibility(((ChannelCardModel) item).isChannelPinProtectedImageViewVisible ? 0 : 8);
            View imageViewRadio = ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.imageViewRadio);
            Intrinsics.checkNotNullExpressionValue(imageViewRadio, "viewHolder.cardView.imageViewRadio");
            imageViewRadio.setVisibility(((ChannelCardModel) item).isRadioImageViewVisible ? 0 : 8);
            TextView textViewChannelNumber = (TextView) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.textViewChannelNumber);
            Intrinsics.checkNotNullExpressionValue(textViewChannelNumber, "viewHolder.cardView.textViewChannelNumber");
            // Visibility is never changed here, so an empty number leaves a blank text view with
            // whatever visibility the layout gives it.
            textViewChannelNumber.setText(((ChannelCardModel) item).channelNumberTextViewText);
            TextView textViewChannelName = (TextView) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.textViewChannelName);
            Intrinsics.checkNotNullExpressionValue(textViewChannelName, "viewHolder.cardView.textViewChannelName");
            textViewChannelName.setText(((ChannelCardModel) item).channelNameTextViewText);
            TextView textViewEventName = (TextView) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.textViewEventName);
            Intrinsics.checkNotNullExpressionValue(textViewEventName, "viewHolder.cardView.textViewEventName");
            textViewEventName.setText(((ChannelCardModel) item).eventTitleTextViewText);
            ProgressBar progressBarEventProgress = (ProgressBar) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.progressBarEventProgress);
            Intrinsics.checkNotNullExpressionValue(progressBarEventProgress, "viewHolder.cardView.progressBarEventProgress");
            // Interpreted against the bar's max, which is 100 unless the card layout sets another.
            // At that default, 50 fills half the bar.
            progressBarEventProgress.setProgress(((ChannelCardModel) item).eventProgressBarProgress);
            Integer tint = this.progressTint;
            if (tint != null) {
                // Applied as a single-colour ColorStateList, so the tint is the same in every
                // state, such as focused or pressed.
                int intValue = tint.intValue();
                ProgressBar progressBarEventProgress2 = (ProgressBar) ((ChannelItemViewHolder) viewHolder).cardView.getCachedView(R.id.progressBarEventProgress);
                Intrinsics.checkNotNullExpressionValue(progressBarEventProgress2, "viewHolder.cardView.progressBarEventProgress");
                progressBarEventProgress2.setProgressTintList(ColorStateList.valueOf(intValue));
            }
        }
    }

    /**
     * Nothing is reset on unbind, and the card keeps its content until the next bind.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /** A simple view holder that holds a {@link ChannelCard}. */
    public static final class ChannelItemViewHolder extends Presenter.ViewHolder {
        public final ChannelCard cardView;

        public ChannelItemViewHolder(ChannelCard channelCard) {
            super(channelCard);
            this.cardView = channelCard;
        }
    }
}
