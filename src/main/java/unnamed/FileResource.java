/*
 * Glide resource wrapping a non-null File; it reports a size of 1 and does nothing on recycle.
 */
package unnamed;

import java.io.File;
import java.util.Objects;
import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {
  public final File file;
  public FileResource(File file) {
    this.file = Objects.requireNonNull(file, "Argument must not be null");
  }
  @Override
  public Class<File> getResourceClass() {
    // Returns the runtime class of the wrapped file object.
    return (Class<File>) file.getClass();
  }
  @Override
  public final File get() {
    return file;
  }
  @Override
  public final int getSize() {
    return 1;
  }
  @Override
  public void recycle() {
  }
}
