/*
 * A Leanback presenter that builds a RecommendationChannelCard for each slot and fills it from a
 * Recommendation on bind. The channel logo is fetched through the shared Glide request manager,
 * and a locked badge is shown or hidden. Binding does nothing unless both the holder and the item
 * have the expected types, so other item kinds pass through untouched. Unbinding does nothing.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.tvui.RecommendationChannelCard;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Recommendation;

/**
 * Card presenter for channel recommendations. Loads the channel logo and shows
 * the locked badge.
 */
public final class ChannelPresenter extends Presenter {
	/**
	 * The Glide request manager passed in at construction; every bind call uses it.
	 */
	public final com.bumptech.glide.RequestManager glide;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public ChannelPresenter(com.bumptech.glide.RequestManager glide) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glide, "glide");
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof ChannelViewHolder && item instanceof Recommendation) {
			RecommendationChannelCard card = ((ChannelViewHolder) viewHolder).card;
			com.bumptech.glide.RequestManager imageLoader = glide;
			String channelLogo = ((Recommendation) item).channelLogo;
			// A "/160" suffix is appended to a non-null logo path, so "x" becomes "x/160". A null
			// logo is passed to Glide as null rather than as "null/160".
			imageLoader.load((channelLogo != null) ? (channelLogo + "/160") : null)
				.into((ImageView) card.getCachedView(R.id.image_view_channel_logo));

			// Update locked state.
			View badgeItemLocked = card.getCachedView(R.id.badgeItemLocked);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badgeItemLocked, "badgeItemLocked");
			// Locked items show the badge. Other items set it GONE so that a recycled card never
			// keeps a badge from an earlier item.
			badgeItemLocked.setVisibility(((Recommendation) item).isLocked ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		return new ChannelViewHolder(new RecommendationChannelCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class ChannelViewHolder extends Presenter.ViewHolder {
		public final RecommendationChannelCard card;

		public ChannelViewHolder(RecommendationChannelCard card) {
			super(card);
			this.card = card;
		}
	}
}
