package engine;

/**
 * Holds one loaded object, its size, and frees it when it is no longer used.
 */
public interface Resource<T> {
    T get();

    int getSize();

    /**
     * Called once the held object is no longer in use.
     */
    void recycle();
}
