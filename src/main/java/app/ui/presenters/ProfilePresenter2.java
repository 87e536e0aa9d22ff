/*
 * Presents Profile items on ProfileCard tiles. Binding shows a pin-lock icon when the profile has
 * a PIN, loads the profile image through Glide with profile_image_placeholder as the error
 * fallback, and sets the name. Each bind rewrites all three, so a recycled card keeps nothing from
 * its previous profile. Views are found through the card's findCachedView.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.tvui.ProfileCard;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Profile;

/**
 * Presenter to display user profiles.
 */
public final class ProfilePresenter2 extends Presenter {
	/**
	 * The Glide request manager used to load profile images on bind.
	 */
	public final com.bumptech.glide.RequestManager glide;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public ProfilePresenter2(com.bumptech.glide.RequestManager glide) {
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof ProfileViewHolder && item instanceof Profile) {
			ProfileCard profileCard = ((ProfileViewHolder) viewHolder).card;

			// Update pin lock indicator.
			ImageView imageViewPinLock = (ImageView) profileCard.findCachedView(R.id.imageViewPinLock);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageViewPinLock, "imageViewPinLock");
			// Any non-null PIN shows the lock icon; a null PIN sets it GONE.
			imageViewPinLock.setVisibility(((Profile) item).getPin() != null ? View.VISIBLE : View.GONE);

			// Update profile image.
			glide.load(((Profile) item).getImage())
				.error(glide.load(R.drawable.profile_image_placeholder))
				.into((ImageView) profileCard.findCachedView(R.id.imageViewProfileImage));

			// Update profile name.
			TextView textViewProfileName = (TextView) profileCard.findCachedView(R.id.textViewProfileName);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textViewProfileName, "textViewProfileName");
			// The name is set last. If the card has no textViewProfileName, the check above throws
			// before the name is set.
			textViewProfileName.setText(((Profile) item).getName());
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context =  viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		// The card starts empty until onBindViewHolder fills it.
		return new ProfileViewHolder(new ProfileCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class ProfileViewHolder extends Presenter.ViewHolder {
		public final ProfileCard card;

		public ProfileViewHolder(ProfileCard card) {
			super(card);
			this.card = card;
		}
	}
}
