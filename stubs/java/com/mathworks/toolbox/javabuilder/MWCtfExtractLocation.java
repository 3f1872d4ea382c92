// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that components are extracted into. */
public class MWCtfExtractLocation extends File {
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    public MWCtfExtractLocation(String path) {
        super(path);
    }
}
