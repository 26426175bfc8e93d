package co.melmevo;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;

import timber.log.Timber;

/**
 * The application: keeps the context and the event logger that static helpers use, and starts the
 * libraries the screens need.
 */
public class MelmevoApplication extends Application {

    public static Context context;
    public static AppEventsLogger logger;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Timber.plant(new Timber.DebugTree());
        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(this);
        logger = AppEventsLogger.newLogger(this);
    }
}
