// Stand-in for a kotlin-reflect class resolver (invented name classes.ClassResolver).
package classes;

import references.TypeRef;

import support.ClassDeclaration;

public interface ClassResolver {
    /** The reference for the class, or null when it cannot be resolved. */
    TypeRef resolveClass(ClassDeclaration declaration);
}
