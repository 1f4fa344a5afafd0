/*
 * Builds content by attaching a TextSpec of localized text 14252 to an ImageDecoder made from
 * localized text 14240.
 */
package app.ui;

public final class ReadyTextFactory extends Factory {
   public final Environment environment;

   @Override
   public final Content createContent() {
      TextSpec textInfo = new TextSpec(this.environment.localizer.text(14252));
      return new ImageDecoder(this.environment.localizer.text(14240), true).attach(textInfo);
   }

   public ReadyTextFactory(Environment env) {
      super();
      this.environment = env;
   }

}
