// Stand-in for the ad SDK's ad size, in dp.
package i2;

public class f_2 {
    /** A standard 320 x 50 banner. */
    public static final f_2 q = new f_2(320, 50);

    final int width, height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
