package app.ui;

import java.io.File;

/**
 * Resolves the client's file paths: a file that exists in the data folder is taken from there,
 * any other path is an Internal file.
 */
public final class FileResolvers {
   public final FileResolver resolve(String path) {
      File data = new File(Config3.settings.dataFolder, path);
      return data.exists() ? new FileResolver(data, FileType.Local) : new FileResolver(path, FileType.Internal);
   }
}
