/*
 * Builds a resizable panel of sliders that write straight into a value as they change. The
 * no-argument form edits the static vector shared by every instance, with x, y and z sliders
 * ranging from -16 to 16. The Color form edits the passed colour's r, g, b and a from 0 to 1, plus
 * a grey slider below them. Each panel puts a label row above a row of sliders.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class VectorEditor extends Panel {
   /**
    * Shared by all panels; a new panel starts its sliders at whatever values the last edits left.
    */
   public static final Vec3 vector = new Vec3();

   public VectorEditor() {
      this.setFrameStyle("/resizableframe");
      this.setFrameListener(new FrameListener(this));
      LayoutTable table = new LayoutTable();
      ValueSlider xS = new ValueSlider();
      ValueSlider yS = new ValueSlider();
      ValueSlider zS = new ValueSlider();
      xS.setOnChange((value) -> VectorEditor.vector.x = value);
      yS.setOnChange((value) -> VectorEditor.vector.y = value);
      zS.setOnChange((value) -> VectorEditor.vector.z = value);
      xS.setRange(-16.0F, 16.0F);
      xS.updateKnob();
      yS.setRange(-16.0F, 16.0F);
      yS.updateKnob();
      zS.setRange(-16.0F, 16.0F);
      zS.updateKnob();
      xS.setValue(vector.x);
      yS.setValue(vector.y);
      zS.setValue(vector.z);
      Hook hook = new Hook("Vector:");
      table.add(hook).padBottom(10.0F).alignLeft().row();
      table.add(xS).growX().padLeft(5.0F);
      table.add(yS).growX().padLeft(5.0F);
      table.add(zS).growX().padLeft(5.0F).padRight(5.0F);
      this.setContent(table);
   }

   public VectorEditor(Color color) {
      this.setFrameStyle("/resizableframe");
      this.setFrameListener(this::onFrameEvent);
      LayoutTable table = new LayoutTable();
      ValueSlider rS = new ValueSlider();
      ValueSlider gS = new ValueSlider();
      ValueSlider bS = new ValueSlider();
      ValueSlider aS = new ValueSlider();
      // The caller's Color object is changed in place on each slider move.
      rS.setOnChange((value) -> {
         color.r = value;
      });
      gS.setOnChange((value) -> {
         color.g = value;
      });
      bS.setOnChange((value) -> {
         color.b = value;
      });
      aS.setOnChange((value) -> {
         color.a = value;
      });
      rS.setRange(0.0F, 1.0F);
      rS.updateKnob();
      gS.setRange(0.0F, 1.0F);
      gS.updateKnob();
      bS.setRange(0.0F, 1.0F);
      bS.updateKnob();
      aS.setRange(0.0F, 1.0F);
      aS.updateKnob();
      rS.setValue(color.r);
      gS.setValue(color.g);
      bS.setValue(color.b);
      aS.setValue(color.a);
      Hook rgbaLabel = new Hook("Color:");
      table.add(rgbaLabel).padBottom(10.0F).alignLeft().row();
      table.add(rS).growX().padLeft(5.0F);
      table.add(gS).growX().padLeft(5.0F);
      table.add(bS).growX().padLeft(5.0F);
      table.add(aS).growX().padLeft(5.0F).padRight(5.0F).row();
      ValueSlider grayScaleS = new ValueSlider();
      // The grey slider sets r, g and b to one value and leaves alpha alone; it starts at the
      // current red.
      grayScaleS.setOnChange((value) -> {
         color.r = value;
         color.g = value;
         color.b = value;
      });
      grayScaleS.setValue(color.r);
      grayScaleS.setRange(0.0F, 1.0F);
      grayScaleS.updateKnob();
      // Spans five columns on its own row below the RGBA sliders.
      table.add(grayScaleS).growX().colspan(5).padLeft(5.0F).padTop(25.0F);
      this.setContent(table);
   }
}
