// Stand-in for update_app (not served): turns the update server's reply into an UpdateAppBean and is told when there is none.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected void noNewApp(String error) {
    }

    public void onBefore() {
    }

    public void onAfter() {
    }
}
