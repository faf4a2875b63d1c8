/*
 * Gives access to the Retrofit a provider was built with.
 */
package app.net;

import retrofit2.Retrofit;

public interface ApiProvider {
    Retrofit getRetrofit();
}
