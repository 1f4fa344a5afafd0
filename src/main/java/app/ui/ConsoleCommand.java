package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A command the user types at the client's console: its first word is the name it is registered
 * under, and execute gets all the words, the name first.
 */
public abstract class ConsoleCommand {
   public static final ConcurrentHashMap<String, ConsoleCommand> registry = new ConcurrentHashMap<>();
   public final String name;

   public ConsoleCommand(String name) {
      this.name = name;
   }

   public abstract void execute(String[] args);

   public int getPermissionLevel() {
      return 0;
   }

   public static void register(ConsoleCommand command) {
      registry.put(command.name, command);
   }

   /**
    * Runs the command that the line names; returns false when no command has that name.
    */
   public static boolean dispatch(String line) {
      String[] args = line.trim().split("\\s+");
      ConsoleCommand command = registry.get(args[0]);
      if (command == null) {
         return false;
      }
      command.execute(args);
      return true;
   }
}
