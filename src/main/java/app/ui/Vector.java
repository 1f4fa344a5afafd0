package app.ui;

/**
 * A vector whose operations change it and return it.
 */
public interface Vector {
   Vector scale(float factor);

   Vector add(Vector other);

   Vector set(Vector other);

   Vector cpy();
}
