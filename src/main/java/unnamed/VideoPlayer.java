package unnamed;

/**
 * What a media controller reads from and sets on its player.
 */
public interface VideoPlayer {
    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    void setMute(boolean mute);
}
