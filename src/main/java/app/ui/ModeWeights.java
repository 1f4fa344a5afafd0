package app.ui;

import java.io.File;
import java.util.Properties;

/**
 * The weights of the modes that do not take the default of their code plus 6800. They
 * are the client's data: modeweights.properties in the data folder gives each as NAME=weight; a
 * name it lacks has weight -1.
 */
public final class ModeWeights {
   public static final Properties WEIGHTS = Labels.load(new File(Config3.settings.dataFolder, "modeweights.properties"));
   public static final int LEFT_AUX = weight("LEFT_AUX");
   public static final int RIGHT_AUX = weight("RIGHT_AUX");

   private ModeWeights() {
   }

   public static int weight(String name) {
      return Labels.id(WEIGHTS, name);
   }
}
