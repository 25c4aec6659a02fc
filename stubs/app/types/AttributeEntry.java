// Stand-in for Kotlin's TypeAttribute (kotlin-reflect's ...impl.types.TypeAttribute; one attribute
// of a type) under the invented name app.types.AttributeEntry; no member of it is used.
package app.types;

public interface AttributeEntry {
}
