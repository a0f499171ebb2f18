/*
 * Streams the reply body to destDir/destName in 8 KB chunks on OkHttp's thread. After each chunk
 * it posts the fraction done to the main thread. The finished file is returned for onResponse.
 */
package okhttp.svnt.com.okhttputils.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp.svnt.com.okhttputils.request.RequestCall;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Saves the reply body to destDir/destName, reporting progress, and delivers the file. */
public abstract class FileCallBack extends Callback<File> {

    private final String destDir;
    private final String destName;

    public FileCallBack(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        ResponseBody body = response.body();
        // contentLength is -1 when the size is unknown. The progress below then stays 0.
        final long total = body.contentLength();
        File dir = new File(destDir);
        if (!dir.exists()) {
            // Creates any missing parent directories. An existing file is overwritten by the
            // stream below.
            dir.mkdirs();
        }
        File file = new File(dir, destName);
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                // With total 16384, the first 8192-byte chunk gives 0.5 and the second gives 1.0.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                // inProgress runs on the main thread, queued ahead of the onResponse that follows.
                RequestCall.runOnMain(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
