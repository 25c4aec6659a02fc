// Stand-in for kotlin-reflect's ClassDescriptor (invented name support.ClassDeclaration).
package support;

public interface ClassDeclaration extends Descriptor {
    TypeConstructor getTypeConstructor();
}
