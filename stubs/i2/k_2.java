// Stand-in for the ad SDK's full-screen content callback.
package i2;

public abstract class k_2 {
    /** The full-screen ad was dismissed. */
    public abstract void a();
}
