package TORSAFEN;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Declares only the nargout and varargs forms of BiPLS and IntervalPartition, plus dispose. Every
 * method declares RemoteException instead of MWException, so callers see any call failure as a
 * RemoteException.
 */
public interface BIPLSMATLABRemote extends Poolable {
  /**
 * Provides the standard interface for calling the <code>BiPLS</code>
 * MATLAB function with 5 inputs. 
 * See the MATLAB function help for the valid forms of the call.
 * @param nargout Number of outputs to return.
 * @param rhs The inputs specified as Objects.
 * @return Array of length nargout containing the function outputs.
 * @exception RemoteException An error
 has occurred during the function call.
 */
  public Object[] BiPLS(int nargout, Object... rhs) throws RemoteException;

  /**
 * Provides the standard interface for calling the <code>IntervalPartition</code>
 * MATLAB function with 2 inputs. 
 * See the MATLAB function help for the valid forms of the call.
 * @param nargout Number of outputs to return.
 * @param rhs The inputs specified as Objects.
 * @return Array of length nargout containing the function outputs.
 * @exception RemoteException An error
 has occurred during the function call.
 */
  public Object[] IntervalPartition(int nargout, Object... rhs) throws RemoteException;

  /**
 * Disposes of this component and frees native resources.
 */
  public void dispose() throws RemoteException;

}
