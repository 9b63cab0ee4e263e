// Stand-in for MATLAB Runtime's javabuilder.jar (see README): where the archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.nio.file.Path;

public abstract class MWCtfSource {
  /** The folder that holds the archive's .m files. */
  public abstract Path folder() throws IOException;
}
