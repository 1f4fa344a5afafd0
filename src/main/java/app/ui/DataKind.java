package app.ui;

/**
 * Which part of a data source's bytes is asked for.
 */
public enum DataKind {
   DEFAULT
}
