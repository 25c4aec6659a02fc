/*
 * Contract for descriptors that can report their `KotlinType`.
 */
package types.descriptor;

import app.types.KotlinType;

public abstract interface TypedDescriptor {
	public KotlinType getType();
}
