package com.mivorio.dev658979.app760196;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the package name twice: directly to a.a, and inside the app_launch parameters.
 */
final class Analytics$1 implements com.flurry.android.b {
    @Override
    public final void a() {
        a.a("package_name", "com.mivorio.dev658979.app760196");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev658979.app760196");
        a.a("app_launch", params);
    }
}
