package unnamed;

/** The object that follows an activity's lifecycle. */
public interface LifecycleHandle {}
