/*
 * Pairs a photo's File with its Uri. The two are set separately, and nothing keeps them pointing
 * at the same image.
 */
package pellevik.svnt.com.agents.bean;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class PhotoBean implements Serializable {

    private File mFile;
    private Uri mUri;

    public File getFile() {
        return mFile;
    }

    public void setFile(File mFile) {
        this.mFile = mFile;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri mUri) {
        this.mUri = mUri;
    }
}
