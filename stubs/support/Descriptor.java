// Stand-in for kotlin-reflect's DeclarationDescriptor (invented name support.Descriptor).
package support;

public interface Descriptor {
    /** The descriptor this one was substituted from, or itself. */
    Descriptor getOriginal();
}
