package TORSAFEN;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Java wrapper for the MATLAB functions BiPLS and IntervalPartition. Each instance stays in
 * sInstances from construction until dispose, so disposeAllInstances can reach instances that
 * callers never disposed.
 */
public class BIPLSMATLAB extends MWComponentInstance<BIPLSMATLAB> {
  /**
 * Tracks all instances of this class so that disposeAllInstances can
 * dispose them.
 */

  private static final Set<Disposable> sInstances = new HashSet<Disposable>();

  /**
 * @param fMCR An instance of the component control
 */
  private BIPLSMATLAB(final MWMCR fMCR) throws MWException
  {
    super(fMCR);
    // add this to sInstances
    synchronized(BIPLSMATLAB.class) {
      sInstances.add(this);
    }
  }

  // NOTE: The following generated constructor is the default constructor
  // Shortcut constructor which allows users to create component
  // using default options

  /**
 * Constructs a new instance of the BIPLSMATLAB component.
 * @throws MWException An error has occurred during the function call.
 */
  public BIPLSMATLAB() throws MWException {
    this(BIPLS_MATLABMCRFactory.newInstance());
  }

  /**
   * The one directory serves both as the archive source and as its extraction location.
   */
  private static MWComponentOptions getPathToComponentOptions(String path) {
    return new MWComponentOptions(
                                         new MWCtfExtractLocation(
                                             path),                                             
                                         new MWCtfDirectorySource(
                                             path));
  }
  
  /**
   * Loads the component from the given directory instead of through the class loader used by the
   * no-argument constructor.
   */
  public BIPLSMATLAB(String pathToComponent) throws MWException {
     this(BIPLS_MATLABMCRFactory.newInstance(
         BIPLSMATLAB.getPathToComponentOptions(pathToComponent)));
  }

  /**
 * Constructs a component instance, overriding the default
 * options used in the no-argument constructor.
 * @param componentOptions Options to be used when the component loads.
 * @throws MWException An error has occurred during the function call.
 */
  public BIPLSMATLAB(MWComponentOptions componentOptions) throws MWException {
    this(BIPLS_MATLABMCRFactory.newInstance(componentOptions));
  }

  @Override
  public void dispose() {
    try {
      super.dispose();
    } finally {
      // Runs in finally, so the instance leaves sInstances even when super.dispose throws.
      synchronized(BIPLSMATLAB.class) {
        sInstances.remove(this);
      }
    }
  }
  /**
 * Invokes the first MATLAB function in the CTF archive. Function input
 * and output argument types are translated to and from native Java types.
 */
  private static final MWFunctionSignature sBiPLSSignature =
    new MWFunctionSignature(/* max outputs = */ 5,
                            /* has varargout = */ false,
                            /* function name = */ "BiPLS",
                            /* max inputs = */ 5,
                            /* has varargin = */ false);
                            

