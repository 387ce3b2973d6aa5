/*
 * Holds one shared Retrofit instance in a static field that other code sets and reads.
 */
package app.api;

import retrofit2.Retrofit;

public class ApiClient {
    public static Retrofit retrofit;
}
