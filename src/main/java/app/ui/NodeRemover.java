/*
 * When run, detaches the preview screen from its parent node, which must be set.
 */
package app.ui;

public final class NodeRemover implements Runnable {
  public final PreviewScreen screen;

  public NodeRemover(PreviewScreen e) {
    this.screen = e;
  }

  @Override
  public void run() {
    ((Node) this.screen).parent.removeChild(this.screen);
  }
}
