/*
 * When run, refreshes the editor's panel first and then applies the panel's current settings to
 * it.
 */
package app.ui;

public final class EditorTask implements Runnable {
    public final Editor editor;

    public EditorTask(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        editor.panel.refresh();
        this.editor.panel.apply(this.editor.panel.settings.current);
    }
}
