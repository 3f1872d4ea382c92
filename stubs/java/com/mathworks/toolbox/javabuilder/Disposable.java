// Stand-in for the MATLAB Runtime's Java library.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
