// Stand-in for Weex (com.taobao.weex, inside the uni-app SDK, not served): the registry of native
// modules that mini-programs may call; registerModule records each name and class.
package com.taobao.weex;

import io.dcloud.feature.uniapp.common.UniException;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKEngine {
    public static final Map<String, Class<?>> modules = new LinkedHashMap<>();

    public static boolean registerModule(String name, Class<?> moduleClass) throws UniException {
        if (name == null || moduleClass == null) throw new UniException("module name and class are required");
        modules.put(name, moduleClass);
        return true;
    }
}
