// Stand-in for ktor-io's ByteArrayPool (invented name pool.BufferPools.BYTE_ARRAYS): 128 pooled
// byte arrays of 4096 bytes each, as ktor-io keeps them.
package pool;

public final class BufferPools {
    private BufferPools() {
    }

    public static final BasePool<byte[]> BYTE_ARRAYS = new BasePool<byte[]>(128) {
        @Override
        protected byte[] produceInstance() {
            return new byte[4096];
        }
    };
}
