package unnamed;

/**
 * The host's handler of push clicks (AppHelper.PushClickHandler); the push code casts it to that.
 */
public interface PushCallback {
}