  /**
   * Runs BiPLS as a program, passing the command-line arguments as its inputs. Every Throwable is
   * printed and not rethrown, so main returns normally after a failure.
   */
  public static void main (String[] args) {
    try {
      MWMCR mcr = BIPLS_MATLABMCRFactory.newInstance();
      mcr.runMain( sBiPLSSignature, args);
      mcr.dispose();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
 * Calls dispose method for every available instance of this class.
 */
  @SuppressWarnings("unused")
  public static void disposeAllInstances()
  {
    synchronized(BIPLSMATLAB.class) {
      // A copy, as dispose() removes each instance from sInstances.
      for (Disposable i : new HashSet<Disposable>(sInstances)) {
        i.dispose();
      }
      sInstances.clear();
    }
  }

  /**
 * Provides the interface for calling the <code>BiPLS</code>
 * MATLAB function where the user passes in a list of MATLAB
 * function input arguments and a list to receive outputs.
 * See the MATLAB function help for the valid forms of
 * the call.
 * @exception MWException An error occurred during the function call.
 * @param lhs List to receive the outputs of the MATLAB function.
 * @param rhs The inputs to the MATLAB function.
 */
  public void BiPLS(List lhs, List rhs) throws MWException {
    // BiPLS takes at most 5 inputs and returns at most 5 outputs, with no variable-length argument
    // lists. Outputs are written into lhs.
    fMCR.invoke(lhs, rhs, sBiPLSSignature);
  }

  /**
 * Provides the interface for calling the <code>BiPLS</code>
 * MATLAB function where the user passes in an array of MATLAB
 * function input arguments and an array of size nargout to receive
 * outputs. See the MATLAB function help for the valid forms of
 * the call.
 * @exception MWException An error occurred during the function call.
 * @param lhs Array to receive the outputs of the MATLAB function.
 * @param rhs The inputs to the MATLAB function.
 */
  public void BiPLS(Object[] lhs, Object[] rhs) throws MWException {
    // Arrays.asList wraps the arrays without copying them, so outputs land directly in the
    // caller's lhs array.
    fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sBiPLSSignature);
  }

  /**
 * Provides the standard interface for calling the <code>BiPLS</code>
 * MATLAB function with 5 inputs. 
 * See the MATLAB function help for the valid forms of the call.
 * @param nargout Number of outputs to return.
 * @param rhs The inputs specified as Objects.
 * @return Array of length nargout containing the function outputs.
 * @exception MWException An error
 has occurred during the function call.
 */
  public Object[] BiPLS(int nargout, Object... rhs) throws MWException {
    // The array length fixes how many outputs are requested. For example, nargout 2 returns an
    // array of length 2. A negative nargout throws NegativeArraySizeException here, before MATLAB
    // is called.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(rhs, sBiPLSSignature),
                sBiPLSSignature);
    return lhs;
  }

  /**
 * Invokes the second MATLAB function in the CTF archive. Function input
 * and output argument types are translated to and from native Java types.
 */
  private static final MWFunctionSignature sIntervalPartitionSignature =
    new MWFunctionSignature(/* max outputs = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "IntervalPartition",
                            /* max inputs = */ 2,
                            /* has varargin = */ false);
  /**
 * Provides the interface for calling the <code>IntervalPartition</code>
 * MATLAB function where the user passes in a list of MATLAB
 * function input arguments and a list to receive outputs.
 * See the MATLAB function help for the valid forms of
 * the call.
 * @exception MWException An error occurred during the function call.
 * @param lhs List to receive the outputs of the MATLAB function.
 * @param rhs The inputs to the MATLAB function.
 */
  public void IntervalPartition(List lhs, List rhs) throws MWException {
    // IntervalPartition takes at most 2 inputs and returns at most 1 output, with no
    // variable-length argument lists.
    fMCR.invoke(lhs, rhs, sIntervalPartitionSignature);
  }

  /**
 * Provides the interface for calling the <code>IntervalPartition</code>
 * MATLAB function where the user passes in an array of MATLAB
 * function input arguments and an array of size nargout to receive
 * outputs. See the MATLAB function help for the valid forms of
 * the call.
 * @exception MWException An error occurred during the function call.
 * @param lhs Array to receive the outputs of the MATLAB function.
 * @param rhs The inputs to the MATLAB function.
 */
  public void IntervalPartition(Object[] lhs, Object[] rhs) throws MWException {
    // As in BiPLS, the arrays are wrapped rather than copied, so outputs fill the caller's lhs.
    fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sIntervalPartitionSignature);
  }

  /**
 * Provides the standard interface for calling the <code>IntervalPartition</code>
 * MATLAB function with 2 inputs. 
 * See the MATLAB function help for the valid forms of the call.
 * @param nargout Number of outputs to return.
 * @param rhs The inputs specified as Objects.
 * @return Array of length nargout containing the function outputs.
 * @exception MWException An error
 has occurred during the function call.
 */
  public Object[] IntervalPartition(int nargout, Object... rhs) throws MWException {
    // The array length sets the number of requested outputs. A negative nargout fails here with
    // NegativeArraySizeException.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(rhs, sIntervalPartitionSignature),
                sIntervalPartitionSignature);
    return lhs;
  }
}
