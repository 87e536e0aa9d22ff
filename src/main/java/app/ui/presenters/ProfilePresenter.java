/*
 * Shows Profile items as HeaderAccountView cards with an image and a name. The image is loaded
 * through the given Glide RequestManager, and if that load fails, a second request for a bundled
 * placeholder drawable is shown instead. The manager is used on every bind, so it must be non-null
 * before a Profile is bound.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Profile;

import com.bumptech.glide.RequestManager;

import app.tvui.HeaderAccountView;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a profile. */
public final class ProfilePresenter extends Presenter {
    public final RequestManager requestManager;

    public ProfilePresenter(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        return new ProfileViewHolder(new HeaderAccountView(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof ProfileViewHolder && item instanceof Profile) {
            HeaderAccountView cardView = ((ProfileViewHolder) viewHolder).cardView;
            RequestManager requestManager = this.requestManager;
            Profile profile = (Profile) item;
            // error takes a full RequestBuilder, so the placeholder load runs only after the
            // primary load of getImage fails. into also cancels any earlier request on the
            // recycled ImageView.
            requestManager.load(profile.getImage()).error(this.requestManager.load(R.drawable.profile_image_placeholder)).into((ImageView) cardView.findCachedView(R.id.imageViewProfileImage));
            TextView textViewName = (TextView) cardView.findCachedView(R.id.textViewName);
            Intrinsics.checkNotNullExpressionValue(textViewName, "textViewName");
            // Set on every Profile bind, so a recycled card does not keep the previous profile's
            // name.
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
