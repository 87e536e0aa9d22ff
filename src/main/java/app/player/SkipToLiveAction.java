package app.player;

import android.content.Context;

import br.umtelecom.playtv.R;
import androidx.leanback.widget.Action;


/**
 * Playback control that skips to the live position.
 */
public final class SkipToLiveAction extends Action {

  /**
   * 101 is the action id of this button.
   */
  public SkipToLiveAction(Context context) {
    super(101L);
    ActionIcons.setIconResource(this, context, R.drawable.ic_skip_to_live);
  }
}
