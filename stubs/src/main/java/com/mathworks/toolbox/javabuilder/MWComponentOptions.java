// Stand-in for MATLAB Runtime's javabuilder.jar (see README): where a component is read from and put.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
  private final MWCtfExtractLocation location;
  private MWCtfSource source;

  public MWComponentOptions(MWCtfExtractLocation location, MWCtfSource source) {
    this.location = location;
    this.source = source;
  }

  public MWComponentOptions(MWComponentOptions options) {
    this(options.location, options.source);
  }

  public MWCtfExtractLocation getExtractLocation() {
    return location;
  }

  public MWCtfSource getCtfSource() {
    return source;
  }

  public void setCtfSource(MWCtfSource source) {
    this.source = source;
  }
}
