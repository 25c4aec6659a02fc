// Stand-in for kotlin-reflect's TypeConstructorSubstitution (invented name app.types.Logger): a
// substitution that resolves a type key to its argument, or null when it leaves the key alone.
package app.types;

public abstract class Logger {
    public abstract TypeArgument resolve(TypeKey key);
}
