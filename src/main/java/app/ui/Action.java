package app.ui;

/**
 * Work to carry out when its time comes.
 */
public interface Action {
   void execute();
}
