// Stand-in for MATLAB Runtime's javabuilder.jar (see README): a component over one runtime instance.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public class MWComponentInstance<T> implements Disposable {
  protected final MWMCR fMCR;

  protected MWComponentInstance(MWMCR fMCR) {
    this.fMCR = fMCR;
  }

  @Override
  public void dispose() {
    fMCR.dispose();
  }
}
