// Stand-in for kotlin-reflect's TypeUtils.makeStarProjection (invented name
// app.types.TypeArguments.forParameter): the star projection for a type parameter.
package app.types;

import app.support.TypeParameterDescriptor;

public final class TypeArguments {
    private TypeArguments() {
    }

    public static TypeArgument forParameter(TypeParameterDescriptor parameter) {
        return new TypeArgument(parameter);
    }
}
