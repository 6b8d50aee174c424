/*
 * Each enqueue creates a Download record in a static map shared by all instances and fills it from
 * its own thread, while query and getMimeTypeForDownloadedFile read it under the record's lock.
 */
package downloadmanager;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the device's download manager, which Robolectric (the host here) lacks: a shadow
 * of {@link DownloadManager} that really downloads each enqueued request over HTTP, on a thread of
 * its own, into a temporary file, and reports status, bytes, failure reason (the HTTP status, or
 * ERROR_HTTP_DATA_ERROR when the connection fails), local URI and media type as the platform does.
 * Installed for every test and the start by src/test/resources/robolectric.properties.
 */
@Implements(DownloadManager.class)
public class HttpDownloadManager {
    private static final AtomicLong lastId = new AtomicLong();
    private static final Map<Long, Download> downloads = new ConcurrentHashMap<>();

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        // Only the URI is read, so a destination set on the request is ignored and the file always
        // goes to a temporary file, unlike the platform, which honors it.
        Uri uri = ReflectionHelpers.getField(request, "mUri");
        long id = lastId.incrementAndGet();
        Download download = new Download(uri.toString());
        downloads.put(id, download);
        new Thread(download::run, "download-" + id).start();
        return id;
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        // Only the id filter is read, so a status filter set on the query is ignored, unlike the
        // platform.
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        MatrixCursor cursor = new MatrixCursor(new String[]{
                DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE});
        for (Map.Entry<Long, Download> entry : downloads.entrySet()) {
            if (ids != null && !contains(ids, entry.getKey())) continue;
            Download d = entry.getValue();
            synchronized (d) {
                cursor.addRow(new Object[]{entry.getKey(), d.status, d.downloadedBytes, d.totalBytes, d.reason,
                        d.file == null ? null : Uri.fromFile(d.file).toString(), d.mediaType});
            }
        }
        return cursor;
    }

    @Implementation
    protected String getMimeTypeForDownloadedFile(long id) {
        Download download = downloads.get(id);
        return download == null ? null : download.mediaType;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) if (each == id) return true;
        return false;
    }

    private static final class Download {
        final String url;
        int status = DownloadManager.STATUS_PENDING;
        long downloadedBytes;
        long totalBytes = -1;
        int reason;
        File file;
        String mediaType;

        Download(String url) {
            this.url = url;
        }

        void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    finish(DownloadManager.STATUS_FAILED, code);
                    return;
                }
                File target = File.createTempFile("download", ".apk");
                synchronized (this) {
                    status = DownloadManager.STATUS_RUNNING;
                    totalBytes = connection.getContentLengthLong();
                    mediaType = connection.getContentType();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(target.toPath())) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        synchronized (this) {
                            downloadedBytes += read;
                        }
                    }
                }
                synchronized (this) {
                    file = target;
                }
                finish(DownloadManager.STATUS_SUCCESSFUL, 0);
            } catch (Exception e) {
                finish(DownloadManager.STATUS_FAILED, DownloadManager.ERROR_HTTP_DATA_ERROR);
            }
        }

        synchronized void finish(int status, int reason) {
            this.status = status;
            this.reason = reason;
        }
    }
}
