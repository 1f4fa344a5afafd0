/*
 * Checks that SettingsLoader copies text properties into the public fields of an object through a
 * converter chosen by field type, and that the converters clamp values to limits and throw
 * GameException on unparsable text. The first test fills a Sample and a ClientSettings from
 * Properties; the second calls converters directly.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class SettingsLoaderTest {
   public static final class Sample {
      public boolean sound;
      public short volume = 5;
      public long seed;
      /**
       * No property names speed, so it keeps this default of 1.
       */
      public float speed = 1f;
      public File data = new File("data");
      @Hidden
      public long secret = 7;
   }

   @Test
   void fieldsAreSetByTheirConverterAndHiddenOnesLeftOut() throws Exception {
      Properties values = new Properties();
      // Upper-case TRUE is read as true, while "yes" is rejected in the next test.
      values.setProperty("sound", "TRUE");
      // Hex text is accepted for a short field: 0x10 becomes 16.
      values.setProperty("volume", "0x10");
      values.setProperty("seed", "-3");
      values.setProperty("data", "/tmp/x");
      values.setProperty("secret", "99");
      Sample sample = new Sample();
      SettingsLoader.apply(sample, values);
      assertEquals(true, sample.sound);
      assertEquals(16, sample.volume);
      assertEquals(-3L, sample.seed);
      assertEquals(1f, sample.speed);
      assertEquals(new File("/tmp/x"), sample.data);
      assertEquals(7L, sample.secret);
      // Loading from a file that does not exist throws nothing and leaves the fields as they were.
      SettingsLoader.load(sample, new File("no-such-settings.properties"));
      assertEquals(16, sample.volume);
      // The client's own settings: where it connects, as whom, and its frame rate.
      Properties client = new Properties();
      client.setProperty("host", "example.org");
      client.setProperty("port", "7791");
      client.setProperty("fixedFps", "30");
      ClientSettings settings = new ClientSettings();
      SettingsLoader.apply(settings, client);
      assertEquals("example.org", settings.host);
      assertEquals(7791, settings.port);
      assertEquals(30, settings.fixedFps);
   }

   @Test
   void convertersClampAndRejectBadText() {
      // The last two arguments act as lower and upper bounds: 500 above 255 gives 255, 3 below 10
      // gives 10, and 12.5 above 10 gives 10.
      assertEquals((short) 255, ShortConverter.INSTANCE.parse("500", null, "", "255"));
      assertEquals(10L, LongParser.INSTANCE.parse("3", null, "10", ""));
      assertEquals(10f, FloatParser.INSTANCE.parse("12.5", null, "0", "10"));
      assertThrows(GameException.class, () -> BooleanConverter.INSTANCE.parse("yes", null, "", ""));
      assertThrows(GameException.class, () -> ShortConverter.INSTANCE.parse("x", null, "", ""));
   }
}
