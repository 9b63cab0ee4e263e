package TORSAFEN;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Builds the runtime instances that BIPLSMATLAB wraps. It holds only static members, and its
 * private constructor prevents instantiation.
 */
public class BIPLS_MATLABMCRFactory {
  /**
 * Component's unique id
 */

  private static final String sComponentId = "BIPLS_MATLAB_94E5F6736D03F491F1B9213B9431ED7A";

  /**
 * Component's MATLAB name
 */

  private static final String sComponentName = "TORSAFEN";

  /** Contains the options used when creating MWComponent instances */
  private static final MWComponentOptions sDefaultComponentOptions
      = new MWComponentOptions(
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(BIPLS_MATLABMCRFactory.class)
            );

  private BIPLS_MATLABMCRFactory() {
  }

  /**
 * Constructs a new instance of the component with the given
 * component options.
 * @param compOptions Component options for this instance.
 * @throws MWException An error occurred during the function call.
 * @return An instance of the component.
 */
  public static MWMCR newInstance(MWComponentOptions compOptions) throws MWException {
    // Options that name no archive source are copied and given the default class-loader source.
    // The caller's own options object is never modified. A null compOptions throws
    // NullPointerException here.
    if (null == compOptions.getCtfSource()) {
      compOptions = new MWComponentOptions(compOptions);
      compOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(
       compOptions, BIPLS_MATLABMCRFactory.class, sComponentName, 
       sComponentId,
       new int[]{9,6,0}
    );
      
  }

  /**
 * Constructs a new instance of the component using the default
 * component options.
 * @throws MWException An error occurred during the function call.
 * @return An instance of the component.
 */
  public static MWMCR newInstance() throws MWException {
    // The default options extract the archive to the cache and read it through this class's class
    // loader.
    return newInstance(sDefaultComponentOptions);
  }
}
