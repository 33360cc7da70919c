// Stand-in for the ad SDK's start-complete listener.
package m2;

public interface b_2 {
    void a();
}
