/*
 * IOException that is also a UserFacingError; its user message is a string resource loaded through
 * the Context passed in.
 */
package eu.obvano.data.repositories.exceptions;

import android.content.Context;

import br.umtelecom.playtv.R;

import app.device.UserFacingError;

import java.io.IOException;

public final class NoMacAddressException extends IOException implements UserFacingError {

    @Override
    public String toUserFacingMessage(Context context) {
        String message = context.getString(R.string.message_no_mac_address_found);
        return message;
    }
}
