/*
 * Resolves a path by delegating to the resolver held in Config3.resolver.
 */
package app.ui;

public class AssetResolver implements Resolver {
   @Override
   public FileResolver findFile(String path) {
      return Config3.resolver.resolve(path);
   }
}
