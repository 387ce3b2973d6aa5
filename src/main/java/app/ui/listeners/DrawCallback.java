/*
 * Retrofit callback for the list request made from HomeActivity. Both outcomes close the shared
 * progress dialog through DrawConstants.dismissDialogs, and only a body with data replaces the
 * static tattoo list.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.SeparateDrawResponse;
import app.util.DrawConstants;

import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.HomePageActivity;
import com.dalvito.designfreeapp.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the list API: fills DrawConstants.tattooList, closes the progress dialog and opens
 * HomePageActivity. A failed request closes the dialog and says so.
 */
public class DrawCallback implements Callback<SeparateDrawResponse> {
    public final HomeActivity activity;

    public DrawCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SeparateDrawResponse> call, Response<SeparateDrawResponse> response) {
        // Retrofit gives a null body for a non-2xx reply. That case and a body without data both
        // go to onFailure, with the HTTP code in the exception, so the dialog still closes.
        if (response.body() == null || response.body().data == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // Clearing first makes a repeated load replace the list instead of adding to it.
        DrawConstants.tattooList.clear();
        DrawConstants.tattooList.addAll(response.body().data);
        DrawConstants.dismissDialogs();
        activity.startActivity(new Intent(activity, HomePageActivity.class));
        // Called right after startActivity, so the right-in, left-out slide applies to this
        // transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onFailure(Call<SeparateDrawResponse> call, Throwable t) {
        DrawConstants.dismissDialogs();
        Toast.makeText(activity, "Failed to load the tattoo list", Toast.LENGTH_LONG).show();
    }
}
