package app.ui;

import com.badlogic.gdx.Gdx;

public final class OpenTranslateLink implements Runnable {

    @Override
    public void run() {
        // Opens a fixed page in the desktop browser and takes no input.
        Gdx.net.openURI("https://translate.client.example/engage/client/");
    }
}
