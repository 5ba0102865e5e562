package ralretia.tech.pdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/** Process.killProcess that throws, so the crash handler stops before its System.exit. */
@Implements(android.os.Process.class)
public class KillThrows extends ShadowProcess {
    @Implementation
    protected static void killProcess(int pid) {
        // Throwing leaves the crash handler at this call, before it can exit the JVM.
        throw new IllegalStateException("killed");
    }
}
