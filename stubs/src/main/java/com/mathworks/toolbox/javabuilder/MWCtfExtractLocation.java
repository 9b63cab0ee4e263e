// Stand-in for MATLAB Runtime's javabuilder.jar (see README): where the archive's files are put.
package com.mathworks.toolbox.javabuilder;

import java.nio.file.Path;

public class MWCtfExtractLocation {
  /** A folder named after the component id under java.io.tmpdir. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

  private final String folder;

  public MWCtfExtractLocation(String folder) {
    this.folder = folder;
  }

  public Path folder(String componentId) {
    return folder == null ? Path.of(System.getProperty("java.io.tmpdir"), componentId) : Path.of(folder);
  }
}
