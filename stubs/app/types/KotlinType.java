// Stand-in for kotlin-reflect's descriptor KotlinType (invented name app.types.KotlinType): a type
// and the constructor it was built from.
package app.types;

public abstract class KotlinType {
    public abstract TypeConstructor getConstructor();
}
