package app.player;

import android.content.Context;

import br.umtelecom.playtv.R;
import controls.ControlButton;
import extensions.ResultKt;

/**
 * Playback control that skips to the live position.
 */
public final class SkipToLiveAction extends ControlButton {

  /**
   * 101 is the action id of this button.
   */
  public SkipToLiveAction(Context context) {
    super(101L);
    ResultKt.setIconResource(this, context, R.drawable.ic_skip_to_live);
  }
}
