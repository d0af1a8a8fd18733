/*
 * Stores the running Application in a static field once onCreate runs.
 */
package cn.solderio.love;

import android.app.Application;

public class App extends Application {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
