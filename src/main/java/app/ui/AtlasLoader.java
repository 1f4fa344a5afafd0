/*
 * Loads an AtlasHandle for a file, backed by an AtlasData asset. The atlas path is either the
 * atlasName from the params or one built from the file path without its extension plus ".atlas".
 * getDependencies reports the same AtlasData path, so the store can provide it before loadSync
 * fetches it. loadSync wraps the data, registers any keyed slots from the params and binds the
 * handle to the file. loadAsync does no work.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class AtlasLoader extends ResourceLoader2 {
   public AtlasLoader(Resolver resolver) {
      super(resolver);
   }

   @Override
   public final Object loadSync(AssetStore store, String fileName, FileResolver fileHandle, LoaderParams params) {
      AtlasParams atlasParams = (AtlasParams)params;
      StringBuilder builder = new StringBuilder();
      // Backslashes become forward slashes, so that a Windows-style path and a Unix-style path
      // give the same asset key.
      String path = fileHandle.file.getPath().replace('\\', '/');
      // 46 is the character code of '.', so everything from the last dot on is dropped. For
      // example, "ui\icons\hud.png" becomes "ui/icons/hud".
      int dot = path.lastIndexOf(46);
      if (dot != -1) {
         path = path.substring(0, dot);
      }

      String atlasPath = ALUtil.appendSuffix(builder, path, ".atlas");
      KeyedSlots slots = null;
      // The params may be null. A non-null atlasName replaces the derived path, and slots are only
      // used when present.
      if (atlasParams != null) {
         String atlasName = atlasParams.atlasName;
         if (atlasName != null) {
            atlasPath = atlasName;
         }

         KeyedSlots paramSlots = atlasParams.slots;
         if (paramSlots != null) {
            slots = paramSlots;
         }
      }

      Object loaded;
      // Loading is done while holding the store's monitor, so it is serialized with any other code
      // that locks the same store.
      synchronized (store) {
         loaded = store.load(AtlasData.class, atlasPath);
      }

      AtlasHandle handle = new AtlasHandle((AtlasData)loaded);
      if (slots != null) {
         EntryIterator entries = slots.entries();
         while (entries.hasNext()) {
            Entry entry = (Entry)entries.next();
            String key = (String)entry.key;
            Object value = entry.value;
            // Each slot is registered under its key, using the runtime class of its value.
            handle.addSlot(value.getClass(), value, key);
         }
      }

      handle.bind(fileHandle);
      return handle;
   }

   @Override
   public final void loadAsync(AssetStore store, String fileName, FileResolver fileHandle, LoaderParams params) {
      AtlasParams atlasParams = (AtlasParams)params;
   }

   @Override
   public final Array getDependencies(String fileName, FileResolver fileHandle, LoaderParams params) {
      AtlasParams atlasParams = (AtlasParams)params;
      Array dependencies = new Array();
      if (atlasParams != null) {
         String atlasName = atlasParams.atlasName;
         // An explicit atlasName short-circuits the derived path, which matches the choice
         // loadSync makes, so the declared dependency is the asset that gets loaded.
         if (atlasName != null) {
            dependencies.add(new AssetDesc(atlasName, AtlasData.class));
            return dependencies;
         }
      }

      StringBuilder builder = new StringBuilder();
      String path = fileHandle.file.getPath().replace('\\', '/');
      int dot = path.lastIndexOf(46);
      if (dot != -1) {
         path = path.substring(0, dot);
      }

      String atlasPath = ALUtil.appendSuffix(builder, path, ".atlas");
      dependencies.add(new AssetDesc(atlasPath, AtlasData.class));
      return dependencies;
   }
}
