/*
 * Adds four accessors to MessageLike: default instance, unknown fields, parser and serialized
 * size.
 */
package app.script;

import com.google.android.gms.internal.measurement.g1_2;

public interface MessageOrBuilder extends MessageLike
{
    MessageElement getDefaultInstance();

    g1_2 getUnknownFields();

    MessageElement getParserForType();

    int getSerializedSize();
}
