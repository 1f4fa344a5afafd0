/*
 * Parses args[1] and args[2] as integers when handling an object. A missing index or non-numeric
 * text throws.
 */
package app.ui;

/** 把args[1]和args[2]解析为整数的handler */
public final class StringArgsHandler implements ObjectCallback {
  public final String[] args;

  public StringArgsHandler(String[] args) {
    this.args = args;
  }

  @Override
  public final void handle(Object object) {
    HandlerTarget target = (HandlerTarget) object;
    Integer.parseInt(args[1]);
    Integer.parseInt(args[2]);
  }
}
