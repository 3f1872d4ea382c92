package ValtaVik;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * Static helper only; builds the MCR behind each Calculate6 instance.
 */
public class ValtaVikMCRFactory implements Serializable {
    /**
     * Component's uuid
     */
    private static final String sComponentId
            = "CalculateAna_fca77b49-e931-4863-bb3c-74c16db55ca4";

    /**
     * Component name
     */
    private static final String sComponentName
            = "ValtaVik";

    /**
     * Component's default options.
     */
    private static final MWComponentOptions sDefaultComponentOptions
        = new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(ValtaVikMCRFactory.class)
        );

    private ValtaVikMCRFactory() {
        // Never called.
    }

    /**
     * Initializes a new instance of the MCR for this component.
     * @param componentOptions Component options; the default CTF source is used if none is set.
     * @throws MWException 
     */
    public static MWMCR newInstance(
      MWComponentOptions componentOptions) throws MWException {
      // Options without a CTF source are copied before the default source is set, so the caller's
      // object stays unchanged.
      if (null == componentOptions.getCtfSource()) {
         componentOptions = new MWComponentOptions(componentOptions);
         componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
      }
      // Every MCR made here carries this component's name and id.
      return MWMCR.newInstance(
         componentOptions, 
         ValtaVikMCRFactory.class, 
         sComponentName, 
         sComponentId,
         new int[]{9,10,0}
      );
    }

    /** Constructs a new instance of the MCR with the default options. 
     * @throws MWException
     */
    public static MWMCR newInstance() throws MWException {
        // Default options extract to the cache and read the CTF through this class's class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
