/*
 * Defines a leanback Action with id 100 whose icon comes from the change-audio drawable via
 * ActionIcons.setIconResource.
 */
package app.player;

import android.content.Context;

import br.umtelecom.playtv.R;
import androidx.leanback.widget.Action;


public final class AudioChangeButton extends Action {

    public AudioChangeButton(Context context) {
        super(100);
        ActionIcons.setIconResource(this, context, R.drawable.ic_change_audio);
    }
}
