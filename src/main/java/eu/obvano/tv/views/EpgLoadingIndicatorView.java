/*
 * A card that inflates the EPG loading indicator layout into itself when constructed.
 */
package eu.obvano.tv.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import br.umtelecom.playtv.R;

public class EpgLoadingIndicatorView extends CardView {
    public EpgLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        FrameLayout.inflate(context, R.layout.epg_loading_indicator, this);
    }

    /**
     * Attach this to a hide animation so the card becomes GONE once the animation ends; a
     * cancelled animation leaves the visibility unchanged.
     */
    public final Animator.AnimatorListener hideOnEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
