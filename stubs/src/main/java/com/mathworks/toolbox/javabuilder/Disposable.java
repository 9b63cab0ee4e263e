// Stand-in for MATLAB Runtime's javabuilder.jar (see README): what can be disposed.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
  void dispose();
}
