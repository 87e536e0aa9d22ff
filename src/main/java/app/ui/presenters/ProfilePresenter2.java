package app.ui.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.leanback.widget.Presenter;

import app.tvui.ProfileCard;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Profile;

/**
 * Presenter to display user profiles.
 */
public final class ProfilePresenter2 extends Presenter {
	/**
	 * Expected to be non-null, although the constructor does not check it.
	 */
	public final a3.f_2 glide;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public ProfilePresenter2(a3.f_2 glide) {
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof ProfileViewHolder && item instanceof Profile) {
			ProfileCard profileCard = ((ProfileViewHolder) viewHolder).card;

			// Update pin lock indicator.
			ImageView imageViewPinLock = (ImageView) profileCard.findCachedView(R.id.imageViewPinLock);
			q3.e_2.i(imageViewPinLock, "imageViewPinLock");
			// Any non-null PIN shows the lock, including an empty one.
			imageViewPinLock.setVisibility(((Profile) item).getPin() != null ? View.VISIBLE : View.GONE);

			// Update profile image.
			glide.n(((Profile) item).getImage())
				.E(glide.m(R.drawable.profile_image_placeholder))
				.B((ImageView) profileCard.findCachedView(R.id.imageViewProfileImage));

			// Update profile name.
			TextView textViewProfileName = (EmojiTextView) profileCard.findCachedView(R.id.textViewProfileName);
			q3.e_2.i(textViewProfileName, "textViewProfileName");
			textViewProfileName.setText(((Profile) item).getName());
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context =  viewGroup.getContext();
		q3.e_2.i(context, "parent!!.context");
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
