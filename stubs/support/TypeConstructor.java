// Stand-in for kotlin-reflect's TypeConstructor as support.ClassDeclaration and types.ResolvedType
// give it (invented name support.TypeConstructor).
package support;

import java.util.Collection;

public interface TypeConstructor {
    Collection getSupertypes();

    /** The declaring classifier, or null. */
    Descriptor getDeclarationDescriptor();
}
