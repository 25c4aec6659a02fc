// Stand-in for the transport runtime's EventStore cleanup side (invented name
// persistence.EventCleaner); EventDatabase implements it.
package persistence;

public interface EventCleaner {
}
