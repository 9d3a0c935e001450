package unnamed;

/**
 * Where an LXImageView image comes from; the order matches the loaders AsyncLoadTask picks by
 * position (net, zip on the net, file, assets).
 */
public enum LoadSource {
    NET, NET_ZIP, FILE, ASSETS
}
