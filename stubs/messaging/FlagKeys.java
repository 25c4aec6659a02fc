// Stand-in for Firebase Messaging's GmsRpc (invented name messaging.FlagKeys); its continuation
// turns a reply bundle into a registration id (TaskCallbackDispatcher).
package messaging;

public final class FlagKeys {
}
