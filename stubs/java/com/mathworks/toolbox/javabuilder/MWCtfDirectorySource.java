// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource {
    private final String fPath;

    public MWCtfDirectorySource(String path) {
        fPath = path;
    }

    public InputStream open(String ctfName) throws IOException {
        File f = new File(fPath, ctfName);
        return f.isFile() ? new FileInputStream(f) : null;
    }
}
