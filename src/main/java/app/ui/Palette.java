package app.ui;

import com.badlogic.gdx.graphics.Color;
import java.io.File;
import java.util.Properties;

/**
 * The client's colours by id. They are its data: palette.properties in the data folder gives each
 * as id=RRGGBBAA (hex); an id it lacks is white.
 */
public final class Palette {
    public static final Properties COLORS = Labels.load(new File(Config3.settings.dataFolder, "palette.properties"));

    private Palette() {
    }

    public static Color color(int id) {
        String hex = COLORS.getProperty(Integer.toString(id));
        return hex == null ? new Color(Color.WHITE) : Color.valueOf(hex.trim());
    }
}
