/*
 * Declares a Retrofit GET of n_forex.json, resolved against the base URL, with the body parsed
 * into forexMain.
 */
package com.cytarix;

import retrofit2.Call;
import retrofit2.http.GET;

public interface JsonPlaceHolderApi  {
    @GET("n_forex.json")
    Call<forexMain> doGetListResources();
}
