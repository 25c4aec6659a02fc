// Stand-in for kotlin-reflect's descriptor TypeConstructor (invented name app.types.TypeConstructor):
// the classifier a type is declared by, if any.
package app.types;

import app.support.ClassifierDescriptor;

public interface TypeConstructor {
    ClassifierDescriptor getDeclarationDescriptor();
}
