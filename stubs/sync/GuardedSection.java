// Stand-in for the transport runtime's SynchronizationGuard.CriticalSection (invented name
// sync.GuardedSection).
package sync;

public interface GuardedSection {
    Object execute();
}
