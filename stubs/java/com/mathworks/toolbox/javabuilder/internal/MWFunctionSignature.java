// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder.internal;

/** A function's signature; the stand-in only needs its name to call it. */
public class MWFunctionSignature {
    public final String name;

    public MWFunctionSignature(int numOutputs, boolean hasVarargout, String name, int numInputs,
                               boolean hasVarargin) {
        this.name = name;
    }
}
