package app.ui;

public final class ResourceLoaderFactory extends AbstractLoaderFactory {
   public final LoaderConfig loader;

   public ResourceLoaderFactory(LoaderConfig config) {
      // A null config is replaced with a default one, so loader is never null.
      if (config == null) {
         config = new LoaderConfig();
      }

      this.loader = config;
   }

   @Override
   public final Loader createLoader(RenderableData data) {
      LoaderConfig config = this.loader;
      String name = ResourceLoader.resolveName(data, config);
      return new ResourceLoader(data, config, name);
   }
}
