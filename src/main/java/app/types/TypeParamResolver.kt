/*
 * Gives a type argument for a key's parameter descriptor only if the key is in the list, else
 * null.
 */
package app.types

import app.support.TypeParameterDescriptor

class TypeParamResolver(types: ArrayList<TypeKey>): Logger()
{
    val types: List<TypeKey> = types

    override fun resolve(key: TypeKey): TypeArgument?
    {
        return if(types.contains(key) )TypeArguments.forParameter(key.descriptor() as TypeParameterDescriptor) else null
    }
}
