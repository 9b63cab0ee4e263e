// Stand-in for MATLAB Runtime's javabuilder.jar (see README): a MATLAB function; only its name is used.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
  final String name;

  public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin) {
    this.name = name;
  }
}
