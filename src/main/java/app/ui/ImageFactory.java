/*
 * Creates content by decoding a TextSpec from resource string 13018 with an ImageDecoder built
 * from resource string 13002. Each call makes new objects.
 */
package app.ui;

public final class ImageFactory extends Factory {
   public final Environment env;

   public ImageFactory(Environment environment) {
      this.env = environment;
   }

   @Override
   public final Content create() {
      TextSpec spec = new TextSpec(this.env.resources.getString(13018));
      ImageDecoder decoder = new ImageDecoder(this.env.resources.getString(13002), true);
      return decoder.decode(spec);
   }
}
