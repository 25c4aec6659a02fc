// Stand-in for kotlin-reflect's TypeConstructor as a substitution key (invented name
// app.types.TypeKey): descriptor() is its declaration descriptor.
package app.types;

import app.support.ClassifierDescriptor;

public interface TypeKey {
    ClassifierDescriptor descriptor();
}
