package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Array;
import org.junit.jupiter.api.Test;

class RenderTest {
   static Renderable at(float x, boolean blended) {
      Renderable renderable = new Renderable();
      renderable.material = blended ? new Material(new BlendAttribute(true, 1f)) : new Material();
      renderable.worldTransform.setTranslation(x, 0, 0);
      return renderable;
   }

   @Test
   void sorterDrawsOpaqueNearToFarThenBlendedFarToNear() {
      Renderable far = at(5, false), near = at(1, false), blendedFar = at(10, true), blendedNear = at(2, true);
      Array<Renderable> renderables = Array.with(blendedNear, far, blendedFar, near);
      new DepthSorter().sort(new OrthographicCamera(), renderables);
      assertEquals(Array.with(near, far, blendedFar, blendedNear), renderables);
      // Depths that agree to a thousandth tie, and a stable sort keeps their order.
      Renderable a = at(1.0001f, false), b = at(1.0002f, false);
      Array<Renderable> ties = Array.with(b, a);
      new DepthSorter2().sort(new OrthographicCamera(), ties);
      assertEquals(Array.with(b, a), ties);
   }
}
