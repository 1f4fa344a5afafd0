/*
 * Runnable that loads one language's images through Assets, logging any exception instead of
 * letting it leave run.
 */
package app.ui;

public final class LanguageImageLoader implements Runnable
{
    public final String language;

    public LanguageImageLoader(String s)
    {
        language = s;
    }

    @Override
    public final void run()
    {
        try
        {
            Assets.getInstance().loadLanguageImages(language);
        } catch (Exception e)
        {
            Logs.logger.error("Error loading language images", e);
        }
    }
}
