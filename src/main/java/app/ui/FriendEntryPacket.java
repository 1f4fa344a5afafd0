/*
 * Applies one friend-list change: read takes a player name and a note, and process loads the list
 * from FriendList, edits it and saves it back. Deletion removes the first entry whose name matches
 * and saves only when one was found. Adding skips an entry equal to one already present. After
 * either branch the navigator is given a new MainScene.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class FriendEntryPacket extends LoggingTask
{
    public String playerName;
    public String note;

    public FriendEntryPacket(ClientConnection connection, ByteBuffer buffer)
    {
        super(buffer, connection, 7);
    }

    @Override
    public final void read()
    {
        playerName = readString();
        note = readString();
    }

    @Override
    public final void process()
    {
        // An empty note removes the entry instead of adding it
        boolean isDelete = note.isEmpty();

        if (isDelete)
        {
            String nameToRemove = playerName;
            ArrayList<FriendEntry> friends = FriendList.load();

            FriendEntry found = null;

            // Stops at the first name match, so any later entries with that name stay in the list.
            for (FriendEntry entry : friends) {
                if (entry.name.equals(nameToRemove)) {
                    found = entry;
                    break;
                }
            }

            if (found != null)
            {
                friends.remove(found);
                FriendList.save(friends);
            }
        } else
        {
            FriendEntry newEntry = new FriendEntry(playerName, note);
            ArrayList<FriendEntry> friends = FriendList.load();
            boolean exists = false;

            for (FriendEntry f : friends) {
                if (f.equals(newEntry)) {
                    exists = true;
                    break;
                }
            }

            if (!exists)
            {
                friends.add(newEntry);
                // A false return from save means the save failed; the message appears only when a
                // canvas is current.
                if (!FriendList.save(friends))
                {
                    Server server = ((ClientConnection) connection).server;
                    String message = Strings.get(87);
                    server.getClass();

                    Canvas uiController = Canvas.current;
                    if (uiController != null)
                    {
                        uiController.showMessage(-1, message);
                    }
                }
            }
        }
        // Runs after both branches, even when nothing in the list changed.
        Server server = ((ClientConnection) connection).server;
        server.getClass();
        Config3.navigator.push(new MainScene());
    }
}
