/*
 * Opens a named section that the caller must close on the same thread.
 */
package unnamed;

/** Opens named trace sections. */
public final class Traces {

    private Traces() {}

    public static TraceSection beginSection(String name) {
        return new TraceSection(name);
    }
}
