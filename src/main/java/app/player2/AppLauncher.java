/*
 * Watches digit key presses for a fixed code. Once the typed digits spell the code, it starts the
 * given Intent, but only if some activity can handle it. handleKey takes one key code per call and
 * keeps the digits typed so far in input. It reports whether the key was a digit.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import java.util.List;
import java.util.Objects;

public class AppLauncher {
    public Context context;
    public String secretCode;
    public Intent launchIntent;
    /**
     * Digits typed so far. Between calls it may end in one wrong digit, which the next call
     * clears.
     */
    public String input;

    public AppLauncher(Context context, String secretCode, Intent launchIntent) {
        this.context = context;

        this.secretCode = secretCode;
        this.launchIntent = launchIntent;

        this.input = "";
    }

    public boolean handleKey(int keyCode) {

        // A buffer already as long as the code is cleared before the new digit. With code "42",
        // keys 4 then 2 launch; a following 4 empties "42" and leaves "4".
        if (this.input.length() >= this.secretCode.length()) {
            this.input = "";
        }

        // Start over when the typed digits stop matching the code
        char[] secretCode = this.secretCode.toCharArray();
        char[] input = this.input.toCharArray();
        for (int i = 0; i < input.length; i++) {
            // Indexing secretCode stays in range because the step above leaves input shorter than
            // the code. With code "42", key 5 leaves "5"; on key 4 the '5' fails here, the buffer
            // empties, and the 4 starts a fresh "4".
            if (input[i] != secretCode[i]) {
                this.input = "";
                break;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_0) {
            this.input += "0";
        } else if (keyCode == KeyEvent.KEYCODE_1) {
            this.input += "1";
        } else if (keyCode == KeyEvent.KEYCODE_2) {
            this.input += "2";
        } else if (keyCode == KeyEvent.KEYCODE_3) {
            this.input += "3";
        } else if (keyCode == KeyEvent.KEYCODE_4) {
            this.input += "4";
        } else if (keyCode == KeyEvent.KEYCODE_5) {
            this.input += "5";
        } else if (keyCode == KeyEvent.KEYCODE_6) {
            this.input += "6";
        } else if (keyCode == KeyEvent.KEYCODE_7) {
            this.input += "7";
        } else if (keyCode == KeyEvent.KEYCODE_8) {
            this.input += "8";
        } else if (keyCode == KeyEvent.KEYCODE_9) {
            this.input += "9";
        }

        // A non-digit key appends nothing, so it can never complete the code. The resolve check
        // keeps startActivity from being called for an Intent nothing matches.
        if (Objects.equals(this.input, this.secretCode)) {
            if (isAppInstalled(this.launchIntent)) {
                context.startActivity(this.launchIntent);
            }
        }

        // Digit keys return true whether or not they matched; any other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
        }

        return false;
    }

    /**
     * True when at least one activity resolves for the Intent under MATCH_DEFAULT_ONLY. False when
     * none does or there is no package manager.
     */
    private boolean isAppInstalled(Intent launchIntent) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List<ResolveInfo> activities = packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                return true;
            }
        }

        return false;
    }
}
