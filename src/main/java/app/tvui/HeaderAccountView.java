/*
 * A frame that inflates the header_account layout into itself and clips the profile image to its
 * outline. findCachedView resolves ids once and keeps the views in a map created on first use.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class HeaderAccountView extends FrameLayout {
    public final View containerView;
    public HashMap viewCache;

    public View getContainerView() {
        return this.containerView;
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are boxed ids. A null lookup result is stored too, but still counts as a miss next
        // time.
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public HeaderAccountView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.header_account, this);
        this.containerView = view;
        ImageView imageViewProfileImage = (ImageView) this.findCachedView(R.id.imageViewProfileImage);
        imageViewProfileImage.setClipToOutline(true);
    }
}
