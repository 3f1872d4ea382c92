package ValtaVik;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance owns one MCR and stays listed in sInstances until disposed, so disposeAllInstances
 * can release every live instance.
 */
public class Calculate6 extends MWComponentInstance<Calculate6> implements Serializable
{
    /**
     * Keep track of all instances for proper shutdown.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * Every public constructor ends here; registration uses the same class lock as dispose and
     * disposeAllInstances.
     */
    private Calculate6(MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(Calculate6.class) {
            sInstances.add(this);
        }
    }

    /** Constructs a new instance of the component. */
    public Calculate6() throws MWException
    {
        this(ValtaVikMCRFactory.newInstance());
    }

    /** 
     * Returns options that extract and load the component from the given path,
     * to be passed to {@link ValtaVikMCRFactory#newInstance(MWComponentOptions)}.
     */
    private static final MWComponentOptions getPathToComponentOptions(String path)
    {
        // One path serves both as the place to extract into and as the directory the CTF is read
        // from.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path), new MWCtfDirectorySource(path)
        );
    }

    /** Constructs a new instance of the component. */
    public Calculate6(String pathToComponent) throws MWException
    {
        this(ValtaVikMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /** 
     * Constructs a new instance with the specified MWComponentOptions.
     * @param options object used to initialize the MCR.
     * @throws MWException
     */
    public Calculate6(MWComponentOptions options) throws MWException
    {
        this(ValtaVikMCRFactory.newInstance(options));
    }


    /**
     * Disposes the component instance.
     */
    @Override
    public void dispose()
    {
        // The finally removes the instance from the set even when super.dispose throws.
        try {
            super.dispose();
        } finally {
            synchronized(Calculate6.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Static method to invoke the main application.
     * @param args arguments passed to main.
     */
    public static void main(String[] args)
    {
        try {
            MWMCR mcr = ValtaVikMCRFactory.newInstance();
            // main uses its own MCR, which is never added to sInstances; any failure is printed
            // rather than rethrown.
            mcr.runMain(sValtaVikSignature, args);
            mcr.dispose();
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes all instances of this component.
     */
    public static void disposeAllInstances()
    {
        // dispose re-enters this lock from the same thread, which Java monitors allow.
        synchronized(Calculate6.class) {
            // iterate over a copy, since dispose() removes the instance from the set
            for(Disposable instance : new ArrayList<>(sInstances))
                instance.dispose();
            sInstances.clear();
        }
    }

    /**
     * Shared by every ValtaVik overload and by main: five outputs, eight inputs.
     */
    private static final MWFunctionSignature sValtaVikSignature = 
        new MWFunctionSignature(5,/* 5 outputs */
                                false,
                                "ValtaVik",/* function name */
                                8,/* 8 inputs */
                                false);/* no varargin */

    /**
     * Invokes the MATLAB function "ValtaVik", copying the outputs into lhs.
     * @param lhs List into which outputs are copied.
     * @param rhs List of inputs to the function.
     * @throws MWException An error has occurred during the function call or
     * the function itself.
     */
    public void ValtaVik(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sValtaVikSignature);
    }

    /**
     * Invokes the MATLAB function "ValtaVik", copying the outputs into lhs.
     * @param lhs Object[] into which outputs are copied.
     * @param rhs Object[] of inputs to the function.
     * @throws MWException An error has occurred during the function call or
     * the function itself.
     */
    public void ValtaVik(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList is a view over lhs, so outputs written into the list land in the caller's
        // array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sValtaVikSignature);
    }
    
    /**
     * Invokes the MATLAB function "ValtaVik".
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the function.
     * @return Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call or
     * the function itself.
     */
    public Object[] ValtaVik(int nargout, Object... rhs) throws MWException
    {
        // The array length is nargout; outputs are written into it through the list view.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sValtaVikSignature), 
                    sValtaVikSignature);
        return lhs;
    }
}
