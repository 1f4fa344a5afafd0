package app.ui;

public final class OpenTranslateLink implements Runnable {

    @Override
    public void run() {
        // Opens a fixed page through Engine.browser and takes no input.
        Engine.browser.open("https://translate.client.example/engage/client/");
    }
}
