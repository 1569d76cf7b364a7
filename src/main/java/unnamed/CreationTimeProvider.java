/*
 * Supplies the start time that ActivityTracer.markCreated subtracts from the current time.
 */
package unnamed;

/** Tells when a component was created, in SystemClock.elapsedRealtime() milliseconds. */
public interface CreationTimeProvider {

    long getCreationTime();
}
