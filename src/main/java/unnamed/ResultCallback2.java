/*
 * Callback with no-op success and failure hooks; override either one.
 */
package unnamed;

public abstract class ResultCallback2<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(Throwable e, int code, String msg) {
    }
}
