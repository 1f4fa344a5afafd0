/*
 * Handles a result that must be a Reply. onResult needs args to have at least two elements, or
 * indexing throws.
 */
package app.ui;

public final class StringArgHandler implements ResultHandler {
  public final String[] args;

  public StringArgHandler(String[] args) {
    this.args = args;
  }

  @Override
  public void onResult(Object result) {
    Reply reply = (Reply) result;
    this.args[1].equals("true");
  }
}
