/*
 * Wraps a non-null value as a resource whose get returns that value, whose size is always counted
 * as one, and whose recycle does nothing.
 */
package engine.resource;

import engine.Resource;

public class DataResource<T> implements Resource<T> {
    protected final T data;

    public DataResource(T data) {
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = data;
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        //no-op
    }
}
