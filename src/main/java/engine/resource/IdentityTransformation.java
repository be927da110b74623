/*
 * Supplies one shared transformation that returns the given resource unchanged, ignoring the
 * requested width and height; getInstance casts that instance to the caller's type.
 */
package engine.resource;

import load.Transformation;

import engine.Resource;

public class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
