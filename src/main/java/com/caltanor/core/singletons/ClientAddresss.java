/*
 * Keeps one shared delivery address as the JSON object the session supplied, and each getter reads
 * its own field from that object when called. Before any load the object is empty, so every getter
 * returns an empty string. A later load replaces all values at once.
 */
package com.caltanor.core.singletons;

import org.json.JSONObject;

/** The client's delivery address, filled from the session at start. */
public final class ClientAddresss {
    public static final Companion Companion = new Companion();
    private static final ClientAddresss INSTANCE = new ClientAddresss();
    private JSONObject address = new JSONObject();

    public static final class Companion {
        public final ClientAddresss getInstance() {
            return INSTANCE;
        }
    }

    public final void load(JSONObject json) {
        // The given object is stored by reference, so the getters read whatever it holds at the
        // time they are called.
        address = json;
    }

    public final String getCep() {
        return address.optString("cep");
    }

    public final String getStreet() {
        return address.optString("street");
    }

    public final String getNumber() {
        return address.optString("number");
    }

    public final String getComplement() {
        return address.optString("complement");
    }

    public final String getReferenceSpot() {
        return address.optString("referenceSpot");
    }

    public final String getNeighborhood() {
        return address.optString("neighborhood");
    }

    public final String getCity() {
        return address.optString("city");
    }

    public final String getState() {
        return address.optString("state");
    }
}
