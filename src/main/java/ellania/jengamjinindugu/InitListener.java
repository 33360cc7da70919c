package ellania.jengamjinindugu;

import m2.b_2;

// Initialization listener that does nothing on completion
public class InitListener  implements b_2 {
    /**
     * Completion is ignored, so callers never wait for initialization.
     */
    @Override
    public void a() {
    }
}
