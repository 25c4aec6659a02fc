// Stand-in for a resolved class reference of kotlin-reflect (invented name references.TypeRef).
package references;

public interface TypeRef {
}
