package app.crash;

import k8.j0_2;
import k8.n1_2;

public abstract class AbstractCrashHandler extends n1_2 implements j0_2 {

    // The argument is an unused marker; construction goes through the private constructor.
    public AbstractCrashHandler(d8.e_2 marker) {
        this();
    }

    /**
     * Does nothing beyond the implicit superclass constructor call.
     */
    private AbstractCrashHandler() {
    }
}
