package app.ui;

/**
 * A block that a Serializer writes and reads back; nothing reads its fields.
 */
public class Target2 {
}
