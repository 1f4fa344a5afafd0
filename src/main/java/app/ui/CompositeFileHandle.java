/*
 * Presents several FileResolver roots as one merged tree. Navigation calls (child, sibling,
 * parent) are applied both to this handle's own path and to every wrapped handle, and each returns
 * a new composite. Listing calls merge the names found under all handles. exists is true if any
 * handle exists, while file, read, map2 and isDirectory go to the first existing handle, so list
 * order sets priority.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CompositeFileHandle extends FileResolver {
   /**
    * Wrapped handles in priority order; firstExisting scans them front to back.
    */
   public final List<FileResolver> handles;

   /**
    * Names are kept in first-seen order with duplicates dropped. Each name gets one composite
    * whose list holds that child of every wrapped handle, whether or not it exists there. Example:
    * listings [a, b] and [b, c] give three composites a, b and c, each wrapping two children.
    */
   public CompositeFileHandle[] resolveAll(Stream<FileResolver[]> matchingHandles) {
      return matchingHandles.flatMap(Arrays::stream)
         .map(FileResolver::name)
         .distinct()
         .map(name -> new CompositeFileHandle(super.child(name).path(), this.handles.stream().map(handle -> handle.child(name)).collect(Collectors.toList())))
         .toArray(size -> new CompositeFileHandle[size]);
   }

   /**
    * An empty list is rejected with GdxRuntimeException; path only sets this handle's own file,
    * typed Internal.
    */
   public CompositeFileHandle(String path, List handles) {
      if (handles.isEmpty()) {
         throw new GdxRuntimeException("You need to pass at least one FileHandle.");
      } else {
         assert handles.size() >= 2;

         this.file = new File(path);
         this.type = FileType.Internal;
         this.handles = handles;
      }
   }

   @Override
   public CompositeFileHandle child(String name) {
      return new CompositeFileHandle(super.child(name).path(), this.handles.stream().map(handle -> handle.child(name)).collect(Collectors.toList()));
   }

   @Override
   public CompositeFileHandle sibling(String name) {
      return new CompositeFileHandle(super.sibling(name).path(), this.handles.stream().map(handle -> handle.sibling(name)).collect(Collectors.toList()));
   }

   @Override
   public CompositeFileHandle parent() {
      return new CompositeFileHandle(super.parent().path(), this.handles.stream().map(FileResolver::parent).collect(Collectors.toList()));
   }

   @Override
   public CompositeFileHandle[] list(String suffix) {
      return this.resolveAll(this.handles.stream().map(handle -> handle.list(suffix)));
   }

   @Override
   public CompositeFileHandle[] listFiltered(FilenameFilter filter) {
      return this.resolveAll(this.handles.stream().map(handle -> handle.listFiltered(filter)));
   }

   @Override
   public CompositeFileHandle[] list() {
      return this.resolveAll(this.handles.stream().map(FileResolver::list));
   }

   @Override
   public boolean exists() {
      return this.handles.stream().anyMatch(FileResolver::exists);
   }

   /**
    * Returns null when no wrapped handle exists.
    */
   public FileResolver firstExisting() {
      return this.handles.stream().filter(FileResolver::exists).findFirst().orElse((FileResolver)null);
   }

   @Override
   public File file() {
      return this.firstExisting().file();
   }

   @Override
   public InputStream read() {
      return this.firstExisting().read();
   }

   @Override
   public ByteBuffer map2(FileChannel.MapMode mode) {
      return this.firstExisting().map2(mode);
   }

   @Override
   public boolean isDirectory() {
      return this.firstExisting().isDirectory();
   }
}
