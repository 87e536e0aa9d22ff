/*
 * Abstract base for message types parameterised by their own type and their builder type,
 * extending n1_2 and holding a public k1_2 state field.
 */
package app.script;

import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n1_2;

public abstract class MessageBase<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType> extends n1_2<MessageType, BuilderType> implements MessageLike
{
    public k1_2 state;

    // Always throws.
    public MessageBase() {
        final int initial = k1_2.d;
        throw null;
    }
}
