package com.caltanor.core.model;

/** How the current order reaches the customer; drive-thru orders are picked up by car. */
public final class DeliveryMethod {
    private final boolean drivethru;

    public DeliveryMethod(boolean drivethru) {
        this.drivethru = drivethru;
    }

    public final boolean isDrivethru() {
        return drivethru;
    }
}
