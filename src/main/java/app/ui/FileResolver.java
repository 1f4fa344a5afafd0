/*
 * Resolves and reads a file that may live on disk or on the class path. Each query asks
 * onClasspath which side to use: Classpath files always use the class path, and Internal files use
 * it only while no such file exists on disk. Class path lookups take the forward-slash path with a
 * leading slash, so a path built with backslashes still resolves. Failures while reading or
 * mapping are rethrown as GdxRuntimeException.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A file by path and type. Classpath files are read from the class path; Internal files from the
 * working directory, else from the class path; the other types from the disk.
 */
public class FileResolver {
   public File file;
   public FileType type;

   public FileResolver() {
   }

   public FileResolver(String path, FileType type) {
      this(new File(path), type);
   }

   public FileResolver(File file, FileType type) {
      this.file = file;
      this.type = type;
   }

   public String path() {
      return file.getPath().replace('\\', '/');
   }

   public String name() {
      return file.getName();
   }

   public File file() {
      return file;
   }

   final boolean onClasspath() {
      // This is checked again on every call, so an Internal file that appears on disk later is
      // read from disk from then on.
      return type == FileType.Classpath || type == FileType.Internal && !file.exists();
   }

   public boolean exists() {
      return onClasspath() ? FileResolver.class.getResource("/" + path()) != null : file.exists();
   }

   public boolean isDirectory() {
      // Class path entries never count as directories, so listing them gives an empty array.
      return !onClasspath() && file.isDirectory();
   }

   public InputStream read() {
      try {
         InputStream in = onClasspath() ? FileResolver.class.getResourceAsStream("/" + path()) : new FileInputStream(file);
         // getResourceAsStream returns null for a missing resource, whereas FileInputStream
         // throws, and the catch below handles that.
         if (in == null) {
            throw new GdxRuntimeException("File not found: " + path() + " (" + type + ")");
         }
         return new BufferedInputStream(in);
      } catch (IOException e) {
         throw new GdxRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
      }
   }

   public byte[] readBytes() {
      try (InputStream in = read()) {
         return in.readAllBytes();
      } catch (IOException e) {
         throw new GdxRuntimeException("Error reading file: " + path(), e);
      }
   }

   public ByteBuffer map2(FileChannel.MapMode mode) {
      if (onClasspath()) {
         // A class path resource cannot be memory-mapped, so its bytes are copied into a heap
         // buffer and mode has no effect.
         return ByteBuffer.wrap(readBytes());
      }
      try (RandomAccessFile raf = new RandomAccessFile(file, mode == FileChannel.MapMode.READ_ONLY ? "r" : "rw")) {
         // The mapping stays valid after the file and channel are closed.
         return raf.getChannel().map(mode, 0, file.length());
      } catch (IOException e) {
         throw new GdxRuntimeException("Error memory mapping file: " + path(), e);
      }
   }

   public FileResolver child(String name) {
      // A File made with an empty parent path would resolve the name against a system-dependent
      // default directory, so an empty path keeps the child relative.
      return new FileResolver(path().isEmpty() ? new File(name) : new File(file, name), type);
   }

   public FileResolver sibling(String name) {
      return new FileResolver(new File(file.getParentFile(), name), type);
   }

   public FileResolver parent() {
      File parent = file.getParentFile();
      // A top-level file gets the empty path, which child then treats as the relative root.
      return new FileResolver(parent != null ? parent : new File(""), type);
   }

   public FileResolver[] list() {
      return listFiltered((dir, name) -> true);
   }

   public FileResolver[] list(String suffix) {
      return listFiltered((dir, name) -> name.endsWith(suffix));
   }

   public FileResolver[] listFiltered(FilenameFilter filter) {
      // File.list gives null both for a non-directory and on an I/O error, and either case returns
      // an empty array.
      String[] names = onClasspath() ? null : file.list(filter);
      if (names == null) {
         return new FileResolver[0];
      }
      FileResolver[] children = new FileResolver[names.length];
      for (int i = 0; i < names.length; ++i) {
         children[i] = child(names[i]);
      }
      return children;
   }

   @Override
   public String toString() {
      return path();
   }
}
