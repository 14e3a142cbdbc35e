/*
 * One shared instance hands every caller the same CustomerApi, made once when the class loads.
 */
package api;

import network.CustomerApi;

/** Hands out the server's APIs. */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    private final CustomerApi customerApi = new CustomerApi();

    public final CustomerApi getCustomerApi() {
        return customerApi;
    }
}
