/*
 * Forwards background and foreground transitions to the object returned by
 * CanvasContext2D.getInstance(); the activity argument is ignored.
 */
package app.lifecycle;

import android.app.Activity;

import app.canvas.CanvasContext2D;
import app.lifecycle2.ActivityObserver;

public class AppLifecycleCallbacks implements ActivityObserver {
    @Override
    public void onBackground(Activity activity) {
        CanvasContext2D.getInstance().onAppBackGround();
    }

    @Override
    public void onForeground(Activity activity) {
        CanvasContext2D.getInstance().onAppForeGround();
    }
}
