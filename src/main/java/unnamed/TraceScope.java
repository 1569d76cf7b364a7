/*
 * Narrows close to throw no checked exception, so try-with-resources needs no catch.
 */
package unnamed;

/** An open trace section, ended by close(). */
public interface TraceScope extends AutoCloseable {

    @Override
    void close();
}
