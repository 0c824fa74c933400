/*
 * Downloads the list on a background thread, parses it as a JSONArray, then posts to the main
 * looper to attach a LinearLayoutManager and an AppsAdapter, since views may only be touched on
 * the main thread. The adapter reads the JSONArray directly, one object per row, and a row tap
 * opens that package's Play Store page. Any read or parse failure leaves the RecyclerView with no
 * adapter at all, which HomepageTest checks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fills a RecyclerView with the publisher's apps, read from a JSON list of {"name", "package"}.
 */
public class MoreAppsLoader {

    public static void load(final Context context, final String url, final RecyclerView recyclerView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream on success and on failure alike.
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies 4096-byte chunks until read reports the end of the stream with -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    // A body that is not a top-level JSON array throws JSONException and lands in
                    // the catch below.
                    final JSONArray apps = new JSONArray(body.toString("UTF-8"));
                    // Both the layout manager and the adapter are set in this one posted task, so
                    // the list goes from empty to filled in a single step.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(new AppsAdapter(context, apps));
                        }
                    });
                } catch (IOException | JSONException ignored) {
                    // the list stays empty
                }
            }
        }).start();
    }

    /**
     * Holds the parsed array as is; the row count and contents never change after construction.
     */
    static class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final JSONArray apps;

        AppsAdapter(Context context, JSONArray apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass serves; simple_list_item_1 is
            // a single TextView, which the cast in onBindViewHolder relies on.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject app = apps.optJSONObject(position);
            // optString gives an empty string for a missing key, so such a row opens the store
            // link with an empty id.
            final String appPackageName = app.optString("package");
            ((TextView) holder.itemView).setText(app.optString("name"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    // The context may not be an Activity, and starting an activity from another
                    // Context without NEW_TASK throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.length();
        }
    }
}
