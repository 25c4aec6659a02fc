// Stand-in for an attribute key under the invented name keys.Key: a key is only its identity, so
// two keys are never equal.
package keys;

public final class Key {
}
