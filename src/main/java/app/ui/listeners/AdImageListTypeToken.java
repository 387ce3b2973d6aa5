package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.SplashActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The Gson type of the "full_ad_img" list that DataLoadTask reads from the preferences.
 */
public class AdImageListTypeToken extends TypeToken<ArrayList<String>> {
    public AdImageListTypeToken(SplashActivity.DataLoadTask task) {
    }
}
