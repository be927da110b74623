/*
 * Pairs a provider that returns values with a Factory type that can create them.
 */
package util.provider;

public interface ValueProvider {
    <T> T provide(Factory<T> factory);

    public interface Factory<T> {
        T create();
    }
}
