/*
 * Makes the root whose name prefixes an activity's traced lifecycle steps.
 */
package unnamed;

/** Makes the root trace of a component. */
public interface TraceRootProvider {

    TraceRoot newTraceRoot();
}
