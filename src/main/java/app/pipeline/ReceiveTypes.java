/*
 * Reads the TypeInfo stored under the ReceiveType attribute key of a pipeline context.
 */
package app.pipeline;

import io.ktor.util.AttributeKey;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.util.reflect.TypeInfo;

public abstract class ReceiveTypes {
    public static final AttributeKey RECEIVE_TYPE_KEY = new AttributeKey("ReceiveType");

    /**
     * A null context fails the Kotlin not-null check, and the cast fails if the stored value is
     * not a TypeInfo.
     */
    public static final TypeInfo getReceiveType(PipelineContext pipelineContext) {
        Intrinsics.checkNotNull(pipelineContext, "<this>");
        return (TypeInfo) pipelineContext.getAttributes().get(RECEIVE_TYPE_KEY);
    }
}
