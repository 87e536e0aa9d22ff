/*
 * Lists nine command kinds, Unknown among them, with no JSON name mapping.
 */
package eu.obvano.data.model;

public enum DeviceCommand {
    Message,
    OsdMessage,
    Restart,
    LogOut,
    ChannelSwitch,
    FirmwareUpdate,
    ClearCache,
    Fingerprint,
    Unknown
}
