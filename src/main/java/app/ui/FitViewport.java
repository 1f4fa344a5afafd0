package app.ui;

public final class FitViewport extends ShapeFactory {
    // Fits the world size into the screen size, never scaling it up.
    @Override
    public final Vec2 createShape(float worldWidth, float worldHeight, float screenWidth, float screenHeight) {
        float screenRatio = screenHeight / screenWidth;
        float worldRatio = worldHeight / worldWidth;
        // The narrower axis decides the scale. For example, world 800x600 on screen 400x600 gives
        // a scale of 0.5 and a shape of 400x300.
        float scale = screenRatio > worldRatio ? screenWidth / worldWidth : screenHeight / worldHeight;
        if (scale > 1f) scale = 1f;
        // The result is the shared ShapeFactory.linear, so each call overwrites the previous
        // result.
        Vec2 shape = ShapeFactory.linear;
        shape.x = worldWidth * scale;
        shape.y = worldHeight * scale;
        return shape;
    }
}
