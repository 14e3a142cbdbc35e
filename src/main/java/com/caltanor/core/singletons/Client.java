/*
 * Keeps one shared client whose CPF starts as an empty string and is set by load from the
 * session's client object.
 */
package com.caltanor.core.singletons;

import org.json.JSONObject;

/** The signed-in client, filled from the session at start. */
public final class Client {
    public static final Companion Companion = new Companion();
    private static final Client INSTANCE = new Client();
    private String cpf = "";

    public static final class Companion {
        public final Client getInstance() {
            return INSTANCE;
        }
    }

    public final void load(JSONObject json) {
        // optString yields an empty string when the cpf key is absent.
        cpf = json.optString("cpf");
    }

    public final String getCpf() {
        return cpf;
    }
}
