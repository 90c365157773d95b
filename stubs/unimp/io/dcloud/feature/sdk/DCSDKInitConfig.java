// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; the options the SDK is initialised with.
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

public class DCSDKInitConfig {
    public boolean capsule = true, enableBackground, uniMPFromRecents;
    public String menuDefFontSize, menuDefFontColor, menuDefFontWeight;
    public List<MenuActionSheetItem> menuActionSheetItems = new ArrayList<>();

    public static class Builder {
        private final DCSDKInitConfig c = new DCSDKInitConfig();

        public Builder setCapsule(boolean b) { c.capsule = b; return this; }
        public Builder setEnableBackground(boolean b) { c.enableBackground = b; return this; }
        public Builder setUniMPFromRecents(boolean b) { c.uniMPFromRecents = b; return this; }
        public Builder setMenuDefFontSize(String s) { c.menuDefFontSize = s; return this; }
        public Builder setMenuDefFontColor(String s) { c.menuDefFontColor = s; return this; }
        public Builder setMenuDefFontWeight(String s) { c.menuDefFontWeight = s; return this; }
        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) { c.menuActionSheetItems = items; return this; }
        public DCSDKInitConfig build() { return c; }
    }
}
