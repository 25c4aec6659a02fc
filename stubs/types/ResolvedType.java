// Stand-in for kotlin-reflect's KotlinType (invented name types.ResolvedType).
package types;

import support.TypeConstructor;

public interface ResolvedType {
    TypeConstructor getConstructor();
}
