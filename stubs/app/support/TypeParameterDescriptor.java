// Stand-in for kotlin-reflect's TypeParameterDescriptor (invented name
// app.support.TypeParameterDescriptor): a type parameter that types are declared by.
package app.support;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
}
