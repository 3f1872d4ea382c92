// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's archive is read from. */
public interface MWCtfSource {
    /** Opens the archive of the given file name, or returns null if there is none. */
    InputStream open(String ctfName) throws IOException;
}
