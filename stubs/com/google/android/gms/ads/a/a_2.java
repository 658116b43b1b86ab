// Stand-in for the ads library's obfuscated JSON holder: it wraps the JSON it is given.
package com.google.android.gms.ads.a;

import org.json.JSONObject;

public final class a_2 {
    private final JSONObject json;

    public a_2(JSONObject json) {
        this.json = json;
    }

    public final JSONObject a() {
        return json;
    }
}
