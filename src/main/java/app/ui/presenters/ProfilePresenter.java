package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.emoji.widget.EmojiTextView;
import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Profile;

import a3.f_2;

import app.tvui.HeaderAccountView;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a profile. */
public final class ProfilePresenter extends Presenter {
    /**
     * Shared image loader; the image request made during bind is issued through it and targets the
     * card's image view.
     */
    public final f_2 requestManager;

    public ProfilePresenter(f_2 requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.i(context, "parent!!.context");
        return new ProfileViewHolder(new HeaderAccountView(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof ProfileViewHolder && item instanceof Profile) {
            HeaderAccountView cardView = ((ProfileViewHolder) viewHolder).cardView;
            f_2 requestManager = this.requestManager;
            Profile profile = (Profile) item;
            // The placeholder request is passed to E and is shown while the profile image loads.
            requestManager.n(profile.getImage()).E(this.requestManager.m(R.drawable.profile_image_placeholder)).into((ImageView) cardView.getCachedView(R.id.imageViewProfileImage));
            EmojiTextView textViewName = (EmojiTextView) cardView.getCachedView(R.id.textViewName);
            Intrinsics.i(textViewName, "textViewName");
            // EmojiTextView is used so profile names containing emoji render on devices whose
            // system font lacks them.
            textViewName.setText(profile.getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class ProfileViewHolder extends Presenter.ViewHolder {
        public final HeaderAccountView cardView;

        public ProfileViewHolder(HeaderAccountView headerAccountView) {
            super(headerAccountView);
            this.cardView = headerAccountView;
        }
    }
}
