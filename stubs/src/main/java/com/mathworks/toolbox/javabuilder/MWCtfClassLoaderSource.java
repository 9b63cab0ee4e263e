// Stand-in for MATLAB Runtime's javabuilder.jar (see README): the archive is the .m files packaged
// beside a class, in its classes folder or its jar.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Map;

public class MWCtfClassLoaderSource extends MWCtfSource {
  private final Class<?> anchor;

  public MWCtfClassLoaderSource(Class<?> anchor) {
    this.anchor = anchor;
  }

  @Override
  public Path folder() throws IOException {
    try {
      URI uri = anchor.getResource(anchor.getSimpleName() + ".class").toURI();
      if ("jar".equals(uri.getScheme())) {
        try {
          FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
          // opened by an earlier load
        }
      }
      return Path.of(uri).getParent();
    } catch (URISyntaxException e) {
      throw new IOException(e);
    }
  }
}
