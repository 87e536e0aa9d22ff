package app.player;

import android.content.Context;

import br.umtelecom.playtv.R;
import j1.ControlButton;
import wa.c_2;

public final class AudioChangeButton extends ControlButton {

    public AudioChangeButton(Context context) {
        // The 100 passed to the parent constructor is used exactly as the ControlButton contract
        // defines it.
        super(100);
        c_2.A(this, context, R.drawable.ic_change_audio);
    }
}
