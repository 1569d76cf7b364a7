/*
 * Opens an android.os.Trace section and keeps a per-thread chain of open sections, so currentName
 * reports the innermost one.
 */
package unnamed;

import android.os.Trace;

/**
 * An android.os.Trace section, open from its creation until close(). The innermost open section
 * of a thread is its current trace.
 */
public final class TraceSection implements TraceScope {

    private static final ThreadLocal<TraceSection> current = new ThreadLocal<>();

    final String name;

    private final TraceSection parent;

    TraceSection(String name) {
        this.name = name;
        this.parent = current.get();
        current.set(this);
        Trace.beginSection(name);
    }

    @Override
    public void close() {
        Trace.endSection();
        // Sections must close innermost first, because close puts back the parent recorded at
        // creation, whatever is current now.
        current.set(parent);
    }

    /** The name of the thread's innermost open section, or null when none is open. */
    static String currentName() {
        TraceSection section = current.get();
        return section == null ? null : section.name;
    }
}
