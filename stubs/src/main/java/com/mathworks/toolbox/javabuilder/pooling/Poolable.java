// Stand-in for MATLAB Runtime's javabuilder.jar (see README): a component that remote callers reach.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
