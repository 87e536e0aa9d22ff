package app.player2;

import app.data.repository.EventRepository;

/**
 * Holds the EventRepository. A null repository is rejected at construction.
 */
public final class EventRepositoryHolder {
    public final EventRepository eventRepository;

    public EventRepositoryHolder(EventRepository eventRepository) {
        q3.e_2.j(eventRepository, "eventRepository");
        this.eventRepository = eventRepository;
    }
}
