// Stand-in for kotlin-reflect's TypeProjection (invented name app.types.TypeArgument): here the
// star projection made for a type parameter.
package app.types;

import app.support.TypeParameterDescriptor;

public final class TypeArgument {
    public final TypeParameterDescriptor parameter;

    public TypeArgument(TypeParameterDescriptor parameter) {
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        return "*";
    }
}
