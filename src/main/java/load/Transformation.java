package load;

import engine.Resource;

/**
 * Turns a resource into one for the requested size.
 */
public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
