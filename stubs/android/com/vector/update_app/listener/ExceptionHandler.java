// Stand-in for update_app (not served): told of errors while updating.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
