/*
 * A `BaseComponent` around a `KotlinType` that only changes `toString`, prefixing the type with a
 * Transient label.
 */
package types.descriptor;

import app.types.KotlinType;

import values.BaseComponent;

public final class TransientType extends BaseComponent {
    public TransientType(KotlinType type) {
        super(type);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + this.getType();
    }
}
