/*
 * Keeps one shared order state, a delivery method and whether any person type is allowed, both set
 * together by load from the session's order object.
 */
package com.caltanor.core.singletons;

import com.caltanor.core.model.DeliveryMethod;

import org.json.JSONObject;

/** The order being placed, filled from the session at start. */
public final class CurrentOrder {
    public static final Companion Companion = new Companion();
    private static final CurrentOrder INSTANCE = new CurrentOrder();
    private DeliveryMethod deliveryMethod;
    private boolean permitAnyPersonType;

    public static final class Companion {
        public final CurrentOrder getInstance() {
            return INSTANCE;
        }
    }

    /** A missing or null deliveryMethod leaves the order without one. */
    public final void load(JSONObject json) {
        JSONObject method = json.optJSONObject("deliveryMethod");
        // Only the nested drivethru flag is used; for example
        // {"deliveryMethod":{"drivethru":true}} builds a method with true.
        deliveryMethod = method == null ? null : new DeliveryMethod(method.optBoolean("drivethru"));
        // A missing flag reads as false.
        permitAnyPersonType = json.optBoolean("permitAnyPersonType");
    }

    public final DeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    public final boolean getPermitAnyPersonType() {
        return permitAnyPersonType;
    }
}
