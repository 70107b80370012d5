package pt.aldalor.tabaqueira;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The Application: keeps the running instance and the app's preferences, and starts Firebase from
 * the BuildConfig fields.
 */
public class App extends Application {
    public static App instance;

    public SharedPreferences preferences;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
        // FirebaseApp lives as long as the process, which may outlive one application instance.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApiKey(BuildConfig.FIREBASE_API_KEY)
                    .setApplicationId(BuildConfig.FIREBASE_APP_ID)
                    .setProjectId(BuildConfig.PROJECT_ID)
                    .build());
        }
    }
}
