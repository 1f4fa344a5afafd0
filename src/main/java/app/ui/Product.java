package app.ui;

/**
 * What a factory makes: a named value.
 */
public final class Product {
   public final String name;
   public final Object value;

   public Product(String name, Object value) {
      this.name = name;
      this.value = value;
   }
}
