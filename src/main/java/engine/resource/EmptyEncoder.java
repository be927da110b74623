/*
 * Provides one shared encoder that writes nothing and reports failure by returning false, with an
 * empty id; getEmpty casts that instance to any element type.
 */
package engine.resource;

import java.io.OutputStream;

import load.ResourceEncoder;

import engine.Resource;

public class EmptyEncoder<T> implements ResourceEncoder<T> {
    private static final EmptyEncoder<?> EMPTY = new EmptyEncoder<>();

    @SuppressWarnings("unchecked")
    public static <T> EmptyEncoder<T> getEmpty() {
        return (EmptyEncoder<T>) EMPTY;
    }

    @Override
    public boolean encode(Resource<T> resource, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
