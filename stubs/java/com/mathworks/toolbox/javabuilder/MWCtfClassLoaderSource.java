// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Reads the archive as a resource beside the given class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c) {
        fClass = c;
    }

    public InputStream open(String ctfName) {
        return fClass.getResourceAsStream(ctfName);
    }
}
