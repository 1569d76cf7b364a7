/*
 * Opens sections named without an activity prefix, so every activity's menu work shares the name
 * Menu.
 */
package unnamed;

/** Traces of work that is not tied to one lifecycle step. */
public final class Tracing {

    private Tracing() {}

    /** Traces building or preparing the options menu. */
    public static TraceScope beginMenuTrace() {
        return Traces.beginSection("Menu");
    }
}
