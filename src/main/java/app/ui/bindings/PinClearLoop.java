/*
 * Clears the PIN being typed, one digit at a time, through PinFragment.deleteLastDigit.
 */
package app.ui.bindings;

import eu.obvano.tv.fragments.PinFragment;

public final class PinClearLoop implements Runnable {

    public final PinFragment pinFragment;

    public PinClearLoop(PinFragment fragment) {
        this.pinFragment = fragment;
    }

    @Override
    public final void run() {
        // The loop ends only when enteredPin is empty; an empty PIN makes run do nothing.
        while (pinFragment.enteredPin.length() > 0) {
            PinFragment.deleteLastDigit(pinFragment);
        }
    }
}
