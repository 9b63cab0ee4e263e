// Stand-in for MATLAB Runtime's javabuilder.jar (see README): the archive is the .m files in a folder.
package com.mathworks.toolbox.javabuilder;

import java.nio.file.Path;

public class MWCtfDirectorySource extends MWCtfSource {
  private final String folder;

  public MWCtfDirectorySource(String folder) {
    this.folder = folder;
  }

  @Override
  public Path folder() {
    return Path.of(folder);
  }
}
