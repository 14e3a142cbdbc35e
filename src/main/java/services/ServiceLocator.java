/*
 * Keeps one ShopApi, built when the class loads, and hands that same instance to every caller of
 * Companion.getApi().
 */
package services;

import network.ShopApi;

/** Hands out the shop's API. */
public final class ServiceLocator {
    public static final Companion Companion = new Companion();
    private static final ShopApi API = new ShopApi();

    public static final class Companion {
        public final ShopApi getApi() {
            return API;
        }
    }
}
