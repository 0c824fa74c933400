/*
 * Keeps a Context only to read the package name when the request runs.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtility {
    private final Context context;

    public AppUtility(Context context) {
        this.context = context;
    }

    /**
     * Tells the server, off the main thread, the package of this app. A failure is dropped.
     */
    public void sendRequest(final String url) {
        // A bare thread, tied to no lifecycle, so it may finish after the caller is gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection)
                            new URL(url + "?package=" + context.getPackageName()).openConnection();
                    // Reading the response code is what sends the GET; openConnection alone does
                    // not contact the server.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }
}
