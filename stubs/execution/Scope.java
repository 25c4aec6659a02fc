// Stand-in for the scope a client plugin installs into (Ktor's HttpClient, a CoroutineScope) under
// the invented name execution.Scope.
package execution;

public interface Scope extends kotlinx.coroutines.CoroutineScope {
}
