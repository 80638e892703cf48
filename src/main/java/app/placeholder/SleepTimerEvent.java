package app.placeholder;

/**
 * Posted when the sleep timer is set or cleared, so PlayerService and the toolbar icon follow it; it has no members.
 */
public final class SleepTimerEvent {
}
