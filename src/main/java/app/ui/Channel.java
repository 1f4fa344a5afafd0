package app.ui;

/**
 * The chat channels that a line of the chat log belongs to.
 */
public enum Channel {
   GAME_NOTIFICATIONS,
   GUILD,
   BATTLE
}
