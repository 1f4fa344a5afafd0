/*
 * An indexed callback that ignores its arguments and schedules one PolylineAction on the source
 * stage's layer group. The action runs after startDelay plus interval milliseconds.
 */
package app.ui;

/** 延迟(startDelay + interval)毫秒后执行PolylineAction */
public final class PolylineEffect implements IndexedCallback {
  public final float startDelay;

  public final float interval;
  public final int count;
  public final Stage2 source;

  public PolylineEffect(Stage2 source, int count, float startDelay, float interval) {
    this.source = source;
    this.count = count;
    this.startDelay = startDelay;
    this.interval = interval;
  }

  @Override
  public final void accept(int tile, AUX t) {
    ((ActionFactory) ActionFactory.create(new PolylineAction(this))
            .delay((startDelay + interval) / 1000.0F))
        .addTo(source.layer.group);
  }
}
