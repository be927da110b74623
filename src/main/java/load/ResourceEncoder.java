package load;

import java.io.OutputStream;

import engine.Resource;

/**
 * Writes a resource to a stream; returns whether it succeeded.
 */
public interface ResourceEncoder<T> {
    boolean encode(Resource<T> resource, OutputStream os);

    String getId();
}
