/*
 * Holds one cart for the whole process. Its one flag, whether a CNPJ is required, is set by load
 * from the session's cart object.
 */
package com.caltanor.core.singletons;

import org.json.JSONObject;

/** The shopping cart, filled from the session at start. */
public final class Cart {
    public static final Companion Companion = new Companion();
    private static final Cart INSTANCE = new Cart();
    private boolean requiresCnpj;

    public static final class Companion {
        public final Cart getInstance() {
            return INSTANCE;
        }
    }

    public final void load(JSONObject json) {
        // optBoolean gives false when the key is missing, so such a cart does not require one.
        requiresCnpj = json.optBoolean("requiresCnpj");
    }

    public final boolean requiresCnpj() {
        return requiresCnpj;
    }
}
