// Stand-in for kotlin-reflect's ClassDescriptor (invented name app.support.ClassDescriptor): a class
// and its default type.
package app.support;

import app.types.KotlinType;

public interface ClassDescriptor extends ClassifierDescriptor {
    KotlinType getDefaultType();
}
