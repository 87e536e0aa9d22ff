// Stand-in for the Intertrust Wasabi (Marlin DRM) segment decrypter, part of a licensed device SDK that
// cannot be had here. Creating one fails with ErrorCodeException, so a Marlin stream ends in the
// player's error.
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;

public final class MediaSegmentDecrypter {
    public enum Type { HLS }

    public static final class HlsInitData {
        public String ext_x_key_line;
        public int segment_number;
    }

    public MediaSegmentDecrypter(Object config, Type type) throws ErrorCodeException {
        throw new ErrorCodeException("Marlin decryption is not available on this device");
    }

    public void init(HlsInitData initData) throws ErrorCodeException {
        throw new ErrorCodeException("Marlin decryption is not available on this device");
    }

    public int decrypt(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, int outputLength) throws ErrorCodeException {
        throw new ErrorCodeException("Marlin decryption is not available on this device");
    }
}
