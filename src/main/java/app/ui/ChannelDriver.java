package app.ui;

/**
 * Whatever drives an audio channel slot (ChannelState2.driver); nothing in the tree calls it.
 */
public interface ChannelDriver {
}
