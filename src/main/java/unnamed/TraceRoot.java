/*
 * Holds the name that ActivityTracer puts before each section name.
 */
package unnamed;

/** The root of a component's traces: each of its sections is named under it. */
public abstract class TraceRoot {

    public final String name;

    protected TraceRoot(String name) {
        this.name = name;
    }
}
