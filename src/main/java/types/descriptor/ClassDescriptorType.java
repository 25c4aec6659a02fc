/*
 * Wraps a `ClassDescriptor` as a `TypedDescriptor` whose type is the descriptor's default type.
 * Equality and hashing delegate to the wrapped descriptor, so two wrappers around equal
 * descriptors act as the same map key.
 */
package types.descriptor;

import kotlin.jvm.internal.Intrinsics;

import app.support.ClassDescriptor;

import app.types.KotlinType;

public final class ClassDescriptorType implements TypedDescriptor {
	public final ClassDescriptor classDescriptor;

	public ClassDescriptorType(ClassDescriptor classDescriptor) {
		this.classDescriptor = classDescriptor;
	}

	@Override
	public final KotlinType getType() {
		return classDescriptor.getDefaultType();
	}

	@Override
	public final String toString() {
		return "Class{" + classDescriptor.getDefaultType() + '}';
	}

	@Override
	public final int hashCode() {
		return classDescriptor.hashCode();
	}

	@Override
	public final boolean equals(Object paramObject) {
		// An argument of another class is compared as null, and `Intrinsics.areEqual` tolerates
		// nulls on either side.
		ClassDescriptorType other = paramObject instanceof ClassDescriptorType ? (ClassDescriptorType) paramObject : null;
		return Intrinsics.areEqual(classDescriptor, other != null ? other.classDescriptor : null);
	}
}
