/*
 * Binds ChannelCardModel items into TvChannelCard views. The lock, PIN and radio badges follow the
 * model's flags, the logo is loaded through the supplied Glide RequestManager, and the event
 * progress, channel name, number and event title are copied in. The channel number is hidden when
 * its text is empty. A now-playing label appears only on the card whose channelId equals the id
 * returned by the LongIdProvider, which is read fresh on each bind. An optional tint recolours the
 * progress bar.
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

import app.tvui.TvChannelCard;
import app.model.ChannelCardModel;
import app.player2.LongIdProvider;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a channel. */
public final class ChannelCardPresenter extends Presenter {
    public final LongIdProvider currentChannelIdProvider;
    /**
     * Must be non-null before any ChannelCardModel is bound, since bind calls load on it directly.
     */
    public final RequestManager requestManager;
    /**
     * Colour int applied as the progress bar's tint. When null, the bar keeps its layout default.
     */
    public final Integer progressTint;

    public ChannelCardPresenter(LongIdProvider currentChannelIdProvider, RequestManager requestManager, Integer progressTint) {
        Intrinsics.checkNotNullParameter((Object) currentChannelIdProvider, "currentChannelIdProvider");
        this.currentChannelIdProvider = currentChannelIdProvider;
        this.requestManager = requestManager;
        this.progressTint = progressTint;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");

        return new ChannelCardViewHolder(new TvChannelCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof ChannelCardViewHolder && item instanceof ChannelCardModel) {
            TvChannelCard cardView = ((ChannelCardViewHolder) viewHolder).cardView;
            View badgeItemLocked = cardView.getCachedView(R.id.badgeItemLocked);
            Intrinsics.checkNotNullExpressionValue(badgeItemLocked, "badgeItemLocked");
            // Starts true and is cleared below when the number text is empty; it decides the
            // number view's visibility.
            boolean hasChannelNumber = true;
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so hidden badges take up no space
            // in the card.
            badgeItemLocked.setVisibility(((ChannelCardModel) item).isChannelLockedImageViewVisible ? 0 : 8);
            RequestManager requestManager = this.requestManager;
            ChannelCardModel channelCardModel = (ChannelCardModel) item;
            RequestBuilder<Drawable> request = requestManager.load(channelCardModel.channelLogoImageViewUrl);
            ImageView imageViewChannelLogo = (ImageView) cardView.getCachedView(R.id.imageViewChannelLogo);
            // Glide's into cancels any earlier request bound to the same ImageView, so a slow load
            // started for a previous item cannot later overwrite this channel's logo.
            request.into(imageViewChannelLogo);
            View imageViewChannelPinProtected = cardView.getCachedView(R.id.imageViewChannelPinProtected);
            Intrinsics.checkNotNullExpressionValue(imageViewChannelPinProtected, "imageViewChannelPinProtected");
            imageViewChannelPinProtected.setVisibility(channelCardModel.isChannelPinProtectedImageViewVisible ? 0 : 8);
            View imageViewRadio = cardView.getCachedView(R.id.imageViewRadio);
            Intrinsics.checkNotNullExpressionValue(imageViewRadio, "imageViewRadio");
            imageViewRadio.setVisibility(channelCardModel.isRadioImageViewVisible ? 0 : 8);
            ProgressBar progressBarEventProgress = (ProgressBar) cardView.getCachedView(R.id.progressBarEventProgress);
            Intrinsics.checkNotNullExpressionValue(progressBarEventProgress, "progressBarEventProgress");
            // Interpreted against the bar's max, which defaults to 100 on ProgressBar unless the
            // card layout sets another.
            progressBarEventProgress.setProgress(channelCardModel.eventProgressBarProgress);

            Integer num = this.progressTint;
            if (num != null) {
                int intValue = num.intValue();
                ProgressBar progressBarEventProgress2 = (ProgressBar) cardView.getCachedView(R.id.progressBarEventProgress);
                Intrinsics.checkNotNullExpressionValue(progressBarEventProgress2, "progressBarEventProgress");
                progressBarEventProgress2.setProgressTintList(ColorStateList.valueOf(intValue));
            }
            TextView textViewChannelName = (TextView) cardView.getCachedView(R.id.textViewChannelName);
            Intrinsics.checkNotNullExpressionValue(textViewChannelName, "textViewChannelName");
            textViewChannelName.setText(channelCardModel.channelNameTextViewText);
            TextView textViewChannelNumber = (TextView) cardView.getCachedView(R.id.textViewChannelNumber);
            Intrinsics.checkNotNullExpressionValue(textViewChannelNumber, "textViewChannelNumber");
            textViewChannelNumber.setText(channelCardModel.channelNumberTextViewText);
            TextView textViewChannelNumber2 = (TextView) cardView.getCachedView(R.id.textViewChannelNumber);
            Intrinsics.checkNotNullExpressionValue(textViewChannelNumber2, "textViewChannelNumber");
            // An empty string counts as no channel number: "" hides the view while "7" shows it.
            // The text must be non-null for this length check.
            if (channelCardModel.channelNumberTextViewText.length() <= 0) {
                hasChannelNumber = false;
            }
            textViewChannelNumber2.setVisibility(hasChannelNumber ? 0 : 8);
            TextView textViewEventName = (TextView) cardView.getCachedView(R.id.textViewEventName);
            Intrinsics.checkNotNullExpressionValue(textViewEventName, "textViewEventName");
            textViewEventName.setText(channelCardModel.eventTitleTextViewText);
            TextView textViewNowPlaying = (TextView) cardView.getCachedView(R.id.textViewNowPlaying);
            Intrinsics.checkNotNullExpressionValue(textViewNowPlaying, "textViewNowPlaying");
            Long currentId = this.currentChannelIdProvider.getId();
            long channelId = channelCardModel.channelId;
            // The label is hidden when the provider returns null. Otherwise the boxed id is
            // unboxed and compared by value: current 12 with channel 12 shows the label, while
            // current 12 with channel 13 hides it.
            textViewNowPlaying.setVisibility((currentId == null || currentId.longValue() != channelId) ? 8 : 0);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class ChannelCardViewHolder extends Presenter.ViewHolder {
        public final TvChannelCard cardView;

        public ChannelCardViewHolder(TvChannelCard tvChannelCard) {
            super(tvChannelCard);
            this.cardView = tvChannelCard;
        }
    }
}
