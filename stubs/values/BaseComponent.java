// Stand-in for kotlin-reflect's AbstractReceiverValue (invented name values.BaseComponent): a
// receiver value of the given type.
package values;

import app.types.KotlinType;

import types.descriptor.TypedDescriptor;

public abstract class BaseComponent implements TypedDescriptor {
    private final KotlinType type;

    public BaseComponent(KotlinType type) {
        this.type = type;
    }

    @Override
    public KotlinType getType() {
        return type;
    }
}
