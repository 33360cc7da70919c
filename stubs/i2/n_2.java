// Stand-in for the ad SDK's request configuration.
package i2;

import java.util.List;

public class n_2 {
    public final List<String> testDeviceIds;

    public n_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
