// Stand-in for the handheld's TabHost: Robolectric's own ShadowTabHost keeps tabs in a list of its own and calls the
// tab listener on every select, even with no tab. This shadow (robolectric.properties) lets Android's TabHost run as on a device.
package stubs.device;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}
}
