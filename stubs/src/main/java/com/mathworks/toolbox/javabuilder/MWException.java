// Stand-in for MATLAB Runtime's javabuilder.jar (see README): a failed load or call.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
  public MWException(String message) {
    super(message);
  }
}
