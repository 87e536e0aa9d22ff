/*
 * Holds one EventRepository and rejects null at construction by throwing.
 */
package app.player2;

import app.data.repository.EventRepository;

public final class EventRepositoryHolder {
    public final EventRepository eventRepository;

    public EventRepositoryHolder(EventRepository eventRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventRepository, "eventRepository");
        this.eventRepository = eventRepository;
    }
}
