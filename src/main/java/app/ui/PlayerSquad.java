package app.ui;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Properties;

/**
 * The table of scene scripts by id, which the battle looks up to play a move's or an effect's
 * scene for a participant. The ids come from the code; which script each one plays is the
 * client's data: scenes.properties in the data folder lists them as id=ClassName (a Stage2 of
 * app.ui). An id not in the table gives a scene that plays nothing.
 */
public final class PlayerSquad {
    public static final PlayerSquad INSTANCE = new PlayerSquad(Labels.load(new File(Config3.settings.dataFolder, "scenes.properties")));
    public final HashMap<Integer, Constructor<? extends Stage2>> scripts = new HashMap<>();

    public PlayerSquad(Properties entries) {
        for (String key : entries.stringPropertyNames()) {
            try {
                Class<?> type = Class.forName(PlayerSquad.class.getPackageName() + "." + entries.getProperty(key).trim());
                scripts.put(Integer.parseInt(key.trim()), type.asSubclass(Stage2.class).getConstructor(Player.class));
            } catch (ReflectiveOperationException | RuntimeException e) {
                Stage2.LOG.warn("Bad scene entry " + key + " in scenes.properties", e);
            }
        }
    }

    /**
     * The script of this id made for the participant, or for an id not in the table a scene with
     * no steps.
     */
    public Stage2 describeAutomation(Player player, short id) {
        Constructor<? extends Stage2> maker = scripts.get((int) id);
        if (maker == null) {
            return new Stage2(player) {
                @Override
                public Stage2 build() {
                    return this;
                }
            };
        }
        try {
            return maker.newInstance(player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
