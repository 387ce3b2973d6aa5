/*
 * Declares one Retrofit endpoint that posts a form-encoded id and returns a SeparateDrawResponse
 * call.
 */
package app.api;

import app.model.SeparateDrawResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DrawApi {

    @FormUrlEncoded
    @POST("drawseperate.php")
    Call<SeparateDrawResponse> getDrawSeparate(@Field("id") int firstId);
}
