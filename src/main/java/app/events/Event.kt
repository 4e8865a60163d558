package app.events

/**
 * Base of the app's events; EventSink hands them to the handlers registered for their type.
 */
interface Event
