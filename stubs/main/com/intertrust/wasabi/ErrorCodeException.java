// Stand-in for the Intertrust Wasabi (Marlin DRM) SDK, which is a licensed device runtime that cannot
// be had here. Only the members the app calls exist.
package com.intertrust.wasabi;

public class ErrorCodeException extends Exception {
    public ErrorCodeException(String message) {
        super(message);
    }
}
