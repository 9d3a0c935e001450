package unnamed;

/**
 * How LXImageView shows a loaded bitmap.
 */
public enum DisplayMode {
    NORMAL, ROUND, ROUND_CORNER
}
